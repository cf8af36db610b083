package com.sollelix.sollelix.model;

import java.util.ArrayList;
import java.util.Date;
import org.json.JSONException;
import org.json.JSONObject;
import com.sollelix.sollelix.util.DateUtil;

/**
 * A user's profile as the server gives it.
 */
public class UserInfo extends BaseModel implements Cloneable {
	private long userId;
	private String nickname;
	private int gender;
	private int age;
	private Date birthday;
	private String constellation;
	private String mood;
	private String province;
	private String avatarUrl;
	private String voiceUrl;
	private int height;
	private int weight;
	private String heightText;
	private String weightText;
	private String bodyType;
	private String job;
	private String industry;
	private String income;
	private String education;
	private String school;
	private String hometown;
	private String hobby;
	private String faith;
	private String ethnicity;
	private String description;
	private ArrayList tags;
	private int vipLevel;
	private int vipStatus;
	private int type;
	private int infoLevel;
	private int coins;
	private int charm;
	private int giftCount;
	private ArrayList gifts;
	private int bodyShowCount;
	private ArrayList<BodyShowItem> bodyShows;
	private int privatePhotoCount;
	private String password;
	private ArrayList privatePhotos;

	/**
	 * Every field is read only when its key is present and not JSON null. Otherwise strings, dates
	 * and lists stay null and numbers 0, so callers must handle null lists as well as empty ones.
	 */
	public UserInfo(JSONObject jsonObject) throws JSONException {
		super(jsonObject);
		if (jsonObject != null) {
			if (jsonObject.isNull(FieldKey.USERID.toString()) == false) {
				// optLong keeps ids beyond int range whole.
				this.userId = jsonObject.optLong(FieldKey.USERID.toString());
			}

			if (jsonObject.isNull(FieldKey.PASSWORD.toString()) == false) {
				// The password arrives in the same object as the profile.
				this.password = jsonObject.optString(FieldKey.PASSWORD.toString());
			}

			if (jsonObject.isNull(FieldKey.NAME.toString()) == false) {
				// The nickname comes from the NAME key.
				this.nickname = jsonObject.optString(FieldKey.NAME.toString());
			}

			if (jsonObject.isNull(FieldKey.GENDER.toString()) == false) {
				this.gender = jsonObject.optInt(FieldKey.GENDER.toString());
			}

			if (jsonObject.isNull(FieldKey.AGE.toString()) == false) {
				this.age = jsonObject.optInt(FieldKey.AGE.toString());
			}

			if (jsonObject.isNull(FieldKey.BIRTHDAY.toString()) == false) {
				// birthday is parsed only when present. age is a separate field and is not
				// computed from it.
				this.birthday = DateUtil.parseDate(jsonObject.optString(FieldKey.BIRTHDAY.toString()));
			}

			if (jsonObject.isNull(FieldKey.CONSTELLATION.toString()) == false) {
				this.constellation = jsonObject.optString(FieldKey.CONSTELLATION.toString());
			}

			if (jsonObject.isNull(FieldKey.MOOD.toString()) == false) {
				this.mood = jsonObject.optString(FieldKey.MOOD.toString());
			}

			if (jsonObject.isNull(FieldKey.PROVINCE.toString()) == false) {
				this.province = jsonObject.optString(FieldKey.PROVINCE.toString());
			}

			if (jsonObject.isNull(FieldKey.ICONURL.toString()) == false) {
				// The avatar URL comes from the ICONURL key.
				this.avatarUrl = jsonObject.optString(FieldKey.ICONURL.toString());
			}

			if (jsonObject.isNull(FieldKey.VOICEURL.toString()) == false) {
				this.voiceUrl = jsonObject.optString(FieldKey.VOICEURL.toString());
			}

			if (jsonObject.isNull(FieldKey.HEIGHT.toString()) == false) {
				this.height = jsonObject.optInt(FieldKey.HEIGHT.toString());
			}

			if (jsonObject.isNull(FieldKey.WEIGHT.toString()) == false) {
				this.weight = jsonObject.optInt(FieldKey.WEIGHT.toString());
			}

			if (jsonObject.isNull(FieldKey.HEIGHTTEXT.toString()) == false) {
				// The text forms of height and weight are kept as sent, beside the numbers;
				// neither is derived from the other.
				this.heightText = jsonObject.optString(FieldKey.HEIGHTTEXT.toString());
			}

			if (jsonObject.isNull(FieldKey.WEIGHTTEXT.toString()) == false) {
				this.weightText = jsonObject.optString(FieldKey.WEIGHTTEXT.toString());
			}

			if (jsonObject.isNull(FieldKey.BODYTYPE.toString()) == false) {
				this.bodyType = jsonObject.optString(FieldKey.BODYTYPE.toString());
			}

			if (jsonObject.isNull(FieldKey.WORK.toString()) == false) {
				// job comes from the WORK key.
				this.job = jsonObject.optString(FieldKey.WORK.toString());
			}

			if (jsonObject.isNull(FieldKey.INDUSTRY.toString()) == false) {
				this.industry = jsonObject.optString(FieldKey.INDUSTRY.toString());
			}

			if (jsonObject.isNull(FieldKey.INCOME.toString()) == false) {
				this.income = jsonObject.optString(FieldKey.INCOME.toString());
			}

			if (jsonObject.isNull(FieldKey.EDUCATION.toString()) == false) {
				this.education = jsonObject.optString(FieldKey.EDUCATION.toString());
			}

			if (jsonObject.isNull(FieldKey.SCHOOL.toString()) == false) {
				this.school = jsonObject.optString(FieldKey.SCHOOL.toString());
			}

			if (jsonObject.isNull(FieldKey.HOMETOWN.toString()) == false) {
				this.hometown = jsonObject.optString(FieldKey.HOMETOWN.toString());
			}

			if (jsonObject.isNull(FieldKey.HOBBY.toString()) == false) {
				this.hobby = jsonObject.optString(FieldKey.HOBBY.toString());
			}

			if (jsonObject.isNull(FieldKey.FAITH.toString()) == false) {
				this.faith = jsonObject.optString(FieldKey.FAITH.toString());
			}

			if (jsonObject.isNull(FieldKey.ETHNICITY.toString()) == false) {
				this.ethnicity = jsonObject.optString(FieldKey.ETHNICITY.toString());
			}

			if (jsonObject.isNull(FieldKey.DESCRIPTION.toString()) == false) {
				this.description = jsonObject.optString(FieldKey.DESCRIPTION.toString());
			}

			if (jsonObject.isNull(FieldKey.LABELS.toString()) == false) {
				// tags come from LABELS, gifts from GIFTURLS and privatePhotos from PRIVATEPHOTOS,
				// each through JsonUtils.parseStrings into a raw ArrayList.
				this.tags = JsonUtils.parseStrings(jsonObject.optJSONArray(FieldKey.LABELS.toString()));
			}

			if (jsonObject.isNull(FieldKey.VIPLEVEL.toString()) == false) {
				this.vipLevel = jsonObject.optInt(FieldKey.VIPLEVEL.toString());
			}

			if (jsonObject.isNull(FieldKey.VIPSTATUS.toString()) == false) {
				this.vipStatus = jsonObject.optInt(FieldKey.VIPSTATUS.toString());
			}

			if (jsonObject.isNull(FieldKey.TYPE.toString()) == false) {
				this.type = jsonObject.optInt(FieldKey.TYPE.toString());
			}

			if (jsonObject.isNull(FieldKey.INFOLEVEL.toString()) == false) {
				this.infoLevel = jsonObject.optInt(FieldKey.INFOLEVEL.toString());
			}

			if (jsonObject.isNull(FieldKey.COINS.toString()) == false) {
				this.coins = jsonObject.optInt(FieldKey.COINS.toString());
			}

			if (jsonObject.isNull(FieldKey.CHARM.toString()) == false) {
				this.charm = jsonObject.optInt(FieldKey.CHARM.toString());
			}

			if (jsonObject.isNull(FieldKey.GIFTCOUNT.toString()) == false) {
				// giftCount, bodyShowCount and privatePhotoCount are read apart from their lists,
				// so a count need not equal its list's size.
				this.giftCount = jsonObject.optInt(FieldKey.GIFTCOUNT.toString());
			}

			if (jsonObject.isNull(FieldKey.GIFTURLS.toString()) == false) {
				this.gifts = JsonUtils.parseStrings(jsonObject.optJSONArray(FieldKey.GIFTURLS.toString()));
			}

			if (jsonObject.isNull(FieldKey.BODYSHOWCOUNT.toString()) == false) {
				this.bodyShowCount = jsonObject.optInt(FieldKey.BODYSHOWCOUNT.toString());
			}

			if (jsonObject.isNull(FieldKey.BODYSHOWS.toString()) == false) {
				// bodyShows is the only typed list, holding BodyShowItem.
				this.bodyShows = JsonUtils.parseBodyShows(jsonObject.optJSONArray(FieldKey.BODYSHOWS.toString()));
			}

			if (jsonObject.isNull(FieldKey.PRIVATEPHOTOCOUNT.toString()) == false) {
				this.privatePhotoCount = jsonObject.optInt(FieldKey.PRIVATEPHOTOCOUNT.toString());
			}

			if (jsonObject.isNull(FieldKey.PRIVATEPHOTOS.toString()) == false) {
				this.privatePhotos = JsonUtils.parseStrings(jsonObject.optJSONArray(FieldKey.PRIVATEPHOTOS.toString()));
			}
		}
	}

	public long getUserId() {
		return this.userId;
	}

	/** The password the server gave a new account, in the login and registration answers. */
	public String getPassword() {
		return this.password;
	}

	public String getNickname() {
		return this.nickname;
	}

	/**
	 * Same value as getNickname and getUserName.
	 */
	public String getNickName() {
		return this.nickname;
	}

	public String getUserName() {
		return this.nickname;
	}

	public int getGender() {
		return this.gender;
	}

	/**
	 * Same value as getGender.
	 */
	public int getSex() {
		return this.gender;
	}

	public int getAge() {
		return this.age;
	}

	public Date getBirthday() {
		return this.birthday;
	}

	public String getConstellation() {
		return this.constellation;
	}

	public String getIntro() {
		return this.mood;
	}

	public String getAgeSuffix() {
		return this.mood;
	}

	public String getAttitude() {
		return this.mood;
	}

	public String getProvinceName() {
		return this.province;
	}

	/**
	 * getProvinceName, getRegion, getAddress and getLocation all return the same province text.
	 */
	public String getRegion() {
		return this.province;
	}

	public String getAddress() {
		return this.province;
	}

	public String getLocation() {
		return this.province;
	}

	public String getAvatarUrl() {
		return this.avatarUrl;
	}

	/**
	 * getAvatarUrl, getHeadUrl, getImageUrl and getPhotoUrl all return the ICONURL value.
	 */
	public String getHeadUrl() {
		return this.avatarUrl;
	}

	public String getImageUrl() {
		return this.avatarUrl;
	}

	public String getPhotoUrl() {
		return this.avatarUrl;
	}

	public String getVoiceUrl() {
		return this.voiceUrl;
	}

	public String getVideoUrl() {
		return this.voiceUrl;
	}

	public int getHeight() {
		return this.height;
	}

	public int getWeight() {
		return this.weight;
	}

	public String getHeightText() {
		return this.heightText;
	}

	public String getWeightText() {
		return this.weightText;
	}

	public String getBodyType() {
		return this.bodyType;
	}

	public String getJob() {
		return this.job;
	}

	/**
	 * Same value as getJob.
	 */
	public String getProfession() {
		return this.job;
	}

	public String getIndustry() {
		return this.industry;
	}

	public String getIncome() {
		return this.income;
	}

	public String getEducation() {
		return this.education;
	}

	public String getSchool() {
		return this.school;
	}

	public String getHometown() {
		return this.hometown;
	}

	public String getHobby() {
		return this.hobby;
	}

	public String getFaith() {
		return this.faith;
	}

	public String getEthnicity() {
		return this.ethnicity;
	}

	/**
	 * Same value as getEthnicity.
	 */
	public String getNation() {
		return this.ethnicity;
	}

	public String getDescription() {
		return this.description;
	}

	/**
	 * Same value as getDescription.
	 */
	public String getSign() {
		return this.description;
	}

	public ArrayList getTags() {
		return this.tags;
	}

	/**
	 * Returns the same list object as getTags, not a copy.
	 */
	public ArrayList getTagList() {
		return this.tags;
	}

	public ArrayList getPhotos() {
		return this.tags;
	}

	public int getVipLevel() {
		return this.vipLevel;
	}

	/**
	 * getVipLevel, getMemberLevel and getLevel all return the same number.
	 */
	public int getMemberLevel() {
		return this.vipLevel;
	}

	public int getLevel() {
		return this.vipLevel;
	}

	public int getVipStatus() {
		return this.vipStatus;
	}

	public int getType() {
		return this.type;
	}

	/**
	 * Same value as getType.
	 */
	public int getUserType() {
		return this.type;
	}

	public int getInfoLevel() {
		return this.infoLevel;
	}

	public int getCoins() {
		return this.coins;
	}

	/**
	 * The only setter. It replaces the parsed count in this object alone and sends nothing.
	 */
	public void setCoins(int coins) {
		this.coins = coins;
	}

	public int getCharm() {
		return this.charm;
	}

	public int getGiftCount() {
		return this.giftCount;
	}

	public ArrayList getGifts() {
		return this.gifts;
	}

	/**
	 * Returns the same list object as getGifts.
	 */
	public ArrayList getGiftList() {
		return this.gifts;
	}

	public int getBodyShowCount() {
		return this.bodyShowCount;
	}

	public int getLikeCount() {
		return this.bodyShowCount;
	}

	public ArrayList<BodyShowItem> getBodyShows() {
		return this.bodyShows;
	}

	public int getPrivatePhotoCount() {
		return this.privatePhotoCount;
	}

	public ArrayList getPrivatePhotos() {
		return this.privatePhotos;
	}

	/** Shallow copy, as FeedItem's: the pager adapters keep copies of the users they show. */
	@Override
	public Object clone() {
		try {
			// Being shallow, the copy shares the tags, gifts, bodyShows and privatePhotos lists
			// and the birthday Date. Changing one copy's list changes the other's.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// Callers get null instead of an exception, so the result must be checked before use.
			return null;
		}
	}
}

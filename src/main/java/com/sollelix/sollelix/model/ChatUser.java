package com.sollelix.sollelix.model;

import java.util.Date;
import org.json.JSONException;
import org.json.JSONObject;
import com.sollelix.sollelix.util.DateUtil;

/**
 * A user one chats with or who visited: short profile and the chat state.
 */
public class ChatUser extends MessageItem {
	private long userId;
	private String name;
	private String iconUrl;
	private int age;
	private String area;
	private int gender;
	private int height;
	private int weight;
	private int vipLevel;
	private int iconType;
	private int groupType;
	private String sortKey;
	private Date lastActiveTime;
	private Date time;
	private boolean read;
	private boolean hidden;
	private boolean moreHistory;

	/**
	 * super runs first; then fields that are missing or JSON null keep defaults of 0, null or
	 * false.
	 */
	public ChatUser(JSONObject jsonObject) throws JSONException {
		super(jsonObject);
		if (jsonObject != null) {
			if (jsonObject.isNull(FieldKey.USERID.toString()) == false) {
				this.userId = jsonObject.optLong(FieldKey.USERID.toString());
			}

			if (jsonObject.isNull(FieldKey.NAME.toString()) == false) {
				this.name = jsonObject.optString(FieldKey.NAME.toString());
			}

			if (jsonObject.isNull(FieldKey.ICONURL.toString()) == false) {
				this.iconUrl = jsonObject.optString(FieldKey.ICONURL.toString());
			}

			if (jsonObject.isNull(FieldKey.AGE.toString()) == false) {
				this.age = jsonObject.optInt(FieldKey.AGE.toString());
			}

			if (jsonObject.isNull(FieldKey.AREA.toString()) == false) {
				this.area = jsonObject.optString(FieldKey.AREA.toString());
			}

			if (jsonObject.isNull(FieldKey.GENDER.toString()) == false) {
				this.gender = jsonObject.optInt(FieldKey.GENDER.toString());
			}

			if (jsonObject.isNull(FieldKey.HEIGHT.toString()) == false) {
				this.height = jsonObject.optInt(FieldKey.HEIGHT.toString());
			}

			if (jsonObject.isNull(FieldKey.WEIGHT.toString()) == false) {
				this.weight = jsonObject.optInt(FieldKey.WEIGHT.toString());
			}

			if (jsonObject.isNull(FieldKey.VIPLEVEL.toString()) == false) {
				this.vipLevel = jsonObject.optInt(FieldKey.VIPLEVEL.toString());
			}

			if (jsonObject.isNull(FieldKey.ICONTYPE.toString()) == false) {
				this.iconType = jsonObject.optInt(FieldKey.ICONTYPE.toString());
			}

			if (jsonObject.isNull(FieldKey.GROUPTYPE.toString()) == false) {
				this.groupType = jsonObject.optInt(FieldKey.GROUPTYPE.toString());
			}

			if (jsonObject.isNull(FieldKey.SORTKEY.toString()) == false) {
				this.sortKey = jsonObject.optString(FieldKey.SORTKEY.toString());
			}

			if (jsonObject.isNull(FieldKey.LASTACTIVETIME.toString()) == false) {
				this.lastActiveTime = DateUtil.parseDate(jsonObject.optString(FieldKey.LASTACTIVETIME.toString()));
			}

			if (jsonObject.isNull(FieldKey.TIME.toString()) == false) {
				this.time = DateUtil.parseDate(jsonObject.optString(FieldKey.TIME.toString()));
			}

			if (jsonObject.isNull(FieldKey.ISREAD.toString()) == false) {
				this.read = jsonObject.optBoolean(FieldKey.ISREAD.toString());
			}

			if (jsonObject.isNull(FieldKey.HIDDEN.toString()) == false) {
				this.hidden = jsonObject.optBoolean(FieldKey.HIDDEN.toString());
			}

			if (jsonObject.isNull(FieldKey.MOREHISTORY.toString()) == false) {
				this.moreHistory = jsonObject.optBoolean(FieldKey.MOREHISTORY.toString());
			}
		}
	}

	public long getUserId() {
		return this.userId;
	}

	/**
	 * The same field as getUserId.
	 */
	public long getId() {
		return this.userId;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * getNickname and getUserName return the same field as getName.
	 */
	public String getNickname() {
		return this.name;
	}

	public String getUserName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIconUrl() {
		return this.iconUrl;
	}

	/**
	 * getAvatarUrl and getAvatar return the same field as getIconUrl.
	 */
	public String getAvatarUrl() {
		return this.iconUrl;
	}

	public String getAvatar() {
		return this.iconUrl;
	}

	public int getAge() {
		return this.age;
	}

	public String getArea() {
		return this.area;
	}

	public int getGender() {
		return this.gender;
	}

	public int getHeight() {
		return this.height;
	}

	public int getWeight() {
		return this.weight;
	}

	public int getVipLevel() {
		return this.vipLevel;
	}

	public int getIconType() {
		return this.iconType;
	}

	public int getGroupType() {
		return this.groupType;
	}

	/**
	 * Without a key from the server, the time of the latest message, so that a descending order
	 * puts the newest conversation first.
	 */
	public String getSortKey() {
		// Padding to 20 digits makes text order match time order: 1700000000000 ms becomes
		// "00000001700000000000".
		if (this.sortKey == null) {
			// With no time the key is all zeros, so that conversation sorts last when descending.
			return String.format("%020d", this.time == null ? 0 : this.time.getTime());
		}
		return this.sortKey;
	}

	public Date getLastActiveTime() {
		return this.lastActiveTime;
	}

	public Date getTime() {
		return this.time;
	}

	/**
	 * Visit time and message time share one field.
	 */
	public Date getVisitTime() {
		return this.time;
	}

	public boolean isRead() {
		return this.read;
	}

	public boolean getIsRead() {
		return this.read;
	}

	/**
	 * When the server sent no sort key, this also changes the fallback sort key.
	 */
	public void setTime(Date time) {
		this.time = time;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public boolean isHidden() {
		return this.hidden;
	}

	public boolean hasMoreHistory() {
		return this.moreHistory;
	}
}

package com.sollelix.sollelix.model;

import java.util.Date;
import org.json.JSONException;
import org.json.JSONObject;
import com.sollelix.sollelix.util.DateUtil;

/**
 * A received gift record: who sent which gift, how many and when.
 */
public class GiftRecord extends BaseModel {
	private String userName;
	private String userImageUrl;
	private Gift gift;
	private int giftCount;
	private int price;
	private int charm;
	private Date time;

	/**
	 * Absent or JSON-null keys keep their defaults: userName, userImageUrl, gift and time stay
	 * null, and the counts stay 0.
	 */
	public GiftRecord(JSONObject jsonObject) throws JSONException {
		super(jsonObject);
		if (jsonObject != null) {
			if (jsonObject.isNull(FieldKey.USERNAME.toString()) == false) {
				this.userName = jsonObject.optString(FieldKey.USERNAME.toString());
			}

			if (jsonObject.isNull(FieldKey.HEADICON.toString()) == false) {
				this.userImageUrl = jsonObject.optString(FieldKey.HEADICON.toString());
			}

			// A GIFT value that isn't an object still yields a Gift, with every field at its
			// default, because Gift accepts a null object.
			if (jsonObject.isNull(FieldKey.GIFT.toString()) == false) {
				this.gift = new Gift(jsonObject.optJSONObject(FieldKey.GIFT.toString()));
			}

			if (jsonObject.isNull(FieldKey.GIFTCOUNT.toString()) == false) {
				this.giftCount = jsonObject.optInt(FieldKey.GIFTCOUNT.toString());
			}

			if (jsonObject.isNull(FieldKey.COINS.toString()) == false) {
				// price comes from the COINS key, the same key Gift reads into coins.
				this.price = jsonObject.optInt(FieldKey.COINS.toString());
			}

			if (jsonObject.isNull(FieldKey.CHARM.toString()) == false) {
				this.charm = jsonObject.optInt(FieldKey.CHARM.toString());
			}

			if (jsonObject.isNull(FieldKey.TIME.toString()) == false) {
				this.time = DateUtil.parseDate(jsonObject.optString(FieldKey.TIME.toString()));
			}
		}
	}

	public String getUserName() {
		return this.userName;
	}

	public String getUserImageUrl() {
		return this.userImageUrl;
	}

	public Gift getGift() {
		return this.gift;
	}

	public int getGiftCount() {
		return this.giftCount;
	}

	public int getPrice() {
		return this.price;
	}

	public int getCharm() {
		return this.charm;
	}

	public Date getTime() {
		return this.time;
	}
}

package com.sollelix.sollelix.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A VIP package on sale: its product id, name and VIP level, time span, prices and discount text.
 */
public class VipPlan extends BaseModel {
	private String productId;
	private String name;
	private int vipLevel;
	private String time;
	private String avePrice;
	private String totalPrice;
	private String discount;

	public VipPlan(JSONObject jsonObject) throws JSONException {
		super(jsonObject);
		if (jsonObject != null) {
			// These three have no isNull guard. An absent productId or name becomes an empty
			// string rather than null, and an absent vipLevel becomes 0.
			this.productId = jsonObject.optString(FieldKey.PRODUCTID.toString());
			this.name = jsonObject.optString(FieldKey.NAME.toString());
			this.vipLevel = jsonObject.optInt(FieldKey.VIPLEVEL.toString());
			// time, avePrice, totalPrice and discount stay null when absent. The prices are kept
			// as strings, not parsed into numbers.
			if (jsonObject.isNull(FieldKey.TIME.toString()) == false) {
				this.time = jsonObject.optString(FieldKey.TIME.toString());
			}

			if (jsonObject.isNull(FieldKey.AVEPRICE.toString()) == false) {
				this.avePrice = jsonObject.optString(FieldKey.AVEPRICE.toString());
			}

			if (jsonObject.isNull(FieldKey.TOTALPRICE.toString()) == false) {
				this.totalPrice = jsonObject.optString(FieldKey.TOTALPRICE.toString());
			}

			if (jsonObject.isNull(FieldKey.DISCOUNT.toString()) == false) {
				this.discount = jsonObject.optString(FieldKey.DISCOUNT.toString());
			}
		}
	}

	public String getProductId() {
		return this.productId;
	}

	public String getName() {
		return this.name;
	}

	public int getVipLevel() {
		return this.vipLevel;
	}

	public String getTime() {
		return this.time;
	}

	public String getAvePrice() {
		return this.avePrice;
	}

	public String getTotalPrice() {
		return this.totalPrice;
	}

	public String getDiscount() {
		return this.discount;
	}
}

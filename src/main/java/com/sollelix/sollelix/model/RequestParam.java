package com.sollelix.sollelix.model;

/**
 * Names of the request parameters the app sends to the server; toString gives the name on the wire.
 */
public enum RequestParam {
	ID("id"),
	USERID("userId"),
	/**
	 * Same wire name as USERID, so either constant sends "userId".
	 */
	USEID("userId"),
	TOUSERID("toUserId"),
	BODYSHOWID("bodyShowId"),
	/**
	 * Same wire name as BODYSHOWID. toString values are therefore not unique and can't be mapped
	 * back to one constant.
	 */
	bodyShowId("bodyShowId"),
	LOVESHOWID("loveShowId"),
	BOUNTYID("bountyId"),
	GIFTID("giftId"),
	PHOTOID("photoId"),
	OBJECTID("objectId"),
	OBJECTTYPE("objectType"),
	PAGE("page"),
	COUNT("count"),
	USERCOUNT("userCount"),
	FIELD("field"),
	VALUE("value"),
	TYPE("type"),
	CONTENT("content"),
	CONTENTTYPE("contentType"),
	CONTENTMD5("contentMd5"),
	TITLE("title"),
	PHOTOURL("photoUrl"),
	RECORDINGURL("recordingUrl"),
	MESSAGEIDBEFORE("messageIdBefore"),
	PASSWORD("password"),
	OLDPASSWORD("oldPassword"),
	NEWPASSWORD("newPassword"),
	DEVICEID("deviceId"),
	PRODUCTID("productId"),
	PAYLOAD("payload"),
	IABORDERID("iabOrderId"),
	LATITUDE("latitude"),
	/**
	 * The constant is spelled LONGTITUDE but sends "longitude".
	 */
	LONGTITUDE("longitude"),
	PROVINCE("province"),
	GENDER("gender"),
	AGE("age"),
	/**
	 * These mixed-case names are sent exactly as written, capital first letter included.
	 */
	AgeMin("AgeMin"),
	AgeMax("AgeMax"),
	HeightMin("HeightMin"),
	HeightMax("HeightMax"),
	HeightMinFt("HeightMinFt"),
	HeightMaxFt("HeightMaxFt"),
	IncomeMin("IncomeMin"),
	IncomeMax("IncomeMax"),
	IsOnline("IsOnline"),
	Work("Work"),
	Faith("Faith"),
	Ethnicity("Ethnicity"),
	BodyType("BodyType");

	private final String name;

	RequestParam(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}

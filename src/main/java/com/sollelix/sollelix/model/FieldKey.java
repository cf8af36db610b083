package com.sollelix.sollelix.model;

/**
 * Names of the keys in the server's JSON answers; toString gives the key.
 */
public enum FieldKey {
	ID("id"),
	RESULT("result"),
	MESSAGE("message"),
	USER("user"),
	TOKEN("token"),
	SESSIONID("sessionId"),
	LIST("list"),
	COINCOUNT("coinCount"),
	MONEY("money"),
	ERRORCODE("errorCode"),
	DATA("data"),
	TOTALCOUNT("totalCount"),
	USERID("userId"),
	TOUSERID("toUserId"),
	USERNAME("userName"),
	NAME("name"),
	AGE("age"),
	AREA("area"),
	GENDER("gender"),
	HEIGHT("height"),
	WEIGHT("weight"),
	ICONURL("iconUrl"),
	HEADICON("headIcon"),
	VIPLEVEL("vipLevel"),
	LASTACTIVETIME("lastActiveTime"),
	TIME("time"),
	ISREAD("isRead"),
	MESSAGEID("messageId"),
	BEHAVIORTYPE("behaviorType"),
	CONTENTTYPE("contentType"),
	CONTENT("content"),
	TITLE("title"),
	BODYSHOWID("bodyShowId"),
	PHOTOURL("photoUrl"),
	RECORDINGURL("recordingUrl"),
	COMMMENTSCOUNT("commentsCount"),
	GIFTCOUNT("giftCount"),
	GIFTURL("giftUrl"),
	GIFTURLS("giftUrls"),
	LOVECOUNT("loveCount"),
	PUBLISHTIME("publishTime");

	private final String key;

	FieldKey(String key) {
		this.key = key;
	}

	@Override
	public String toString() {
		return key;
	}
}

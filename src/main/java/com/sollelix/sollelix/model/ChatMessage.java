package com.sollelix.sollelix.model;

import java.util.Date;
import org.json.JSONException;
import org.json.JSONObject;
import com.sollelix.sollelix.util.DateUtil;

/**
 * A chat message between two users.
 */
public class ChatMessage extends BaseModel {
	private long messageId;
	private long userId;
	private long toUserId;
	private String nickname;
	private String content;
	private int contentType;
	private int behaviorType;
	private int count;
	private Date time;
	private boolean read;

	/**
	 * Fields that are missing or JSON null keep defaults: 0, null or false.
	 */
	public ChatMessage(JSONObject jsonObject) throws JSONException {
		super(jsonObject);
		if (jsonObject != null) {
			if (jsonObject.isNull(FieldKey.MESSAGEID.toString()) == false) {
				this.messageId = jsonObject.optLong(FieldKey.MESSAGEID.toString());
			}

			if (jsonObject.isNull(FieldKey.USERID.toString()) == false) {
				this.userId = jsonObject.optLong(FieldKey.USERID.toString());
			}

			if (jsonObject.isNull(FieldKey.TOUSERID.toString()) == false) {
				this.toUserId = jsonObject.optLong(FieldKey.TOUSERID.toString());
			}

			if (jsonObject.isNull(FieldKey.NAME.toString()) == false) {
				// nickname is read from NAME, the same key ChatUser reads into name.
				this.nickname = jsonObject.optString(FieldKey.NAME.toString());
			}

			if (jsonObject.isNull(FieldKey.CONTENT.toString()) == false) {
				this.content = jsonObject.optString(FieldKey.CONTENT.toString());
			}

			if (jsonObject.isNull(FieldKey.CONTENTTYPE.toString()) == false) {
				this.contentType = jsonObject.optInt(FieldKey.CONTENTTYPE.toString());
			}

			if (jsonObject.isNull(FieldKey.BEHAVIORTYPE.toString()) == false) {
				this.behaviorType = jsonObject.optInt(FieldKey.BEHAVIORTYPE.toString());
			}

			if (jsonObject.isNull(FieldKey.COUNT.toString()) == false) {
				this.count = jsonObject.optInt(FieldKey.COUNT.toString());
			}

			if (jsonObject.isNull(FieldKey.TIME.toString()) == false) {
				this.time = DateUtil.parseDate(jsonObject.optString(FieldKey.TIME.toString()));
			}

			if (jsonObject.isNull(FieldKey.ISREAD.toString()) == false) {
				// optBoolean is true only for true or the text "true", in any case; anything else
				// gives false.
				this.read = jsonObject.optBoolean(FieldKey.ISREAD.toString());
			}
		}
	}

	public long getMessageId() {
		return this.messageId;
	}

	public long getUserId() {
		return this.userId;
	}

	/**
	 * The same field as getUserId: the sender is the message's userId.
	 */
	public long getSenderId() {
		return this.userId;
	}

	public long getToUserId() {
		return this.toUserId;
	}

	public String getNickname() {
		return this.nickname;
	}

	public String getContent() {
		return this.content;
	}

	public int getContentType() {
		return this.contentType;
	}

	/**
	 * The same value as getContentType.
	 */
	public int getType() {
		return this.contentType;
	}

	public int getBehaviorType() {
		return this.behaviorType;
	}

	public int getCount() {
		return this.count;
	}

	public Date getTime() {
		return this.time;
	}

	public boolean isRead() {
		return this.read;
	}

	/**
	 * The same value as isRead, under a second name.
	 */
	public boolean getIsRead() {
		return this.read;
	}

	/**
	 * Changes only this object; nothing here tells the server.
	 */
	public void setRead(boolean read) {
		this.read = read;
	}
}

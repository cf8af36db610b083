package com.sollelix.sollelix.model;

import java.util.Date;
import org.json.JSONException;
import org.json.JSONObject;
import com.sollelix.sollelix.util.DateUtil;

/**
 * An entry of a message list: the other user's short profile and the last message time.
 */
public class MessageItem extends BaseModel {
	private String name;
	private String imageUrl;
	private int age;
	private int height;
	private String heightText;
	private String info;
	private int iconType;
	private Date time;
	private boolean read;

	/**
	 * Missing or JSON-null keys leave strings and time null, numbers 0 and read false. So an entry
	 * without ISREAD counts as unread.
	 */
	public MessageItem(JSONObject jsonObject) throws JSONException {
		super(jsonObject);
		if (jsonObject != null) {
			if (jsonObject.isNull(FieldKey.NAME.toString()) == false) {
				this.name = jsonObject.optString(FieldKey.NAME.toString());
			}

			if (jsonObject.isNull(FieldKey.ICONURL.toString()) == false) {
				this.imageUrl = jsonObject.optString(FieldKey.ICONURL.toString());
			}

			if (jsonObject.isNull(FieldKey.AGE.toString()) == false) {
				this.age = jsonObject.optInt(FieldKey.AGE.toString());
			}

			if (jsonObject.isNull(FieldKey.HEIGHT.toString()) == false) {
				this.height = jsonObject.optInt(FieldKey.HEIGHT.toString());
			}

			if (jsonObject.isNull(FieldKey.HEIGHTTEXT.toString()) == false) {
				this.heightText = jsonObject.optString(FieldKey.HEIGHTTEXT.toString());
			}

			if (jsonObject.isNull(FieldKey.INFO.toString()) == false) {
				this.info = jsonObject.optString(FieldKey.INFO.toString());
			}

			if (jsonObject.isNull(FieldKey.ICONTYPE.toString()) == false) {
				// iconType is kept as the raw number the server sends.
				this.iconType = jsonObject.optInt(FieldKey.ICONTYPE.toString());
			}

			if (jsonObject.isNull(FieldKey.TIME.toString()) == false) {
				this.time = DateUtil.parseDate(jsonObject.optString(FieldKey.TIME.toString()));
			}

			if (jsonObject.isNull(FieldKey.ISREAD.toString()) == false) {
				// optBoolean takes a JSON boolean or the strings "true" and "false"; anything else
				// gives false.
				this.read = jsonObject.optBoolean(FieldKey.ISREAD.toString());
			}
		}
	}

	public String getName() {
		return this.name;
	}

	public String getImageUrl() {
		return this.imageUrl;
	}

	public int getAge() {
		return this.age;
	}

	public int getHeight() {
		return this.height;
	}

	public String getHeightText() {
		return this.heightText;
	}

	public String getInfo() {
		return this.info;
	}

	public int getIconType() {
		return this.iconType;
	}

	public Date getTime() {
		return this.time;
	}

	public boolean isRead() {
		return this.read;
	}
}

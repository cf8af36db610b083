package com.sollelix.sollelix.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A like card: one user's photo and the short profile shown on it; also the card view's tag.
 */
public class LikeCard extends BaseModel {
	private long userId;
	private String name;
	private String imageUrl;
	private int gender;
	private int age;
	private String info;
	private int height;
	private int weight;
	private String heightText;
	private String weightText;

	/**
	 * Each field is read only when its key is present and not JSON null. Otherwise strings stay
	 * null and numbers 0, so a userId of 0 may mean the key was missing.
	 */
	public LikeCard(JSONObject jsonObject) throws JSONException {
		super(jsonObject);
		if (jsonObject != null) {
			if (jsonObject.isNull(FieldKey.USERID.toString()) == false) {
				// optLong keeps ids beyond int range whole.
				this.userId = jsonObject.optLong(FieldKey.USERID.toString());
			}

			if (jsonObject.isNull(FieldKey.NAME.toString()) == false) {
				this.name = jsonObject.optString(FieldKey.NAME.toString());
			}

			if (jsonObject.isNull(FieldKey.ICONURL.toString()) == false) {
				this.imageUrl = jsonObject.optString(FieldKey.ICONURL.toString());
			}

			if (jsonObject.isNull(FieldKey.GENDER.toString()) == false) {
				this.gender = jsonObject.optInt(FieldKey.GENDER.toString());
			}

			if (jsonObject.isNull(FieldKey.AGE.toString()) == false) {
				this.age = jsonObject.optInt(FieldKey.AGE.toString());
			}

			if (jsonObject.isNull(FieldKey.INFO.toString()) == false) {
				this.info = jsonObject.optString(FieldKey.INFO.toString());
			}

			// height and weight are kept both as numbers and as the server's own text (HEIGHTTEXT,
			// WEIGHTTEXT); neither is derived from the other.
			if (jsonObject.isNull(FieldKey.HEIGHT.toString()) == false) {
				this.height = jsonObject.optInt(FieldKey.HEIGHT.toString());
			}

			if (jsonObject.isNull(FieldKey.WEIGHT.toString()) == false) {
				this.weight = jsonObject.optInt(FieldKey.WEIGHT.toString());
			}

			if (jsonObject.isNull(FieldKey.HEIGHTTEXT.toString()) == false) {
				this.heightText = jsonObject.optString(FieldKey.HEIGHTTEXT.toString());
			}

			if (jsonObject.isNull(FieldKey.WEIGHTTEXT.toString()) == false) {
				this.weightText = jsonObject.optString(FieldKey.WEIGHTTEXT.toString());
			}
		}
	}

	public long getUserId() {
		return this.userId;
	}

	public String getName() {
		return this.name;
	}

	public String getImageUrl() {
		return this.imageUrl;
	}

	public int getGender() {
		return this.gender;
	}

	public int getAge() {
		return this.age;
	}

	public String getInfo() {
		return this.info;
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
}

package com.sollelix.sollelix.model;

import java.util.Date;
import org.json.JSONException;
import org.json.JSONObject;
import com.sollelix.sollelix.util.DateUtil;

/**
 * A love show: a couple's two icons, its text and the blessings it got.
 */
public class LoveShowItem extends BaseModel {
	private long id;
	private String boyIcon;
	private String girlIcon;
	private String title;
	private String content;
	private Date time;
	private int blessCount;

	/**
	 * Keys that are absent or JSON null leave the strings and time null, and id and blessCount 0.
	 */
	public LoveShowItem(JSONObject jsonObject) throws JSONException {
		super(jsonObject);
		if (jsonObject != null) {
			// id is read from LOVESHOWID, not ID. It is a long, so large ids stay whole.
			if (jsonObject.isNull(FieldKey.LOVESHOWID.toString()) == false) {
				this.id = jsonObject.optLong(FieldKey.LOVESHOWID.toString());
			}

			if (jsonObject.isNull(FieldKey.BOYICON.toString()) == false) {
				this.boyIcon = jsonObject.optString(FieldKey.BOYICON.toString());
			}

			if (jsonObject.isNull(FieldKey.GIRLICON.toString()) == false) {
				this.girlIcon = jsonObject.optString(FieldKey.GIRLICON.toString());
			}

			if (jsonObject.isNull(FieldKey.TITLE.toString()) == false) {
				this.title = jsonObject.optString(FieldKey.TITLE.toString());
			}

			if (jsonObject.isNull(FieldKey.CONTENT.toString()) == false) {
				this.content = jsonObject.optString(FieldKey.CONTENT.toString());
			}

			if (jsonObject.isNull(FieldKey.TIME.toString()) == false) {
				// time is parsed only when present, so getTime returns null for items sent without
				// one.
				this.time = DateUtil.parseDate(jsonObject.optString(FieldKey.TIME.toString()));
			}

			if (jsonObject.isNull(FieldKey.BLESSCOUNT.toString()) == false) {
				this.blessCount = jsonObject.optInt(FieldKey.BLESSCOUNT.toString());
			}
		}
	}

	public long getId() {
		return this.id;
	}

	public String getBoyIcon() {
		return this.boyIcon;
	}

	public String getGirlIcon() {
		return this.girlIcon;
	}

	public String getTitle() {
		return this.title;
	}

	public String getContent() {
		return this.content;
	}

	public Date getTime() {
		return this.time;
	}

	public int getBlessCount() {
		return this.blessCount;
	}
}

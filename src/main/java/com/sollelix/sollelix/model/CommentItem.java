package com.sollelix.sollelix.model;

import java.util.Date;
import org.json.JSONException;
import org.json.JSONObject;
import com.sollelix.sollelix.util.DateUtil;

/**
 * A comment on a body show.
 */
public class CommentItem extends BaseModel {
	private String userName;
	private String userPhoto;
	private String comment;
	private Date submitTime;

	/**
	 * Fields that are missing or JSON null stay null.
	 */
	public CommentItem(JSONObject jsonObject) throws JSONException {
		super(jsonObject);
		if (jsonObject != null) {
			if (jsonObject.isNull(FieldKey.USERNAME.toString()) == false) {
				this.userName = jsonObject.optString(FieldKey.USERNAME.toString());
			}

			// userPhoto is read from HEADICON, and userName from USERNAME rather than NAME.
			if (jsonObject.isNull(FieldKey.HEADICON.toString()) == false) {
				this.userPhoto = jsonObject.optString(FieldKey.HEADICON.toString());
			}

			if (jsonObject.isNull(FieldKey.COMMENT.toString()) == false) {
				this.comment = jsonObject.optString(FieldKey.COMMENT.toString());
			}

			if (jsonObject.isNull(FieldKey.TIME.toString()) == false) {
				// submitTime is read from TIME; parsing of the text is left to DateUtil.parseDate.
				this.submitTime = DateUtil.parseDate(jsonObject.optString(FieldKey.TIME.toString()));
			}
		}
	}

	public String getUserName() {
		return this.userName;
	}

	public String getUserPhoto() {
		return this.userPhoto;
	}

	public String getComment() {
		return this.comment;
	}

	public Date getSubmitTime() {
		return this.submitTime;
	}
}

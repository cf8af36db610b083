package com.sollelix.sollelix.model;

import java.util.Date;
import org.json.JSONException;
import org.json.JSONObject;
import com.sollelix.sollelix.util.DateUtil;

/**
 * A blessing given to a love show.
 */
public class BlessingItem extends BaseModel {
	private String name;
	private String comment;
	private Date time;

	public BlessingItem(JSONObject jsonObject) throws JSONException {
		super(jsonObject);
		if (jsonObject != null) {
			// isNull is true for a missing key or a JSON null, and then the field stays null.
			if (jsonObject.isNull(FieldKey.NAME.toString()) == false) {
				this.name = jsonObject.optString(FieldKey.NAME.toString());
			}

			if (jsonObject.isNull(FieldKey.COMMENT.toString()) == false) {
				this.comment = jsonObject.optString(FieldKey.COMMENT.toString());
			}

			if (jsonObject.isNull(FieldKey.TIME.toString()) == false) {
				// Parsing of the time text is left entirely to DateUtil.parseDate.
				this.time = DateUtil.parseDate(jsonObject.optString(FieldKey.TIME.toString()));
			}
		}
	}

	public String getName() {
		return this.name;
	}

	public String getComment() {
		return this.comment;
	}

	public Date getTime() {
		return this.time;
	}
}

package com.sollelix.sollelix.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A bounty task: its progress towards the target and its award.
 */
public class Bounty extends BaseModel {
	private long id;
	private String title;
	private String description;
	private int award;
	private int current;
	private int target;
	private int status;

	public Bounty(JSONObject jsonObject) throws JSONException {
		super(jsonObject);
		if (jsonObject != null) {
			// Fields that are missing or JSON null keep Java defaults: 0 for numbers, null for
			// strings.
			if (jsonObject.isNull(FieldKey.BOUNTYID.toString()) == false) {
				this.id = jsonObject.optLong(FieldKey.BOUNTYID.toString());
			}

			if (jsonObject.isNull(FieldKey.TITLE.toString()) == false) {
				this.title = jsonObject.optString(FieldKey.TITLE.toString());
			}

			if (jsonObject.isNull(FieldKey.DESCRIPTION.toString()) == false) {
				this.description = jsonObject.optString(FieldKey.DESCRIPTION.toString());
			}

			if (jsonObject.isNull(FieldKey.AWARD.toString()) == false) {
				this.award = jsonObject.optInt(FieldKey.AWARD.toString());
			}

			// current and target are stored as sent; target can be 0, so guard before dividing one
			// by the other.
			if (jsonObject.isNull(FieldKey.CURRENT.toString()) == false) {
				this.current = jsonObject.optInt(FieldKey.CURRENT.toString());
			}

			if (jsonObject.isNull(FieldKey.TARGET.toString()) == false) {
				this.target = jsonObject.optInt(FieldKey.TARGET.toString());
			}

			if (jsonObject.isNull(FieldKey.STATUS.toString()) == false) {
				// status is the raw number from the server; its values are not interpreted here.
				this.status = jsonObject.optInt(FieldKey.STATUS.toString());
			}
		}
	}

	public long getId() {
		return this.id;
	}

	public String getTitle() {
		return this.title;
	}

	public String getDescription() {
		return this.description;
	}

	public int getAward() {
		return this.award;
	}

	public int getCurrent() {
		return this.current;
	}

	public int getTarget() {
		return this.target;
	}

	public int getStatus() {
		return this.status;
	}
}

package com.sollelix.sollelix.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A body show as listed in a user's space.
 */
public class BodyShowItem extends BaseModel {
	private long id;
	private String imageUrl;
	private String thumbnail;
	private String videoUrl;

	public BodyShowItem(JSONObject jsonObject) throws JSONException {
		super(jsonObject);
		if (jsonObject != null) {
			// A missing or null id stays 0; optLong also gives 0 for a non-numeric value.
			if (jsonObject.isNull(FieldKey.BODYSHOWID.toString()) == false) {
				this.id = jsonObject.optLong(FieldKey.BODYSHOWID.toString());
			}

			if (jsonObject.isNull(FieldKey.PHOTOURL.toString()) == false) {
				// imageUrl comes from PHOTOURL and videoUrl from RECORDINGURL, not from keys named
				// after the fields.
				this.imageUrl = jsonObject.optString(FieldKey.PHOTOURL.toString());
			}

			if (jsonObject.isNull(FieldKey.THUMBNAIL.toString()) == false) {
				this.thumbnail = jsonObject.optString(FieldKey.THUMBNAIL.toString());
			}

			if (jsonObject.isNull(FieldKey.RECORDINGURL.toString()) == false) {
				this.videoUrl = jsonObject.optString(FieldKey.RECORDINGURL.toString());
			}
		}
	}

	public long getId() {
		return this.id;
	}

	public String getImageUrl() {
		return this.imageUrl;
	}

	public String getThumbnail() {
		return this.thumbnail;
	}

	public String getVideoUrl() {
		return this.videoUrl;
	}
}

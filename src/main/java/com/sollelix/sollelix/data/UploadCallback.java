package com.sollelix.sollelix.data;

import com.sollelix.sollelix.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback of a file upload: success flag, message and the user with the uploaded file.
 */
public interface UploadCallback extends ApiCallback {

    /**
     * UploadFileListener calls this after onUploadAnswer, with the user taken from the answer's
     * "user" field.
     */
    void onUploadResult(boolean isSuccess, String message, UserInfo user);

    /**
     * The whole answer, before onUploadResult: where the file goes (objectId, url) and its URL.
     */
    default void onUploadAnswer(JSONObject answer) throws JSONException {
    }
}

package com.sollelix.sollelix.chat;

import com.sollelix.sollelix.data.UploadCallback;
import com.sollelix.sollelix.model.ResponseData;
import com.sollelix.sollelix.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server named the upload: the file goes to its url, and the object id is what a later
 * confirmation names.
 */
class UploadRequestCallback implements UploadCallback {

    final ChatSender sender;
    private final String filePath;
    private String url;
    private String serverObjectId;
    private ResponseData response;

    UploadRequestCallback(ChatSender sender) {
        this.sender = sender;
        // Captured now, since sender.objectId holds the local file path until success overwrites
        // it with the server's id.
        this.filePath = sender.objectId;
    }

    @Override
    public void onUploadAnswer(JSONObject answer) throws JSONException {
        // optString gives empty strings for missing keys, so an answer without them still gets
        // this far.
        url = answer.optString("url");
        serverObjectId = answer.optString("objectId");
        response = new ResponseData(answer);
    }

    @Override
    public void onUploadResult(boolean isSuccess, String message, UserInfo user) {
        if (isSuccess) {
            sender.objectId = serverObjectId;
            // The upload thread takes its file from this static when constructed, so it must be
            // set before one is made.
            UploadThread.pendingFile = filePath;
            sender.dispatchResult(url, response);
        } else {
            // What 2 carries is the error message, as UploadThread also sends on failure.
            sender.handler.obtainMessage(2, message).sendToTarget();
        }
    }
}

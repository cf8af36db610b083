/*
 * Finishes a chat image upload, and the loading dialog is closed whatever the outcome.
 */
package com.sollelix.sollelix;

import android.widget.Toast;

import com.sollelix.sollelix.model.ResponseData;
import com.sollelix.sollelix.widget.ChatUploadListener;
import com.scr.dating.R;

/**
 * Handles the chat image upload result. On success it sends the response as message type 2.
 */
class ChatImageUploadCallback implements ChatUploadListener {

    final ChatActivity activity;

    ChatImageUploadCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploaded(boolean success, String msg, ResponseData data) {
        activity.loadingDialog.dismiss();
        if (success) {
            Toast.makeText(activity, activity.getResources().getString(R.string.mine_upload_tag), Toast.LENGTH_LONG).show();
            // The upload response is handed to sendMessage with type 2, while the voice upload
            // callback uses 1. On failure no message is sent.
            activity.sendMessage(2, data);
        } else {
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
        }
    }
}

package com.sollelix.sollelix;

import android.widget.Toast;

import com.sollelix.sollelix.model.ResponseData;
import com.sollelix.sollelix.widget.ChatUploadListener;
import com.scr.dating.R;

/**
 * Handles the chat voice record upload result through the outer handler's activity. On success it sends
 * the response as message type 1.
 */
class ChatVoiceUploadCallback implements ChatUploadListener {
    /**
     * The activity is reached through the handler that started the upload and is read through
     * outer each time.
     */
    final ChatHandler outer;

    ChatVoiceUploadCallback(ChatHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onUploaded(boolean success, String msg, ResponseData data) {
        // The dialog is dismissed first so it closes whatever the result.
        outer.activity.loadingDialog.dismiss();
        // Only a successful upload sends a message, as type 1; a failure shows the server's msg
        // and sends nothing.
        if (success) {
            Toast.makeText(outer.activity, outer.activity.getResources().getString(R.string.mine_upload_tag), Toast.LENGTH_LONG).show();
            outer.activity.sendMessage(1, data);
        } else {
            Toast.makeText(outer.activity, msg, Toast.LENGTH_LONG).show();
        }
    }
}

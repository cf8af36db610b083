package com.sollelix.sollelix.chat;

import com.sollelix.sollelix.data.BaseUserModifyCallback;
import com.sollelix.sollelix.model.UserInfo;

/**
 * The server put the uploaded file in use; the sender's callback gets the changed user.
 */
class UploadConfirmCallback extends BaseUserModifyCallback {
    final ChatSender sender;

    UploadConfirmCallback(ChatSender sender) {
        this.sender = sender;
    }

    @Override
    public void onUserModified(boolean result, String msg, UserInfo user) {
        // Passes result, message and user straight to the sender's object callback, failure
        // included.
        sender.objectCallback.onUploadResult(result, msg, user);
    }
}

package com.sollelix.sollelix.data;

/** Answer: {"result", "message", "user": UserInfo, "objectId", "url", "photoUrl"}. */
class UploadFileListener extends ObjectListener {

    UploadFileListener(final UploadCallback cb) {
        super(jo -> {
            // Runs first; if it throws, onUploadResult is never reached for this answer.
            cb.onUploadAnswer(jo);
            cb.onUploadResult(result(jo), message(jo), user(jo));
        });
    }
}

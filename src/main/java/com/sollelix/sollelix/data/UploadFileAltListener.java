package com.sollelix.sollelix.data;

/** Answer: {"result", "message", "user": UserInfo}. */
class UploadFileAltListener extends ObjectListener {

    UploadFileAltListener(final BaseUserModifyCallback cb) {
        // Unlike UploadFileListener, this does not pass the raw answer on.
        super(jo -> cb.onUserModified(result(jo), message(jo), user(jo)));
    }
}

package com.sollelix.sollelix.data;

import com.sollelix.sollelix.model.UserInfo;

/**
 * Callback of a file upload: success flag, message and the user with the uploaded file.
 */
public interface UploadCallback extends ApiCallback {

    void onUploadResult(boolean isSuccess, String message, UserInfo user);
}

package com.sollelix.sollelix.widget;

import com.sollelix.sollelix.model.ResponseData;

/**
 * Result of uploading a file for one user: success, the error and the server's answer.
 */
public interface ChatUploadListener {
	/**
	 * msg carries the error when success is false; data carries the server's answer.
	 */
	void onUploaded(boolean success, String msg, ResponseData data);
}

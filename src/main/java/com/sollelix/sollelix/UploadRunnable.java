package com.sollelix.sollelix;

import com.sollelix.sollelix.chat.ChatSender;

/**
 * Uploads the recorded voice (type 1) off the main thread.
 */
class UploadRunnable implements Runnable {

	final UserSpaceFragment fragment;

	UploadRunnable(UserSpaceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// recordPath is read when the task runs, not when it was posted.
		ChatSender.sendObject(fragment.activity, fragment.recordPath, 1, new MineUploadCallback(fragment));
	}
}

package com.sollelix.sollelix.adapter;

import android.content.Intent;
import android.view.View;

import com.sollelix.sollelix.PhotoDisplayActivity;
import com.sollelix.sollelix.model.ChatMessage;

/**
 * An image message opens the picture full screen.
 */
class ToImageClickListener implements View.OnClickListener {

	final ChatAdapter adapter;
	private final ChatMessage message;

	ToImageClickListener(ChatAdapter adapter, ChatMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, PhotoDisplayActivity.class);
		intent.putExtra("URL", message.getContent());
		adapter.activity.startActivity(intent);
	}
}

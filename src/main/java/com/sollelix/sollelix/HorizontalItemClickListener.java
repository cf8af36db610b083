package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sollelix.sollelix.model.ChatUser;
import com.sollelix.sollelix.model.DataManager;

/**
 * A user of the strip opens the conversation with that user; the strip's section is seen.
 */
class HorizontalItemClickListener implements AdapterView.OnItemClickListener {

	final MessageFragment fragment;

	HorizontalItemClickListener(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The section is marked seen first, just as a tap on the section would do.
		new FirstGroupClickListener(fragment).markSeen();
		// The tapped user becomes the current profile before the chat screen starts.
		DataManager.getInstance().setCurrentProfile((ChatUser) fragment.horizontalAdapter.getItem(position));
		fragment.activity.startActivity(new Intent(fragment.activity, ChatActivity.class));
	}
}

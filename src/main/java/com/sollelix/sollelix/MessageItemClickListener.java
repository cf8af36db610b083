package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sollelix.sollelix.model.ChatUser;
import com.sollelix.sollelix.model.DataManager;

/**
 * A conversation of the list opens the chat screen with its user.
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener {

	final MessageFragment fragment;

	MessageItemClickListener(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The chosen user goes to DataManager rather than into the intent, so it must be set
		// before the activity starts.
		DataManager.getInstance().setCurrentProfile((ChatUser) fragment.messageAdapter.getItem(position));
		fragment.activity.startActivity(new Intent(fragment.activity, ChatActivity.class));
	}
}

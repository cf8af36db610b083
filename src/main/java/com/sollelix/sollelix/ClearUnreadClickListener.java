package com.sollelix.sollelix;

import android.view.View;

import com.sollelix.sollelix.model.ChatUser;
import com.sollelix.sollelix.operation.ChatUserStore;
import com.sollelix.sollelix.operation.RecordSync;

import java.util.List;

import org.json.JSONException;

/**
 * Marks every conversation of the list read.
 */
class ClearUnreadClickListener implements View.OnClickListener {

	final MessageFragment fragment;

	ClearUnreadClickListener(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Before the adapter exists there is no list to clear.
		if (fragment.messageAdapter == null) {
			return;
		}
		List users = fragment.messageAdapter.getItems();
		// A sync that throws stops the loop: later users stay unread, the list is not saved, yet
		// the adapter shows the users changed so far.
		try {
			for (int i = 0; i < users.size(); i++) {
				ChatUser user = (ChatUser) users.get(i);
				user.setRead(true);
				RecordSync.syncRecord(user.getId(), SolleLixApplication.getInstance().getCurrentUserId(), SolleLixApplication.getAppContext());
			}
			ChatUserStore.saveChatUsers(users, SolleLixApplication.getAppContext(), 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		fragment.messageAdapter.setItems(users);
		fragment.rebuildHeaders(0);
	}
}

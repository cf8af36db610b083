package com.sollelix.sollelix;

import com.sollelix.sollelix.adapter.ChatAdapter;
import com.sollelix.sollelix.comparator.MessageComparator;
import com.sollelix.sollelix.data.MessageListCallback;
import com.sollelix.sollelix.model.ChatMessage;
import com.sollelix.sollelix.operation.RecordSync;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;

/**
 * An earlier page of the conversation from the server: stored, put before the messages shown,
 * and the list shown from the top of the new page.
 */
class LoadMessagesBeforeCallback extends MessageListCallback {

	final ChatActivity activity;

	LoadMessagesBeforeCallback(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onListLoaded(List list) {
		try {
			// Stored first. A JSON failure is only logged, and the messages are still shown.
			RecordSync.addMessages(SolleLixApplication.getAppContext(), list);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		for (int i = 0; i < list.size(); i++) {
			// Messages already shown are skipped by id, so an overlap with the shown page is not
			// doubled.
			long id = ((ChatMessage) list.get(i)).getMessageId();
			boolean shown = false;
			for (int j = 0; j < activity.messages.size(); j++) {
				shown |= ((ChatMessage) activity.messages.get(j)).getMessageId() == id;
			}
			if (!shown) {
				activity.messages.add(list.get(i));
			}
		}
		// Sorted after the merge, because the new page has to go before the messages already
		// shown.
		Collections.sort(activity.messages, new MessageComparator());
		if (activity.messageAdapter == null) {
			activity.messageAdapter = new ChatAdapter(activity, activity.messages, activity.chatUser, activity.screenWidth / 2);
			activity.messageList.setAdapter(activity.messageAdapter);
			// The first fill scrolls to the newest message.
			activity.messageList.setSelection(activity.messageList.getCount() - 1);
		} else {
			activity.messageAdapter.setItems(activity.messages);
			// Selects the row at the fetched count. With 20 fetched and none already shown, that
			// is the first message that was shown before.
			activity.messageList.setSelection(list.size());
		}
	}
}

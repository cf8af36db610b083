package com.sollelix.sollelix.operation;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollelix.sollelix.model.ChatMessage;
import com.sollelix.sollelix.model.JsonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The stored chat records, one list per sender and receiver: what the message service fetched and
 * what this user sent, kept for the conversation screen and the unread counts.
 */
public class RecordSync {

	/**
	 * One key per direction: messages from 5 to 9 sit under record_5_9, and replies from 9 to 5
	 * sit under record_9_5.
	 */
	private static String key(long fromUserId, long toUserId) {
		return "record_" + fromUserId + "_" + toUserId;
	}

	/**
	 * The messages fromUserId sent to toUserId, in the order they were stored.
	 */
	public static List queryMessages(Context ctx, long fromUserId, long toUserId) throws JSONException {
		List messages = new ArrayList();
		SharedPreferences sp = ctx.getSharedPreferences("sollelix", Context.MODE_PRIVATE);
		// An absent or empty string means no messages; malformed JSON throws JSONException.
		String json = sp.getString(key(fromUserId, toUserId), "");
		if (json != null && !json.isEmpty()) {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				messages.add(new ChatMessage(array.optJSONObject(i)));
			}
		}
		return messages;
	}

	private static void save(Context ctx, long fromUserId, long toUserId, List messages) throws JSONException {
		SharedPreferences sp = ctx.getSharedPreferences("sollelix", Context.MODE_PRIVATE);
		JSONArray array = JsonUtils.toJsonArray(messages);
		// A null array is stored as "", which queryMessages reads back as an empty list.
		sp.edit().putString(key(fromUserId, toUserId), array == null ? "" : array.toString()).commit();
	}

	/**
	 * Adds each message to the record of its sender and receiver; a stored message with the same
	 * server id is replaced (a sent message kept before the server named it has id 0).
	 */
	public static void addMessages(Context ctx, List messages) throws JSONException {
		// Each message rereads and rewrites its record, so messages in one call that share a
		// record see each other's changes.
		for (int i = 0; i < messages.size(); i++) {
			ChatMessage message = (ChatMessage) messages.get(i);
			List stored = queryMessages(ctx, message.getUserId(), message.getToUserId());
			Iterator it = stored.iterator();
			while (it.hasNext()) {
				// Id 0 never matches, so every message without a server id is kept, even two that
				// look alike.
				if (((ChatMessage) it.next()).getMessageId() == message.getMessageId() && message.getMessageId() != 0) {
					it.remove();
				}
			}
			// New and replacing messages both go to the end, wherever the removed one stood.
			stored.add(message);
			save(ctx, message.getUserId(), message.getToUserId(), stored);
		}
	}

	/**
	 * Marks everything userId sent to currentUserId as read.
	 */
	public static void syncRecord(long userId, long currentUserId, Context ctx) throws JSONException {
		List stored = queryMessages(ctx, userId, currentUserId);
		for (int i = 0; i < stored.size(); i++) {
			((ChatMessage) stored.get(i)).setRead(true);
		}
		// The record is rewritten even when it is empty or was already read.
		save(ctx, userId, currentUserId, stored);
	}
}

package com.sollelix.sollelix;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.model.ChatMessage;
import com.sollelix.sollelix.model.ChatUser;
import com.sollelix.sollelix.model.RequestParam;
import com.sollelix.sollelix.operation.ChatUserStore;
import com.sollelix.sollelix.operation.RecordSync;
import com.sollelix.sollelix.operation.RichMessageStore;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Fetches new messages for the logged-in user while it runs: every message goes to the stored
 * records (RecordSync), each section's messages (the behaviour type: 0 chats, 1 the user strip,
 * 2 visitors, 3 system) to RichMessageStore and their senders' profiles to ChatUserStore; then
 * the message tab and an open chat are told by broadcast.
 */
public class MessageService extends Service {

	static final long FETCH_INTERVAL_MS = 15000;

	/**
	 * Runs on the main looper. A fetch only starts the request, so the UI thread is not held.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable fetch = new Runnable() {
		@Override
		public void run() {
			fetchMessages();
			// Each run schedules the next one, so fetches repeat every 15 s until onDestroy
			// removes the callback.
			handler.postDelayed(this, FETCH_INTERVAL_MS);
		}
	};
	private boolean running = false;

	public static void start(Context context) {
		context.startService(new Intent(context, MessageService.class));
	}

	public static void stop(Context context) {
		context.stopService(new Intent(context, MessageService.class));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Repeated startService calls reach here too. The flag keeps a single fetch loop running.
		if (!running) {
			running = true;
			handler.post(fetch);
		}
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(fetch);
		running = false;
		super.onDestroy();
	}

	void fetchMessages() {
		// 0 means no logged-in user, so nothing is fetched. The loop keeps running and tries again
		// in 15 s.
		if (SolleLixApplication.getInstance().getCurrentUserId() == 0) {
			return;
		}
		new ApiRequests(RequestFactory.getDataSource()).loadMessageList(new HashMap(), this, new MessageFetchCallback(this));
	}

	/**
	 * Behaviour types outside 0 to 3 fall into section 0. For example, type 7 is stored with the
	 * chats.
	 */
	static int sectionOf(ChatMessage message) {
		int type = message.getBehaviorType();
		return type >= 0 && type <= 3 ? type : 0;
	}

	/**
	 * Stores newly fetched messages and asks for their senders' profiles, section by section.
	 */
	static void storeMessages(Context context, List messages) {
		// Nothing is stored or broadcast for an empty fetch.
		if (messages == null || messages.isEmpty()) {
			return;
		}
		try {
			// All messages are recorded once before the per-section pass.
			RecordSync.addMessages(context, messages);
			for (int section = 0; section < 4; section++) {
				List group = new ArrayList();
				List ids = new ArrayList();
				// One profile parameter is added per message, so a sender with several messages in
				// a section appears in ids several times.
				for (int i = 0; i < messages.size(); i++) {
					ChatMessage message = (ChatMessage) messages.get(i);
					if (sectionOf(message) == section) {
						group.add(message);
						Map param = new HashMap();
						param.put(RequestParam.ID.toString(), message.getUserId());
						ids.add(param);
					}
				}
				// Each non-empty section is stored, marked unread and sends its own profile
				// request. A fetch can therefore cause up to four requests and four broadcasts.
				if (!group.isEmpty()) {
					RichMessageStore.saveRichMessages(group, context, section);
					RichMessageStore.setRichMessageRead(false, context, section);
					new ApiRequests(RequestFactory.getDataSource()).loadChatUserInfo(ids, context, new MessageUserCallback(context, section));
				}
			}
		} catch (JSONException e) {
			// A JSONException skips the sections not yet stored.
			e.printStackTrace();
		}
	}

	/**
	 * Stores the senders of a section: each is unread while a record it sent is unread, and is
	 * dated by its latest message.
	 */
	static void saveChatUsers(Context context, List users, int section) {
		long me = SolleLixApplication.getInstance().getCurrentUserId();
		try {
			for (int i = 0; i < users.size(); i++) {
				ChatUser user = (ChatUser) users.get(i);
				List records = RecordSync.queryMessages(context, user.getUserId(), me);
				// A user with no records stays read and gets a null time.
				boolean read = true;
				Date latest = null;
				for (int j = 0; j < records.size(); j++) {
					ChatMessage record = (ChatMessage) records.get(j);
					read &= record.isRead();
					// Records without a time are ignored when finding the latest.
					if (record.getTime() != null && (latest == null || record.getTime().after(latest))) {
						latest = record.getTime();
					}
				}
				user.setRead(read);
				user.setTime(latest);
			}
			// All users of the section are saved together after their flags are set.
			ChatUserStore.saveChatUsers(users, context, section);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	static void broadcastNewMessages(Context context) {
		// Two actions are sent, one per kind of listener.
		context.sendBroadcast(new Intent("com.sollelix.sollelix.MessageService"));
		context.sendBroadcast(new Intent("com.sollelix.sollelix.MessageService.Sub"));
	}

	@Override
	public IBinder onBind(Intent intent) {
		// null: the service is only started, never bound.
		return null;
	}
}

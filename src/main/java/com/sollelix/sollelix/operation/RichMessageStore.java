/*
 * Stores rich messages, their read flags and a last-seen id per signed-in account in the app's
 * private preferences file. Message histories are JSON arrays under a key built from the account
 * id, then the message type. Every write loads the whole list, changes it in memory and writes it
 * all back with commit. The unread count is not taken from that history: it asks RecordSync for
 * the messages between each visible chat user of the type and the current account.
 */
package com.sollelix.sollelix.operation;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.sollelix.sollelix.SolleLixApplication;
import com.sollelix.sollelix.model.ChatMessage;
import com.sollelix.sollelix.model.ChatUser;
import com.sollelix.sollelix.model.JsonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class RichMessageStore {
	public static long getLastId(Context ctx){
		
		SharedPreferences sp = ctx.getSharedPreferences("sollelix", Context.MODE_PRIVATE);
    	// Returns 0 when nothing has been saved for this account.
    	return sp.getLong("lastId_"+SolleLixApplication.getInstance().getCurrentUserId(), 0);
	}
	
	public static List getRichMessages(Context ctx, int messageType) throws JSONException{
		List richMessages = new ArrayList();
		
		SharedPreferences sp = ctx.getSharedPreferences("sollelix", Context.MODE_PRIVATE);
    	String oldMsgsJson = sp.getString("rich_history_"+SolleLixApplication.getInstance().getCurrentUserId()+"_"+messageType, "");
		// Missing or empty history gives an empty list; malformed JSON throws JSONException.
		if(oldMsgsJson != null && !oldMsgsJson.isEmpty()){
			JSONArray jsonArray = new JSONArray(oldMsgsJson);
			for(int i = 0 ; i < jsonArray.length(); i++){
				richMessages.add(new ChatMessage(jsonArray.optJSONObject(i)));
			}
		
			Iterator iterator = richMessages.iterator();
			while(iterator.hasNext()){
				ChatMessage message  = (ChatMessage) iterator.next();
				if(message == null)
					iterator.remove();
			}
		}
		return richMessages;
	}
	
	public static void saveLastId(long lastId, Context ctx){
		
		SharedPreferences sp = ctx.getSharedPreferences("sollelix", Context.MODE_PRIVATE);
    	sp.edit().putLong("lastId_"+SolleLixApplication.getInstance().getCurrentUserId(), lastId).commit();
	}
	
	public static void markRichMessageRead(long messageId, Context ctx, int messageType) throws JSONException{
		SharedPreferences sp = ctx.getSharedPreferences("sollelix", Context.MODE_PRIVATE);
		List richMessages = getRichMessages(ctx, messageType);
		
		for(int i = 0; i < richMessages.size(); i++){
			// Only the first message with the id is marked; if none matches, the list is written
			// back unchanged.
			if(((ChatMessage)richMessages.get(i)).getMessageId() == messageId){
				Log.e("", "yes");
				((ChatMessage)richMessages.get(i)).setRead(true);
				break;
			}
		}
		
		JSONArray jsContacts = JsonUtils.toJsonArray(richMessages);
		if(jsContacts != null){
			sp.edit().putString("rich_history_"+SolleLixApplication.getInstance().getCurrentUserId()+"_"+messageType, jsContacts.toString()).commit();
		}else{
			sp.edit().putString("rich_history_"+SolleLixApplication.getInstance().getCurrentUserId()+"_"+messageType, "").commit();
		}
	}
	
	public static void saveRichMessages(List messages, Context ctx, int messageType) throws JSONException{
		SharedPreferences sp = ctx.getSharedPreferences("sollelix", Context.MODE_PRIVATE);
		List richMessages = getRichMessages(ctx, messageType);
		
		if(messages != null && messages.size() > 0){
			// Each incoming message drops every stored one with its id and is then appended, so
			// updated messages move to the end: stored [1, 2, 3] plus incoming [2, 4] becomes [1,
			// 3, 2, 4]. The inner scan also covers messages appended in earlier rounds, so a
			// duplicate id in the input keeps only its last copy.
			for(int i =0; i < messages.size(); i++){
				Iterator it = richMessages.iterator();
				while(it.hasNext()){
					ChatMessage msg = (ChatMessage)it.next();
					if(msg.getMessageId() == ((ChatMessage)messages.get(i)).getMessageId()){
						it.remove();
					}
				}
				richMessages.add(messages.get(i));
			}
		}
		
		JSONArray jsContacts = JsonUtils.toJsonArray(richMessages);
		if(jsContacts != null){
			sp.edit().putString("rich_history_"+SolleLixApplication.getInstance().getCurrentUserId()+"_"+messageType, jsContacts.toString()).commit();
		}else{
			sp.edit().putString("rich_history_"+SolleLixApplication.getInstance().getCurrentUserId()+"_"+messageType, "").commit();
		}
	}
	
	public static void setRichMessageRead(boolean isRead, Context ctx, int messageType){
		SharedPreferences sp = ctx.getSharedPreferences("sollelix", Context.MODE_PRIVATE);
		// A single flag per account and type, separate from the per-message read state kept in the
		// history.
		sp.edit().putBoolean("rich_message_is_read_"+SolleLixApplication.getInstance().getCurrentUserId()+"_"+messageType, isRead).commit();
	}
	
	public static boolean isRichMessageRead(Context ctx, int messageType){
		SharedPreferences sp = ctx.getSharedPreferences("sollelix", Context.MODE_PRIVATE);
    	return sp.getBoolean("rich_message_is_read_"+SolleLixApplication.getInstance().getCurrentUserId()+"_"+messageType, false);
	}
	
	public static int countUnreadRichMessages(Context ctx, int messageType) throws JSONException{
		int unreadCount = 0;
		List users = ChatUserStore.getChatUserList(ctx, messageType);
		Iterator iterator = users.iterator();
		while(iterator.hasNext()){
			ChatUser user = (ChatUser)iterator.next();
			// Hidden users are skipped, and each visible user costs one RecordSync query;
			// messageType only picks the roster, not the messages.
			if(!user.isHidden()){
				List messages = RecordSync.queryMessages(ctx, user.getId(), SolleLixApplication.getInstance().getCurrentUserId());
				for(int i = 0; i < messages.size(); i++){
					if(!((ChatMessage)messages.get(i)).isRead()){
						unreadCount++;
					}
				}
			}
		}
		
		return unreadCount;
	}
	
	public static List getUnreadRichMessages(Context ctx, int messageType) throws JSONException{
		List messages = getRichMessages(ctx, messageType);
		Iterator iterator = messages.iterator();
		while(iterator.hasNext()){
			ChatMessage message = (ChatMessage)iterator.next();
			// Works on a fresh list read from preferences, so removing read messages here changes
			// nothing stored.
			if(message.isRead())
				iterator.remove();
		}
		
		return messages;
	}
}

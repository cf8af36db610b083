/*
 * Keeps a per-account, per-type roster of chat users in the app's private preferences file, as one
 * JSON object whose keys are user ids and whose values are each user's JSON. Every reader parses
 * the stored string afresh. Both writers read the current roster, merge into it by id and write
 * the whole object back with commit. The key mixes the message type with the signed-in user's id,
 * so changing account or type reads a separate roster.
 */
package com.sollelix.sollelix.operation;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollelix.sollelix.SolleLixApplication;
import com.sollelix.sollelix.model.ChatUser;
import com.sollelix.sollelix.model.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatUserStore {
	public static Map getChatUsers(Context ctx, int messageType) throws JSONException{
		Map chatUsers = new HashMap();
		SharedPreferences sp = ctx.getSharedPreferences("sollelix", Context.MODE_PRIVATE);
    	// A missing or empty value yields an empty map; text that is not a JSON object throws
    	// JSONException to the caller.
    	String oldUsersJson = sp.getString("chatuserinfo_"+messageType+"_"+SolleLixApplication.getInstance().getCurrentUserId(), "");
    	if(oldUsersJson!= null && !oldUsersJson.isEmpty())
    	{
        	JSONObject jsObj  = new JSONObject(oldUsersJson);
        	Iterator userId = jsObj.keys();
        	
        	while(userId.hasNext()){        		
        		String key = (String)userId.next();
        		ChatUser chatUser = new ChatUser(jsObj.optJSONObject(key));
        		chatUsers.put(key, chatUser);
        	}
    	}
    	
    	return chatUsers;
    }
	
	public static void saveChatUser(ChatUser user,Context ctx, int messageType) throws JSONException{
		SharedPreferences sp = ctx.getSharedPreferences("sollelix", Context.MODE_PRIVATE);
		Map chatUsers = getChatUsers(ctx, messageType);	
		if(user != null){
			// Keyed by the id as a string, so a user with a stored id replaces the old entry: with
			// {"7": A} stored, saving B with id 7 leaves {"7": B}. A null user just rewrites the
			// current roster.
			chatUsers.put(""+user.getId(), user);
		}
		JSONObject jsUsers = JsonUtils.toJsonMap(chatUsers);
		if(jsUsers != null){
			sp.edit().putString("chatuserinfo_"+messageType+"_"+SolleLixApplication.getInstance().getCurrentUserId(), jsUsers.toString()).commit();
		}else{
			// An empty string is what the readers treat as no roster.
			sp.edit().putString("chatuserinfo_"+messageType+"_"+SolleLixApplication.getInstance().getCurrentUserId(), "").commit();
		}
	}
	
	public static void saveChatUsers(List users,Context ctx, int messageType) throws JSONException{
		SharedPreferences sp = ctx.getSharedPreferences("sollelix", Context.MODE_PRIVATE);
		Map chatUsers = getChatUsers(ctx, messageType);	
		// Later entries win on a duplicate id, since each put overwrites the one before.
		if(users != null && users.size() > 0){
			for(int i = 0; i < users.size(); i++){
				chatUsers.put(""+((ChatUser)users.get(i)).getId(), users.get(i));
			}
		}
		
		JSONObject jsUsers = JsonUtils.toJsonMap(chatUsers);
		if(jsUsers != null){
			sp.edit().putString("chatuserinfo_"+messageType+"_"+SolleLixApplication.getInstance().getCurrentUserId(), jsUsers.toString()).commit();
		}else{
			sp.edit().putString("chatuserinfo_"+messageType+"_"+SolleLixApplication.getInstance().getCurrentUserId(), "").commit();
		}
	}
	
	/**
	 * Same parse as getChatUsers but keeps only the values, in the order JSONObject.keys yields
	 * them.
	 */
	public static List getChatUserList(Context ctx, int messageType) throws JSONException{
		List chatUsers = new ArrayList();
		SharedPreferences sp = ctx.getSharedPreferences("sollelix", Context.MODE_PRIVATE);
    	String oldUsersJson = sp.getString("chatuserinfo_"+messageType+"_"+SolleLixApplication.getInstance().getCurrentUserId(), "");
    	if(oldUsersJson!= null && !oldUsersJson.isEmpty())
    	{
        	JSONObject jsObj  = new JSONObject(oldUsersJson);
        	Iterator userId = jsObj.keys();
        	
        	while(userId.hasNext()){        		
        		String key = (String)userId.next();
        		ChatUser chatUser = new ChatUser(jsObj.optJSONObject(key));
        		chatUsers.add(chatUser);
        	}
    	}
    	
    	return chatUsers;
	}
	
	public static List getVisibleChatUsers(Context ctx, int messageType) throws JSONException{
		List chatUsers = new ArrayList();
		SharedPreferences sp = ctx.getSharedPreferences("sollelix", Context.MODE_PRIVATE);
    	String oldUsersJson = sp.getString("chatuserinfo_"+messageType+"_"+SolleLixApplication.getInstance().getCurrentUserId(), "");
    	if(oldUsersJson!= null && !oldUsersJson.isEmpty())
    	{
        	JSONObject jsObj  = new JSONObject(oldUsersJson);
        	Iterator userId = jsObj.keys();
        	
        	while(userId.hasNext()){        		
        		String key = (String)userId.next();
        		ChatUser chatUser = new ChatUser(jsObj.optJSONObject(key));
        		// Hidden users stay stored; they are only left out of this list.
        		if(!chatUser.isHidden()){
        			chatUsers.add(chatUser);
        		}
        	}
    	}
    	
    	return chatUsers;
		
	}
}

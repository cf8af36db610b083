/*
 * Starts file uploads for chat and other objects and routes each result back to the caller. Each
 * static entry point builds a fresh sender and stores one kind of callback with the type, context
 * and path, then calls sendFile. The upload's callback later reports through dispatchResult or the
 * handler, and for some types the handler calls deleteMessage as a second request. All senders
 * share one static parameter map, which each request clears and refills just before handing it to
 * the requester.
 */
package com.sollelix.sollelix.chat;

import android.content.Context;
import android.os.Handler;

import com.sollelix.sollelix.widget.ChatCallback;
import com.sollelix.sollelix.widget.ChatUploadListener;
import com.sollelix.sollelix.model.ResponseData;
import com.sollelix.sollelix.model.RequestParam;
import com.sollelix.sollelix.data.AppConfig;
import com.sollelix.sollelix.data.DataSource;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.UploadCallback;
import com.sollelix.sollelix.util.Md5Util;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ChatSender {
	protected static AppConfig networkManager = AppConfig.getInstance();
	protected static DataSource dataSource = RequestFactory.getDataSource();
	protected static ApiRequests requester = new ApiRequests(dataSource);
    private static Map pendingParams = new HashMap();
    // Each send has its own sender, so its result reaches its own callback even when another send starts first.
    int messageType = 0;

    UploadCallback objectCallback;
    ChatCallback chatCallback;
    ChatUploadListener richCallback;
    String objectId;
    long toUserId;
    
    Context context;
    
    Handler handler = new ChatMessageHandler(this);
    
    public static void sendToUser(Context context, String messageId, int messageType, long toUserId, ChatUploadListener obj){
    	ChatSender sender = new ChatSender();
    	sender.richCallback = obj;
		sender.objectId = messageId;
		sender.messageType = messageType;
		sender.context = context;
		sender.toUserId = toUserId;
		sender.sendFile(messageId);
	}
    
    public static void sendChatMessage(Context context, String messageId, int messageType, ChatCallback obj){
    	ChatSender sender = new ChatSender();
    	sender.chatCallback = obj;
        sender.objectId = messageId;
        sender.messageType = messageType;
        sender.context = context;
        sender.sendFile(messageId);
    }
    
    public static void sendObject(Context context, String messageId, int messageType, UploadCallback obj){
    	ChatSender sender = new ChatSender();
    	sender.objectCallback = obj;
    	sender.chatCallback = null;
		sender.objectId = messageId;
		sender.messageType = messageType;
		sender.context = context;
		sender.sendFile(messageId);
	}
    
    /**
     * Uses the parameter, not the objectId field; the static entry points pass the same value to
     * both.
     */
    public void sendFile(String objectId){
		pendingParams.clear();
		pendingParams.put(RequestParam.OBJECTTYPE.toString(), messageType);	//message type
		String fileName = objectId;
		// The id is used as a file path: the request carries that file's MD5 digest, computed here
		// on the calling thread.
		pendingParams.put(RequestParam.CONTENTMD5.toString(), Md5Util.getFileMd5(new File(fileName)));
		UploadRequestCallback requestCallback = new UploadRequestCallback(this);
		// types 5 and 6 are addressed to a single user
		if(messageType == 5 || messageType == 6){
			pendingParams.put(RequestParam.TOUSERID.toString(), toUserId);
		}
		requester.uploadFile(pendingParams, context, requestCallback);
    }
    
    /**
     * Second request for an uploaded object: sends its id and this sender's type with
     * uploadFileAlt, and the callback gets this sender so later results find its callbacks.
     */
    public void deleteMessage(String messageId) {
		pendingParams.clear();
		pendingParams.put(RequestParam.OBJECTID.toString(), messageId);
		pendingParams.put(RequestParam.OBJECTTYPE.toString(), messageType);	//message type
		UploadConfirmCallback requestCallback = new UploadConfirmCallback(this);
		requester.uploadFileAlt(pendingParams, context, requestCallback);
    }
    
    void dispatchResult(String url, ResponseData response) {
        // A null response is dropped here without starting a thread.
        if (response != null) {
        	new UploadThread(this, response, url).start();
        }
    }
}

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
	protected static DataSource appConfig = RequestFactory.getDataSource();
	protected static ApiRequests requester = new ApiRequests(appConfig);
    private static Map pendingParams = new HashMap();
    static int messageType = 0;

    static UploadCallback objectCallback;
    static ChatCallback chatCallback;
    static ChatUploadListener richCallback;
    static String objectId;
    static long toUserId;
    
    static Context context;
    
    static Handler handler = new ChatMessageHandler();
    
    public static void sendToUser(Context context, String messageId, int messageType, long toUserId, ChatUploadListener obj){
    	richCallback = obj;
		ChatSender.objectId = messageId;
		ChatSender.messageType = messageType;
		ChatSender.context = context;
		ChatSender.toUserId = toUserId;
		sendFile(messageId);
	}
    
    public static void sendChatMessage(Context context, String messageId, int messageType, ChatCallback obj){
    	chatCallback = obj;
        ChatSender.objectId = messageId;
        ChatSender.messageType = messageType;
        ChatSender.context = context;
        sendFile(messageId);
    }
    
    public static void sendObject(Context context, String messageId, int messageType, UploadCallback obj){
    	objectCallback = obj;
    	chatCallback = null;
		ChatSender.objectId = messageId;
		ChatSender.messageType = messageType;
		ChatSender.context = context;
		sendFile(messageId);
	}
    
    public static void sendFile(String objectId){
		pendingParams.clear();
		pendingParams.put(RequestParam.OBJECTTYPE.toString(), messageType);	//message type
		String fileName = objectId;
		pendingParams.put(RequestParam.CONTENTMD5.toString(), Md5Util.getFileMd5(new File(fileName)));
		UploadRequestCallback requestCallback = new UploadRequestCallback();
		// types 5 and 6 are addressed to a single user
		if(messageType == 5 || messageType == 6){
			pendingParams.put(RequestParam.TOUSERID.toString(), toUserId);
		}
		requester.uploadFile(pendingParams, context, requestCallback);
    }
    
    public static void deleteMessage(String messageId) {
		pendingParams.clear();
		pendingParams.put(RequestParam.OBJECTID.toString(), messageId);
		pendingParams.put(RequestParam.OBJECTTYPE.toString(), messageType);	//message type
		UploadConfirmCallback requestCallback = new UploadConfirmCallback();
		requester.uploadFileAlt(pendingParams, context, requestCallback);
    }
    
    static void dispatchResult(String url, ResponseData response) {
        if (response != null) {
        	new UploadThread(response, url).start();
        }
    }
}

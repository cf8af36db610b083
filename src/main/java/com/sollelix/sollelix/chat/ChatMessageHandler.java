package com.sollelix.sollelix.chat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.sollelix.sollelix.model.ResponseData;

class ChatMessageHandler extends Handler {
	ChatMessageHandler() {
		super(Looper.getMainLooper());	// the callbacks touch screens, whichever thread first sends
	}

	@Override
    public void handleMessage(Message message) {
        switch (message.what) {
        	case 1:
        		if(ChatSender.messageType == 0 || ChatSender.messageType == 2 || ChatSender.messageType == 3){
        			ChatSender.deleteMessage((String)message.obj);
        		}
        		else if(ChatSender.messageType == 5 || ChatSender.messageType == 6){
        			ChatSender.richCallback.onUploaded(true, "", (ResponseData)message.obj);
        		}
        		else if(ChatSender.chatCallback == null){	// an object upload outside a chat (the Mine tab's voice): put it in use
        			ChatSender.deleteMessage(ChatSender.objectId);
        		}
        		else 
        		{
        			String url = (String) message.obj;
            		ChatSender.chatCallback.onSendResult(true, url, ChatSender.messageType);
        		}
        		break;
        	case 2:
        		String errMsg = (String) message.obj;
        		Toast.makeText(ChatSender.context, errMsg, Toast.LENGTH_LONG).show();
        		if(ChatSender.messageType == 0 || ChatSender.messageType == 2 || ChatSender.messageType == 3){
        			ChatSender.objectCallback.onUploadResult(false, errMsg, null);
        		}
        		else if(ChatSender.messageType == 5 || ChatSender.messageType == 6){
        			ChatSender.richCallback.onUploaded(false, errMsg, null);
        		}
        		else if(ChatSender.chatCallback == null){
        			ChatSender.objectCallback.onUploadResult(false, errMsg, null);
        		}
        		else 
        		{
        			ChatSender.chatCallback.onSendResult(false, errMsg, ChatSender.messageType);
        		}
        }

        super.handleMessage(message);
    }    
}

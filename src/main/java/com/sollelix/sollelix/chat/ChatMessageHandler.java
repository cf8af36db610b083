/*
 * Turns upload outcomes posted as messages into callbacks on the main thread: what 1 carries a
 * success and what 2 an error text. The sender's messageType chooses which of the sender's
 * callbacks hears the result, and for other types so does whether a chat callback was set. On
 * success, types 0, 2 and 3 do not report; they start a second request through deleteMessage
 * instead.
 */
package com.sollelix.sollelix.chat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.sollelix.sollelix.model.ResponseData;

class ChatMessageHandler extends Handler {
	final ChatSender sender;

	ChatMessageHandler(ChatSender sender) {
		super(Looper.getMainLooper());	// the callbacks touch screens, whichever thread sends
		this.sender = sender;
	}

	@Override
    public void handleMessage(Message message) {
        switch (message.what) {
        	case 1:
        		// Order matters: types 0, 2 and 3 are checked before chatCallback, so they take
        		// the second-request path even when a chat callback is set; obj is the id sent
        		// with it.
        		if(sender.messageType == 0 || sender.messageType == 2 || sender.messageType == 3){
        			sender.deleteMessage((String)message.obj);
        		}
        		else if(sender.messageType == 5 || sender.messageType == 6){
        			sender.richCallback.onUploaded(true, "", (ResponseData)message.obj);
        		}
        		else if(sender.chatCallback == null){	// an object upload outside a chat (the Mine tab's voice): put it in use
        			sender.deleteMessage(sender.objectId);
        		}
        		else 
        		{
        			String url = (String) message.obj;
            		sender.chatCallback.onSendResult(true, url, sender.messageType);
        		}
        		break;
        	case 2:
        		String errMsg = (String) message.obj;
        		// The toast shows on every failure, before any callback runs.
        		Toast.makeText(sender.context, errMsg, Toast.LENGTH_LONG).show();
        		if(sender.messageType == 0 || sender.messageType == 2 || sender.messageType == 3){
        			sender.objectCallback.onUploadResult(false, errMsg, null);
        		}
        		else if(sender.messageType == 5 || sender.messageType == 6){
        			sender.richCallback.onUploaded(false, errMsg, null);
        		}
        		else if(sender.chatCallback == null){
        			sender.objectCallback.onUploadResult(false, errMsg, null);
        		}
        		else 
        		{
        			sender.chatCallback.onSendResult(false, errMsg, sender.messageType);
        		}
        }

        super.handleMessage(message);
    }    
}

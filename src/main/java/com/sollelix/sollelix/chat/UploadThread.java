package com.sollelix.sollelix.chat;

import com.sollelix.sollelix.model.ResponseData;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Puts the file to the url the server named, then tells its sender's handler: 1 with what the
 * message type goes on with (the answer, the object id or the url), 2 with the error.
 */
class UploadThread extends Thread {

    /**
     * Shared by every upload; each thread copies it when constructed, so a later change doesn't
     * reach a running upload.
     */
    static String pendingFile;

    private final ResponseData response;
    private final String url;
    private final String file = pendingFile;
    private final ChatSender sender;
    private final String objectId;
    private final int messageType;

    UploadThread(ChatSender sender, ResponseData response, String url) {
        this.sender = sender;
        // Copied at construction, so later changes to the sender don't reach this upload.
        this.objectId = sender.objectId;
        this.messageType = sender.messageType;
        this.response = response;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("PUT");
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
            // Reading the status finishes the request and waits for the server's answer.
            int status = connection.getResponseCode();
            connection.disconnect();
            // Only statuses 200–299 pass, e.g. 201 passes and 304 fails.
            if (status / 100 != 2) {
                sender.handler.obtainMessage(2, "Upload failed: " + status).sendToTarget();
                return;
            }
        } catch (Exception e) {
            // valueOf turns a null message into the text "null" instead of failing.
            sender.handler.obtainMessage(2, String.valueOf(e.getMessage())).sendToTarget();
            return;
        }
        Object result;
        // Types 5 and 6 go on with the answer; 0, 2 and 3 with the object id; the rest with the
        // url.
        if (messageType == 5 || messageType == 6) {
            result = response;
        } else if (messageType == 0 || messageType == 2 || messageType == 3) {
            result = objectId;
        } else {
            result = url;
        }
        sender.handler.obtainMessage(1, result).sendToTarget();
    }
}

package com.sollelix.sollelix.comparator;

import com.sollelix.sollelix.model.ChatMessage;

import java.util.Comparator;

/**
 * Puts the latest message first: by time, then by message id for messages of the same time.
 */
public class LatestTimeComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        int byTime = new ChatTimeComparator().compare(o1, o2);
        if (byTime != 0) {
            return byTime;
        }
        // Ties break on message id, larger first, so equal times still get a fixed order.
        return Long.compare(((ChatMessage) o2).getMessageId(), ((ChatMessage) o1).getMessageId());
    }
}

package com.sollelix.sollelix.comparator;

import com.sollelix.sollelix.model.ChatMessage;

import java.util.Comparator;

/**
 * Orders the messages of a conversation oldest first, by message id (ids grow with time).
 */
public class MessageComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return Long.compare(((ChatMessage) o1).getMessageId(), ((ChatMessage) o2).getMessageId());
    }
}

package com.sollelix.sollelix.comparator;

import com.sollelix.sollelix.model.ChatMessage;

import java.util.Comparator;

/**
 * Orders the messages of a conversation oldest first: by time, then by message id.
 */
public class MessageComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        // Swapping the arguments reverses the order: oldest, then lowest id, first.
        return new LatestTimeComparator().compare(o2, o1);
    }
}

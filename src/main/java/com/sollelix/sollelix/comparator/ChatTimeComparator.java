package com.sollelix.sollelix.comparator;

import com.sollelix.sollelix.model.ChatMessage;

import java.util.Comparator;

/**
 * Orders messages newest first by their time; messages without a time go last.
 */
public class ChatTimeComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        // A null time counts as 0, so it sorts after every later time.
        long t1 = ((ChatMessage) o1).getTime() == null ? 0 : ((ChatMessage) o1).getTime().getTime();
        long t2 = ((ChatMessage) o2).getTime() == null ? 0 : ((ChatMessage) o2).getTime().getTime();
        // Arguments swapped for newest first; Long.compare avoids the overflow a subtraction could
        // cause.
        return Long.compare(t2, t1);
    }
}

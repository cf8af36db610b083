package com.sollelix.sollelix.comparator;

import static org.junit.Assert.assertEquals;

import com.sollelix.sollelix.model.ChatMessage;
import com.sollelix.sollelix.model.ChatUser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The ordering rules of the conversation, the headers and the conversation list. */
@RunWith(RobolectricTestRunner.class)
public class MessageOrderTest {

    private static ChatMessage message(long id, long time) throws Exception {
        return new ChatMessage(new JSONObject().put("messageId", id).put("time", "/Date(" + time + ")/"));
    }

    private static long[] ids(List list) {
        long[] ids = new long[list.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = ((ChatMessage) list.get(i)).getMessageId();
        }
        return ids;
    }

    @Test
    public void conversationRunsOldestFirstAndHeadersNewestFirst() throws Exception {
        // A sent message kept before the server named it has id 0 but the latest time.
        List messages = new ArrayList(Arrays.asList(message(7, 3000), message(0, 9000), message(5, 1000), message(6, 3000)));
        Collections.sort(messages, new MessageComparator());
        assertEquals("[5, 6, 7, 0]", Arrays.toString(ids(messages)));
        Collections.sort(messages, new LatestTimeComparator());
        assertEquals("[0, 7, 6, 5]", Arrays.toString(ids(messages)));
        Collections.sort(messages, new ChatTimeComparator());
        assertEquals(0, ((ChatMessage) messages.get(0)).getMessageId());
        assertEquals(5, ((ChatMessage) messages.get(3)).getMessageId());
    }

    @Test
    public void conversationListPutsTheLatestChatFirst() throws Exception {
        ChatUser older = new ChatUser(new JSONObject().put("userId", 1).put("time", "/Date(99000)/"));
        ChatUser newer = new ChatUser(new JSONObject().put("userId", 2).put("time", "/Date(100000)/"));
        ChatUser keyed = new ChatUser(new JSONObject().put("userId", 3).put("sortKey", "z"));
        List users = new ArrayList(Arrays.asList(older, keyed, newer));
        Collections.sort(users, new NameComparator());
        assertEquals(3, ((ChatUser) users.get(0)).getUserId());
        assertEquals(2, ((ChatUser) users.get(1)).getUserId());
        assertEquals(1, ((ChatUser) users.get(2)).getUserId());
    }
}

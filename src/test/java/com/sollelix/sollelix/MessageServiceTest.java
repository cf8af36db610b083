package com.sollelix.sollelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sollelix.sollelix.model.ChatMessage;
import com.sollelix.sollelix.model.ChatUser;
import com.sollelix.sollelix.model.UserInfo;
import com.sollelix.sollelix.operation.ChatUserStore;
import com.sollelix.sollelix.operation.RecordSync;
import com.sollelix.sollelix.operation.RichMessageStore;
import com.sollelix.sollelix.operation.SessionHelper;
import com.sollelix.sollelix.operation.TokenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** The message service against the API server stand-in, between two registered users. */
@RunWith(RobolectricTestRunner.class)
public class MessageServiceTest extends ServerTestBase {

    @Test
    public void serviceFetchesStoresAndBroadcastsNewMessages() throws Exception {
        Object[] receiver = register(0);
        Object[] sender = register(1);
        // The sender was registered last, so the sender is signed in when "hello" goes to the
        // receiver.
        send(receiver, "hello");
        signIn(receiver);
        long me = ((UserInfo) receiver[0]).getUserId();
        long other = ((UserInfo) sender[0]).getUserId();

        Robolectric.buildService(MessageService.class).create().startCommand(0, 1);
        // List 0 fills only once the service has fetched and stored the message.
        waitFor(() -> !ChatUserStore.getChatUserList(context, 0).isEmpty());

        List records = RecordSync.queryMessages(context, other, me);
        assertEquals("hello", ((ChatMessage) records.get(0)).getContent());
        assertEquals(1, RichMessageStore.getRichMessages(context, 0).size());
        ChatUser user = (ChatUser) ChatUserStore.getChatUserList(context, 0).get(0);
        assertEquals(other, user.getUserId());
        assertEquals(((UserInfo) sender[0]).getNickname(), user.getName());
        // A new chat user starts unread, and one unread rich message is counted.
        assertFalse(user.isRead());
        assertEquals(1, RichMessageStore.countUnreadRichMessages(context, 0));
        List<Intent> broadcasts = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Both broadcast actions must be sent.
        assertTrue(broadcasts.stream().anyMatch(i -> "com.sollelix.sollelix.MessageService".equals(i.getAction())));
        assertTrue(broadcasts.stream().anyMatch(i -> "com.sollelix.sollelix.MessageService.Sub".equals(i.getAction())));
    }

    @Test
    public void aVisitToAnotherUsersSpaceListsTheVisitorInWhoVisitedMe() throws Exception {
        Object[] host = register(0);
        Object[] visitor = register(1);
        // With the visitor as the current topic, opening the host's space counts as the visitor's
        // visit.
        com.sollelix.sollelix.model.DataManager.getInstance().setCurrentTopic((UserInfo) visitor[0]);
        UserSpaceActivity space = Robolectric.buildActivity(UserSpaceActivity.class,
                new Intent().putExtra("ID", ((UserInfo) host[0]).getUserId())).setup().get();
        waitFor(() -> space.user != null);

        signIn(host);
        Robolectric.buildService(MessageService.class).create().startCommand(0, 1);
        // A visit is stored in list 1, while the said-hi list stays empty.
        waitFor(() -> !ChatUserStore.getChatUserList(context, 1).isEmpty());
        WhoVisitMeActivity screen = Robolectric.buildActivity(WhoVisitMeActivity.class).setup().get();
        assertEquals(1, screen.visitorAdapter.getCount());
        assertEquals(((UserInfo) visitor[0]).getUserId(), ((ChatUser) screen.visitorAdapter.getItem(0)).getUserId());
        assertTrue("a visit is no said-hi", ChatUserStore.getVisibleChatUsers(context, 1).isEmpty());
    }
}

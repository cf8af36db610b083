package com.sollelix.sollelix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.scr.dating.R;
import com.sollelix.sollelix.chat.ChatSender;
import com.sollelix.sollelix.model.ChatMessage;
import com.sollelix.sollelix.model.ChatUser;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.UserInfo;
import com.sollelix.sollelix.operation.AppFileUtils;
import com.sollelix.sollelix.operation.ChatUserStore;
import com.sollelix.sollelix.operation.RecordSync;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** The message tab and the chat screen against the API server stand-in, between two users. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest extends ServerTestBase {

    /**
     * Builds the chat partner from element 0 of what register returns. Only userId and name are
     * set, which is all these screens read from the current profile.
     */
    private static ChatUser chatUser(Object[] account) throws Exception {
        UserInfo user = (UserInfo) account[0];
        return new ChatUser(new JSONObject().put("userId", user.getUserId()).put("name", user.getNickname()));
    }

    @Test
    public void messageTabShowsNewConversationsAndOpensOne() throws Exception {
        Object[] me = register(0);
        Object[] other = register(1);
        // Sent while the last registered account (other) is signed in, so the conversation me sees
        // is with other.
        send(me, "hi there");
        signIn(me);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageFragment tab = new MessageFragment();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The tab lists nothing on its own until MessageService has run.
        assertEquals(0, tab.listView.getAdapter().getCount());

        // Running the service once pulls the new conversation into the store the tab lists; the
        // wait below is needed because the fetch answers asynchronously.
        Robolectric.buildService(MessageService.class).create().startCommand(0, 1);
        waitFor(() -> tab.listView.getAdapter().getCount() == 1);

        View row = tab.listView.getAdapter().getView(0, null, tab.listView);
        assertEquals(((UserInfo) other[0]).getNickname(), ((TextView) row.findViewById(R.id.name)).getText().toString());
        // A visible number badge marks the conversation as unread.
        assertEquals(View.VISIBLE, row.findViewById(R.id.number).getVisibility());

        // Clicking a row sets the partner as the current profile before ChatActivity starts; the
        // last assertion checks that.
        tab.listView.performItemClick(row, 0, 0);
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(((UserInfo) other[0]).getUserId(), DataManager.getInstance().getCurrentProfile().getUserId());
    }

    @Test
    public void saidHiUsersFillTheStripWhoseGroupOpensWhoVisitedMeAndClearUnreadReadsTheConversations() throws Exception {
        Object[] me = register(0);
        Object[] other = register(1);
        // Said as other, the last registered account, so other lands in me's said-hi strip.
        call("sayHi", params("toUserId", ((UserInfo) me[0]).getUserId()));
        send(me, "hello");
        signIn(me);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageFragment tab = new MessageFragment();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        Robolectric.buildService(MessageService.class).create().startCommand(0, 1);
        // horizontalAdapter stays null until the first load comes back, so it is checked before
        // its count.
        waitFor(() -> tab.horizontalAdapter != null && tab.horizontalAdapter.getCount() == 1 && tab.listView.getAdapter().getCount() == 1);
        assertEquals("1", tab.firstCountView.getText().toString());

        // Clearing unread hides the badge as INVISIBLE, not GONE, and marks the stored ChatUser
        // read.
        tab.getView().findViewById(R.id.user_left).performClick();
        assertEquals(View.INVISIBLE, tab.listView.getAdapter().getView(0, null, tab.listView).findViewById(R.id.number).getVisibility());
        assertTrue(((ChatUser) ChatUserStore.getChatUserList(host, 0).get(0)).isRead());

        // The click handler is driven by position only, so no row view is passed.
        tab.horizontalListView.performItemClick(null, 0, 0);
        assertEquals(View.INVISIBLE, tab.firstCountView.getVisibility());
        assertEquals(ChatActivity.class.getName(), Shadows.shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals(((UserInfo) other[0]).getUserId(), DataManager.getInstance().getCurrentProfile().getUserId());
        tab.layout1.performClick(); // the strip's group: Who visited me lists its user
        Intent opened = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(WhoVisitMeActivity.class.getName(), opened.getComponent().getClassName());
        WhoVisitMeActivity visits = Robolectric.buildActivity(WhoVisitMeActivity.class, opened).setup().get();
        assertEquals(((UserInfo) other[0]).getUserId(), visits.visitors.get(0).getUserId());
    }

    @Test
    public void chatSendsTextButNotBlankAndShowsTheReply() throws Exception {
        Object[] other = register(1);
        // me is registered last, but is still signed in explicitly so the test does not depend on
        // register's sign-in.
        Object[] me = register(0);
        signIn(me);
        DataManager.getInstance().setCurrentProfile(chatUser(other));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        ListView list = chat.messageList;

        chat.inputEdit.setText("   ");
        // Three spaces count as blank.
        chat.findViewById(R.id.submit).performClick(); // blank: not sent, so only the next text is listed
        chat.inputEdit.setText("hello");
        chat.findViewById(R.id.submit).performClick();
        // Waits on the last item's content, not only the count, because the send answers
        // asynchronously.
        waitFor(() -> list.getAdapter().getCount() > 0 && "hello".equals(((ChatMessage) list.getAdapter().getItem(list.getAdapter().getCount() - 1)).getContent()));
        // Exactly one item proves the blank input was never listed.
        assertEquals(1, list.getAdapter().getCount());
        // A sent message clears the input.
        assertEquals("", chat.inputEdit.getText().toString());
        View mine = list.getAdapter().getView(0, null, list);
        assertEquals("hello", ((TextView) mine.findViewById(R.id.content_to_text)).getText().toString());

        // The reply has to be sent as other, and me must be signed in again before the refresh
        // loads it.
        signIn(other);
        send(me, "hello back");
        signIn(me);
        chat.refreshConversation();
        waitFor(() -> list.getAdapter().getCount() == 2);
        View reply = list.getAdapter().getView(1, null, list);
        assertEquals("hello back", ((TextView) reply.findViewById(R.id.content_come_text)).getText().toString());
        long meId = ((UserInfo) me[0]).getUserId();
        // Refreshing the open conversation marks the incoming stored message read.
        assertTrue(((ChatMessage) RecordSync.queryMessages(chat, ((UserInfo) other[0]).getUserId(), meId).get(0)).isRead());

        chat.findViewById(R.id.back).performClick();
        assertTrue(chat.isFinishing());
    }

    /**
     * Signs in first, then sets the partner, then builds the screen. A null partner is allowed.
     */
    private static ChatActivity openChat(Object[] me, ChatUser with) {
        signIn(me);
        DataManager.getInstance().setCurrentProfile(with);
        return Robolectric.buildActivity(ChatActivity.class).setup().get();
    }

    /** Picks a row of the latest list dialog, through its adapter's row. */
    private static void pick(int row) {
        // Takes the row view from the adapter, so the click listener sees a real row. Position and
        // id are both the row index.
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        options.performItemClick(options.getAdapter().getView(row, null, options), row, row);
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Reads the whole body, so uploaded content can be compared byte for byte.
     */
    private static byte[] download(String url) throws Exception {
        try (java.io.InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void chatWithAFetchedSenderLoadsTheEarlierPage() throws Exception {
        Object[] other = register(1);
        Object[] me = register(0);
        // From me, the last registered, to other. It appears as me's own message (content_to_text)
        // at row 0.
        send(other, "earlier");
        signIn(other);
        // From other to me. It appears as incoming (content_come_text) at row 1.
        send(me, "newer");
        signIn(me);
        Robolectric.buildService(MessageService.class).create().startCommand(0, 1);
        waitFor(() -> !ChatUserStore.getChatUserList(RuntimeEnvironment.getApplication(), 0).isEmpty());

        // The partner comes from the store the service filled, not from a hand-built ChatUser.
        ChatActivity chat = openChat(me, (ChatUser) ChatUserStore.getChatUserList(RuntimeEnvironment.getApplication(), 0).get(0));
        ListView list = chat.messageList;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("earlier", ((TextView) row(list, 0).findViewById(R.id.content_to_text)).getText().toString());
        assertEquals("newer", ((TextView) row(list, 1).findViewById(R.id.content_come_text)).getText().toString());
    }

    @Test
    public void chatWithNoStoredMessagesLoadsTheServersAndOneWithoutAPartnerStillOpens() throws Exception {
        Object[] other = register(1);
        Object[] me = register(0);
        send(other, "only on the server");
        UserInfo them = (UserInfo) other[0];
        // moreHistory is set and nothing is stored for this pair, so the one message can only come
        // from the server.
        ChatActivity chat = openChat(me, new ChatUser(new JSONObject().put("userId", them.getUserId()).put("name", them.getNickname()).put("moreHistory", true)));
        ListView list = chat.messageList;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("only on the server", ((ChatMessage) list.getAdapter().getItem(0)).getContent());

        // The screen still builds with no partner and shows an empty name.
        ChatActivity none = openChat(me, null); // as after another chat screen closed
        assertEquals("", ((TextView) none.findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void optionDialogSendsThePickedRequest() throws Exception {
        Object[] other = register(1);
        Object[] me = register(0);
        signIn(me);
        // The purchase reaches DataManager only after the main screen reloads the user. The wait
        // makes askfor open the option dialog; without VIP it opens VipActivity, as in the last
        // test.
        buy("vip_1");
        Robolectric.buildActivity(MainActivity.class).setup(); // the main screen reloads the user
        waitFor(() -> DataManager.getInstance().getCurrentTopic().getVipLevel() == 1);
        DataManager.getInstance().setCurrentProfile(chatUser(other));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();

        chat.findViewById(R.id.askfor).performClick();
        // Row 1 of the dialog shows entry 1 of dialog_select_1, and that same text is what gets
        // sent.
        String asked = chat.getResources().getStringArray(R.array.dialog_select_1)[1];
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        assertEquals(asked, ((TextView) row(options, 1).findViewById(R.id.textView1)).getText().toString());
        pick(1);
        waitFor(() -> chat.messageList.getAdapter() != null && chat.messageList.getAdapter().getCount() == 1);
        assertEquals(asked, ((ChatMessage) chat.messageList.getAdapter().getItem(0)).getContent());

        signIn(other);
        // The request must reach other's side with the same content.
        ChatActivity theirs = openChat(other, chatUser(me));
        theirs.refreshConversation();
        waitFor(() -> theirs.messageList.getAdapter() != null && theirs.messageList.getAdapter().getCount() == 1);
        assertEquals(asked, ((ChatMessage) theirs.messageList.getAdapter().getItem(0)).getContent());
    }

    @Test
    public void chatSendsACroppedPhotoThatTheOtherUserSeesAndOpens() throws Exception {
        Object[] other = register(1);
        Object[] me = register(0);
        ChatActivity chat = openChat(me, chatUser(other));
        ShadowActivity screen = Shadows.shadowOf(chat);

        // Submit with an empty input opens the photo source dialog. Row 1 starts the album pick.
        chat.findViewById(R.id.submit).performClick();
        pick(1);
        Intent album = screen.getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://media/external/images/media/7");
        screen.receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
        // The picked image URI is handed straight to the crop request.
        assertEquals(picked, screen.getNextStartedActivityForResult().intent.getData());

        // Row 0 starts the camera, which is told to write to CAMERA_IMAGE_FILE through its
        // "output" extra.
        chat.findViewById(R.id.submit).performClick();
        pick(0);
        Intent camera = screen.getNextStartedActivityForResult().intent;
        File shot = new File(AppFileUtils.getFilePath(AppFileUtils.CAMERA_IMAGE_FILE));
        assertEquals(Uri.fromFile(shot), camera.getParcelableExtra("output"));
        screen.receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = screen.getNextStartedActivityForResult().intent;
        // The crop works on that camera file.
        assertEquals(Uri.fromFile(shot), crop.getData());
        byte[] photo = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        // The crop's output file must exist before the result arrives, because its bytes are what
        // gets uploaded.
        Files.write(new File(((Uri) crop.getParcelableExtra("output")).getPath()).toPath(), photo);
        screen.receiveResult(crop, Activity.RESULT_OK, null); // the crop answers with no intent: its file is sent
        ListView list = chat.messageList;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        ChatMessage sent = (ChatMessage) list.getAdapter().getItem(0);
        // Type 2 is a photo here; the voice test expects type 1.
        assertEquals(2, sent.getType());
        assertArrayEquals(photo, download(sent.getContent()));
        row(list, 0).findViewById(R.id.content_to_image).performClick();
        // Tapping the image opens a screen that gets the content URL in "URL".
        assertEquals(sent.getContent(), screen.getNextStartedActivity().getStringExtra("URL"));

        signIn(other);
        ChatActivity theirs = openChat(other, chatUser(me));
        theirs.refreshConversation();
        waitFor(() -> theirs.messageList.getAdapter() != null && theirs.messageList.getAdapter().getCount() == 1);
        View come = row(theirs.messageList, 0);
        come.findViewById(R.id.content_come_image).performClick();
        assertEquals(sent.getContent(), Shadows.shadowOf(theirs).getNextStartedActivity().getStringExtra("URL"));
        come.findViewById(R.id.content_come_title).performClick();
        Intent space = Shadows.shadowOf(theirs).getNextStartedActivity();
        assertEquals(UserSpaceActivity.class.getName(), space.getComponent().getClassName());
        // The sender's title opens UserSpaceActivity with the sender's id in "ID". The default 0
        // never matches a registered id.
        assertEquals(((UserInfo) me[0]).getUserId(), space.getLongExtra("ID", 0));
    }

    @Test
    public void voiceIsRecordedWhileHeldThenSentAndPlays() throws Exception {
        Object[] other = register(1);
        Object[] me = register(0);
        ChatActivity chat = openChat(me, chatUser(other));
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Every byte read is 7, so the upload can be recognised by its first byte.
                Arrays.fill(data, offset, offset + size, (byte) 7);
                try {
                    // Each read takes about 20 ms, so the 100 ms hold yields several buffers. An
                    // interrupt reports 0 bytes read.
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return 0;
                }
                return size;
            }
        });
        // The say button only becomes visible after add_icon is clicked.
        chat.findViewById(R.id.add_icon).performClick();
        View say = chat.findViewById(R.id.say);
        assertEquals(View.VISIBLE, say.getVisibility());
        say.performLongClick();
        Dialog recording = ShadowDialog.getLatestDialog();
        assertTrue(recording.isShowing());
        Thread.sleep(100);
        // Releasing is an ACTION_UP delivered to say; it closes the recording dialog and sends the
        // file.
        say.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertFalse(recording.isShowing());

        ListView list = chat.messageList;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        ChatMessage sent = (ChatMessage) list.getAdapter().getItem(0);
        assertEquals(1, sent.getType());
        byte[] voice = download(sent.getContent());
        assertTrue(voice.length > 0 && voice[0] == 7);
        // The uploaded bytes equal the local recording file.
        assertArrayEquals(Files.readAllBytes(new File(chat.recordPath).toPath()), voice);

        // MediaInfo gives a 1000 ms duration and no preparation delay, so the player can play this
        // URL at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sent.getContent()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        AtomicReference<MediaPlayer> made = new AtomicReference<>();
        // Captures the player the row creates, so its state can be checked.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> made.set(player));
        row(list, 0).findViewById(R.id.content_to_record).performClick();
        Dialog playing = ShadowDialog.getLatestDialog();
        MediaPlayer player = made.get();
        assertTrue(player.isPlaying());
        // The play button toggles between pause and resume.
        playing.findViewById(R.id.play).performClick();
        assertFalse(player.isPlaying());
        playing.findViewById(R.id.play).performClick();
        assertTrue(player.isPlaying());
        // Two seconds outruns the 1000 ms duration, so playback completes and the dialog closes.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(playing.isShowing());
    }

    @Test
    public void aSecondUploadStartedBeforeTheFirstAnswersLeavesEachResultToItsOwnCallback() throws Exception {
        signIn(register(0));
        File voice = File.createTempFile("voice", ".amr"), photo = File.createTempFile("photo", ".png");
        Files.write(voice.toPath(), new byte[] {7, 7, 7});
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        AtomicReference<String> voiceUrl = new AtomicReference<>();
        AtomicReference<Boolean> photoPut = new AtomicReference<>();
        // A wrong type or a failure stores "failed", which then cannot be downloaded as the voice
        // bytes.
        ChatSender.sendChatMessage(context, voice.getPath(), 1, (ok, url, type) -> voiceUrl.set(ok && type == 1 ? url : "failed"));
        // Started before the voice upload has answered; each callback must still get only its own
        // result.
        ChatSender.sendObject(context, photo.getPath(), 2, (ok, m, u) -> photoPut.set(ok));
        assertArrayEquals(new byte[] {7, 7, 7}, download(await(voiceUrl)));
        assertTrue(await(photoPut));
    }

    @Test
    public void askTipOpensVipWithoutVipAndTheStoreLinkOpensThisApp() throws Exception {
        Object[] other = register(1);
        Object[] me = register(0);
        ChatActivity chat = openChat(me, chatUser(other));
        // Applies the signed-in user without VIP, which shows the footer.
        chat.onUserInfoChanged();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.footer_layout).getVisibility());
        chat.findViewById(R.id.askfor).performClick();
        Intent vip = Shadows.shadowOf(chat).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        // WAY 1 tells VipActivity where it was opened from.
        assertEquals(1, vip.getIntExtra("WAY", 0));

        chat.openAppStore();
        // The store link is a market: URI built from the app's own package name.
        assertEquals("market://details?id=" + chat.getPackageName(), Shadows.shadowOf(chat).getNextStartedActivity().getDataString());
    }
}

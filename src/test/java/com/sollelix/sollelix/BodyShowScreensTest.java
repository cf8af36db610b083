package com.sollelix.sollelix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import android.graphics.Bitmap;
import android.widget.EditText;
import com.sollelix.sollelix.operation.AppFileUtils;
import com.sollelix.sollelix.operation.BodyShowHelper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.graphics.drawable.BitmapDrawable;
import org.robolectric.shadows.util.DataSource;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.scr.dating.R;
import com.sollelix.sollelix.data.BaseListCallback;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.FeedItem;
import com.sollelix.sollelix.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import com.sollelix.sollelix.model.UpItem;
import com.sollelix.sollelix.operation.UpOperation;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The body shows: the list, liking and commenting on a show, uploading one and sending a hello with it, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BodyShowScreensTest extends ServerTestBase {
    private UserInfo me;

    @Before
    public void start() throws Exception {
        me = (UserInfo) register(1)[0];
        // Later tests set another user here, to view this one from outside.
        DataManager.getInstance().setCurrentTopic(me);
    }

    /** The signed-in user's body shows as the server lists them. */
    private List serverShows() throws Exception {
        // Reads the list through the API, so asserts check server state and not the screen's.
        AtomicReference<List> got = new AtomicReference<>();
        api.loadBodyList(params("page", 1, "count", 10, "userId", me.getUserId()), context, new BaseListCallback() {
            @Override
            public void onListLoaded(List list) {
                got.set(list);
            }
        });
        // Blocks until the callback fills the reference.
        return await(got);
    }

    private FeedItem serverShow() throws Exception {
        return (FeedItem) serverShows().get(0);
    }

    private BodyShowActivity openShow(FeedItem show) throws Exception {
        BodyShowActivity activity = Robolectric.buildActivity(BodyShowActivity.class, new Intent(context, BodyShowActivity.class)
                .putExtra("WAY", 5).putExtra("ID", show.getBodyShowId()).putExtra("USERID", me.getUserId())).setup().get();
        // currentBodyShow is set once the show has loaded.
        waitFor(() -> activity.currentBodyShow != null);
        return activity;
    }

    private static void waitForToast(String text) throws Exception {
        // Toasts follow the server reply, so the test waits instead of asserting at once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void moreOnTheMineTabListsTheUsersBodyShowsFromTheServer() throws Exception {
        addShow("first");
        addShow("second");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("POS", 4)).setup().get();
        // The tab's rows need the user loaded first.
        waitFor(() -> main.userFragment.user != null);
        main.findViewById(R.id.bodyshow_more).performClick(); // "More" on the Mine tab's body show row
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(BodyShowListActivity.class.getName(), opened.getComponent().getClassName());
        BodyShowListActivity activity = Robolectric.buildActivity(BodyShowListActivity.class, opened).setup().get();
        waitFor(() -> activity.listAdapter != null);
        assertEquals(2, activity.items.size());
        // Newest first: the show added last leads the list.
        assertEquals("second", ((FeedItem) activity.items.get(0)).getContent());
        // This must be set before the click. Without a signed-in id, More offers a report instead.
        SolleLixApplication.getInstance().setCurrentUserId(me.getUserId());
        activity.listView.findViewById(R.id.more).performClick(); // on the user's own show: the delete confirmation
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof com.sollelix.sollelix.customview.DeleteConfirmPopup);
    }

    @Test
    public void likeCountsOnTheServerAndASecondLikeSaysAlreadyLiked() throws Exception {
        BodyShowActivity activity = openShow(addShow("like me"));
        activity.findViewById(R.id.bottom_like).performClick();
        waitForToast(context.getString(R.string.body_show_list_like_successful));
        assertEquals(1, serverShow().getLoveCount());

        // A second like is refused on the device. Its toast is there at once, and the server count
        // stays 1.
        activity.findViewById(R.id.bottom_like).performClick();
        assertEquals("\u5df2\u7d93\u559c\u6b61\u904e\u4e86", ShadowToast.getTextOfLatestToast());
        assertEquals(1, serverShow().getLoveCount());
    }

    @Test
    public void aCommentIsSentAndShown() throws Exception {
        BodyShowActivity activity = openShow(addShow("comment me"));
        activity.commentInput.setText("Nice");
        // The keyboard's send action sends the comment. The input is cleared only after success.
        activity.commentInput.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitForToast(context.getString(R.string.body_show_comment_suc));
        waitFor(() -> activity.commentAdapter != null && activity.commentAdapter.getCount() == 1);
        assertEquals("", activity.commentInput.getText().toString());
        assertEquals(1, serverShow().getCommentsCount());
    }

    @Test
    public void sendUploadsThePhotoAddsTheShowAndAsksForAHello() throws Exception {
        // The upload screen takes its photo from this path, so the photo is saved before the
        // screen opens.
        AppFileUtils.saveBitmap(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888), AppFileUtils.getFilePath(AppFileUtils.BODY_SHOW_PHOTO));
        UpLoadBodyShowActivity activity = Robolectric.buildActivity(UpLoadBodyShowActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.input)).setText("At the beach");
        activity.findViewById(R.id.send).performClick();
        // Send finishes the screen and opens the hello screen for the new show.
        waitFor(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BodyShowSayHiActivity.class.getName(), next.getComponent().getClassName());
        AtomicReference<List> shows = new AtomicReference<>();
        api.loadBodyList(params("page", 1, "count", 10, "userId", me.getUserId()), context, new BaseListCallback() {
            @Override
            public void onListLoaded(List list) {
                shows.set(list);
            }
        });
        FeedItem show = (FeedItem) await(shows).get(0);
        // The hello screen gets the new show's id.
        assertEquals(show.getBodyShowId(), next.getLongExtra("ID", 0));
        assertEquals("At the beach", show.getContent());
        // The stored photo URL points at the server under test.
        assertTrue(show.getPhotoUrl().startsWith("http://" + server.host()));
    }

    @Test
    public void okSendsTheHelloAndRemembersTheChoice() throws Exception {
        // Preferences start empty in each test, so no choice is stored yet.
        assertFalse(BodyShowHelper.isSayHiDone(context));
        BodyShowSayHiActivity activity = Robolectric.buildActivity(BodyShowSayHiActivity.class,
                new Intent(context, BodyShowSayHiActivity.class).putExtra("ID", 7L)).setup().get();
        activity.findViewById(R.id.ok).performClick();
        waitFor(activity::isFinishing);
        assertEquals(context.getString(R.string.bodyshow_hello_suc), ShadowToast.getTextOfLatestToast());
        assertTrue(BodyShowHelper.isSayHiDone(context));
    }

    private BodyShowViewPagerActivity openPager(int pos, int total) throws Exception {
        // POS counts from 1, newest first, and TOTAL is the list length.
        BodyShowViewPagerActivity pager = Robolectric.buildActivity(BodyShowViewPagerActivity.class, new Intent(context, BodyShowViewPagerActivity.class)
                .putExtra("WAY", 5).putExtra("POS", pos).putExtra("TOTAL", total).putExtra("USERID", me.getUserId())).setup().get();
        waitFor(() -> pager.pagerAdapter != null);
        return pager;
    }

    /** The pager's page of the show it shows now. */
    private static View page(BodyShowViewPagerActivity pager) {
        // Pages are tagged with their show's id. Neighbour pages are built too, so the tag picks
        // out the shown one.
        return pager.viewPager.findViewWithTag(pager.bodyShowList.get(pager.viewPager.getCurrentItem()).getBodyShowId());
    }

    @Test
    public void pagerLoadsTheNextShowAtTheLastPageAndSaysWhenAtTheFirst() throws Exception {
        addShow("a");
        addShow("b");
        addShow("c");
        BodyShowViewPagerActivity pager = openPager(1, 3);
        // The pager holds the shown show and the next one, which makes 2 of the 3.
        assertEquals(2, pager.pagerAdapter.getCount());
        assertEquals("c", ((TextView) page(pager).findViewById(R.id.bodyshow_title)).getText().toString());

        pager.viewPager.setCurrentItem(1, false);
        // Settling on the last loaded page loads the show after it.
        pager.pageChangeListener.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        waitFor(() -> pager.pagerAdapter.getCount() == 3);
        assertEquals("a", pager.pagerAdapter.getItem(2).getContent());

        // Settling on the first show only tells the user that there is none before it.
        pager.viewPager.setCurrentItem(0, false);
        pager.pageChangeListener.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        assertEquals(context.getString(R.string.body_show_first_info), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagerReopenedForALongerListLoadsItsNeighboursAndClosingReleasesThePlayer() throws Exception {
        addShow("a");
        addShow("b");
        addShow("c");
        ActivityController<BodyShowViewPagerActivity> screen = Robolectric.buildActivity(BodyShowViewPagerActivity.class, new Intent(context, BodyShowViewPagerActivity.class)
                .putExtra("WAY", 5).putExtra("POS", 1).putExtra("TOTAL", 1).putExtra("USERID", me.getUserId())).setup();
        BodyShowViewPagerActivity pager = screen.get();
        waitFor(() -> pager.pagerAdapter != null);
        pager.pageChangeListener.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE); // settles on its only show
        // The same screen gets a longer list and must drop its one-show state and reload.
        screen.newIntent(new Intent(context, BodyShowViewPagerActivity.class)
                .putExtra("WAY", 5).putExtra("POS", 3).putExtra("TOTAL", 3).putExtra("USERID", me.getUserId()));
        waitFor(() -> pager.pagerAdapter != null && pager.pagerAdapter.getCount() == 2); // the last show and the one before it
        FeedItem shown = pager.bodyShowList.get(pager.viewPager.getCurrentItem());
        assertEquals("a", shown.getContent());

        // ShadowMediaPlayer needs media info for a source before it can prepare it. The 60000 ms
        // length keeps it playing through the test.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(shown.getRecordingUrl()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        waitFor(() -> page(pager) != null);
        page(pager).findViewById(R.id.play).performClick();
        waitFor(() -> pager.mediaPlayer != null && pager.mediaPlayer.isPlaying());
        MediaPlayer player = pager.mediaPlayer;
        // Destroying the screen must release the player, which leaves it in END.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void pagerSaysHiWithALikeCommentsAndOpensThePostersSpace() throws Exception {
        FeedItem show = addShow("hi");
        BodyShowViewPagerActivity pager = openPager(1, 1);
        // Saying hi sends a like, and the label's count shows it.
        pager.findViewById(R.id.say_hello).performClick();
        waitForToast(context.getString(R.string.body_show_list_like_successful));
        assertEquals(context.getString(R.string.body_show_detail_like) + "\uff081\uff09", ((TextView) pager.findViewById(R.id.like_count)).getText().toString());
        // The like button then only says it is already liked. The server count stays 1.
        pager.findViewById(R.id.bottom_like).performClick();
        assertEquals(context.getString(R.string.body_show_list_liked), ShadowToast.getTextOfLatestToast());
        assertEquals(1, serverShow().getLoveCount());

        pager.commentInput.setText("Nice");
        pager.commentInput.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitForToast(context.getString(R.string.body_show_comment_suc));
        assertEquals("", pager.commentInput.getText().toString());
        waitFor(() -> page(pager) != null && ((ListView) page(pager).findViewById(R.id.comment_listview)).getCount() == 1);

        // The poster's photo opens their space by user id.
        page(pager).findViewById(R.id.user_photo).performClick();
        Intent space = shadowOf(pager).getNextStartedActivity();
        assertEquals(UserSpaceActivity.class.getName(), space.getComponent().getClassName());
        assertEquals(show.getUserId(), space.getLongExtra("ID", 0));
    }

    @Test
    public void aGiftSentFromThePagerShowsOnItsPage() throws Exception {
        addShow("gift me");
        BodyShowViewPagerActivity pager = openPager(1, 1);
        // No gifts yet, so the empty gift area shows.
        assertEquals(View.VISIBLE, page(pager).findViewById(R.id.gift_none_layout).getVisibility());
        pager.findViewById(R.id.send_gift).performClick();
        String giftScreen = shadowOf(pager).getNextStartedActivity().toUri(0);
        // Both gift buttons must open the same screen. The whole URIs are compared, extras
        // included.
        pager.findViewById(R.id.bottom_gift).performClick();
        Intent gift = shadowOf(pager).getNextStartedActivity();
        assertEquals(giftScreen, gift.toUri(0));
        assertEquals(GiftDisplayActivity.class.getName(), gift.getComponent().getClassName());

        // Coins come first, so the gift screen loads a balance that can pay.
        buy("coins_100");
        GiftDisplayActivity gifts = Robolectric.buildActivity(GiftDisplayActivity.class, gift).setup().get();
        waitFor(() -> gifts.giftGrid.getAdapter() != null && gifts.moneyText.getText().toString().equals("100 coins")); // the gifts and the balance
        // Picking the first gift sends it and closes the screen.
        gifts.giftGrid.performItemClick(null, 0, 0);
        waitFor(gifts::isFinishing);
        waitFor(() -> page(pager) != null && page(pager).findViewById(R.id.gift_layout).getVisibility() == View.VISIBLE);
        assertEquals(1, pager.bodyShowList.get(0).getGiftCount());
    }

    private static int comments(View page) {
        return ((ListView) page.findViewById(R.id.comment_listview)).getCount();
    }

    @Test
    public void aPagerPageDraggedToItsEndLoadsItsOwnNextComments() throws Exception {
        for (String content : new String[] {"a", "b", "c"}) {
            long id = addShow(content).getBodyShowId();
            for (int i = 0; i < 6; i++) {
                call("loadBodyComment", params("bodyShowId", id, "content", "comment " + i));
            }
        }
        BodyShowViewPagerActivity pager = openPager(1, 3);
        View next = pager.viewPager.findViewWithTag(pager.bodyShowList.get(1).getBodyShowId()); // built beside the shown page
        // Both pages must hold their first 5 comments before the drag. This way the shown page's
        // next load is checked against its neighbour's.
        waitFor(() -> comments(page(pager)) == 5 && comments(next) == 5);
        View scroll = page(pager).findViewById(R.id.scrollView1);
        // The drag loads more only at the scroll's end.
        scroll.scrollTo(0, 100000); // to the end
        View.OnTouchListener drag = shadowOf(scroll).getOnTouchListener();
        drag.onTouch(scroll, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
        drag.onTouch(scroll, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor(() -> comments(page(pager)) == 6); // its second page, not a page skipped for the other page's
    }

    /**
     * Down at x 200 and up at 200 plus dx. y moves only 10, so the gesture reads as sideways.
     * Negative dx goes to the next show, positive dx to the previous one.
     */
    private static BodyShowActivity swipe(BodyShowActivity activity, float dx) {
        View.OnTouchListener swipe = shadowOf((View) activity.findViewById(R.id.scrollView1)).getOnTouchListener();
        swipe.onTouch(null, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 100, 0));
        swipe.onTouch(null, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200 + dx, 110, 0));
        return activity;
    }

    @Test
    public void detailSwipesToTheUsersNextShowOrToTheHomesPreviousOne() throws Exception {
        addShow("older");
        DataManager.getInstance().setCurrentFeed(addShow("newer"));
        // WAY 4 with POS 1 is the user's newest show. A left swipe opens POS 2, the older show.
        BodyShowActivity own = swipe(Robolectric.buildActivity(BodyShowActivity.class, new Intent(context, BodyShowActivity.class)
                .putExtra("WAY", 4).putExtra("POS", 1).putExtra("USERID", me.getUserId())).setup().get(), -200);
        waitFor(own::isFinishing);
        Intent next = shadowOf(own).getNextStartedActivity();
        assertEquals(4, next.getIntExtra("WAY", 0));
        assertEquals(2, next.getIntExtra("POS", 0));
        assertEquals(me.getUserId(), next.getLongExtra("USERID", 0));
        assertEquals("older", DataManager.getInstance().getCurrentFeed().getContent());
        // The next show comes in from the right, the previous one from the left.
        assertEquals(R.anim.in_from_right, shadowOf(own).getPendingTransitionEnterAnimationResourceId());

        BodyShowActivity home = swipe(Robolectric.buildActivity(BodyShowActivity.class, new Intent(context, BodyShowActivity.class)
                .putExtra("WAY", 2).putExtra("POS", 2)).setup().get(), 200);
        waitFor(home::isFinishing);
        // POS 2 goes back to 1, and the current feed returns to the newer show.
        assertEquals(1, shadowOf(home).getNextStartedActivity().getIntExtra("POS", 0));
        assertEquals("newer", DataManager.getInstance().getCurrentFeed().getContent());
        assertEquals(R.anim.in_from_left, shadowOf(home).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void detailPlaysTheRecordingAndMoreDeletesAnOwnShow() throws Exception {
        BodyShowActivity activity = openShow(addShow("voice"));
        // 1000 ms of media lets the player prepare and play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity.currentBodyShow.getRecordingUrl()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        View play = activity.findViewById(R.id.play);
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
        // A second click stops playback and drops the player.
        play.performClick();
        assertNull(activity.mediaPlayer);

        activity.findViewById(R.id.more).performClick(); // the app has no signed-in id: the show is another's, to report
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.info).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && context.getString(R.string.alert_tag_title)
                .equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString()));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick(); // the notice that the report was taken
        SolleLixApplication.getInstance().setCurrentUserId(me.getUserId());
        // The show is now the user's own, so the same menu item deletes after the confirm dialog.
        activity.findViewById(R.id.more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.info).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitFor(activity::isFinishing);
        assertEquals(context.getString(R.string.delete_dialog_delete_suc), ShadowToast.getTextOfLatestToast());
        assertTrue(serverShows().isEmpty());
    }

    @Test
    public void headerPagerShowsTheUpNoticesTurnsOnAndFollowsTheirChanges() throws Exception {
        UpItem hello = new UpItem();
        hello.setType(3);
        // Only the text after the semicolon shows: "Ann said hello".
        hello.setTitle("12;Ann said hello");
        UpItem unpaid = new UpItem();
        unpaid.setType(4);
        unpaid.setTitle("Purchase not finished");
        SolleLixApplication.getInstance().setList(new ArrayList(Arrays.asList(hello, unpaid)));
        BodyShowActivity activity = openShow(addShow("up"));
        assertEquals(2, activity.pagerAdapter.getCount());
        // Header pages are tagged with their notice's type.
        assertEquals("Ann said hello", ((TextView) activity.upViewPager.findViewWithTag(3).findViewById(R.id.info)).getText().toString());
        // One interval later, the header turns to its next notice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PlaybackTask.INTERVAL));
        waitFor(() -> activity.upViewPager.getCurrentItem() == 1);

        SolleLixApplication.getInstance().getList().remove(hello);
        // The refresh drops the removed notice's page, but the show stays.
        UpOperation.refresh();
        waitFor(() -> activity.pagerAdapter.getCount() == 1);
        assertEquals("up", activity.currentBodyShow.getContent());
    }

    @Test
    public void albumsUploadBroadcastMakesTheMineTabOpenTheUploadScreenOnThePhoto() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("POS", 4)).setup().get();
        waitFor(() -> main.userFragment.user != null);
        // A tall 800x1600 JPEG in the cache dir, for the album screen to pick.
        File photo = new File(context.getCacheDir(), "pick.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(800, 1600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // OK here sends a broadcast, and the Mine tab answers by opening the upload screen.
        Robolectric.buildActivity(AlbumActivity.class, new Intent().putExtra("PATH", photo.getPath()).putExtra("WAY", 2))
                .setup().visible().get().findViewById(R.id.album_ok).performClick();
        // Peek leaves the start in place for getNextStartedActivity below.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null
                && UpLoadBodyShowActivity.class.getName().equals(shadowOf(main).peekNextStartedActivity().getComponent().getClassName()));
        Intent upload = shadowOf(main).getNextStartedActivity();
        // The upload screen is titled with the user's nickname followed by the tag text.
        assertEquals(main.userFragment.user.getNickname() + context.getString(R.string.mine_body_tag), upload.getStringExtra("NAME"));
        UpLoadBodyShowActivity screen = Robolectric.buildActivity(UpLoadBodyShowActivity.class, upload).setup().get();
        assertTrue(((ImageView) screen.findViewById(R.id.photo)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void anotherUsersSpaceShowsTheCountOfTheGiftsTheyReceived() throws Exception {
        FeedItem show = addShow("gift me");
        UserInfo fan = (UserInfo) register(0)[0];
        buy("coins_100");
        AtomicReference<Boolean> sent = new AtomicReference<>();
        api.showBodyLove(params("bodyShowId", show.getBodyShowId(), "giftId", 1), context, new com.sollelix.sollelix.data.GiftSendCallback() {
            @Override
            public void onGiftSent(boolean ok, String message, int coinCount, int money) {
                sent.set(ok);
            }
        });
        await(sent);
        // View as the fan, so the space shown is another user's.
        DataManager.getInstance().setCurrentTopic(fan);
        UserSpaceActivity space = Robolectric.buildActivity(UserSpaceActivity.class, new Intent().putExtra("ID", me.getUserId())).setup().get();
        waitFor(() -> space.user != null);
        assertEquals(View.VISIBLE, space.findViewById(R.id.gift_layout).getVisibility());
        assertEquals("1", ((TextView) space.findViewById(R.id.gift_count)).getText().toString());
    }

    @Test
    public void nearbyShowsDetailSwipesToTheNextShowOfTheNearbyList() throws Exception {
        addShow("a");
        addShow("b");
        addShow("c");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.nearbyFragment.viewPager.findViewWithTag(0) != null
                && ((ListView) main.nearbyFragment.viewPager.findViewWithTag(0).findViewById(R.id.listView)).getCount() > 2); // the header and the rows, once the users came too
        ListView list = main.nearbyFragment.viewPager.findViewWithTag(0).findViewById(R.id.listView);
        // Position 0 is the header, so 1 is the first row. Its right cell holds the list's second
        // show.
        list.getAdapter().getView(1, null, list).findViewById(R.id.right).performClick(); // the first row's second show
        BodyShowActivity detail = swipe(Robolectric.buildActivity(BodyShowActivity.class, shadowOf(main).getNextStartedActivity()).setup().get(), -200);
        waitFor(detail::isFinishing);
        // A left swipe moves to the next nearby show, from item 1 to item 2.
        assertEquals(main.nearbyFragment.nearbyItems.get(2).getBodyShowId(), DataManager.getInstance().getCurrentFeed().getBodyShowId());
    }

    @Test
    public void pagerLabelCountsTheShownShowsLikesAndPagingGoesOnAfterTheLastShow() throws Exception {
        addShow("a");
        addShow("b");
        // Only c is liked, and c is newest, so the pager opens on it.
        call("showBodyLoveRecord", params("bodyShowId", addShow("c").getBodyShowId()));
        BodyShowViewPagerActivity pager = openPager(1, 3);
        TextView label = pager.findViewById(R.id.like_count);
        waitFor(() -> label.getText().toString().endsWith("\uff081\uff09")); // c's like, not b's none

        pager.viewPager.setCurrentItem(1, false);
        pager.pageChangeListener.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        waitFor(() -> pager.pagerAdapter.getCount() == 3);
        pager.viewPager.setCurrentItem(2, false);
        pager.pageChangeListener.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE); // the last show: the next page is empty
        // Paging must be enabled again after the empty load before the next scroll.
        waitFor(pager.viewPager::isEnabled);
        // Clears older toasts, so only the one from this settle counts.
        ShadowToast.reset();
        pager.viewPager.setCurrentItem(0, true); // the pager itself tells its listener where it settles
        // Gives the smooth scroll time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.viewPager.computeScroll(); // as drawing does: the scroll reaches its end,
        pager.viewPager.computeScroll(); // then completes
        // Settling on the first show again gives the notice that there is none before it.
        assertEquals(context.getString(R.string.body_show_first_info), ShadowToast.getTextOfLatestToast());
    }
}

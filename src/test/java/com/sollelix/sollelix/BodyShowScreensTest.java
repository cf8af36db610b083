package com.sollelix.sollelix;

import static org.junit.Assert.assertFalse;
import android.graphics.Bitmap;
import android.widget.EditText;
import com.sollelix.sollelix.operation.AppFileUtils;
import com.sollelix.sollelix.operation.BodyShowHelper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.scr.dating.R;
import com.sollelix.apiserver.ApiServer;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.BaseListCallback;
import com.sollelix.sollelix.data.RegisterCallback;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.FeedItem;
import com.sollelix.sollelix.model.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The body shows: the list, liking and commenting on a show, uploading one and sending a hello with it, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BodyShowScreensTest {
    private ApiServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    private final ApiRequests api = new ApiRequests(RequestFactory.getDataSource());
    private UserInfo me;

    @Before
    public void start() throws Exception {
        server = new ApiServer().start(0);
        RequestFactory.SERVER_HOST = server.host();
        AtomicReference<UserInfo> got = new AtomicReference<>();
        api.register(params("age", 25, "gender", 1, "deviceId", "me"), context, new RegisterCallback() {
            @Override
            public void onUserModified(boolean ok, String message, UserInfo user) {
                got.set(user);
            }
        });
        waitFor(() -> got.get() != null);
        me = got.get();
        DataManager.getInstance().setCurrentTopic(me);
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("not reached", done.getAsBoolean());
    }

    private static Map params(Object... pairs) {
        Map map = new HashMap();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private FeedItem addShow(String content) throws Exception {
        AtomicReference<List> got = new AtomicReference<>();
        api.addBodyShow(params("title", "Show", "content", content, "photoUrl", ""), context, new BaseListCallback() {
            @Override
            public void onListLoaded(List list) {
                got.set(list);
            }
        });
        waitFor(() -> got.get() != null);
        return (FeedItem) got.get().get(0);
    }

    private FeedItem serverShow() throws Exception {
        AtomicReference<List> got = new AtomicReference<>();
        api.loadBodyList(params("page", 1, "count", 10, "userId", me.getUserId()), context, new BaseListCallback() {
            @Override
            public void onListLoaded(List list) {
                got.set(list);
            }
        });
        waitFor(() -> got.get() != null);
        return (FeedItem) got.get().get(0);
    }

    private BodyShowActivity openShow(FeedItem show) throws Exception {
        BodyShowActivity activity = Robolectric.buildActivity(BodyShowActivity.class, new Intent(context, BodyShowActivity.class)
                .putExtra("WAY", 5).putExtra("ID", show.getBodyShowId()).putExtra("USERID", me.getUserId())).setup().get();
        waitFor(() -> activity.currentBodyShow != null);
        return activity;
    }

    private static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void listShowsTheUsersBodyShowsFromTheServer() throws Exception {
        addShow("first");
        addShow("second");
        BodyShowListActivity activity = Robolectric.buildActivity(BodyShowListActivity.class,
                new Intent(context, BodyShowListActivity.class).putExtra("USERID", me.getUserId()).putExtra("NAME", "me")).setup().get();
        waitFor(() -> activity.listAdapter != null);
        assertEquals(2, activity.items.size());
        assertEquals("second", ((FeedItem) activity.items.get(0)).getContent());
    }

    @Test
    public void likeCountsOnTheServerAndASecondLikeSaysAlreadyLiked() throws Exception {
        BodyShowActivity activity = openShow(addShow("like me"));
        activity.findViewById(R.id.bottom_like).performClick();
        waitForToast(context.getString(R.string.body_show_list_like_successful));
        assertEquals(1, serverShow().getLoveCount());

        activity.findViewById(R.id.bottom_like).performClick();
        assertEquals("\u5df2\u7d93\u559c\u6b61\u904e\u4e86", ShadowToast.getTextOfLatestToast());
        assertEquals(1, serverShow().getLoveCount());
    }

    @Test
    public void aCommentIsSentAndShownAndAnEmptyOneIsNot() throws Exception {
        BodyShowActivity activity = openShow(addShow("comment me"));
        activity.commentInput.setText("Nice");
        activity.commentInput.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitForToast(context.getString(R.string.body_show_comment_suc));
        waitFor(() -> activity.commentAdapter != null && activity.commentAdapter.getCount() == 1);
        assertEquals("", activity.commentInput.getText().toString());

        activity.commentInput.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitForToast("Empty comment");
        assertEquals(1, activity.commentAdapter.getCount());
        assertEquals(1, serverShow().getCommentsCount());
    }

    @Test
    public void sendUploadsThePhotoAddsTheShowAndAsksForAHello() throws Exception {
        AppFileUtils.saveBitmap(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888), AppFileUtils.getFilePath(AppFileUtils.BODY_SHOW_PHOTO));
        UpLoadBodyShowActivity activity = Robolectric.buildActivity(UpLoadBodyShowActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.input)).setText("At the beach");
        activity.findViewById(R.id.send).performClick();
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
        waitFor(() -> shows.get() != null);
        FeedItem show = (FeedItem) shows.get().get(0);
        assertEquals(show.getBodyShowId(), next.getLongExtra("ID", 0));
        assertEquals("At the beach", show.getContent());
        assertTrue(show.getPhotoUrl().startsWith("http://" + server.host()));
    }

    @Test
    public void okSendsTheHelloAndRemembersTheChoice() throws Exception {
        assertFalse(BodyShowHelper.isSayHiDone(context));
        BodyShowSayHiActivity activity = Robolectric.buildActivity(BodyShowSayHiActivity.class,
                new Intent(context, BodyShowSayHiActivity.class).putExtra("ID", 7L)).setup().get();
        activity.findViewById(R.id.ok).performClick();
        waitFor(activity::isFinishing);
        assertEquals(context.getString(R.string.bodyshow_hello_suc), ShadowToast.getTextOfLatestToast());
        assertTrue(BodyShowHelper.isSayHiDone(context));
    }

    @Test
    public void ownShowIsDeletedThroughTheDeletePopupAfterConfirming() throws Exception {
        SolleLixApplication.getInstance().setCurrentUserId(me.getUserId());
        FeedItem show = addShow("Gone soon");
        BodyShowActivity activity = openShow(show);
        activity.moreView.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.info).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitFor(activity::isFinishing);
        assertEquals(context.getString(R.string.delete_dialog_delete_suc), ShadowToast.getTextOfLatestToast());
        AtomicReference<List> shows = new AtomicReference<>();
        api.loadBodyList(params("page", 1, "count", 10, "userId", me.getUserId()), context, new BaseListCallback() {
            @Override
            public void onListLoaded(List list) {
                shows.set(list);
            }
        });
        waitFor(() -> shows.get() != null);
        assertTrue(shows.get().isEmpty());
    }
}

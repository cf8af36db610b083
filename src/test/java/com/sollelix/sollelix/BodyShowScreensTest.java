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
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.scr.dating.R;
import com.sollelix.apiserver.ApiServer;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.BaseListCallback;
import com.sollelix.sollelix.data.RegisterCallback;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.data.PayCallback;
import com.sollelix.sollelix.data.PurchaseCallback;
import com.sollelix.sollelix.model.FeedItem;
import com.sollelix.sollelix.model.PayPayload;
import com.sollelix.sollelix.util.DesEncryptor;
import com.android.vending.billing.InAppBillingService;
import org.json.JSONObject;
import com.sollelix.sollelix.model.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    private BodyShowViewPagerActivity openPager(int pos, int total) throws Exception {
        BodyShowViewPagerActivity pager = Robolectric.buildActivity(BodyShowViewPagerActivity.class, new Intent(context, BodyShowViewPagerActivity.class)
                .putExtra("WAY", 5).putExtra("POS", pos).putExtra("TOTAL", total).putExtra("USERID", me.getUserId())).setup().get();
        waitFor(() -> pager.pagerAdapter != null);
        return pager;
    }

    /** The pager's page of the show it shows now. */
    private static View page(BodyShowViewPagerActivity pager) {
        return pager.viewPager.findViewWithTag(pager.bodyShowList.get(pager.viewPager.getCurrentItem()).getBodyShowId());
    }

    @Test
    public void pagerLoadsTheNextShowAtTheLastPageAndSaysWhenAtTheFirst() throws Exception {
        addShow("a");
        addShow("b");
        addShow("c");
        BodyShowViewPagerActivity pager = openPager(1, 3);
        assertEquals(2, pager.pagerAdapter.getCount());
        assertEquals("c", ((TextView) page(pager).findViewById(R.id.bodyshow_title)).getText().toString());

        pager.viewPager.setCurrentItem(1, false);
        pager.pageChangeListener.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        waitFor(() -> pager.pagerAdapter.getCount() == 3);
        assertEquals("a", pager.pagerAdapter.getItem(2).getContent());

        pager.viewPager.setCurrentItem(0, false);
        pager.pageChangeListener.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        assertEquals(context.getString(R.string.body_show_first_info), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagerSaysHiWithALikeCommentsAndOpensThePostersSpace() throws Exception {
        FeedItem show = addShow("hi");
        BodyShowViewPagerActivity pager = openPager(1, 1);
        pager.findViewById(R.id.say_hello).performClick();
        waitForToast(context.getString(R.string.body_show_list_like_successful));
        assertEquals(context.getString(R.string.body_show_detail_like) + "\uff081\uff09", ((TextView) pager.findViewById(R.id.like_count)).getText().toString());
        pager.findViewById(R.id.bottom_like).performClick();
        assertEquals(context.getString(R.string.body_show_list_liked), ShadowToast.getTextOfLatestToast());
        assertEquals(1, serverShow().getLoveCount());

        pager.commentInput.setText("Nice");
        pager.commentInput.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitForToast(context.getString(R.string.body_show_comment_suc));
        assertEquals("", pager.commentInput.getText().toString());
        waitFor(() -> page(pager) != null && ((ListView) page(pager).findViewById(R.id.comment_listview)).getCount() == 1);

        page(pager).findViewById(R.id.user_photo).performClick();
        Intent space = shadowOf(pager).getNextStartedActivity();
        assertEquals(UserSpaceActivity.class.getName(), space.getComponent().getClassName());
        assertEquals(show.getUserId(), space.getLongExtra("ID", 0));
    }

    /** Buys 100 coins: the server's order, Google Play's payment (the test's own call) and the server's check of both. */
    private void buyCoins() throws Exception {
        AtomicReference<PayPayload> order = new AtomicReference<>();
        api.pay(params("productId", "coins_100"), context, new PayCallback() {
            @Override
            public void onOrderCreated(boolean ok, String message, PayPayload o) {
                order.set(o);
            }
        });
        waitFor(() -> order.get() != null);
        Intent paid = InAppBillingService.pay((Intent) InAppBillingService.getBuyIntent("p", "coins_100", "inapp", "").getParcelable("BUY_INTENT"));
        AtomicReference<UserInfo> buyer = new AtomicReference<>();
        api.payOrder(params("productId", "coins_100", "iabOrderId", new JSONObject(paid.getStringExtra("INAPP_PURCHASE_DATA")).optString("orderId"),
                "payload", DesEncryptor.encryptToHex(order.get().getPayload(), order.get().getPayloadKey())), context, new PurchaseCallback() {
            @Override
            public void onPurchaseSuccess(String message, UserInfo user) {
                buyer.set(user);
            }
        });
        waitFor(() -> buyer.get() != null);
    }

    @Test
    public void aGiftSentFromThePagerShowsOnItsPage() throws Exception {
        addShow("gift me");
        BodyShowViewPagerActivity pager = openPager(1, 1);
        assertEquals(View.VISIBLE, page(pager).findViewById(R.id.gift_none_layout).getVisibility());
        pager.findViewById(R.id.send_gift).performClick();
        String giftScreen = shadowOf(pager).getNextStartedActivity().toUri(0);
        pager.findViewById(R.id.bottom_gift).performClick();
        Intent gift = shadowOf(pager).getNextStartedActivity();
        assertEquals(giftScreen, gift.toUri(0));
        assertEquals(GiftDisplayActivity.class.getName(), gift.getComponent().getClassName());

        buyCoins();
        GiftDisplayActivity gifts = Robolectric.buildActivity(GiftDisplayActivity.class, gift).setup().get();
        waitFor(() -> gifts.giftGrid.getAdapter() != null);
        gifts.giftGrid.performItemClick(null, 0, 0);
        waitFor(gifts::isFinishing);
        waitFor(() -> page(pager) != null && page(pager).findViewById(R.id.gift_layout).getVisibility() == View.VISIBLE);
        assertEquals(1, pager.bodyShowList.get(0).getGiftCount());
    }
}

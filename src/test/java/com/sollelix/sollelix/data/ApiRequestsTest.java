package com.sollelix.sollelix.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.scr.dating.R;
import com.android.vending.billing.InAppBillingService;
import com.sollelix.apiserver.ApiServer;
import com.sollelix.sollelix.model.ChatMessage;
import com.sollelix.sollelix.model.FeedItem;
import com.sollelix.sollelix.model.PayPayload;
import com.sollelix.sollelix.model.UserInfo;
import com.sollelix.sollelix.operation.SessionHelper;
import com.sollelix.sollelix.operation.TokenHelper;
import com.sollelix.sollelix.util.DesEncryptor;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** Each call family through ApiRequests against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {

    private ApiServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    private final ApiRequests api = new ApiRequests(RequestFactory.getDataSource());

    @Before
    public void startServer() throws Exception {
        server = new ApiServer().start(0);
        RequestFactory.SERVER_HOST = server.host();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, where Volley delivers, until the callback has answered (10 s at most). */
    private static <T> T await(AtomicReference<T> answer) throws InterruptedException {
        for (int i = 0; i < 1000 && answer.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertNotNull("no answer", answer.get());
        return answer.get();
    }

    private static Map<String, Object> params(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private Object[] register(int gender) throws InterruptedException {
        AtomicReference<Object[]> got = new AtomicReference<>();
        api.register((Map) params("age", 25, "gender", gender, "deviceId", "device" + gender, "password", "secret"), context, new RegisterCallback() {
            @Override
            public void onUserModified(boolean ok, String message, UserInfo user) {
                got.set(new Object[]{ok, message, user});
            }
        });
        return await(got);
    }

    private Object[] login(long id, String password) throws InterruptedException {
        AtomicReference<Object[]> got = new AtomicReference<>();
        api.login((Map) params("id", id, "password", password), context, new LoginCallback() {
            @Override
            public void onUserModified(boolean ok, String message, UserInfo user) {
                got.set(new Object[]{ok, message, user});
            }
        });
        return await(got);
    }

    /** Signs in as a user whose token and session were kept earlier. */
    private void switchTo(String[] account) {
        TokenHelper.saveToken(account[0], context);
        SessionHelper.clearSession(account[1], context);
    }

    private String[] account() {
        return new String[]{TokenHelper.getToken(context), SessionHelper.getSessionId(context)};
    }

    @Test
    public void registeredUserLogsInAndAWrongPasswordIsRefused() throws Exception {
        Object[] registered = register(1);
        assertEquals(true, registered[0]);
        UserInfo user = (UserInfo) registered[2];
        assertTrue(user.getUserId() > 0);

        Object[] refused = login(user.getUserId(), "wrong");
        assertEquals(false, refused[0]);
        assertEquals("Wrong user id or password", refused[1]);

        Object[] loggedIn = login(user.getUserId(), "secret");
        assertEquals(true, loggedIn[0]);
        assertEquals(user.getUserId(), ((UserInfo) loggedIn[2]).getUserId());
        assertFalse(TokenHelper.getToken(context).isEmpty());
    }

    @Test
    public void sentMessageShowsInTheOtherUsersMessageList() throws Exception {
        UserInfo receiver = (UserInfo) register(0)[2];
        String[] receiverAccount = account();
        register(1);
        AtomicReference<Boolean> sent = new AtomicReference<>();
        api.sendMessage((Map) params("toUserId", receiver.getUserId(), "content", "hello", "contentType", 0), context, new ResultCallback() {
            @Override
            public void onResult(boolean ok, String message) {
                sent.set(ok);
            }
        });
        assertTrue(await(sent));

        switchTo(receiverAccount);
        assertEquals("hello", ((ChatMessage) messages().get(0)).getContent());
        assertTrue("each message is handed out once", messages().isEmpty());
    }

    private List messages() throws InterruptedException {
        AtomicReference<List> got = new AtomicReference<>();
        api.loadMessageList(new HashMap<>(), context, new MessageListCallback() {
            @Override
            public void onListLoaded(List items) {
                got.set(items);
            }
        });
        return await(got);
    }

    @Test
    public void giftCostsCoinsAndShowsOnTheBodyShow() throws Exception {
        register(0);
        AtomicReference<List> added = new AtomicReference<>();
        api.addBodyShow((Map) params("title", "", "content", "me", "photoUrl", "a.jpg$", "recordingUrl", ""), context, new BaseListCallback() {
            @Override
            public void onListLoaded(List items) {
                added.set(items);
            }
        });
        FeedItem show = (FeedItem) await(added).get(0);
        assertEquals("a.jpg", show.getPhotoUrl());

        register(1);
        Map gift = params("giftId", 1, "bodyShowId", show.getBodyShowId());
        AtomicReference<Object[]> refused = new AtomicReference<>();
        api.showBodyLove(gift, context, giftCallback(refused));
        assertEquals(false, await(refused)[0]);
        assertEquals("Not enough coins", refused.get()[1]);

        // Coins bought: an order opened by pay, paid on Google Play (stand-in), confirmed by payOrder.
        AtomicReference<PayPayload> order = new AtomicReference<>();
        api.pay((Map) params("productId", "coins_100"), context, new PayCallback() {
            @Override
            public void onOrderCreated(boolean ok, String message, PayPayload o) {
                order.set(o);
            }
        });
        String payload = DesEncryptor.encryptToHex(await(order).getPayload(), order.get().getPayloadKey());
        JSONObject paid = new JSONObject(InAppBillingService.pay((Intent) InAppBillingService.getBuyIntent("p", "coins_100", "inapp", "")
                .getParcelable("BUY_INTENT")).getStringExtra("INAPP_PURCHASE_DATA"));
        InAppBillingService.consumePurchase("p", paid.getString("purchaseToken"));
        AtomicReference<UserInfo> bought = new AtomicReference<>();
        api.payOrder((Map) params("productId", "coins_100", "iabOrderId", paid.getString("orderId"), "payload", payload), context, new PurchaseCallback() {
            @Override
            public void onPurchaseSuccess(String message, UserInfo user) {
                bought.set(user);
            }
        });
        assertEquals(100, await(bought).getCoins());

        AtomicReference<Object[]> sent = new AtomicReference<>();
        api.showBodyLove(gift, context, giftCallback(sent));
        assertEquals(true, await(sent)[0]);
        assertEquals(90, sent.get()[3]);

        AtomicReference<List> home = new AtomicReference<>();
        api.showBodyHome((Map) params("page", 1, "count", 10), context, new BaseListCallback() {
            @Override
            public void onListLoaded(List items) {
                home.set(items);
            }
        });
        FeedItem listed = (FeedItem) await(home).get(0);
        assertEquals(1, listed.getGiftCount());
        assertEquals(1, listed.getGiftUrls().size());
    }

    private static GiftSendCallback giftCallback(AtomicReference<Object[]> got) {
        return new GiftSendCallback() {
            @Override
            public void onGiftSent(boolean ok, String message, int coinCount, int money) {
                got.set(new Object[]{ok, message, coinCount, money});
            }
        };
    }

    @Test
    public void refusedSessionReachesTheErrorListener() throws Exception {
        AtomicReference<VolleyError> error = new AtomicReference<>();
        api.loadUserDetail(new HashMap<>(), context, new UserDetailCallback() {
            @Override
            public void onUserModified(boolean ok, String message, UserInfo user) {
            }

            @Override
            public void onError(VolleyError e, Context c) {
                error.set(e);
                super.onError(e, c);
            }
        });
        assertEquals(401, await(error).networkResponse.statusCode);
        assertEquals(context.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }
}

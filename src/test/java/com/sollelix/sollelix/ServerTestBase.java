package com.sollelix.sollelix;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.android.vending.billing.InAppBillingService;
import com.sollelix.apiserver.ApiServer;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.BaseListCallback;
import com.sollelix.sollelix.data.BaseUserModifyCallback;
import com.sollelix.sollelix.data.PayCallback;
import com.sollelix.sollelix.data.PurchaseCallback;
import com.sollelix.sollelix.data.RegisterCallback;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.data.ResultCallback;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.FeedItem;
import com.sollelix.sollelix.model.PayPayload;
import com.sollelix.sollelix.model.UserInfo;
import com.sollelix.sollelix.operation.SessionHelper;
import com.sollelix.sollelix.operation.TokenHelper;
import com.sollelix.sollelix.util.DesEncryptor;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;


/** The API server stand-in each screen test runs against, and the wait, parameters, users, body shows and purchase the tests share. */
public abstract class ServerTestBase {

    protected ApiServer server;
    protected final Context context = RuntimeEnvironment.getApplication();
    protected final ApiRequests api = new ApiRequests(RequestFactory.getDataSource());

    @Before
    public void startServer() throws Exception {
        server = new ApiServer().start(0);
        // The host is static, so requests made after this go to this test's server.
        RequestFactory.SERVER_HOST = server.host();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, where Volley delivers, until the condition holds (10 s at most). */
    protected static void waitFor(Callable<Boolean> done) throws Exception {
        // Each round checks first, then runs the looper and sleeps 10 ms, so 1000 rounds give
        // about 10 s.
        for (int i = 0; i < 1000 && !done.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // The condition is checked once more, so one met during the last sleep still passes.
        assertTrue("not reached", done.call());
    }

    /** Waits for a callback's answer and returns it. */
    protected static <T> T await(AtomicReference<T> answer) throws Exception {
        // A null answer counts as none yet, so a callback that stores null waits out the full time
        // and fails.
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    /**
     * Registers a user of 25 with the password "secret" and these values besides (name, value, ...);
     * the app then acts as this user. Returns the user, its token and its session.
     */
    protected static Object[] register(int gender, Object... values) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The device id comes from the gender, so register(1) gives "device1" for every such user.
        Map body = params("age", 25, "gender", gender, "deviceId", "device" + gender, "password", "secret");
        // Given values go in after the defaults and replace any of the same name.
        body.putAll(params(values));
        AtomicReference<UserInfo> got = new AtomicReference<>();
        new ApiRequests(RequestFactory.getDataSource()).register(body, context, new RegisterCallback() {
            @Override
            public void onUserModified(boolean ok, String message, UserInfo user) {
                got.set(user);
            }
        });
        // The token and session are read only after the answer came back, when the registration
        // has stored them.
        return new Object[]{await(got), TokenHelper.getToken(context), SessionHelper.getSessionId(context)};
    }

    /** The app acts as this registered user (as returned by register). */
    protected static void signIn(Object[] account) {
        Context context = RuntimeEnvironment.getApplication();
        TokenHelper.saveToken((String) account[1], context);
        SessionHelper.saveSessionId((String) account[2], context);
        DataManager.getInstance().setCurrentTopic((UserInfo) account[0]);
        SolleLixApplication.getInstance().setCurrentUserId(((UserInfo) account[0]).getUserId());
    }

    /** Sets profile fields of the signed-in user (name, value, ...); returns the user as the server keeps it. */
    protected UserInfo setProfile(Object... pairs) throws Exception {
        AtomicReference<UserInfo> got = new AtomicReference<>();
        api.setProfile(java.util.Collections.singletonList(params(pairs)), context, new BaseUserModifyCallback() {
            @Override
            public void onUserModified(boolean ok, String message, UserInfo user) {
                got.set(user);
            }
        });
        return await(got);
    }

    /** Calls the ApiRequests method of this name that answers with a ResultCallback; returns its result. */
    protected boolean call(String name, Map body) throws Exception {
        AtomicReference<Boolean> ok = new AtomicReference<>();
        // getMethod finds only a public method taking exactly (Map, Context, ResultCallback); any
        // other name or signature throws NoSuchMethodException instead of waiting.
        ApiRequests.class.getMethod(name, Map.class, Context.class, ResultCallback.class).invoke(api, body, context, new ResultCallback() {
            @Override
            public void onResult(boolean result, String msg) {
                // The result is boxed and never null once set, so a false answer also ends the
                // wait and is returned.
                ok.set(result);
            }
        });
        return await(ok);
    }

    /** The signed-in user sends this text to the given user (as returned by register). */
    protected void send(Object[] to, String text) throws Exception {
        call("sendMessage", params("toUserId", ((UserInfo) to[0]).getUserId(), "content", text, "contentType", 0));
    }

    /** The signed-in user adds a body show of this text, with a recording address on the server; returns it. */
    protected FeedItem addShow(String content) throws Exception {
        AtomicReference<List> got = new AtomicReference<>();
        api.addBodyShow(params("title", "Show", "content", content, "photoUrl", "",
                "recordingUrl", "http://" + server.host() + "/files/" + content + ".amr"), context, new BaseListCallback() {
            @Override
            public void onListLoaded(List list) {
                got.set(list);
            }
        });
        // The first item of the answer is taken as the new show; an empty list throws here.
        return (FeedItem) await(got).get(0);
    }

    /**
     * Buys coins or a VIP plan for the signed-in user as the app does: the server opens the order,
     * the test pays on Google Play (the stand-in), the purchase is consumed and the server checks
     * both. The app sees it once it reloads its user. Returns the buyer as the server keeps them.
     */
    protected UserInfo buy(String productId) throws Exception {
        AtomicReference<PayPayload> order = new AtomicReference<>();
        api.pay(params("productId", productId), context, new PayCallback() {
            @Override
            public void onOrderCreated(boolean ok, String message, PayPayload o) {
                order.set(o);
            }
        });
        // The order must exist before payOrder, whose payload is encrypted with this order's
        // payload and key.
        await(order);
        Intent paid = InAppBillingService.pay((Intent) InAppBillingService.getBuyIntent("p", productId, "inapp", "").getParcelable("BUY_INTENT"));
        JSONObject purchase = new JSONObject(paid.getStringExtra("INAPP_PURCHASE_DATA"));
        // The purchase is consumed before the server is asked to check it, as the app does.
        InAppBillingService.consumePurchase("p", purchase.getString("purchaseToken"));
        AtomicReference<UserInfo> buyer = new AtomicReference<>();
        // optString gives "" when the purchase data has no orderId.
        api.payOrder(params("productId", productId, "iabOrderId", purchase.optString("orderId"),
                "payload", DesEncryptor.encryptToHex(order.get().getPayload(), order.get().getPayloadKey())), context, new PurchaseCallback() {
            @Override
            public void onPurchaseSuccess(String message, UserInfo user) {
                buyer.set(user);
            }
        });
        // Only a success sets the buyer; a failed purchase ends in the wait's assertion.
        return await(buyer);
    }

    /** A request's parameters: name, value, ... */
    protected static Map params(Object... pairs) {
        Map map = new HashMap();
        for (int i = 0; i < pairs.length; i += 2) {
            // An odd count throws here, and a repeated name keeps its last value.
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }
}

package com.sollelix.sollelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;
import com.scr.dating.R;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.CoinsRefreshCallback;
import com.sollelix.sollelix.data.PurchaseCallback;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.data.UserDetailCallback;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.UserInfo;
import com.sollelix.sollelix.operation.EventTracker;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/** Gifts, coins, VIP, repay, store and the payment test through the screens, against the API server and billing stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest extends ServerTestBase {

    /**
     * Every test starts as a newly registered user of gender 1, set as the current topic.
     */
    @Before
    public void start() throws Exception {
        DataManager.getInstance().setCurrentTopic((UserInfo) register(1)[0]);
    }

    /**
     * Passes the request a holder for its callback to fill, then blocks in await until the holder
     * is set.
     */
    private static <T> T call(Consumer<AtomicReference<T>> request) throws Exception {
        AtomicReference<T> got = new AtomicReference<>();
        request.accept(got);
        return await(got);
    }

    /**
     * Reads the user back from the server rather than from DataManager, so coins and VIP level are
     * checked where they are stored.
     */
    private UserInfo me() throws Exception {
        return this.<UserInfo>call(got -> api.loadUserDetail(params(), context, new UserDetailCallback() {
            @Override
            public void onUserModified(boolean ok, String message, UserInfo user) {
                got.set(user);
            }
        }));
    }

    /** The purchase screen the activity opened: the test pays on it, or leaves it. */
    private static void answerPurchase(Activity activity, boolean pay) throws Exception {
        ShadowActivity.IntentForResult buy = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(InAppBillingService.ACTION_PURCHASE, buy.intent.getAction());
        // A payment answers with RESULT_OK and the data from InAppBillingService.pay. A refusal
        // answers with RESULT_CANCELED and an empty intent.
        shadowOf(activity).receiveResult(buy.intent, pay ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                pay ? InAppBillingService.pay(buy.intent) : new Intent());
    }

    @Test
    public void giftTooFewCoinsLeadsToCoinScreenThenSendsAndIsReceived() throws Exception {
        // The user from start() receives the gift. A second user, who starts with 0 coins, becomes
        // the sender.
        long receiver = DataManager.getInstance().getCurrentTopic().getUserId();
        DataManager.getInstance().setCurrentTopic((UserInfo) register(1)[0]);
        Intent intent = new Intent(context, GiftDisplayActivity.class).putExtra("WAY", 1).putExtra("ID", receiver);
        GiftDisplayActivity gifts = Robolectric.buildActivity(GiftDisplayActivity.class, intent).setup().get();
        waitFor(() -> gifts.giftGrid.getAdapter() != null && gifts.moneyText.getText().length() > 0);
        assertEquals("0 coins", gifts.moneyText.getText().toString());
        assertEquals(3, gifts.giftGrid.getAdapter().getCount());

        // With 0 coins a gift tap opens a dialog, and its OK opens the coin screen for a result.
        gifts.giftGrid.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Intent coinScreen = shadowOf(gifts).getNextStartedActivityForResult().intent;
        assertEquals(CoinsPriceListActivity.class.getName(), coinScreen.getComponent().getClassName());

        CoinsPriceListActivity coins = Robolectric.buildActivity(CoinsPriceListActivity.class, coinScreen).setup().get();
        waitFor(() -> coins.billingReady && coins.productList.getAdapter() != null);
        coins.productList.performItemClick(null, 0, 0); // 100 coins
        // The purchase screen is started asynchronously, so the test waits for it before
        // answering.
        waitFor(() -> shadowOf(coins).peekNextStartedActivityForResult() != null);
        answerPurchase(coins, true);
        // The open gift screen shows the new balance without being rebuilt.
        waitFor(() -> gifts.moneyText.getText().toString().equals("100 coins")); // the gift screen is told
        // The gift at position 1 costs 30 coins: 100 - 30 = 70 is left, both on the server and in
        // the local topic.
        gifts.giftGrid.performItemClick(null, 1, 1);
        waitFor(gifts::isFinishing);
        assertEquals(70, me().getCoins());
        assertEquals(70, DataManager.getInstance().getCurrentTopic().getCoins());

        // WAY 2 with the receiver's ID lists the gifts that user received.
        intent = new Intent(context, ReceiveGiftActivity.class).putExtra("WAY", 2).putExtra("ID", receiver);
        ReceiveGiftActivity received = Robolectric.buildActivity(ReceiveGiftActivity.class, intent).setup().get();
        waitFor(() -> received.giftAdapter != null);
        assertEquals(1, received.giftAdapter.getCount());
        android.view.View row = received.giftAdapter.getView(0, null, received.giftList);
        assertEquals("ChocolateX1", ((TextView) row.findViewById(R.id.gift_name)).getText().toString());
        assertEquals("30 coins", ((TextView) row.findViewById(R.id.gift_price)).getText().toString());
    }

    @Test
    public void coinsUnpaidAddNothingPaidAreConfirmedAndConsumed() throws Exception {
        // This screen is built without an extra intent, so no gift screen waits on its result.
        CoinsPriceListActivity coins = Robolectric.buildActivity(CoinsPriceListActivity.class).setup().get();
        waitFor(() -> coins.billingReady && coins.productList.getAdapter() != null);
        assertEquals(3, coins.productList.getAdapter().getCount());

        coins.productList.performItemClick(null, 0, 0);
        waitFor(() -> shadowOf(coins).peekNextStartedActivityForResult() != null);
        answerPurchase(coins, false);
        // The main looper runs posted work, including the dialog dismissal, before the dialog is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the wait dialog goes", ShadowDialog.getLatestDialog().isShowing());
        // A refused purchase adds no coins on the server.
        assertEquals(0, me().getCoins());

        coins.productList.performItemClick(null, 0, 0);
        waitFor(() -> shadowOf(coins).peekNextStartedActivityForResult() != null);
        answerPurchase(coins, true);
        waitFor(() -> coins.coinCountView.getText().toString().equals("100 coins"));
        assertEquals("100 coins", ShadowToast.getTextOfLatestToast());
        assertEquals(100, me().getCoins());
        // A confirmed purchase clears the saved product id, so no unfinished purchase is left for
        // RePayActivity.
        assertEquals("", EventTracker.getProductId(context));
        // The purchase is consumed, so the billing service lists nothing owned and the same
        // product can be bought again.
        assertTrue(InAppBillingService.getPurchases("p", "inapp").getStringArrayList("INAPP_PURCHASE_DATA_LIST").isEmpty());
    }

    @Test
    public void vipPlanCancelledLeavesNoWaitDialogAndBoughtSetsTheLevel() throws Exception {
        Robolectric.buildActivity(UserSpaceActivity.class).setup().destroy(); // a space left before its user came: the purchase passes it by
        // WAY 3 with LEVEL 2 opens the VIP screen, and each list holds exactly one plan.
        Intent intent = new Intent(context, VipActivity.class).putExtra("WAY", 3).putExtra("LEVEL", 2);
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, intent).setup().get();
        waitFor(() -> vip.iabReady && vip.normalAdapter != null);
        assertEquals(1, vip.normalAdapter.getCount());
        assertEquals(1, vip.superAdapter.getCount());
        android.view.View row = vip.normalAdapter.getView(0, null, vip.normalList);
        assertEquals("$24.99", ((TextView) row.findViewById(R.id.total_price)).getText().toString());

        vip.normalList.performItemClick(null, 0, 0);
        waitFor(() -> shadowOf(vip).peekNextStartedActivityForResult() != null);
        answerPurchase(vip, false);
        assertFalse("the wait dialog goes", ShadowDialog.getLatestDialog().isShowing());
        vip.normalList.performItemClick(null, 0, 0);
        waitFor(() -> shadowOf(vip).peekNextStartedActivityForResult() != null);
        answerPurchase(vip, true);
        waitFor(vip::isFinishing);
        // A bought plan sets level 2 on the server and locally, then closes the screen.
        assertEquals("Diamond VIP", ShadowToast.getTextOfLatestToast());
        assertEquals(2, me().getVipLevel());
        assertEquals(2, DataManager.getInstance().getCurrentTopic().getVipLevel());
    }

    @Test
    public void aTapOnAVisitorOpensTheirSpaceOrVipForTypeOneWithoutVip() throws Exception {
        UserInfo host = DataManager.getInstance().getCurrentTopic();
        UserInfo visitor = (UserInfo) register(1)[0];
        DataManager.getInstance().setCurrentTopic(host);
        // The current user id must be the host's, so the stored message counts as a visit to the
        // host.
        SolleLixApplication.getInstance().setCurrentUserId(host.getUserId());
        MessageService.storeMessages(context, java.util.Collections.singletonList(new com.sollelix.sollelix.model.ChatMessage(new JSONObject()
                .put("messageId", 1).put("userId", visitor.getUserId()).put("toUserId", host.getUserId()).put("behaviorType", 1).put("time", "/Date(1700000000000)/"))));
        // Storing is asynchronous. The visitor list reads the chat users of type 1 once they are
        // written.
        waitFor(() -> !com.sollelix.sollelix.operation.ChatUserStore.getChatUsers(context, 1).isEmpty());
        WhoVisitMeActivity visits = Robolectric.buildActivity(WhoVisitMeActivity.class).setup().get();
        android.widget.ListView list = visits.findViewById(R.id.listView);
        list.performItemClick(null, 0, 0);
        Intent opened = shadowOf(visits).getNextStartedActivity();
        assertEquals(UserSpaceActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(visitor.getUserId(), opened.getLongExtra("ID", 0));
        // A topic of type 1 without a VIP level turns the same tap into the VIP screen.
        DataManager.getInstance().setCurrentTopic(new UserInfo(new JSONObject().put("type", 1)));
        list.performItemClick(null, 0, 0);
        assertEquals(VipActivity.class.getName(), shadowOf(visits).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theUnfinishedPurchaseNoticeOpensRePayWhichFinishesIt() throws Exception {
        // A saved product id and item type mark an unfinished purchase, which RePayActivity takes
        // up.
        EventTracker.saveProductId("coins_550", context);
        EventTracker.saveItemType("inapp", context);
        com.sollelix.sollelix.model.UpItem notice = new com.sollelix.sollelix.model.UpItem();
        // An up-list item of type 4 is the unfinished-purchase notice.
        notice.setType(4);
        notice.setTitle(context.getString(R.string.header_four));
        SolleLixApplication.getInstance().setList(new java.util.ArrayList<>(java.util.Collections.singletonList(notice)));
        UserSpaceActivity space = Robolectric.buildActivity(UserSpaceActivity.class,
                new Intent().putExtra("ID", DataManager.getInstance().getCurrentTopic().getUserId())).setup().get();
        ((android.widget.ListView) space.findViewById(R.id.up_listview)).performItemClick(null, 0, 0); // the notice on a user's space
        Intent opened = shadowOf(space).getNextStartedActivity();
        assertEquals(RePayActivity.class.getName(), opened.getComponent().getClassName());
        shadowOf(space).clearNextStartedActivities(); // Robolectric lists every start as one for a result too: the wait below is for the purchase screen
        RePayActivity repay = Robolectric.buildActivity(RePayActivity.class, opened).setup().get();
        // RePayActivity starts the purchase by itself, with no tap.
        waitFor(() -> shadowOf(repay).peekNextStartedActivityForResult() != null);
        answerPurchase(repay, true);
        waitFor(repay::isFinishing);
        // After payment the saved coins_550 purchase credits 550 coins and clears the saved
        // product id.
        assertEquals(550, me().getCoins());
        assertEquals("", EventTracker.getProductId(context));
    }

    @Test
    public void storeOpensTheServersStorePage() {
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        // The store page is always loaded over plain http from the configured server host.
        assertEquals("http://" + RequestFactory.SERVER_HOST + "/store/home",
                shadowOf((android.webkit.WebView) store.findViewById(R.id.webView1)).getLastLoadedUrl());
    }

    @Test
    public void testScreensPayButtonReportsUnpaidAndPaid() throws Exception {
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        test.findViewById(R.id.button1).performClick();
        answerPurchase(test, false);
        // An unpaid result shows an alert at once. The paid one is confirmed asynchronously, so
        // the test waits for it.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Error: Error purchasing"));
        test.findViewById(R.id.button1).performClick();
        answerPurchase(test, true);
        waitFor(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Purchase successful"));
    }

    @Test
    public void rePayLeftOnGooglePlayClosesItsWaitingScreen() throws Exception {
        EventTracker.saveProductId("coins_550", context);
        EventTracker.saveItemType("inapp", context);
        // No intent is passed: the unfinished purchase comes only from the saved product id and
        // item type.
        RePayActivity repay = Robolectric.buildActivity(RePayActivity.class).setup().get();
        waitFor(() -> shadowOf(repay).peekNextStartedActivityForResult() != null);
        answerPurchase(repay, false);
        // A cancelled repay finishes at once, with no wait.
        assertTrue(repay.isFinishing());
    }
}

package com.sollelix.sollelix.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import com.sollelix.sollelix.operation.SessionHelper;
import com.sollelix.sollelix.operation.TokenHelper;
import com.scr.dating.R;

import java.util.List;
import java.util.Map;

/**
 * Builds and enqueues one network request per API call. Each public method follows the same steps:
 * build the request with a URL from the DataSource and a per-call success and error listener,
 * attach the stored token and session id when they are non-empty, pass the shared timeout
 * constants, attach a string label, then hand the request to the queue.
 */
public class ApiRequests {

    private static final String TAG = ApiRequests.class.getSimpleName();

    /**
     * Supplies every endpoint URL. Most builders take the caller's body, so query contents are
     * decided there rather than in this class.
     */
    private DataSource callback;

    /**
     * Fetched once from the AppConfig singleton. Every ApiRequests instance therefore reaches the
     * same queue that AppConfig returns.
     */
    private AppConfig requestManager;

    private com.android.volley.RequestQueue requestQueue;

    /**
     * Holds only the most recently built JSON request. Each JSON-style call overwrites it, so it
     * must not be read as the request for an earlier call.
     */
    private JsonRequest objectRequest;

    /**
     * Holds only the most recently built array request and is overwritten by every array-style
     * call.
     */
    private ArrayRequest arrayRequest;

    /**
     * Holds only the most recent login, token-login or register request. Only those three methods
     * assign it.
     */
    private MapRequest mapRequest;

    /**
     * The DataSource is kept for the object's lifetime. All URLs come from it, so swapping sources
     * means building a new ApiRequests.
     */
    public ApiRequests(DataSource source) {
        callback = source;
        requestManager = AppConfig.getInstance();
        requestQueue = requestManager.getRequestQueue();
    }

    // Shows a generic network error toast for a failed request.
    @SuppressLint("ShowToast")
    static void showNetworkError(com.android.volley.VolleyError error, Context context) {
        Toast.makeText(context, context.getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
        if (error == null || error.getMessage() == null) {
            error.printStackTrace();
        }
    }

    /**
     * Uses the map-style request, as do loginWithToken and register. It attaches only the token,
     * with no session id, because a session may not exist yet before login.
     */
    public void login(Map<String, String> body, final Context context, final LoginCallback loginCallback) {
        mapRequest = new MapRequest(0, callback.loginUrl(body), new LoginListener(this, loginCallback), new LoginErrorListener(this, loginCallback, context));
        // An empty stored token leaves the request without one. A first-time login still goes out,
        // just unauthenticated.
        String basicToken = TokenHelper.getToken(context);
        if (!basicToken.equals("")) {
            mapRequest.setToken(basicToken);
        }
        // All requests share the same three constants: 15000 ms, 1 and 1f. Changing a constant
        // changes every endpoint at once.
        mapRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        // Both login and loginWithToken use the label "LOGIN". Anything keyed on this label treats
        // the two calls as the same kind.
        mapRequest.setTag((Object) "LOGIN");
        requestQueue.add(mapRequest);
    }

    /**
     * Same steps as login, but with the token-login URL and its own listeners. It also sends the
     * token only and no session id.
     */
    public void loginWithToken(Map<String, String> body, final Context context, final LoginTokenCallback loginTokenCallback) {
        mapRequest = new MapRequest(0, callback.loginWithTokenUrl(body), new LoginWithTokenListener(this, loginTokenCallback), new LoginWithTokenErrorListener(this, loginTokenCallback, context));
        String basicToken = TokenHelper.getToken(context);
        if (!basicToken.equals("")) {
            mapRequest.setToken(basicToken);
        }
        mapRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        mapRequest.setTag((Object) "LOGIN");
        requestQueue.add(mapRequest);
    }

    /**
     * The register URL is built from the caller's body. As with login, no session id is attached.
     */
    public void register(Map<String, String> body, final Context context, final RegisterCallback registerCallback) {
        mapRequest = new MapRequest(0, callback.registerUrl(body), new RegisterListener(this, registerCallback), new RegisterErrorListener(this, registerCallback, context));
        String basicToken = TokenHelper.getToken(context);
        if (!basicToken.equals("")) {
            mapRequest.setToken(basicToken);
        }
        mapRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        mapRequest.setTag((Object) "REGISTER");
        requestQueue.add(mapRequest);
    }

    /**
     * The body parameter is ignored here. currentUserDetailUrl takes no arguments, so the request
     * depends only on the stored token and session.
     */
    public void loadUserDetail(Map<String, String> body, final Context context, final UserDetailCallback cb) {
        objectRequest = new JsonRequest(0, callback.currentUserDetailUrl(), new LoadUserDetailListener(this, cb), new LoadUserDetailErrorListener(this, cb, context));

        // The token and the session id are checked separately. A request may carry either one,
        // both, or neither.
        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            objectRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            objectRequest.setSessionId(sessionId);
        }

        objectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        // showUserDetail also uses "USERDETAIL", so the two calls are indistinguishable by label.
        objectRequest.setTag((Object) "USERDETAIL");
        requestQueue.add(objectRequest);
    }

    /**
     * The body is ignored because coinsPriceListUrl takes no arguments. The response is handled as
     * an array.
     */
    public void loadCoinsPriceList(Map<String, String> body, final Context context, final CoinsPriceListCallback cb) {
        arrayRequest = new ArrayRequest(0, callback.coinsPriceListUrl(), new LoadCoinsPriceListListener(this, cb), new LoadCoinsPriceListErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            arrayRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            arrayRequest.setSessionId(sessionId);
        }

        arrayRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        arrayRequest.setTag((Object) "COINSPRICELIST");
        requestQueue.add(arrayRequest);
    }

    /**
     * The only method taking a raw List body. It is passed unchanged to setProfileUrl.
     */
    public void setProfile(List body, final Context context, final BaseUserModifyCallback cb) {
        objectRequest = new JsonRequest(0, callback.setProfileUrl(body), new SetProfileListener(this, cb), new SetProfileErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            objectRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            objectRequest.setSessionId(sessionId);
        }

        objectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        objectRequest.setTag((Object) "SETPROFILE");
        requestQueue.add(objectRequest);
    }

    public void modifyPassword(Map<String, String> body, final Context context, final BaseUserModifyCallback cb) {
        objectRequest = new JsonRequest(0, callback.modifyPasswordUrl(body), new ModifyPasswordListener(this, cb), new ModifyPasswordErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            objectRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            objectRequest.setSessionId(sessionId);
        }

        objectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        objectRequest.setTag((Object) "MODIFYPASSWORD");
        requestQueue.add(objectRequest);
    }

    /**
     * The body is ignored, since vipListUrl takes no arguments.
     */
    public void loadVipList(Map<String, String> body, final Context context, final VipListCallback cb) {
        objectRequest = new JsonRequest(0, callback.vipListUrl(), new LoadVipListListener(this, cb), new LoadVipListErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            objectRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            objectRequest.setSessionId(sessionId);
        }

        objectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        objectRequest.setTag((Object) "VIPLIST");
        requestQueue.add(objectRequest);
    }

    /**
     * The body is ignored, since vipInfoUrl takes no arguments. The result is delivered through a
     * CoinsRefreshCallback.
     */
    public void loadVipInfo(Map<String, String> body, final Context context, final CoinsRefreshCallback cb) {
        objectRequest = new JsonRequest(0, callback.vipInfoUrl(), new LoadVipInfoListener(this, cb), new LoadVipInfoErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            objectRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            objectRequest.setSessionId(sessionId);
        }

        objectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        objectRequest.setTag((Object) "VIPINFO");
        requestQueue.add(objectRequest);
    }

    /**
     * Four methods share the label "GIFTLIST": this one, loadGiftRecords, loadGiftHistory and
     * loadGiftItems.
     */
    public void loadGiftList(Map<String, String> body, final Context context, final GiftListCallback cb) {
        arrayRequest = new ArrayRequest(0, callback.giftListUrl(body), new LoadGiftListListener(this, cb), new LoadGiftListErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            arrayRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            arrayRequest.setSessionId(sessionId);
        }

        arrayRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        arrayRequest.setTag((Object) "GIFTLIST");
        requestQueue.add(arrayRequest);
    }

    /**
     * Uses the same label as loadGiftList even though it calls a different URL and has different
     * listeners.
     */
    public void loadGiftRecords(Map<String, String> body, final Context context, final GiftRecordsCallback cb) {
        arrayRequest = new ArrayRequest(0, callback.giftRecordsUrl(body), new LoadGiftRecordsListener(this, cb), new LoadGiftRecordsErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            arrayRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            arrayRequest.setSessionId(sessionId);
        }

        arrayRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        arrayRequest.setTag((Object) "GIFTLIST");
        requestQueue.add(arrayRequest);
    }

    /**
     * Shares the GiftRecordsCallback type and the "GIFTLIST" label with loadGiftRecords. Only the
     * URL and listeners differ.
     */
    public void loadGiftHistory(Map<String, String> body, final Context context, final GiftRecordsCallback cb) {
        arrayRequest = new ArrayRequest(0, callback.giftHistoryUrl(body), new LoadGiftHistoryListener(this, cb), new LoadGiftHistoryErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            arrayRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            arrayRequest.setSessionId(sessionId);
        }

        arrayRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        arrayRequest.setTag((Object) "GIFTLIST");
        requestQueue.add(arrayRequest);
    }

    /**
     * This is the fourth user of "GIFTLIST". Anything keyed on that label affects all four gift
     * calls together.
     */
    public void loadGiftItems(Map<String, String> body, final Context context, final GiftRecordsCallback cb) {
        arrayRequest = new ArrayRequest(0, callback.giftItemsUrl(body), new LoadGiftItemsListener(this, cb), new LoadGiftItemsErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            arrayRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            arrayRequest.setSessionId(sessionId);
        }

        arrayRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        arrayRequest.setTag((Object) "GIFTLIST");
        requestQueue.add(arrayRequest);
    }

    /**
     * loadRankList reuses HomeUserListCallback, so both lists must parse into the same callback
     * shape.
     */
    public void loadHomeUserList(Map<String, String> body, final Context context, final HomeUserListCallback cb) {
        arrayRequest = new ArrayRequest(0, callback.homeUserListUrl(body), new LoadHomeUserListListener(this, cb), new LoadHomeUserListErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            arrayRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            arrayRequest.setSessionId(sessionId);
        }

        arrayRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        arrayRequest.setTag((Object) "HOMEUSERLIST");
        requestQueue.add(arrayRequest);
    }

    /**
     * Uses an array request, unlike showBodyDetail, which expects a single JSON object.
     */
    public void showBodyHome(Map<String, String> body, final Context context, final BaseListCallback cb) {
        arrayRequest = new ArrayRequest(0, callback.bodyShowHomeUrl(body), new ShowBodyHomeListener(this, cb), new ShowBodyHomeErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            arrayRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            arrayRequest.setSessionId(sessionId);
        }

        arrayRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        arrayRequest.setTag((Object) "BODYSHOWHOME");
        requestQueue.add(arrayRequest);
    }

    /**
     * Delivers through HomeUserListCallback, like loadHomeUserList, but under its own label
     * "RANKLIST".
     */
    public void loadRankList(Map<String, String> body, final Context context, final HomeUserListCallback cb) {
        arrayRequest = new ArrayRequest(0, callback.rankListUrl(body), new LoadRankListListener(this, cb), new LoadRankListErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            arrayRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            arrayRequest.setSessionId(sessionId);
        }

        arrayRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        arrayRequest.setTag((Object) "RANKLIST");
        requestQueue.add(arrayRequest);
    }

    /**
     * Both loadHome and reloadHome use the label "HOME". Only the URL builder and listeners tell
     * them apart.
     */
    public void loadHome(Map<String, String> body, final Context context, final HomeCallback cb) {

        objectRequest = new JsonRequest(0, callback.homeUrl(body), new LoadHomeListener(this, cb), new LoadHomeErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            objectRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            objectRequest.setSessionId(sessionId);
        }

        objectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        objectRequest.setTag((Object) "HOME");
        requestQueue.add(objectRequest);
    }

    /**
     * Same callback type and label as loadHome, with a different URL.
     */
    public void reloadHome(Map<String, String> body, final Context context, final HomeCallback cb) {
        objectRequest = new JsonRequest(0, callback.reloadHomeUrl(body), new ReloadHomeListener(this, cb), new ReloadHomeErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            objectRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            objectRequest.setSessionId(sessionId);
        }

        objectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        objectRequest.setTag((Object) "HOME");
        requestQueue.add(objectRequest);
    }

    /**
     * Both pay and payOrder use the label "PAY", with different callback types: PayCallback here
     * and PurchaseCallback there.
     */
    public void pay(Map<String, String> body, final Context context, final PayCallback cb) {
        objectRequest = new JsonRequest(0, callback.payUrl(body), new PayListener(this, cb), new PayErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            objectRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            objectRequest.setSessionId(sessionId);
        }

        objectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        objectRequest.setTag((Object) "PAY");
        requestQueue.add(objectRequest);
    }

    /**
     * Both message methods use the label string "MESSAEGLIST" exactly as spelled. Matching code
     * must use the same spelling.
     */
    public void loadMessageList(Map<String, String> body, final Context context, final MessageListCallback cb) {
        arrayRequest = new ArrayRequest(0, callback.messageListUrl(body), new LoadMessageListListener(this, cb), new LoadMessageListErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            arrayRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            arrayRequest.setSessionId(sessionId);
        }

        arrayRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        arrayRequest.setTag((Object) "MESSAEGLIST");
        requestQueue.add(arrayRequest);
    }

    /**
     * Shares the MessageListCallback type and the label with loadMessageList.
     */
    public void loadMessageRecords(Map<String, String> body, final Context context, final MessageListCallback cb) {
        arrayRequest = new ArrayRequest(0, callback.messageRecordsUrl(body), new LoadMessageRecordsListener(this, cb), new LoadMessageRecordsErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            arrayRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            arrayRequest.setSessionId(sessionId);
        }

        arrayRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        arrayRequest.setTag((Object) "MESSAEGLIST");
        requestQueue.add(arrayRequest);
    }

    /**
     * Takes a List of Integer rather than a map. The list goes directly to chatUserInfoUrl.
     */
    public void loadChatUserInfo(List<Integer> body, final Context context, final ListCallback cb) {
        arrayRequest = new ArrayRequest(0, callback.chatUserInfoUrl(body), new LoadChatUserInfoListener(this, cb), new LoadChatUserInfoErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            arrayRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            arrayRequest.setSessionId(sessionId);
        }

        arrayRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        // The label is spelled "CHATUUSERNFOS". Matching code must use it literally.
        arrayRequest.setTag((Object) "CHATUUSERNFOS");
        requestQueue.add(arrayRequest);
    }

    /**
     * Both upload methods use the label "UPLOAD". Their callback types differ: UploadCallback here
     * and BaseUserModifyCallback in uploadFileAlt.
     */
    public void uploadFile(Map<String, String> body, final Context context, final UploadCallback cb) {
        objectRequest = new JsonRequest(0, callback.uploadUrl(body), new UploadFileListener(this, cb), new UploadFileErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            objectRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            objectRequest.setSessionId(sessionId);
        }

        objectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        objectRequest.setTag((Object) "UPLOAD");
        requestQueue.add(objectRequest);
    }

    public void uploadFileAlt(Map<String, String> body, final Context context, final BaseUserModifyCallback cb) {
        objectRequest = new JsonRequest(0, callback.uploadAltUrl(body), new UploadFileAltListener(this, cb), new UploadFileAltErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            objectRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            objectRequest.setSessionId(sessionId);
        }

        objectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        objectRequest.setTag((Object) "UPLOAD");
        requestQueue.add(objectRequest);
    }

    public void showLove(Map<String, String> body, final Context context, final LoveCallback cb) {
        arrayRequest = new ArrayRequest(0, callback.loveShowUrl(body), new ShowLoveListener(this, cb), new ShowLoveErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            arrayRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            arrayRequest.setSessionId(sessionId);
        }

        arrayRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        arrayRequest.setTag((Object) "LOVESHOW");
        requestQueue.add(arrayRequest);
    }

    public void showLoveBless(Map<String, String> body, final Context context, final LoveBlessCallback cb) {
        arrayRequest = new ArrayRequest(0, callback.loveShowBlessUrl(body), new ShowLoveBlessListener(this, cb), new ShowLoveBlessErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            arrayRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            arrayRequest.setSessionId(sessionId);
        }

        arrayRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        arrayRequest.setTag((Object) "LOVESHOWBLESS");
        requestQueue.add(arrayRequest);
    }

    /**
     * Shares the "USERDETAIL" label and the UserDetailCallback type with loadUserDetail. This one
     * builds its URL from the body.
     */
    public void showUserDetail(Map<String, String> body, final Context context, final UserDetailCallback cb) {
        objectRequest = new JsonRequest(0, callback.userDetailUrl(body), new ShowUserDetailListener(this, cb), new ShowUserDetailErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            objectRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            objectRequest.setSessionId(sessionId);
        }

        objectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        objectRequest.setTag((Object) "USERDETAIL");
        requestQueue.add(objectRequest);
    }

    public void loadPrivatePhotoList(Map<String, String> body, final Context context, final PrivatePhotoListCallback cb) {
        arrayRequest = new ArrayRequest(0, callback.privatePhotoListUrl(body), new LoadPrivatePhotoListListener(this, cb), new LoadPrivatePhotoListErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            arrayRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            arrayRequest.setSessionId(sessionId);
        }

        arrayRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        arrayRequest.setTag((Object) "PRIVATEPHOTOLIST");
        requestQueue.add(arrayRequest);
    }

    public void loadBodyList(Map<String, String> body, final Context context, final BaseListCallback cb) {
        arrayRequest = new ArrayRequest(0, callback.bodyShowListUrl(body), new LoadBodyListListener(this, cb), new LoadBodyListErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            arrayRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            arrayRequest.setSessionId(sessionId);
        }

        arrayRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        arrayRequest.setTag((Object) "BODYSHOWLIST");
        requestQueue.add(arrayRequest);
    }

    public void addBodyShow(Map<String, String> body, final Context context, final BaseListCallback cb) {
        arrayRequest = new ArrayRequest(0, callback.addBodyShowUrl(body), new AddBodyShowListener(this, cb), new AddBodyShowErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            arrayRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            arrayRequest.setSessionId(sessionId);
        }

        arrayRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        arrayRequest.setTag((Object) "ADDBODYSHOW");
        requestQueue.add(arrayRequest);
    }

    /**
     * Both the single-object comment call and the list call showBodyComment use the label
     * "BODYSHOWCOMMENT".
     */
    public void loadBodyComment(Map<String, String> body, final Context context, final ResultCallback cb) {
        objectRequest = new JsonRequest(0, callback.bodyCommentUrl(body), new LoadBodyCommentListener(this, cb), new LoadBodyCommentErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            objectRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            objectRequest.setSessionId(sessionId);
        }

        objectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        objectRequest.setTag((Object) "BODYSHOWCOMMENT");
        requestQueue.add(objectRequest);
    }

    public void showBodyComment(Map<String, String> body, final Context context, final BodyCommentCallback cb) {
        arrayRequest = new ArrayRequest(0, callback.bodyShowCommentListUrl(body), new ShowBodyCommentListener(this, cb), new ShowBodyCommentErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            arrayRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            arrayRequest.setSessionId(sessionId);
        }

        arrayRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        arrayRequest.setTag((Object) "BODYSHOWCOMMENT");
        requestQueue.add(arrayRequest);
    }

    public void showBodyDetail(Map<String, String> body, final Context context, final ResponseHandler cb) {
        objectRequest = new JsonRequest(0, callback.bodyShowDetailUrl(body), new ShowBodyDetailListener(this, cb), new ShowBodyDetailErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            objectRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            objectRequest.setSessionId(sessionId);
        }

        objectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        objectRequest.setTag((Object) "BODYSHOWDETAIL");
        requestQueue.add(objectRequest);
    }

    /**
     * Three methods use the label "BODYSHOWLOVE": this one, showBodyLoveRecord and
     * requestBodyLove.
     */
    public void showBodyLove(Map<String, String> body, final Context context, final GiftSendCallback cb) {
        objectRequest = new JsonRequest(0, callback.bodyShowLoveUrl(body), new ShowBodyLoveListener(this, cb), new ShowBodyLoveErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            objectRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            objectRequest.setSessionId(sessionId);
        }

        objectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        objectRequest.setTag((Object) "BODYSHOWLOVE");
        requestQueue.add(objectRequest);
    }

    public void loadHeartMoveList(Map<String, String> body, final Context context, final HeartMoveListCallback cb) {
        arrayRequest = new ArrayRequest(0, callback.heartMoveListUrl(body), new LoadHeartMoveListListener(this, cb), new LoadHeartMoveListErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            arrayRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            arrayRequest.setSessionId(sessionId);
        }

        arrayRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        arrayRequest.setTag((Object) "HEARTMOVELIST");
        requestQueue.add(arrayRequest);
    }

    public void heartMove(Map<String, String> body, final Context context, final ResultCallback cb) {
        objectRequest = new JsonRequest(0, callback.heartMoveUrl(body), new HeartMoveListener(this, cb), new HeartMoveErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            objectRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            objectRequest.setSessionId(sessionId);
        }

        objectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        objectRequest.setTag((Object) "HEARTMOVE");
        requestQueue.add(objectRequest);
    }

    /**
     * Shares the label with showBodyLove but delivers through a ResultCallback instead of a
     * GiftSendCallback.
     */
    public void showBodyLoveRecord(Map<String, String> body, final Context context, final ResultCallback cb) {
        objectRequest = new JsonRequest(0, callback.bodyShowLoveRecordUrl(body), new ShowBodyLoveRecordListener(this, cb), new ShowBodyLoveRecordErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            objectRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            objectRequest.setSessionId(sessionId);
        }

        objectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        objectRequest.setTag((Object) "BODYSHOWLOVE");
        requestQueue.add(objectRequest);
    }

    /**
     * Shares GiftSendCallback and the "BODYSHOWLOVE" label with showBodyLove. Only the URL and
     * listeners differ.
     */
    public void requestBodyLove(Map<String, String> body, final Context context, final GiftSendCallback cb) {
        objectRequest = new JsonRequest(0, callback.requestBodyLoveUrl(body), new RequestBodyLoveListener(this, cb), new RequestBodyLoveErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            objectRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            objectRequest.setSessionId(sessionId);
        }

        objectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        objectRequest.setTag((Object) "BODYSHOWLOVE");
        requestQueue.add(objectRequest);
    }

    /**
     * The body is ignored because logoutUrl takes no arguments. The stored token and session id
     * are still attached, so the server can see which session is ending.
     */
    public void logout(Map<String, String> body, final Context context, final ResultCallback cb) {
        objectRequest = new JsonRequest(0, callback.logoutUrl(), new LogoutListener(this, cb), new LogoutErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            objectRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            objectRequest.setSessionId(sessionId);
        }

        objectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        objectRequest.setTag((Object) "LOGOUT");
        requestQueue.add(objectRequest);
    }

    public void claim(Map<String, String> body, final Context context, final ResultCallback cb) {
        objectRequest = new JsonRequest(0, callback.claimUrl(body), new ClaimListener(this, cb), new ClaimErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            objectRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            objectRequest.setSessionId(sessionId);
        }

        objectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        objectRequest.setTag((Object) "CLAIM");
        requestQueue.add(objectRequest);
    }

    public void sayHi(Map<String, String> body, final Context context, final ResultCallback cb) {
        objectRequest = new JsonRequest(0, callback.sayHiUrl(body), new SayHiListener(this, cb), new SayHiErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            objectRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            objectRequest.setSessionId(sessionId);
        }

        objectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        objectRequest.setTag((Object) "SAYHI");
        requestQueue.add(objectRequest);
    }

    public void bless(Map<String, String> body, final Context context, final ResultCallback cb) {
        objectRequest = new JsonRequest(0, callback.blessUrl(body), new BlessListener(this, cb), new BlessErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            objectRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            objectRequest.setSessionId(sessionId);
        }

        objectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        objectRequest.setTag((Object) "BLESS");
        requestQueue.add(objectRequest);
    }

    public void sendMessage(Map<String, String> body, final Context context, final ResultCallback cb) {
        objectRequest = new JsonRequest(0, callback.sendMessageUrl(body), new SendMessageListener(this, cb), new SendMessageErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            objectRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            objectRequest.setSessionId(sessionId);
        }

        objectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        objectRequest.setTag((Object) "SENDMESSAGE");
        requestQueue.add(objectRequest);
    }

    public void inviteRecord(Map<String, String> body, final Context context, final ResultCallback cb) {
        objectRequest = new JsonRequest(0, callback.inviteRecordUrl(body), new InviteRecordListener(this, cb), new InviteRecordErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            objectRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            objectRequest.setSessionId(sessionId);
        }

        objectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        objectRequest.setTag((Object) "INVITERECORD");
        requestQueue.add(objectRequest);
    }

    public void disclose(Map<String, String> body, final Context context, final ResultCallback cb) {
        objectRequest = new JsonRequest(0, callback.discloseUrl(body), new DiscloseListener(this, cb), new DiscloseErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            objectRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            objectRequest.setSessionId(sessionId);
        }

        objectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        objectRequest.setTag((Object) "DISCLOSE");
        requestQueue.add(objectRequest);
    }

    /**
     * Both delete methods use the label "DELETE".
     */
    public void deleteItem(Map<String, String> body, final Context context, final ResultCallback cb) {
        objectRequest = new JsonRequest(0, callback.deleteItemUrl(body), new DeleteItemListener(this, cb), new DeleteItemErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            objectRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            objectRequest.setSessionId(sessionId);
        }

        objectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        objectRequest.setTag((Object) "DELETE");
        requestQueue.add(objectRequest);
    }

    public void deleteItemRecord(Map<String, String> body, final Context context, final ResultCallback cb) {
        objectRequest = new JsonRequest(0, callback.deleteItemRecordUrl(body), new DeleteItemRecordListener(this, cb), new DeleteItemRecordErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            objectRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            objectRequest.setSessionId(sessionId);
        }

        objectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        objectRequest.setTag((Object) "DELETE");
        requestQueue.add(objectRequest);
    }

    /**
     * Four batch methods share the label "BATCH": sendBatch, sendBatchItems, sendBatchRecords and
     * sendBatchAll.
     */
    public void sendBatch(Map<String, String> body, final Context context, final BatchCallback cb) {
        objectRequest = new JsonRequest(0, callback.batchUrl(body), new SendBatchListener(this, cb), new SendBatchErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            objectRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            objectRequest.setSessionId(sessionId);
        }

        objectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        objectRequest.setTag((Object) "BATCH");
        requestQueue.add(objectRequest);
    }

    public void sendBatchItems(Map<String, String> body, final Context context, final BatchItemsCallback cb) {
        objectRequest = new JsonRequest(0, callback.batchItemsUrl(body), new SendBatchItemsListener(this, cb), new SendBatchItemsErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            objectRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            objectRequest.setSessionId(sessionId);
        }

        objectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        objectRequest.setTag((Object) "BATCH");
        requestQueue.add(objectRequest);
    }

    public void sendBatchRecords(Map<String, String> body, final Context context, final ResultCallback cb) {
        objectRequest = new JsonRequest(0, callback.batchRecordsUrl(body), new SendBatchRecordsListener(this, cb), new SendBatchRecordsErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            objectRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            objectRequest.setSessionId(sessionId);
        }

        objectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        objectRequest.setTag((Object) "BATCH");
        requestQueue.add(objectRequest);
    }

    public void sendBatchAll(Map<String, String> body, final Context context, final ResultCallback cb) {
        objectRequest = new JsonRequest(0, callback.batchAllUrl(body), new SendBatchAllListener(this, cb), new SendBatchAllErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            objectRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            objectRequest.setSessionId(sessionId);
        }

        objectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        objectRequest.setTag((Object) "BATCH");
        requestQueue.add(objectRequest);
    }

    /**
     * Shares the label "PAY" with pay.
     */
    public void payOrder(Map<String, String> body, final Context context, final PurchaseCallback cb) {
        objectRequest = new JsonRequest(0, callback.payOrderUrl(body), new PayOrderListener(this, cb), new PayOrderErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            objectRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            objectRequest.setSessionId(sessionId);
        }

        objectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        objectRequest.setTag((Object) "PAY");
        requestQueue.add(objectRequest);
    }

    public void loadBountyList(Map<String, String> body, final Context context, final BountyListCallback cb) {
        arrayRequest = new ArrayRequest(0, callback.bountyListUrl(body), new LoadBountyListListener(this, cb), new LoadBountyListErrorListener(this, cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            arrayRequest.setToken(token);
        }

        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            arrayRequest.setSessionId(sessionId);
        }

        arrayRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        arrayRequest.setTag((Object) "BOUNTYLIST");
        requestQueue.add(arrayRequest);
    }

    /**
     * Passed, with the two values below, to every request built in this class. Raising this value
     * lengthens the wait on every endpoint at once.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 15000;
    /**
     * Used together with the timeout above, unchanged, for every endpoint.
     */
    private static final int DEFAULT_MAX_RETRIES = 1;
    /**
     * A multiplier of 1f, shared by every request in this class.
     */
    private static final float DEFAULT_BACKOFF_MULT = 1f;

}

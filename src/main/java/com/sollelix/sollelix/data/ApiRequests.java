/*
 * Builds and enqueues the app's server calls through one shared Volley request queue, so that
 * screens can make network calls without handling HTTP. The constructor takes a DataSource, which
 * builds every URL, and reads the queue once from the AppConfig singleton. Each public method
 * follows the same path: pick a MapRequest, JsonRequest or ArrayRequest; use GET with the URL
 * DataSource builds from the caller's arguments; and wrap the caller's callback in a matching
 * success and error listener pair. It then attaches the stored token and, for every method except
 * login, loginWithToken and register, the stored session id, but only when each is non-empty.
 * Finally it applies the shared retry policy, sets a tag and adds the request to the queue. The
 * call returns at once, and the outcome reaches the caller only through the callback the listeners
 * wrap.
 */
package com.sollelix.sollelix.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.Request;
import com.sollelix.sollelix.operation.SessionHelper;
import com.sollelix.sollelix.operation.TokenHelper;
import com.scr.dating.R;

import java.util.List;
import java.util.Map;

/**
 * Instances keep no per-call state that later calls read back. Each method builds a fresh request,
 * so the same instance can start any number of calls, including overlapping ones of the same kind.
 */
public class ApiRequests {

    private static final String TAG = ApiRequests.class.getSimpleName();

    /**
     * Builds every URL used here. Each method passes its arguments straight to the matching
     * builder and sends the returned string unchanged. Every method dereferences this field, so a
     * null source passed to the constructor throws only on the first call.
     */
    private DataSource dataSource;

    /**
     * Singleton taken in the constructor. In this class only its request queue is read from it.
     */
    private AppConfig requestManager;

    /**
     * The queue every method ends by adding to. Once a request is added, Volley owns dispatch, the
     * retries set by the retry policy, and delivery to the listeners.
     */
    private com.android.volley.RequestQueue requestQueue;

    /**
     * Holds the last JSON-object request built by any method. Each call overwrites it, but a
     * request already added stays alive through the queue's own reference, so overwriting never
     * cancels an earlier call.
     */
    private JsonRequest objectRequest;

    /**
     * Last array-style request built. It is overwritten on each call in the same way as
     * objectRequest, and earlier ones keep running in the queue.
     */
    private ArrayRequest arrayRequest;

    /**
     * Last map-style request, built only by login, loginWithToken and register.
     */
    private MapRequest mapRequest;

    /**
     * Keeps the URL builder and the queue for all later calls. Nothing is sent here.
     */
    public ApiRequests(DataSource source) {
        dataSource = source;
        requestManager = AppConfig.getInstance();
        // Read once, so this object sends to the same queue for its whole lifetime, even if
        // AppConfig later hands out another one.
        requestQueue = requestManager.getRequestQueue();
    }

    // Shows a generic network error toast for a failed request.
    @SuppressLint("ShowToast")
    static void showNetworkError(com.android.volley.VolleyError error, Context context) {
        // Resolves the text from the given context's resources at call time, so the toast follows
        // that context's locale. The context must be one that can show a toast.
        Toast.makeText(context, context.getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
        if (error == null || error.getMessage() == null) {
            error.printStackTrace();
        }
    }

    /**
     * Sends the login parameters as part of a GET URL and reports through loginCallback. Unlike
     * most methods here, it attaches a token if one is stored but never a session id.
     */
    public void login(Map<String, String> body, final Context context, final LoginCallback loginCallback) {
        // LoginListener turns a success into a loginCallback result. LoginErrorListener also gets
        // the context, so it can reach resources or UI on failure.
        mapRequest = new MapRequest(Request.Method.GET, dataSource.loginUrl(body), new LoginListener(loginCallback), new LoginErrorListener(loginCallback, context));
        String basicToken = TokenHelper.getToken(context);
        // The token setter is skipped when the stored token is empty, so the request goes out
        // without one.
        if (!basicToken.equals("")) {
            mapRequest.setToken(basicToken);
        }
        // All methods use the same three values declared at the end of the class. With a 15000 ms
        // timeout, 1 retry and a multiplier of 1, the first attempt waits 15000 ms. On timeout the
        // timeout grows by 15000 × 1 to 30000 ms for the single retry, so the error listener fires
        // after about 45 s at worst.
        mapRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        // Tags let Volley's cancelAll(tag) find queued requests. login and loginWithToken share
        // "LOGIN", so cancelling that tag reaches both.
        mapRequest.setTag("LOGIN");
        // Adding hands the request to Volley's worker threads, and this method returns before any
        // response. The result comes later through the listeners.
        requestQueue.add(mapRequest);
    }

    /**
     * Same flow as login, but with the token-login URL and LoginTokenCallback. Like login, it
     * attaches no session id.
     */
    public void loginWithToken(Map<String, String> body, final Context context, final LoginTokenCallback loginTokenCallback) {
        mapRequest = new MapRequest(Request.Method.GET, dataSource.loginWithTokenUrl(body), new LoginWithTokenListener(loginTokenCallback), new LoginWithTokenErrorListener(loginTokenCallback, context));
        String basicToken = TokenHelper.getToken(context);
        if (!basicToken.equals("")) {
            mapRequest.setToken(basicToken);
        }
        mapRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        // Shares the "LOGIN" tag with login, so one cancelAll("LOGIN") stops either kind of login.
        mapRequest.setTag("LOGIN");
        requestQueue.add(mapRequest);
    }

    /**
     * Registration uses the same map-style request and token-only setup as the login methods. Its
     * tag "REGISTER" is not shared with any other method here.
     */
    public void register(Map<String, String> body, final Context context, final RegisterCallback registerCallback) {
        mapRequest = new MapRequest(Request.Method.GET, dataSource.registerUrl(body), new RegisterListener(registerCallback), new RegisterErrorListener(registerCallback, context));
        String basicToken = TokenHelper.getToken(context);
        if (!basicToken.equals("")) {
            mapRequest.setToken(basicToken);
        }
        mapRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        mapRequest.setTag("REGISTER");
        requestQueue.add(mapRequest);
    }

    /**
     * Loads the signed-in user's details. The body argument is not passed on, because
     * currentUserDetailUrl takes no parameters; the server tells users apart only by the token and
     * session id attached below.
     */
    public void loadUserDetail(Map<String, String> body, final Context context, final UserDetailCallback cb) {
        objectRequest = new JsonRequest(Request.Method.GET, dataSource.currentUserDetailUrl(), new LoadUserDetailListener(cb), new LoadUserDetailErrorListener(cb, context));

        String token = TokenHelper.getToken(context);
        if (!token.equals("")) {
            objectRequest.setToken(token);
        }

        // The session id is added after the token and, like it, only when the stored value is
        // non-empty. Both setters must run before add, because the queue may start sending as soon
        // as the request is added.
        String sessionId = SessionHelper.getSessionId(context);
        if (!sessionId.equals("")) {
            objectRequest.setSessionId(sessionId);
        }

        objectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT));
        // "USERDETAIL" is also the tag used by showUserDetail, so cancelling this tag stops both
        // the own-profile load and a load of another user's profile.
        objectRequest.setTag("USERDETAIL");
        requestQueue.add(objectRequest);
    }

    /**
     * Array request, so the listener gets a JSON array. body is not passed on; coinsPriceListUrl
     * takes no arguments.
     */
    public void loadCoinsPriceList(Map<String, String> body, final Context context, final CoinsPriceListCallback cb) {
        arrayRequest = new ArrayRequest(Request.Method.GET, dataSource.coinsPriceListUrl(), new LoadCoinsPriceListListener(cb), new LoadCoinsPriceListErrorListener(cb, context));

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
        // The only method tagged "COINSPRICELIST".
        arrayRequest.setTag("COINSPRICELIST");
        requestQueue.add(arrayRequest);
    }

    /**
     * The only method here whose body is a raw List rather than a Map. The list goes to
     * setProfileUrl, so whatever it holds must be something that builder accepts.
     */
    public void setProfile(List body, final Context context, final BaseUserModifyCallback cb) {
        // The result goes to a BaseUserModifyCallback, which modifyPassword and uploadFileAlt also
        // use.
        objectRequest = new JsonRequest(Request.Method.GET, dataSource.setProfileUrl(body), new SetProfileListener(cb), new SetProfileErrorListener(cb, context));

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
        objectRequest.setTag("SETPROFILE");
        requestQueue.add(objectRequest);
    }

    /**
     * Sends password-change parameters through the same JSON-object path as setProfile. The
     * outcome goes to a BaseUserModifyCallback.
     */
    public void modifyPassword(Map<String, String> body, final Context context, final BaseUserModifyCallback cb) {
        objectRequest = new JsonRequest(Request.Method.GET, dataSource.modifyPasswordUrl(body), new ModifyPasswordListener(cb), new ModifyPasswordErrorListener(cb, context));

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
        // Tag "MODIFYPASSWORD" is used only here.
        objectRequest.setTag("MODIFYPASSWORD");
        requestQueue.add(objectRequest);
    }

    /**
     * Reads the VIP list as a JSON object, not an array. body is ignored because vipListUrl takes
     * no parameters.
     */
    public void loadVipList(Map<String, String> body, final Context context, final VipListCallback cb) {
        objectRequest = new JsonRequest(Request.Method.GET, dataSource.vipListUrl(), new LoadVipListListener(cb), new LoadVipListErrorListener(cb, context));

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
        objectRequest.setTag("VIPLIST");
        requestQueue.add(objectRequest);
    }

    /**
     * body is ignored, since vipInfoUrl takes no arguments. The response goes to a
     * CoinsRefreshCallback rather than a VIP-specific one.
     */
    public void loadVipInfo(Map<String, String> body, final Context context, final CoinsRefreshCallback cb) {
        objectRequest = new JsonRequest(Request.Method.GET, dataSource.vipInfoUrl(), new LoadVipInfoListener(cb), new LoadVipInfoErrorListener(cb, context));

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
        // Tag "VIPINFO" is separate from loadVipList's "VIPLIST", so either can be cancelled
        // alone.
        objectRequest.setTag("VIPINFO");
        requestQueue.add(objectRequest);
    }

    /**
     * Array request built from giftListUrl(body). The result goes to a GiftListCallback.
     */
    public void loadGiftList(Map<String, String> body, final Context context, final GiftListCallback cb) {
        arrayRequest = new ArrayRequest(Request.Method.GET, dataSource.giftListUrl(body), new LoadGiftListListener(cb), new LoadGiftListErrorListener(cb, context));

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
        // "GIFTLIST" is shared by this method and the three that follow, so cancelAll("GIFTLIST")
        // drops all four kinds of request at once.
        arrayRequest.setTag("GIFTLIST");
        requestQueue.add(arrayRequest);
    }

    /**
     * The first of three methods that report to a GiftRecordsCallback. Each uses its own URL
     * builder and listener pair, so a caller can use one callback for all three lists.
     */
    public void loadGiftRecords(Map<String, String> body, final Context context, final GiftRecordsCallback cb) {
        arrayRequest = new ArrayRequest(Request.Method.GET, dataSource.giftRecordsUrl(body), new LoadGiftRecordsListener(cb), new LoadGiftRecordsErrorListener(cb, context));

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
        // Same "GIFTLIST" tag as loadGiftList, not a tag of its own.
        arrayRequest.setTag("GIFTLIST");
        requestQueue.add(arrayRequest);
    }

    /**
     * Same setup as loadGiftRecords, but with giftHistoryUrl and the history listener pair. It
     * also reports to a GiftRecordsCallback.
     */
    public void loadGiftHistory(Map<String, String> body, final Context context, final GiftRecordsCallback cb) {
        arrayRequest = new ArrayRequest(Request.Method.GET, dataSource.giftHistoryUrl(body), new LoadGiftHistoryListener(cb), new LoadGiftHistoryErrorListener(cb, context));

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
        // Shares "GIFTLIST" too.
        arrayRequest.setTag("GIFTLIST");
        requestQueue.add(arrayRequest);
    }

    /**
     * Last of the "GIFTLIST" group. Its URL comes from giftItemsUrl, and the result still reaches
     * a GiftRecordsCallback.
     */
    public void loadGiftItems(Map<String, String> body, final Context context, final GiftRecordsCallback cb) {
        arrayRequest = new ArrayRequest(Request.Method.GET, dataSource.giftItemsUrl(body), new LoadGiftItemsListener(cb), new LoadGiftItemsErrorListener(cb, context));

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
        arrayRequest.setTag("GIFTLIST");
        requestQueue.add(arrayRequest);
    }

    /**
     * Array request for the home user list. loadRankList also reports to a HomeUserListCallback,
     * but its listeners and URL differ.
     */
    public void loadHomeUserList(Map<String, String> body, final Context context, final HomeUserListCallback cb) {
        arrayRequest = new ArrayRequest(Request.Method.GET, dataSource.homeUserListUrl(body), new LoadHomeUserListListener(cb), new LoadHomeUserListErrorListener(cb, context));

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
        // Tag "HOMEUSERLIST" is distinct from loadHome's "HOME".
        arrayRequest.setTag("HOMEUSERLIST");
        requestQueue.add(arrayRequest);
    }

    /**
     * Array request whose result goes to a BaseListCallback, the same callback type loadBodyList
     * and addBodyShow use.
     */
    public void showBodyHome(Map<String, String> body, final Context context, final BaseListCallback cb) {
        arrayRequest = new ArrayRequest(Request.Method.GET, dataSource.bodyShowHomeUrl(body), new ShowBodyHomeListener(cb), new ShowBodyHomeErrorListener(cb, context));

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
        // Only this method uses "BODYSHOWHOME".
        arrayRequest.setTag("BODYSHOWHOME");
        requestQueue.add(arrayRequest);
    }

    /**
     * Reports through HomeUserListCallback like loadHomeUserList, so one callback implementation
     * can serve both lists. The URL comes from rankListUrl(body).
     */
    public void loadRankList(Map<String, String> body, final Context context, final HomeUserListCallback cb) {
        arrayRequest = new ArrayRequest(Request.Method.GET, dataSource.rankListUrl(body), new LoadRankListListener(cb), new LoadRankListErrorListener(cb, context));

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
        // Tag "RANKLIST" is unique to this method.
        arrayRequest.setTag("RANKLIST");
        requestQueue.add(arrayRequest);
    }

    /**
     * JSON-object request for the home data. It pairs with reloadHome, which differs only in URL
     * builder and listener classes.
     */
    public void loadHome(Map<String, String> body, final Context context, final HomeCallback cb) {

        objectRequest = new JsonRequest(Request.Method.GET, dataSource.homeUrl(body), new LoadHomeListener(cb), new LoadHomeErrorListener(cb, context));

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
        // "HOME" is shared with reloadHome, so cancelling it stops a first load and a reload
        // alike.
        objectRequest.setTag("HOME");
        requestQueue.add(objectRequest);
    }

    /**
     * Same callback type and tag as loadHome, but built from reloadHomeUrl(body) with its own
     * listener pair.
     */
    public void reloadHome(Map<String, String> body, final Context context, final HomeCallback cb) {
        objectRequest = new JsonRequest(Request.Method.GET, dataSource.reloadHomeUrl(body), new ReloadHomeListener(cb), new ReloadHomeErrorListener(cb, context));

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
        objectRequest.setTag("HOME");
        requestQueue.add(objectRequest);
    }

    /**
     * Payment call sent as GET with parameters from payUrl(body). Under the shared retry policy, a
     * first attempt that times out is sent once more to the same URL.
     */
    public void pay(Map<String, String> body, final Context context, final PayCallback cb) {
        objectRequest = new JsonRequest(Request.Method.GET, dataSource.payUrl(body), new PayListener(cb), new PayErrorListener(cb, context));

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
        // "PAY" is also payOrder's tag, so one cancelAll("PAY") reaches both.
        objectRequest.setTag("PAY");
        requestQueue.add(objectRequest);
    }

    /**
     * Array request for a message list, reported through MessageListCallback.
     */
    public void loadMessageList(Map<String, String> body, final Context context, final MessageListCallback cb) {
        arrayRequest = new ArrayRequest(Request.Method.GET, dataSource.messageListUrl(body), new LoadMessageListListener(cb), new LoadMessageListErrorListener(cb, context));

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
        // This tag string is used by both this method and loadMessageRecords.
        arrayRequest.setTag("MESSAEGLIST");
        requestQueue.add(arrayRequest);
    }

    /**
     * Same callback type as loadMessageList, but the URL comes from messageRecordsUrl(body) and a
     * separate listener pair handles the result.
     */
    public void loadMessageRecords(Map<String, String> body, final Context context, final MessageListCallback cb) {
        arrayRequest = new ArrayRequest(Request.Method.GET, dataSource.messageRecordsUrl(body), new LoadMessageRecordsListener(cb), new LoadMessageRecordsErrorListener(cb, context));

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
        arrayRequest.setTag("MESSAEGLIST");
        requestQueue.add(arrayRequest);
    }

    /**
     * Takes a List of Integer instead of a Map; the list is handed whole to chatUserInfoUrl. The
     * result arrives as an array through a ListCallback.
     */
    public void loadChatUserInfo(List<Integer> body, final Context context, final ListCallback cb) {
        arrayRequest = new ArrayRequest(Request.Method.GET, dataSource.chatUserInfoUrl(body), new LoadChatUserInfoListener(cb), new LoadChatUserInfoErrorListener(cb, context));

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
        // Tag used only by this method.
        arrayRequest.setTag("CHATUUSERNFOS");
        requestQueue.add(arrayRequest);
    }

    /**
     * Goes through the same GET path as every other call here, with the URL from uploadUrl(body).
     * No file data is attached in this method, so whatever the call needs must be in that URL.
     */
    public void uploadFile(Map<String, String> body, final Context context, final UploadCallback cb) {
        objectRequest = new JsonRequest(Request.Method.GET, dataSource.uploadUrl(body), new UploadFileListener(cb), new UploadFileErrorListener(cb, context));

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
        // "UPLOAD" is shared with uploadFileAlt.
        objectRequest.setTag("UPLOAD");
        requestQueue.add(objectRequest);
    }

    /**
     * Alternative upload URL whose outcome goes to a BaseUserModifyCallback instead of an
     * UploadCallback, matching setProfile and modifyPassword.
     */
    public void uploadFileAlt(Map<String, String> body, final Context context, final BaseUserModifyCallback cb) {
        objectRequest = new JsonRequest(Request.Method.GET, dataSource.uploadAltUrl(body), new UploadFileAltListener(cb), new UploadFileAltErrorListener(cb, context));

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
        objectRequest.setTag("UPLOAD");
        requestQueue.add(objectRequest);
    }

    /**
     * Array request built from loveShowUrl(body), with results sent to a LoveCallback.
     */
    public void showLove(Map<String, String> body, final Context context, final LoveCallback cb) {
        arrayRequest = new ArrayRequest(Request.Method.GET, dataSource.loveShowUrl(body), new ShowLoveListener(cb), new ShowLoveErrorListener(cb, context));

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
        // Tag "LOVESHOW" differs from showLoveBless's tag, so the two can be cancelled separately.
        arrayRequest.setTag("LOVESHOW");
        requestQueue.add(arrayRequest);
    }

    /**
     * Array request from loveShowBlessUrl(body), reported through a LoveBlessCallback.
     */
    public void showLoveBless(Map<String, String> body, final Context context, final LoveBlessCallback cb) {
        arrayRequest = new ArrayRequest(Request.Method.GET, dataSource.loveShowBlessUrl(body), new ShowLoveBlessListener(cb), new ShowLoveBlessErrorListener(cb, context));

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
        arrayRequest.setTag("LOVESHOWBLESS");
        requestQueue.add(arrayRequest);
    }

    /**
     * Loads another user's details from userDetailUrl(body), unlike loadUserDetail, which takes no
     * parameters. Both report through a UserDetailCallback.
     */
    public void showUserDetail(Map<String, String> body, final Context context, final UserDetailCallback cb) {
        objectRequest = new JsonRequest(Request.Method.GET, dataSource.userDetailUrl(body), new ShowUserDetailListener(cb), new ShowUserDetailErrorListener(cb, context));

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
        // Same "USERDETAIL" tag as loadUserDetail.
        objectRequest.setTag("USERDETAIL");
        requestQueue.add(objectRequest);
    }

    /**
     * Array request for the private photo list, reported through a PrivatePhotoListCallback.
     */
    public void loadPrivatePhotoList(Map<String, String> body, final Context context, final PrivatePhotoListCallback cb) {
        arrayRequest = new ArrayRequest(Request.Method.GET, dataSource.privatePhotoListUrl(body), new LoadPrivatePhotoListListener(cb), new LoadPrivatePhotoListErrorListener(cb, context));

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
        // Only this method uses "PRIVATEPHOTOLIST".
        arrayRequest.setTag("PRIVATEPHOTOLIST");
        requestQueue.add(arrayRequest);
    }

    /**
     * Array request from bodyShowListUrl(body), reported through the BaseListCallback that
     * showBodyHome and addBodyShow also use.
     */
    public void loadBodyList(Map<String, String> body, final Context context, final BaseListCallback cb) {
        arrayRequest = new ArrayRequest(Request.Method.GET, dataSource.bodyShowListUrl(body), new LoadBodyListListener(cb), new LoadBodyListErrorListener(cb, context));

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
        arrayRequest.setTag("BODYSHOWLIST");
        requestQueue.add(arrayRequest);
    }

    /**
     * Uses GET and an array request like the list loads. Its response is handled as a JSON array
     * and goes to a BaseListCallback.
     */
    public void addBodyShow(Map<String, String> body, final Context context, final BaseListCallback cb) {
        arrayRequest = new ArrayRequest(Request.Method.GET, dataSource.addBodyShowUrl(body), new AddBodyShowListener(cb), new AddBodyShowErrorListener(cb, context));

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
        // Tag "ADDBODYSHOW" is separate from the list-loading tags.
        arrayRequest.setTag("ADDBODYSHOW");
        requestQueue.add(arrayRequest);
    }

    /**
     * JSON-object request from bodyCommentUrl(body), with the outcome reported through a
     * ResultCallback.
     */
    public void loadBodyComment(Map<String, String> body, final Context context, final ResultCallback cb) {
        objectRequest = new JsonRequest(Request.Method.GET, dataSource.bodyCommentUrl(body), new LoadBodyCommentListener(cb), new LoadBodyCommentErrorListener(cb, context));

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
        // "BODYSHOWCOMMENT" is shared with showBodyComment, even though one sends an object
        // request and the other an array request.
        objectRequest.setTag("BODYSHOWCOMMENT");
        requestQueue.add(objectRequest);
    }

    /**
     * Array request for a comment list, reported through a BodyCommentCallback.
     */
    public void showBodyComment(Map<String, String> body, final Context context, final BodyCommentCallback cb) {
        arrayRequest = new ArrayRequest(Request.Method.GET, dataSource.bodyShowCommentListUrl(body), new ShowBodyCommentListener(cb), new ShowBodyCommentErrorListener(cb, context));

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
        arrayRequest.setTag("BODYSHOWCOMMENT");
        requestQueue.add(arrayRequest);
    }

    /**
     * The only method here whose callback is a ResponseHandler. The response is a JSON object from
     * bodyShowDetailUrl(body).
     */
    public void showBodyDetail(Map<String, String> body, final Context context, final ResponseHandler cb) {
        objectRequest = new JsonRequest(Request.Method.GET, dataSource.bodyShowDetailUrl(body), new ShowBodyDetailListener(cb), new ShowBodyDetailErrorListener(cb, context));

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
        // Tag "BODYSHOWDETAIL" is used only here.
        objectRequest.setTag("BODYSHOWDETAIL");
        requestQueue.add(objectRequest);
    }

    /**
     * JSON-object request from bodyShowLoveUrl(body), reported through a GiftSendCallback, which
     * requestBodyLove also uses.
     */
    public void showBodyLove(Map<String, String> body, final Context context, final GiftSendCallback cb) {
        objectRequest = new JsonRequest(Request.Method.GET, dataSource.bodyShowLoveUrl(body), new ShowBodyLoveListener(cb), new ShowBodyLoveErrorListener(cb, context));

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
        // "BODYSHOWLOVE" is shared by this method, showBodyLoveRecord and requestBodyLove.
        objectRequest.setTag("BODYSHOWLOVE");
        requestQueue.add(objectRequest);
    }

    /**
     * Array request for the heart-move list, reported through a HeartMoveListCallback.
     */
    public void loadHeartMoveList(Map<String, String> body, final Context context, final HeartMoveListCallback cb) {
        arrayRequest = new ArrayRequest(Request.Method.GET, dataSource.heartMoveListUrl(body), new LoadHeartMoveListListener(cb), new LoadHeartMoveListErrorListener(cb, context));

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
        // The list uses "HEARTMOVELIST", while heartMove uses "HEARTMOVE", so the two are
        // cancelled separately.
        arrayRequest.setTag("HEARTMOVELIST");
        requestQueue.add(arrayRequest);
    }

    /**
     * JSON-object request from heartMoveUrl(body), with the outcome reported through a
     * ResultCallback.
     */
    public void heartMove(Map<String, String> body, final Context context, final ResultCallback cb) {
        objectRequest = new JsonRequest(Request.Method.GET, dataSource.heartMoveUrl(body), new HeartMoveListener(cb), new HeartMoveErrorListener(cb, context));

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
        objectRequest.setTag("HEARTMOVE");
        requestQueue.add(objectRequest);
    }

    /**
     * Reads from bodyShowLoveRecordUrl(body) and reports through a ResultCallback, not the
     * GiftSendCallback its neighbours use.
     */
    public void showBodyLoveRecord(Map<String, String> body, final Context context, final ResultCallback cb) {
        objectRequest = new JsonRequest(Request.Method.GET, dataSource.bodyShowLoveRecordUrl(body), new ShowBodyLoveRecordListener(cb), new ShowBodyLoveRecordErrorListener(cb, context));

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
        // Same tag as showBodyLove and requestBodyLove.
        objectRequest.setTag("BODYSHOWLOVE");
        requestQueue.add(objectRequest);
    }

    /**
     * JSON-object request from requestBodyLoveUrl(body), reported through a GiftSendCallback like
     * showBodyLove.
     */
    public void requestBodyLove(Map<String, String> body, final Context context, final GiftSendCallback cb) {
        objectRequest = new JsonRequest(Request.Method.GET, dataSource.requestBodyLoveUrl(body), new RequestBodyLoveListener(cb), new RequestBodyLoveErrorListener(cb, context));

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
        objectRequest.setTag("BODYSHOWLOVE");
        requestQueue.add(objectRequest);
    }

    /**
     * body is ignored because logoutUrl takes no arguments. The token and session id are read and
     * attached before the request is queued, so this call does not clear them itself.
     */
    public void logout(Map<String, String> body, final Context context, final ResultCallback cb) {
        objectRequest = new JsonRequest(Request.Method.GET, dataSource.logoutUrl(), new LogoutListener(cb), new LogoutErrorListener(cb, context));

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
        // Tag "LOGOUT" is used only here.
        objectRequest.setTag("LOGOUT");
        requestQueue.add(objectRequest);
    }

    /**
     * JSON-object request from claimUrl(body), reported through a ResultCallback.
     */
    public void claim(Map<String, String> body, final Context context, final ResultCallback cb) {
        objectRequest = new JsonRequest(Request.Method.GET, dataSource.claimUrl(body), new ClaimListener(cb), new ClaimErrorListener(cb, context));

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
        // Only this method is tagged "CLAIM".
        objectRequest.setTag("CLAIM");
        requestQueue.add(objectRequest);
    }

    /**
     * Same JSON-object and ResultCallback pattern, built from sayHiUrl(body).
     */
    public void sayHi(Map<String, String> body, final Context context, final ResultCallback cb) {
        objectRequest = new JsonRequest(Request.Method.GET, dataSource.sayHiUrl(body), new SayHiListener(cb), new SayHiErrorListener(cb, context));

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
        // Tag "SAYHI" is unique here.
        objectRequest.setTag("SAYHI");
        requestQueue.add(objectRequest);
    }

    /**
     * JSON-object request from blessUrl(body), with the outcome reported through a ResultCallback.
     */
    public void bless(Map<String, String> body, final Context context, final ResultCallback cb) {
        objectRequest = new JsonRequest(Request.Method.GET, dataSource.blessUrl(body), new BlessListener(cb), new BlessErrorListener(cb, context));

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
        objectRequest.setTag("BLESS");
        requestQueue.add(objectRequest);
    }

    /**
     * Message text and recipient travel in the URL from sendMessageUrl(body), since the request is
     * a GET with no separate body set here.
     */
    public void sendMessage(Map<String, String> body, final Context context, final ResultCallback cb) {
        objectRequest = new JsonRequest(Request.Method.GET, dataSource.sendMessageUrl(body), new SendMessageListener(cb), new SendMessageErrorListener(cb, context));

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
        // Tag "SENDMESSAGE" is used only by this method.
        objectRequest.setTag("SENDMESSAGE");
        requestQueue.add(objectRequest);
    }

    /**
     * JSON-object request from inviteRecordUrl(body). The record arrives as an object, not an
     * array, through a ResultCallback.
     */
    public void inviteRecord(Map<String, String> body, final Context context, final ResultCallback cb) {
        objectRequest = new JsonRequest(Request.Method.GET, dataSource.inviteRecordUrl(body), new InviteRecordListener(cb), new InviteRecordErrorListener(cb, context));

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
        objectRequest.setTag("INVITERECORD");
        requestQueue.add(objectRequest);
    }

    /**
     * JSON-object request from discloseUrl(body), reported through a ResultCallback.
     */
    public void disclose(Map<String, String> body, final Context context, final ResultCallback cb) {
        objectRequest = new JsonRequest(Request.Method.GET, dataSource.discloseUrl(body), new DiscloseListener(cb), new DiscloseErrorListener(cb, context));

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
        // Tag "DISCLOSE" is used only here.
        objectRequest.setTag("DISCLOSE");
        requestQueue.add(objectRequest);
    }

    /**
     * JSON-object request from deleteItemUrl(body), reported through a ResultCallback.
     */
    public void deleteItem(Map<String, String> body, final Context context, final ResultCallback cb) {
        objectRequest = new JsonRequest(Request.Method.GET, dataSource.deleteItemUrl(body), new DeleteItemListener(cb), new DeleteItemErrorListener(cb, context));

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
        // "DELETE" is shared with deleteItemRecord, so cancelAll("DELETE") stops both kinds of
        // delete.
        objectRequest.setTag("DELETE");
        requestQueue.add(objectRequest);
    }

    /**
     * Same shape as deleteItem, but with deleteItemRecordUrl and its own listener pair.
     */
    public void deleteItemRecord(Map<String, String> body, final Context context, final ResultCallback cb) {
        objectRequest = new JsonRequest(Request.Method.GET, dataSource.deleteItemRecordUrl(body), new DeleteItemRecordListener(cb), new DeleteItemRecordErrorListener(cb, context));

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
        objectRequest.setTag("DELETE");
        requestQueue.add(objectRequest);
    }

    /**
     * The first of four batch methods. Each builds its URL with its own batch builder and has its
     * own listener pair, but all four share the "BATCH" tag. This one reports through a
     * BatchCallback.
     */
    public void sendBatch(Map<String, String> body, final Context context, final BatchCallback cb) {
        objectRequest = new JsonRequest(Request.Method.GET, dataSource.batchUrl(body), new SendBatchListener(cb), new SendBatchErrorListener(cb, context));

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
        // One cancelAll("BATCH") stops whichever of sendBatch, sendBatchItems, sendBatchRecords
        // and sendBatchAll are still queued.
        objectRequest.setTag("BATCH");
        requestQueue.add(objectRequest);
    }

    /**
     * Batch variant reported through a BatchItemsCallback. The URL comes from batchItemsUrl(body).
     */
    public void sendBatchItems(Map<String, String> body, final Context context, final BatchItemsCallback cb) {
        objectRequest = new JsonRequest(Request.Method.GET, dataSource.batchItemsUrl(body), new SendBatchItemsListener(cb), new SendBatchItemsErrorListener(cb, context));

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
        objectRequest.setTag("BATCH");
        requestQueue.add(objectRequest);
    }

    /**
     * Batch variant that reports through a plain ResultCallback, with its URL from
     * batchRecordsUrl(body).
     */
    public void sendBatchRecords(Map<String, String> body, final Context context, final ResultCallback cb) {
        objectRequest = new JsonRequest(Request.Method.GET, dataSource.batchRecordsUrl(body), new SendBatchRecordsListener(cb), new SendBatchRecordsErrorListener(cb, context));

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
        objectRequest.setTag("BATCH");
        requestQueue.add(objectRequest);
    }

    /**
     * Last batch variant, built from batchAllUrl(body) and reported through a ResultCallback.
     */
    public void sendBatchAll(Map<String, String> body, final Context context, final ResultCallback cb) {
        objectRequest = new JsonRequest(Request.Method.GET, dataSource.batchAllUrl(body), new SendBatchAllListener(cb), new SendBatchAllErrorListener(cb, context));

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
        objectRequest.setTag("BATCH");
        requestQueue.add(objectRequest);
    }

    /**
     * Order payment reported through a PurchaseCallback. It shares the "PAY" tag with pay, but
     * uses payOrderUrl and its own listeners.
     */
    public void payOrder(Map<String, String> body, final Context context, final PurchaseCallback cb) {
        objectRequest = new JsonRequest(Request.Method.GET, dataSource.payOrderUrl(body), new PayOrderListener(cb), new PayOrderErrorListener(cb, context));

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
        objectRequest.setTag("PAY");
        requestQueue.add(objectRequest);
    }

    /**
     * Array request for the bounty list, reported through a BountyListCallback.
     */
    public void loadBountyList(Map<String, String> body, final Context context, final BountyListCallback cb) {
        arrayRequest = new ArrayRequest(Request.Method.GET, dataSource.bountyListUrl(body), new LoadBountyListListener(cb), new LoadBountyListErrorListener(cb, context));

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
        // Tag "BOUNTYLIST" is used only here.
        arrayRequest.setTag("BOUNTYLIST");
        requestQueue.add(arrayRequest);
    }

    /**
     * First-attempt timeout in milliseconds for every request built in this class. With the
     * multiplier below, the single retry waits 15000 + 15000 × 1 = 30000 ms.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 15000;
    /**
     * Volley allows one more attempt after the first. A second failure goes straight to the error
     * listener, so each call is sent at most twice.
     */
    private static final int DEFAULT_MAX_RETRIES = 1;
    /**
     * Multiplier applied to the current timeout before each retry. A value of 1 doubles it, from
     * 15000 ms to 30000 ms; a value of 0 would keep both attempts at 15000 ms.
     */
    private static final float DEFAULT_BACKOFF_MULT = 1f;

}

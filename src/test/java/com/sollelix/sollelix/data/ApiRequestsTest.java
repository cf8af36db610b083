package com.sollelix.sollelix.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.android.volley.VolleyError;
import com.scr.dating.R;
import com.sollelix.apiserver.ApiServer;
import com.sollelix.sollelix.model.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

/** An error answer of the API server stand-in through ApiRequests to the callback and the user. */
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

package com.sollelix.sollelix.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.android.volley.VolleyError;
import com.scr.dating.R;
import com.sollelix.sollelix.ServerTestBase;
import com.sollelix.sollelix.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

/** An error answer of the API server stand-in through ApiRequests to the callback and the user. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest extends ServerTestBase {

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

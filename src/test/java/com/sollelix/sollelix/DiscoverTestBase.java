package com.sollelix.sollelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sollelix.apiserver.ApiServer;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.BaseListCallback;
import com.sollelix.sollelix.data.BountyListCallback;
import com.sollelix.sollelix.data.LoveCallback;
import com.sollelix.sollelix.data.MessageListCallback;
import com.sollelix.sollelix.data.RegisterCallback;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.data.ResultCallback;
import com.sollelix.sollelix.model.Bounty;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.LoveShowItem;
import com.sollelix.sollelix.model.UserInfo;
import com.sollelix.sollelix.operation.SessionHelper;
import com.sollelix.sollelix.operation.TokenHelper;
import com.sollelix.sollelix.util.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Server stand-in and calls the discover screen tests share. */
abstract class DiscoverTestBase {

	ApiServer server;
	final Context context = RuntimeEnvironment.getApplication();
	final ApiRequests api = new ApiRequests(RequestFactory.getDataSource());

	@Before
	public void startServer() throws Exception {
		server = new ApiServer().start(0);
		RequestFactory.SERVER_HOST = server.host();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper, where Volley delivers, until the condition holds (10 s at most). */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	static <T> T await(AtomicReference<T> answer) throws InterruptedException {
		waitFor(() -> answer.get() != null);
		return answer.get();
	}

	static Map params(Object... pairs) {
		Map map = new HashMap();
		for (int i = 0; i < pairs.length; i += 2) {
			map.put(pairs[i], pairs[i + 1]);
		}
		return map;
	}

	/** Registers a user, who is then the signed-in one; returns the user and its token and session. */
	Object[] register(int gender) throws InterruptedException {
		AtomicReference<UserInfo> got = new AtomicReference<>();
		api.register(params("age", 25, "gender", gender, "deviceId", "d" + Math.random(), "password", "pw"), context, new RegisterCallback() {
			@Override
			public void onUserModified(boolean ok, String message, UserInfo user) {
				got.set(user);
			}
		});
		await(got);
		return new Object[]{got.get(), TokenHelper.getToken(context), SessionHelper.getSessionId(context)};
	}

	void signIn(Object[] account) {
		TokenHelper.saveToken((String) account[1], context);
		SessionHelper.clearSession((String) account[2], context);
		DataManager.getInstance().setCurrentTopic((UserInfo) account[0]);
		SolleLixApplication.getInstance().setCurrentUserId(((UserInfo) account[0]).getUserId());
	}

	boolean call(String name, Map body) throws Exception {
		AtomicReference<Boolean> ok = new AtomicReference<>();
		ApiRequests.class.getMethod(name, Map.class, Context.class, ResultCallback.class).invoke(api, body, context, new ResultCallback() {
			@Override
			public void onResult(boolean result, String msg) {
				ok.set(result);
			}
		});
		return await(ok);
	}

	List list(String name, Class<? extends BaseListCallback> type, Map body) throws Exception {
		AtomicReference<List> got = new AtomicReference<>();
		BaseListCallback cb = type == BountyListCallback.class ? new BountyListCallback() {
			@Override
			public void onListLoaded(List items) {
				got.set(items);
			}
		} : type == LoveCallback.class ? new LoveCallback() {
			@Override
			public void onListLoaded(List items) {
				got.set(items);
			}
		} : new MessageListCallback() {
			@Override
			public void onListLoaded(List items) {
				got.set(items);
			}
		};
		ApiRequests.class.getMethod(name, Map.class, Context.class, type).invoke(api, body, context, cb);
		return await(got);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Sets profile fields of the signed-in user: name, value, ... */
	void setProfile(String... fields) throws Exception {
		java.util.List body = new java.util.ArrayList();
		for (int i = 0; i < fields.length; i += 2) {
			body.add(params("field", fields[i], "value", fields[i + 1]));
		}
		AtomicReference<Boolean> ok = new AtomicReference<>();
		api.setProfile(body, context, new com.sollelix.sollelix.data.BaseUserModifyCallback() {
			@Override
			public void onUserModified(boolean result, String message, UserInfo user) {
				ok.set(result);
			}
		});
		assertTrue(await(ok));
	}
}

package com.sollelix.sollelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.BaseListCallback;
import com.sollelix.sollelix.data.BountyListCallback;
import com.sollelix.sollelix.data.LoveCallback;
import com.sollelix.sollelix.data.MessageListCallback;
import com.sollelix.sollelix.model.Bounty;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.LoveShowItem;
import com.sollelix.sollelix.model.UserInfo;
import com.sollelix.sollelix.operation.SessionHelper;
import com.sollelix.sollelix.operation.TokenHelper;
import com.sollelix.sollelix.util.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** Calls the discover screen tests share; they register users with ServerTestBase.register. */
abstract class DiscoverTestBase extends ServerTestBase {

	List list(String name, Class<? extends BaseListCallback> type, Map body) throws Exception {
		AtomicReference<List> got = new AtomicReference<>();
		// getMethod matches the declared parameter type exactly, so the callback must be an
		// instance of the subclass given as type. Any type other than the two checked here gets a
		// MessageListCallback.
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
		// One reflective call serves loadBountyList, showLove and loadMessageList, which all take
		// (Map, Context, callback). A name without that shape throws NoSuchMethodException. An
		// exception thrown inside the request arrives wrapped in InvocationTargetException.
		ApiRequests.class.getMethod(name, Map.class, Context.class, type).invoke(api, body, context, cb);
		// Returns the list that onListLoaded received.
		return await(got);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}

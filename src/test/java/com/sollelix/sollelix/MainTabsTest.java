package com.sollelix.sollelix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sollelix.apiserver.ApiServer;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.UserInfo;
import com.scr.dating.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

	private ApiServer server;

	@Before
	public void startServer() throws Exception {
		server = new ApiServer().start(0);
		RequestFactory.SERVER_HOST = server.host();
		// The main screen follows a login: the signed-in user is the current topic.
		DataManager.getInstance().setCurrentTopic(new UserInfo(new JSONObject("{\"userId\":1,\"gender\":1,\"name\":\"Ann\"}")));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void tabsSwitchTheShownFragment() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		assertTrue(main.nearbyFragment.isVisible());
		main.findViewById(R.id.bottom_select_2).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(main.likeFragment.isVisible());
		assertFalse(main.nearbyFragment.isVisible());
		main.findViewById(R.id.bottom_select_3).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(main.messageFragment.isVisible());
		assertFalse(main.likeFragment.isVisible());
		main.findViewById(R.id.bottom_select_4).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(main.discoverFragment.isVisible());
		main.findViewById(R.id.bottom_select_5).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(main.userFragment.isVisible());
		assertFalse(main.discoverFragment.isVisible());
	}

	@Test
	public void launchOnAnAddedTabShowsIt() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("POS", 4)).setup().get();
		ShadowLooper.idleMainLooper();
		assertTrue(main.userFragment.isVisible());
		assertFalse(main.likeFragment.isVisible());
	}
}

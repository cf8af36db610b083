package com.sollelix.sollelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.ListView;

import com.sollelix.sollelix.customview.ChildPListView;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.UserInfo;
import com.scr.dating.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends ServerTestBase {

	@Before
	public void signedIn() throws Exception {
		// The main screen follows a login: the signed-in user is the current topic.
		DataManager.getInstance().setCurrentTopic(new UserInfo(new JSONObject("{\"userId\":1,\"gender\":1,\"name\":\"Ann\"}")));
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

	private static int rows(MainActivity main, int page) {
		ListView list = (ListView) main.nearbyFragment.viewPager.findViewWithTag(page).findViewById(R.id.listView);
		return list.getAdapter().getCount();
	}

	@Test
	public void nearbyShowsServerUsersAndShowsAndTheFilterNarrowsThem() throws Exception {
		for (int age : new int[] {20, 30, 35, 45, 25}) { // the last one registered is signed in
			register(2, "age", age);
		}
		addShow("hi");
		buy("vip_2"); // age filters need member level 2
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> main.nearbyFragment.nearbyItems.size() == 1 && rows(main, 1) == 3); // a header, then the users three a row
		assertEquals(2, rows(main, 0));
		waitFor(() -> DataManager.getInstance().getCurrentTopic().getVipLevel() == 2); // the main screen has reloaded the user

		main.nearbyFragment.filterButton.performClick();
		Dialog filter = ShadowDialog.getLatestDialog();
		filter.findViewById(R.id.age).performClick();
		ListView ages = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
		ages.performItemClick(null, 1, 1); // 18-22
		filter.findViewById(R.id.ok).performClick();
		assertEquals("18", main.nearbyFragment.filterParams.get("AgeMin"));
		assertEquals(1, main.nearbyFragment.viewPager.getCurrentItem());
		waitFor(() -> rows(main, 1) == 2); // only the user of 20 is left
	}

	@Test
	public void nearbyLoadsTheNextPageOfShowsAndARefreshStartsAgainFromTheFirst() throws Exception {
		register(0);
		for (int i = 0; i < 19; i++) { // a page holds 18
			addShow("hi");
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> main.nearbyFragment.nearbyItems.size() == 18 && rows(main, 0) == 10); // a header, then two a row
		ChildPListView list = (ChildPListView) main.nearbyFragment.viewPager.findViewWithTag(0).findViewById(R.id.listView);
		main.nearbyFragment.pagerAdapter.loadMore(list, 0);
		waitFor(() -> rows(main, 0) == 11);
		main.nearbyFragment.pagerAdapter.loadMore(list, 0); // page 3 is empty: nothing changes
		main.nearbyFragment.pagerAdapter.refresh(list, 0);
		waitFor(() -> rows(main, 0) == 10);
	}

	@Test
	public void newMessagesShowInTheBadgeAndTheUpList() throws Exception {
		Object[] me = register(0);
		register(1);
		MessageServiceTest.send(me, "hello");
		MessageServiceTest.signIn(me);
		DataManager.getInstance().setCurrentTopic((UserInfo) me[0]);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Robolectric.buildService(MessageService.class).create().startCommand(0, 1);
		waitFor(() -> main.messageNumText.getVisibility() == android.view.View.VISIBLE);
		assertEquals("1", main.messageNumText.getText().toString());
		assertTrue(main.upListView.getAdapter().getCount() > 0);
	}

	@Test
	public void firstBackOnlyWarnsOfExit() { // a second one calls System.exit
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(main.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
	}

	@Test
	public void nearbyBodyTypeFilterListsOnlyUsersOfThatBodyType() throws Exception {
		ApiRequests api = new ApiRequests(RequestFactory.getDataSource());
		for (String body : new String[] {"Athletic and toned", "Slender", "Athletic and toned", "Stocky"}) {
			register(1);
			Map field = new HashMap();
			field.put("field", "BodyType");
			field.put("value", body);
			AtomicReference<Boolean> set = new AtomicReference<>();
			api.setProfile(java.util.Collections.singletonList(field), RuntimeEnvironment.getApplication(), new com.sollelix.sollelix.data.BaseUserModifyCallback() {
				@Override
				public void onUserModified(boolean ok, String message, UserInfo user) {
					set.set(ok);
				}
			});
			waitFor(() -> set.get() != null);
		}
		register(0);
		buy("vip_2"); // filters need member level 2
		com.sollelix.sollelix.util.Preferences.put("language", "en");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> rows(main, 1) == 3); // a header, then the four users three a row
		waitFor(() -> DataManager.getInstance().getCurrentTopic().getVipLevel() == 2); // the main screen has reloaded the user
		main.nearbyFragment.filterButton.performClick();
		Dialog filter = ShadowDialog.getLatestDialog();
		filter.findViewById(R.id.bodytype).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(null, 3, 3); // Athletic and toned
		filter.findViewById(R.id.ok).performClick();
		assertEquals("Athletic and toned", main.nearbyFragment.filterParams.get("BodyType"));
		waitFor(() -> rows(main, 1) == 2);
		ListView users = (ListView) main.nearbyFragment.viewPager.findViewWithTag(1).findViewById(R.id.listView);
		com.sollelix.sollelix.model.NearbyUserItem row = (com.sollelix.sollelix.model.NearbyUserItem) users.getAdapter().getItem(1);
		assertEquals("Athletic and toned", row.getLeft().getBodyType());
		assertEquals("Athletic and toned", row.getMiddle().getBodyType());
	}

	/** Registers a user at a latitude on the meridian, who then adds a body show; returns the user's id. */
	private long registerAt(double latitude) throws Exception {
		long id = ((UserInfo) register(1, "latitude", latitude, "longitude", 0.0)[0]).getUserId();
		addShow("hi");
		return id;
	}

	@Test
	public void nearbyListsUsersAndShowsNearestFirst() throws Exception {
		long near = registerAt(1), far = registerAt(40), middle = registerAt(10);
		registerAt(0); // the signed-in user, where the app also is
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> main.nearbyFragment.nearbyItems.size() == 4 && rows(main, 1) == 2);
		ListView users = (ListView) main.nearbyFragment.viewPager.findViewWithTag(1).findViewById(R.id.listView);
		com.sollelix.sollelix.model.NearbyUserItem row = (com.sollelix.sollelix.model.NearbyUserItem) users.getAdapter().getItem(1);
		assertEquals(near, row.getLeft().getUserId());
		assertEquals(middle, row.getMiddle().getUserId());
		assertEquals(far, row.getRight().getUserId());
		assertEquals(middle, main.nearbyFragment.nearbyItems.get(2).getUserId());
		assertEquals(far, main.nearbyFragment.nearbyItems.get(3).getUserId());
	}
}

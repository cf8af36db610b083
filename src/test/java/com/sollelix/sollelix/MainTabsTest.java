package com.sollelix.sollelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends ServerTestBase {

	/**
	 * MainActivity reads the current topic, so each test starts with a signed-in user set in
	 * memory.
	 */
	@Before
	public void signedIn() throws Exception {
		// The main screen follows a login: the signed-in user is the current topic.
		DataManager.getInstance().setCurrentTopic(new UserInfo(new JSONObject("{\"userId\":1,\"gender\":1,\"name\":\"Ann\"}")));
	}

	@Test
	public void tabsSwitchTheShownFragment() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Fragment transactions commit on the main looper, so it is idled before visibility is
		// checked.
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
		// POS 4 is the fifth tab, the same one bottom_select_5 shows: the user tab.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("POS", 4)).setup().get();
		ShadowLooper.idleMainLooper();
		assertTrue(main.userFragment.isVisible());
		assertFalse(main.likeFragment.isVisible());
	}

	@Test
	public void tabsStillSwitchAfterTheScreenIsRecreated() {
		org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		ShadowLooper.idleMainLooper();
		// Recreating the activity restores its fragments. Switching tabs afterwards must hide the
		// restored nearby fragment and show the user one.
		MainActivity main = controller.recreate().get();
		ShadowLooper.idleMainLooper();
		main.findViewById(R.id.bottom_select_5).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(main.userFragment.isVisible());
		assertFalse(main.nearbyFragment.isVisible());
	}

	/**
	 * Tag 0 is the shows page and tag 1 the users page. The count includes the header row.
	 */
	static int rows(MainActivity main, int page) {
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
		// Users page: a header plus four other users at three a row, which is 1 + 2 = 3 rows.
		// Shows page: a header plus one show, which is 2 rows.
		waitFor(() -> main.nearbyFragment.nearbyItems.size() == 1 && rows(main, 1) == 3); // a header, then the users three a row
		assertEquals(2, rows(main, 0));
		ListView users = (ListView) main.nearbyFragment.viewPager.findViewWithTag(1).findViewById(R.id.listView);
		android.view.View row = users.getAdapter().getView(1, null, users);
		// The reused row takes the last row's content, which holds one user, so its middle slot
		// must be hidden.
		assertSame(row, users.getAdapter().getView(2, row, users)); // a row scrolled away shows the last one, a user alone
		assertEquals(android.view.View.INVISIBLE, row.findViewById(R.id.middle).getVisibility());
		waitFor(() -> DataManager.getInstance().getCurrentTopic().getVipLevel() == 2); // the main screen has reloaded the user

		main.nearbyFragment.filterButton.performClick();
		Dialog filter = ShadowDialog.getLatestDialog();
		filter.findViewById(R.id.age).performClick();
		ListView ages = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
		// Picking item 1 sets AgeMin to "18". The pager then moves to the users page, where one
		// row is left: the user of 20.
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
		// 18 shows at two a row make 9 rows, plus the header that is 10.
		waitFor(() -> main.nearbyFragment.nearbyItems.size() == 18 && rows(main, 0) == 10); // a header, then two a row
		ChildPListView list = (ChildPListView) main.nearbyFragment.viewPager.findViewWithTag(0).findViewById(R.id.listView);
		main.nearbyFragment.pagerAdapter.loadMore(list, 0);
		// Page 2 holds the 19th show alone, which adds one row: 11.
		waitFor(() -> rows(main, 0) == 11);
		android.view.View row = list.getAdapter().getView(1, null, list);
		assertSame(row, list.getAdapter().getView(10, row, list)); // a row scrolled away shows the last one, the 19th show alone
		assertEquals(android.view.View.INVISIBLE, row.findViewById(R.id.right).getVisibility());
		row.findViewById(R.id.left).performClick();
		// The POS extra is 19 for the 19th show.
		assertEquals(19, org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getIntExtra("POS", 0));
		// No wait follows, because an empty page changes nothing that could be waited on.
		main.nearbyFragment.pagerAdapter.loadMore(list, 0); // page 3 is empty: nothing changes
		main.nearbyFragment.pagerAdapter.refresh(list, 0);
		waitFor(() -> rows(main, 0) == 10);
		main.nearbyFragment.pagerAdapter.loadMore(list, 0);
		waitFor(() -> rows(main, 0) == 11);
		// Reloading resets the paging, so the next loadMore asks for page 2 again. If it asked for
		// page 3, which is empty, the count would stay at 10.
		main.nearbyFragment.loadUsers(); // as the filter's OK does: both pages show their first page again
		waitFor(() -> rows(main, 0) == 10);
		main.nearbyFragment.pagerAdapter.loadMore(list, 0); // then page 2 again, not page 3
		waitFor(() -> rows(main, 0) == 11);
	}

	@Test
	public void newMessagesShowInTheBadgeAndTheUpList() throws Exception {
		Object[] me = register(0);
		register(1);
		// send delivers to the given user from the one signed in, here the user registered by
		// register(1).
		send(me, "hello");
		signIn(me);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The service's fetch is what fills the badge and the up list.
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

	/** Opens the filter, picks the item at this position in the list of this row and presses OK. */
	private static void filter(MainActivity main, int row, int position) {
		main.nearbyFragment.filterButton.performClick();
		Dialog filter = ShadowDialog.getLatestDialog();
		filter.findViewById(row).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(null, position, position);
		filter.findViewById(R.id.ok).performClick();
	}

	/** The users the users page lists, three a row after a header. */
	private static List<UserInfo> listed(MainActivity main) {
		ListView users = (ListView) main.nearbyFragment.viewPager.findViewWithTag(1).findViewById(R.id.listView);
		List<UserInfo> list = new java.util.ArrayList<>();
		// Starts at 1 to skip the header; the empty slots of the last row are left out.
		for (int i = 1; i < users.getAdapter().getCount(); i++) {
			com.sollelix.sollelix.model.NearbyUserItem row = (com.sollelix.sollelix.model.NearbyUserItem) users.getAdapter().getItem(i);
			for (UserInfo u : new UserInfo[] {row.getLeft(), row.getMiddle(), row.getRight()}) {
				if (u != null) {
					list.add(u);
				}
			}
		}
		return list;
	}

	/** The listed users' incomes, sorted. */
	private static List<String> incomes(MainActivity main) {
		// Sorting makes the checks independent of the listing order. The strings sort as text, not
		// as numbers: "10000-20000" comes before "5000-10000".
		return listed(main).stream().map(UserInfo::getIncome).sorted().collect(java.util.stream.Collectors.toList());
	}

	@Test
	public void nearbyBodyTypeFilterListsOnlyUsersOfThatBodyType() throws Exception {
		for (String body : new String[] {"Athletic and toned", "Slender", "Athletic and toned", "Stocky"}) {
			register(1);
			setProfile("BodyType", body, "province", "CA"); // in a region: still listed when the filter's is empty (the signed-in user has none)
		}
		register(0);
		buy("vip_2"); // filters need member level 2
		com.sollelix.sollelix.util.Preferences.put("language", "en");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Four users at three a row plus the header make 3 rows.
		waitFor(() -> rows(main, 1) == 3); // a header, then the four users three a row
		waitFor(() -> DataManager.getInstance().getCurrentTopic().getVipLevel() == 2); // the main screen has reloaded the user
		filter(main, R.id.bodytype, 3); // Athletic and toned
		assertEquals("Athletic and toned", main.nearbyFragment.filterParams.get("BodyType"));
		// Two rows: the header and one row holding the two athletic users.
		waitFor(() -> rows(main, 1) == 2);
		assertEquals("Athletic and toned", listed(main).get(0).getBodyType());
		assertEquals("Athletic and toned", listed(main).get(1).getBodyType());
	}

	@Test
	public void nearbyIncomeFilterListsOnlyUsersWithinThePickedRange() throws Exception {
		for (String income : new String[] {"Less Than 25000", "150001+", "5000-10000", "10000-20000"}) {
			register(1);
			setProfile("income", income);
		}
		register(0);
		buy("vip_2");
		com.sollelix.sollelix.util.Preferences.put("language", "en");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> incomes(main).size() == 4 && DataManager.getInstance().getCurrentTopic().getVipLevel() == 2);
		filter(main, R.id.income, 7); // 150001+
		waitFor(() -> incomes(main).equals(java.util.Arrays.asList("150001+")));
		// The ranges up to 25000 are "5000-10000", "10000-20000" and "Less Than 25000"; "150001+"
		// is left out.
		filter(main, R.id.income, 1); // Less Than 25000: the ranges up to 25000
		waitFor(() -> incomes(main).equals(java.util.Arrays.asList("10000-20000", "5000-10000", "Less Than 25000")));
		// The filter still matches the stored values after the language changes, and position 3
		// still picks "5000-10000".
		com.sollelix.sollelix.util.Preferences.put("language", "zh");
		filter(main, R.id.income, 3); // 5000-10000, not its neighbours sharing an end
		waitFor(() -> incomes(main).equals(java.util.Arrays.asList("5000-10000")));
	}

	/** Registers a user at a latitude on the meridian, who then adds a body show; returns the user's id. */
	private long registerAt(double latitude) throws Exception {
		// With every user at longitude 0, distance grows with latitude alone: from 0 to 1, 10 and
		// 40 degrees.
		long id = ((UserInfo) register(1, "latitude", latitude, "longitude", 0.0)[0]).getUserId();
		addShow("hi");
		return id;
	}

	@Test
	public void nearbyListsUsersAndShowsNearestFirst() throws Exception {
		// The users are registered out of distance order, so the listing has to be sorted rather
		// than kept in registration order.
		long near = registerAt(1), far = registerAt(40), middle = registerAt(10);
		registerAt(0); // the signed-in user, where the app also is
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> main.nearbyFragment.nearbyItems.size() == 4 && rows(main, 1) == 2);
		ListView users = (ListView) main.nearbyFragment.viewPager.findViewWithTag(1).findViewById(R.id.listView);
		com.sollelix.sollelix.model.NearbyUserItem row = (com.sollelix.sollelix.model.NearbyUserItem) users.getAdapter().getItem(1);
		assertEquals(near, row.getLeft().getUserId());
		assertEquals(middle, row.getMiddle().getUserId());
		assertEquals(far, row.getRight().getUserId());
		// Index 0 is the signed-in user's own show at distance 0, and index 1 is the nearest
		// user's show.
		assertEquals(middle, main.nearbyFragment.nearbyItems.get(2).getUserId());
		assertEquals(far, main.nearbyFragment.nearbyItems.get(3).getUserId());
	}
}

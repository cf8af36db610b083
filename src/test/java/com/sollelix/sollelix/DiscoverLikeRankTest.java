package com.sollelix.sollelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.android.volley.RequestQueue;
import com.scr.dating.R;
import com.sollelix.sollelix.data.AppConfig;
import com.sollelix.sollelix.data.BountyListCallback;
import com.sollelix.sollelix.data.LoveCallback;
import com.sollelix.sollelix.model.LikeCard;
import com.sollelix.sollelix.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

/** The like tab, the charm rank and the discover entries against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverLikeRankTest extends DiscoverTestBase {

	int loveShows() throws Exception {
		// Page 1 of 20 covers every like these tests send.
		return list("showLove", LoveCallback.class, params("page", 1, "count", 20)).size();
	}

	void swipe(View view, int toX) {
		// Keeps y at 160, 60 px below the down point.
		swipe(view, toX, 160);
	}

	/**
	 * Down at (160, 100), then a move at +50 ms and an up at +100 ms, both at the target point.
	 */
	void swipe(View view, int toX, int toY) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, toY, 0));
	}

	@Test
	public void cardsAreLikedByButtonAndSwipeRightAndPassedWithoutALike() throws Exception {
		Object[] me = register(0);
		String[] names = {"Ann", "Bob", "Cid", "Dan", "Eve"};
		for (String name : names) {
			register(1);
			setProfile("name", name, "iconUrl", "http://127.0.0.1:1/" + name + ".png");
			// Each new account likes me, so me's deck holds these cards in registration order.
			assertTrue(call("heartMove", params("userId", ((UserInfo) me[0]).getUserId())));
		}
		signIn(me);
		LikeFragment tab = likeTab();
		waitFor(() -> tab.adapter != null && tab.adapter.getItemCount() == 5);

		// the top card is the switcher's second child
		View top = tab.imageSwitcher.getChildAt(1);
		assertEquals("Ann", ((android.widget.TextView) top.findViewById(R.id.person_name)).getText().toString());
		top.findViewById(R.id.yes_button).performClick();
		waitFor(() -> "Liked".equals(toast()));
		assertEquals(1, loveShows());

		top = tab.imageSwitcher.getChildAt(1);
		assertEquals("Bob", ((LikeCard) top.findViewById(R.id.back).getTag()).getName());
		// A pass moves to the next card without sending a like.
		top.findViewById(R.id.no_button).performClick();
		top = tab.imageSwitcher.getChildAt(1);
		assertEquals("Cid", ((LikeCard) top.findViewById(R.id.back).getTag()).getName());
		// Ending 100 px left of the down point is a pass, so no like is sent.
		swipe(tab.imageSwitcher, 60);
		waitFor(() -> "Dan".equals(((LikeCard) tab.imageSwitcher.getChildAt(1).findViewById(R.id.back).getTag()).getName()));
		assertEquals("passes send no like", 1, loveShows());

		// Clears the earlier "Liked" so the wait below sees only the new toast.
		org.robolectric.shadows.ShadowToast.reset();
		// Ending 100 px right of the down point is a like.
		swipe(tab.imageSwitcher, 260);
		waitFor(() -> "Liked".equals(toast()));
		assertEquals(2, loveShows());
	}

	@Test
	public void aFlatSwipeRightLikesAndAStraightDownOneFliesOffAtItsHeight() throws Exception {
		Object[] me = register(0);
		for (String name : new String[] {"Ann", "Bob", "Cid"}) {
			register(1);
			setProfile("name", name, "iconUrl", "http://127.0.0.1:1/" + name + ".png");
			assertTrue(call("heartMove", params("userId", ((UserInfo) me[0]).getUserId())));
		}
		signIn(me);
		LikeFragment tab = likeTab();
		waitFor(() -> tab.adapter != null && tab.adapter.getItemCount() == 3);
		// Only 5 px of vertical travel: a right swipe still likes.
		swipe(tab.imageSwitcher, 260, 105);
		waitFor(() -> "Liked".equals(toast()));
		assertEquals(1, loveShows());

		waitFor(() -> "Bob".equals(((LikeCard) tab.imageSwitcher.getChildAt(1).findViewById(R.id.back).getTag()).getName()));
		View card = tab.imageSwitcher.getChildAt(1).findViewById(R.id.back);
		// Straight down: the card leaves to the left, and its centre stays at the release height
		// of 300.
		swipe(tab.imageSwitcher, 160, 300);
		waitFor(() -> card.getLeft() + card.getWidth() / 2 < 160);
		assertEquals(300, card.getTop() + card.getHeight() / 2);
	}

	@Test
	public void rankShowsTheTopThreeLargeAndTheRestInTheGrid() throws Exception {
		// Five gender 0 users. Only u4 adds a show and claims bounty 1, which is worth 10 charm.
		for (int i = 1; i <= 5; i++) {
			register(0);
			setProfile("name", "u" + i);
			if (i == 4) {
				addShow("me");
				assertTrue(call("claim", params("bountyId", 1)));
			}
		}
		RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
		waitFor(() -> rank.loaded);
		View first = rank.findViewById(R.id.one);
		assertEquals("u4", ((android.widget.TextView) first.findViewById(R.id.user_name)).getText().toString());
		assertEquals("Charm:10", ((android.widget.TextView) first.findViewById(R.id.charm_num)).getText().toString());
		assertEquals(View.VISIBLE, rank.findViewById(R.id.three).getVisibility());
		// Five users minus the three top slots leaves 2 in the grid.
		assertEquals(2, rank.adapter.getCount());
	}

	@Test
	public void discoverEntriesOpenTheirScreens() throws Exception {
		signIn(register(0));
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		DiscoverFragment tab = new DiscoverFragment();
		host.getFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
		// Entries and screens are paired by index.
		int[] entries = {R.id.crown_layout, R.id.money_layout, R.id.home_layout, R.id.cheers_layout};
		Class[] screens = {RankActivity.class, BountyListActivity.class, EverydayHelloActivity.class, LoveShowListActivity.class};
		for (int i = 0; i < entries.length; i++) {
			host.findViewById(entries[i]).performClick();
			Intent started = shadowOf(host).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}
		signIn(register(1));
		DiscoverFragment other = new DiscoverFragment();
		host.getFragmentManager().beginTransaction().replace(android.R.id.content, other).commitNow();
		// The tab is rebuilt for a gender 1 user, which hides the home entry.
		assertEquals("gender 1 gets no home entry", View.GONE, host.findViewById(R.id.home_layout).getVisibility());
	}

	@Test
	public void rankOpensOnTheMostCharmingUserOfEitherGenderAndTheNewTabPutsTheNewestFirst() throws Exception {
		register(0);
		setProfile("name", "Mara");
		register(1);
		setProfile("name", "Pete");
		addShow("me");
		// Pete, gender 1, holds the only charm, so the rank opens on him even though the others
		// are gender 0.
		assertTrue(call("claim", params("bountyId", 1))); // 10 charm today
		register(0);
		// Nell is registered last, so the new tab puts her first.
		setProfile("name", "Nell");
		RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
		waitFor(() -> rank.loaded);
		View first = rank.findViewById(R.id.one);
		assertEquals("Pete", ((android.widget.TextView) first.findViewById(R.id.user_name)).getText().toString());
		rank.findViewById(R.id.charm_new_layout).performClick();
		waitFor(() -> !rank.requesting);
		assertEquals("Nell", ((android.widget.TextView) first.findViewById(R.id.user_name)).getText().toString());
	}

	@Test
	public void usersLikedBackLeaveTheDeck() throws Exception {
		Object[] me = register(0);
		Object[] ann = register(1);
		// Ann and Bob both like me, and me likes Ann back, so only Bob stays in me's deck.
		assertTrue(call("heartMove", params("userId", ((UserInfo) me[0]).getUserId())));
		register(1);
		setProfile("name", "Bob");
		assertTrue(call("heartMove", params("userId", ((UserInfo) me[0]).getUserId())));
		signIn(me);
		assertTrue(call("heartMove", params("userId", ((UserInfo) ann[0]).getUserId())));
		LikeFragment tab = likeTab();
		waitFor(() -> tab.adapter != null && tab.adapter.getItemCount() > 0);
		assertEquals(1, tab.adapter.getItemCount());
		assertEquals("Bob", ((android.widget.TextView) tab.imageSwitcher.getChildAt(1).findViewById(R.id.person_name)).getText().toString());
	}

	@Test
	public void aCardOfAUserWhoSetNoHeightOrWeightShowsNoNull() throws Exception {
		Object[] me = register(0);
		register(1);
		assertTrue(call("heartMove", params("userId", ((UserInfo) me[0]).getUserId())));
		signIn(me);
		// The language is set before the tab loads; a card with no height or weight then reads
		// "/".
		com.sollelix.sollelix.util.Preferences.put("language", "en");
		LikeFragment tab = likeTab();
		waitFor(() -> tab.adapter != null && tab.adapter.getItemCount() == 1);
		assertEquals("/", ((android.widget.TextView) tab.imageSwitcher.getChildAt(1).findViewById(R.id.person_detail)).getText().toString());
	}

	@Test
	public void likesArrivingAfterAFirstEmptyLikeTabFillIt() throws Exception {
		Object[] me = register(0);
		signIn(me);
		AtomicInteger pages = new AtomicInteger();
		// Counts finished heartMoveList requests, to know when the tab's first loads are done.
		RequestQueue.RequestFinishedListener<Object> back = r -> {
			if (r.getUrl().startsWith("http://" + server.host() + "/api/heartMoveList")) {
				pages.incrementAndGet();
			}
		};
		AppConfig.getInstance().getRequestQueue().addRequestFinishedListener(back);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.bottom_select_2).performClick();
		waitFor(() -> pages.get() == 2); // nobody has liked the user yet: the tab's first pages (on adding it, on showing it) come back empty
		// Removed so later requests are not counted.
		AppConfig.getInstance().getRequestQueue().removeRequestFinishedListener(back);
		for (String name : new String[] {"Ann", "Bob"}) {
			register(1);
			setProfile("name", name);
			assertTrue(call("heartMove", params("userId", ((UserInfo) me[0]).getUserId())));
		}
		// register signed in the new accounts, so me is signed in again.
		signIn(me);
		// Leaving the tab and coming back makes it load again, now finding Ann and Bob.
		main.findViewById(R.id.bottom_select_1).performClick();
		main.findViewById(R.id.bottom_select_2).performClick();
		waitFor(() -> main.likeFragment.adapter != null && main.likeFragment.adapter.getItemCount() == 2);
		View top = main.likeFragment.imageSwitcher.getChildAt(1);
		assertEquals("Ann", ((android.widget.TextView) top.findViewById(R.id.person_name)).getText().toString());
		top.findViewById(R.id.yes_button).performClick();
		waitFor(() -> "Liked".equals(toast()));
		assertEquals("the next page asked for is the second", 2, main.likeFragment.adapter.getItemCount());
	}

	@Test
	public void aPhotoLessCardsTapOpensItsOwnUser() throws Exception {
		Object[] me = register(0);
		Object[] last = null;
		for (String name : new String[] {"Ann", "Bob", "Cid", "Dan"}) {
			last = register(1);
			// Dan alone has an empty iconUrl.
			setProfile("name", name, "iconUrl", name.equals("Dan") ? "" : "http://127.0.0.1:1/" + name + ".png");
			assertTrue(call("heartMove", params("userId", ((UserInfo) me[0]).getUserId())));
		}
		signIn(me);
		LikeFragment tab = likeTab();
		waitFor(() -> tab.adapter != null && tab.adapter.getItemCount() == 4);
		for (int i = 0; i < 3; i++) { // Dan's card comes on a card view that showed Ann
			tab.imageSwitcher.getChildAt(1).findViewById(R.id.no_button).performClick();
		}
		// A down and up at the same point is a tap. It opens the top card's user, Dan, the last
		// registered.
		long t = SystemClock.uptimeMillis();
		tab.imageSwitcher.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 100, 0));
		tab.imageSwitcher.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 160, 100, 0));
		assertEquals(((UserInfo) last[0]).getUserId(), shadowOf(tab.getActivity()).getNextStartedActivity().getLongExtra("ID", 0));
	}

	/** The Like tab, added to a screen as the main screen adds it. */
	private static LikeFragment likeTab() {
		// The fragment is committed into a plain Activity's content view, synchronously.
		LikeFragment tab = new LikeFragment();
		Robolectric.buildActivity(Activity.class).setup().get().getFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
		return tab;
	}
}

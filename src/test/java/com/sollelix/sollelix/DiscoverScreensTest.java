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

/** The discover screens against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverScreensTest extends DiscoverTestBase {

	/**
	 * Status 1 is the state whose button reads "Claim award"; status 2 is the state after
	 * claiming. The user's own show is added before the list screen opens.
	 */
	@Test
	public void completedBountyIsClaimedFromItsButton() throws Exception {
		signIn(register(0));
		addShow("me");
		BountyListActivity screen = Robolectric.buildActivity(BountyListActivity.class).setup().get();
		// The adapter exists only after the server has answered on the main looper, so the test
		// checks it for null before reading item 0.
		waitFor(() -> screen.bountyAdapter != null && ((Bounty) screen.bountyAdapter.getItem(0)).getStatus() == 1);
		// getView with a null convertView builds a new row, so the button shows the text for the
		// item's current status.
		TextView button = (TextView) screen.bountyAdapter.getView(0, null, screen.listView).findViewById(com.scr.dating.R.id.button);
		assertEquals("Claim award", button.getText().toString());

		button.performClick();
		waitFor(() -> ((Bounty) screen.bountyAdapter.getItem(0)).getStatus() == 2);
		assertEquals("Award claimed", toast());
		// Loading the list again from the server checks that the claim was stored, not only shown
		// on screen.
		assertEquals(2, ((Bounty) list("loadBountyList", BountyListCallback.class, params()).get(0)).getStatus());
	}

	/** Two users who like each other make a love show. */
	void loveShow() throws Exception {
		Object[] boy = register(1);
		setProfile("name", "Pete");
		// register signs in the user it has just created, so this setProfile and the first
		// heartMove act as the girl.
		Object[] girl = register(0);
		setProfile("name", "Mara");
		assertTrue(call("heartMove", params("userId", ((UserInfo) boy[0]).getUserId())));
		// The boy's heart for the girl makes the like mutual, and a mutual like is what puts the
		// couple on the love show list.
		signIn(boy);
		assertTrue(call("heartMove", params("userId", ((UserInfo) girl[0]).getUserId())));
	}

	@Test
	public void loveShowIsOpenedFromTheListAndBlessedOnce() throws Exception {
		loveShow();
		LoveShowListActivity list = Robolectric.buildActivity(LoveShowListActivity.class).setup().get();
		waitFor(() -> list.listAdapter != null && list.listAdapter.getCount() == 1);
		list.listView.performItemClick(null, 1, 0);
		Intent opened = shadowOf(list).getNextStartedActivity();
		assertEquals(LoveShowActivity.class.getName(), opened.getComponent().getClassName());

		LoveShowActivity show = Robolectric.buildActivity(LoveShowActivity.class, opened).setup().get();
		// The model and the comment adapter load separately, and the title and count are read only
		// once both exist.
		waitFor(() -> show.loveShowModel != null && show.commentAdapter != null);
		assertEquals("Pete & Mara", show.titleText.getText().toString());
		assertEquals("This couple has 0 blessing", show.blessCountText.getText().toString());

		show.findViewById(com.scr.dating.R.id.like).performClick();
		// Blessing adds one comment and raises the count. The spaces around the 1 make the match
		// exact: "11 blessing" or "10 blessing" would not match.
		waitFor(() -> show.commentAdapter.getCount() == 1 && show.blessCountText.getText().toString().contains(" 1 "));
		assertEquals("Blessing sent", toast());

		show.findViewById(com.scr.dating.R.id.like).performClick();
		// The toast is read without waiting, so the refusal has to be shown during the click
		// itself.
		assertEquals("You have already blessed this couple", toast());
		// The server still counts a single blessing. Page 1 with count 1 fetches only the one show
		// there is.
		assertEquals(1, ((LoveShowItem) list("showLove", LoveCallback.class, params("page", 1, "count", 1)).get(0)).getBlessCount());
	}

	@Test
	public void everydayHelloFollowsTheSeekBarAndGreetsThatManyUsers() throws Exception {
		// Three men are registered, then a woman signs in and sends the hellos. Which of the men
		// receive one is not checked, only how many.
		Object[][] others = {register(1), register(1), register(1)};
		signIn(register(0));
		// The language is set before the screen is built, because the tag and hint texts are read
		// in English.
		Preferences.put("language", "en");
		EverydayHelloActivity screen = Robolectric.buildActivity(EverydayHelloActivity.class).setup().get();
		assertEquals("Everyday hello", ((TextView) screen.findViewById(com.scr.dating.R.id.everyday_hello_tag)).getText().toString());
		((android.widget.SeekBar) screen.findViewById(com.scr.dating.R.id.hello_seekBar)).setProgress(2);
		// The number label follows the seek bar's progress, so progress 2 means two users are
		// greeted.
		assertEquals("2", screen.helloNumText.getText().toString());
		assertEquals("Say hello to boys every day", screen.hintText.getText().toString());

		screen.findViewById(com.scr.dating.R.id.hello_submit).performClick();
		// The screen finishes only once the server has accepted the hello, and the toast is
		// checked after that.
		waitFor(screen::isFinishing);
		assertEquals("Everyday hello sent", toast());
		int greeted = 0;
		for (Object[] other : others) {
			signIn(other);
			greeted += list("loadMessageList", MessageListCallback.class, params()).size();
		}
		// The count is summed over all three men, so the test does not depend on which two were
		// chosen.
		assertEquals(2, greeted);
	}

	@Test
	public void everydayHelloOfAWomanReachesOnlyMen() throws Exception {
		Object[][] women = {register(0), register(0)};
		Object[] man = register(1);
		// The sender is a third woman, so two women are in range who must not be greeted.
		signIn(register(0));
		EverydayHelloActivity screen = Robolectric.buildActivity(EverydayHelloActivity.class).setup().get();
		((android.widget.SeekBar) screen.findViewById(com.scr.dating.R.id.hello_seekBar)).setProgress(3);
		screen.findViewById(com.scr.dating.R.id.hello_submit).performClick();
		waitFor(screen::isFinishing);
		for (Object[] woman : women) {
			signIn(woman);
			assertEquals(0, list("loadMessageList", MessageListCallback.class, params()).size());
		}
		signIn(man);
		assertEquals(1, list("loadMessageList", MessageListCallback.class, params()).size());
	}

	@Test
	public void bodyShowHelloGreetsEveryManWithTheShow() throws Exception {
		Object[][] men = {register(1), register(1)};
		Object[] woman = register(0);
		signIn(register(0));
		com.sollelix.sollelix.model.FeedItem show = addShow("me");
		BodyShowSayHiActivity screen = Robolectric.buildActivity(BodyShowSayHiActivity.class,
				new Intent(context, BodyShowSayHiActivity.class).putExtra("ID", show.getBodyShowId())).setup().get();
		screen.findViewById(com.scr.dating.R.id.ok).performClick();
		waitFor(screen::isFinishing);
		for (Object[] man : men) {
			signIn(man);
			List got = list("loadMessageList", MessageListCallback.class, params());
			assertEquals(1, got.size());
			assertEquals(String.valueOf(show.getBodyShowId()), ((com.sollelix.sollelix.model.ChatMessage) got.get(0)).getContent());
		}
		signIn(woman);
		assertEquals(0, list("loadMessageList", MessageListCallback.class, params()).size());
	}
}

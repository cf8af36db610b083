package com.sollelix.sollelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.scr.dating.R;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.data.UserDetailCallback;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.UserInfo;
import com.sollelix.sollelix.util.Preferences;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The profile forms that follow registering, in both languages, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFormTest extends ServerTestBase {

	@Before
	public void newDevice() {
		// Registration on first start reads the device id from the telephony service.
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("device-1");
	}

	/** Registers a man on first start in the given language and opens the profile form that follows. */
	private Activity form(String language) throws Exception {
		// The language decides the form that follows: "zh" opens InputUserInfoActivity, "en" opens
		// InputUserInfoEnActivity.
		Preferences.put("language", language);
		InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
		// The gender choice can only be made once the bottom bar is visible.
		EntryTest.await(init.findViewById(R.id.bottom), View.VISIBLE);
		init.findViewById(R.id.male).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.yes).performClick();
		Intent form = EntryTest.nextStarted(init);
		// Builds whichever form InitActivity started, with the intent it was given.
		return Robolectric.buildActivity(Class.forName(form.getComponent().getClassName()).asSubclass(Activity.class), form).setup().get();
	}

	/** Picks the row of the open list dialog, fills the nickname, presses Done; returns the stored profile. */
	private UserInfo pickNameAndSave(Activity form, int field, int row, String nickname) throws Exception {
		form.findViewById(field).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = dialog.findViewById(R.id.listView);
		// Without populateItems the list has no child views, and getChildAt(row) would give null
		// to the click.
		shadowOf(list).populateItems();
		list.performItemClick(list.getChildAt(row), row, row);
		// Picking a row closes the dialog.
		assertTrue(!dialog.isShowing());
		((EditText) form.findViewById(R.id.nickname)).setText(nickname);
		form.findViewById(R.id.more).performClick();
		assertEquals(MainActivity.class.getName(), EntryTest.nextStarted(form).getComponent().getClassName());
		assertTrue(form.isFinishing());
		final UserInfo[] stored = new UserInfo[1];
		// Null params load the signed-in user's stored profile.
		new ApiRequests(RequestFactory.getDataSource()).loadUserDetail(null, context, new UserDetailCallback() {
			@Override
			public void onUserModified(boolean isSuccess, String message, UserInfo user) {
				stored[0] = user;
			}
		});
		waitFor(() -> stored[0] != null);
		return stored[0];
	}

	@Test
	public void chineseFormSavesPickedHeightAndNickname() throws Exception {
		Activity form = form("zh");
		assertEquals(InputUserInfoActivity.class, form.getClass());
		// Row 20 of the Chinese height list is 170.
		UserInfo user = pickNameAndSave(form, R.id.height, 20, "Xiao Li");
		assertEquals("Xiao Li", user.getNickname());
		assertEquals(170, user.getHeight());

		Activity again = Robolectric.buildActivity(InputUserInfoActivity.class).setup().get();
		again.findViewById(R.id.back).performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void englishFormSavesPickedBodyTypeAndNickname() throws Exception {
		Activity form = form("en");
		assertEquals(InputUserInfoEnActivity.class, form.getClass());
		// Row 2 of the body type list is "Athletic and toned".
		UserInfo user = pickNameAndSave(form, R.id.body_type, 2, "Sam");
		assertEquals("Sam", user.getNickname());
		assertEquals("Athletic and toned", user.getBodyType());

		Activity again = Robolectric.buildActivity(InputUserInfoEnActivity.class).setup().get();
		again.findViewById(R.id.back).performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void regionPickedOnTheFormShowsOnMineTabAndEditorAndFiltersNearby() throws Exception {
		// Four other users: two in CA, one in NY and one with an empty region. Only the two CA
		// users pass the region filter.
		for (String code : new String[] {"CA", "NY", "CA", ""}) { // other users, the last without a region
			register(1);
			setProfile("province", code);
		}
		// Row 4 of the region list is California.
		assertEquals("California", pickNameAndSave(form("en"), R.id.address, 4, "Sam").getProvinceName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> MainTabsTest.rows(main, 1) == 3 && "California".equals(com.sollelix.sollelix.model.DataManager.getInstance().getCurrentTopic().getProvinceName()));
		main.nearbyFragment.filterButton.performClick();
		Dialog filter = ShadowDialog.getLatestDialog();
		// The filter label shows the own region inside full-width parentheses.
		assertEquals("Region（California）", ((TextView) filter.findViewById(R.id.nearby)).getText().toString());
		filter.findViewById(R.id.ok).performClick();
		waitFor(() -> MainTabsTest.rows(main, 1) == 2); // a header, then the two other Californians
		ListView users = (ListView) main.nearbyFragment.viewPager.findViewWithTag(1).findViewById(R.id.listView);
		// The two Californians fill the left and middle places of row 1, and the right place stays
		// empty.
		com.sollelix.sollelix.model.NearbyUserItem row = (com.sollelix.sollelix.model.NearbyUserItem) users.getAdapter().getItem(1);
		assertEquals("California", row.getLeft().getProvinceName());
		assertEquals("California", row.getMiddle().getProvinceName());
		assertEquals(null, row.getRight());
		main.findViewById(R.id.bottom_select_5).performClick();
		// Switching to the Mine tab is posted, so the main looper runs before the tab's views are
		// read.
		ShadowLooper.idleMainLooper();
		assertEquals("California", ((TextView) main.userFragment.getView().findViewById(R.id.loc)).getText().toString());
		Activity editor = Robolectric.buildActivity(InputUserDetailActivity.class).setup().get();
		assertEquals("California", ((TextView) editor.findViewById(R.id.address)).getText().toString());
	}

	/** Presses Done with the server out of reach, then with this nickname once it answers; returns the nickname saved. */
	private String nicknameSavedAfterAFailedSave(Activity form, String nickname) throws Exception {
		String host = RequestFactory.SERVER_HOST;
		// Port 1 on the loopback address has no listener, so the save fails with the network error
		// toast.
		RequestFactory.SERVER_HOST = "127.0.0.1:1"; // nothing answers there
		ShadowToast.reset();
		((EditText) form.findViewById(R.id.nickname)).setText("Old");
		form.findViewById(R.id.more).performClick();
		waitFor(() -> context.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
		// The real host is restored before the second press, so only the second save reaches the
		// server.
		RequestFactory.SERVER_HOST = host;
		((EditText) form.findViewById(R.id.nickname)).setText(nickname);
		form.findViewById(R.id.more).performClick();
		waitFor(form::isFinishing);
		return DataManager.getInstance().getCurrentTopic().getNickname();
	}

	@Test
	public void doneAgainAfterAFailedSaveSendsOnlyTheNewValuesOnBothFormsAndTheEditor() throws Exception {
		// The first failed save used "Old". The stored nickname must be the one sent after it.
		assertEquals("Li", nicknameSavedAfterAFailedSave(form("zh"), "Li"));
		assertEquals("Wang", nicknameSavedAfterAFailedSave(Robolectric.buildActivity(InputUserDetailActivity.class).setup().get(), "Wang"));
		Preferences.put("language", "en");
		assertEquals("Sam", nicknameSavedAfterAFailedSave(Robolectric.buildActivity(InputUserInfoEnActivity.class).setup().get(), "Sam"));
		assertEquals("Max", nicknameSavedAfterAFailedSave(Robolectric.buildActivity(InputUserDetailActivity.class).setup().get(), "Max"));
	}

	@Test
	public void formsAndEditorWithoutALoadedProfileOpenTheBirthdayPickerAndShowPickedLabels() throws Exception {
		// A null topic checks that the forms open without a loaded profile.
		DataManager.getInstance().setCurrentTopic(null);
		for (Class<? extends Activity> type : Arrays.asList(InputUserInfoActivity.class, InputUserInfoEnActivity.class, InputUserDetailActivity.class)) {
			Activity form = Robolectric.buildActivity(type).setup().get();
			// The reset makes sure the latest dialog is the one this click opened.
			ShadowDialog.reset();
			form.findViewById(R.id.birthday).performClick();
			assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
			if (type != InputUserDetailActivity.class) { // the labels picked on the tag screen
				// The tag grid reads the tags from DataManager, including tags set after the form
				// was built.
				DataManager.getInstance().setTags(Arrays.asList("a", "b"));
				assertEquals(2, ((GridView) form.findViewById(R.id.tag_grid)).getAdapter().getCount());
			}
		}
	}

	/** Picks the date in the form's birthday picker and returns the sign the form shows after it. */
	private static String signOf(Activity form, int month, int day) throws Exception {
		TextView birthday = form.findViewById(R.id.birthday);
		// The birthday text is filled once the profile loads, and the picker opens only after
		// that.
		waitFor(() -> birthday.getText().length() > 0); // the loaded profile
		birthday.performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months are the 0-based Calendar constants, so JULY, 15 is 15 July.
		picker.updateDate(1995, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// The sign is the last space-separated word of the shown birthday.
		String[] shown = birthday.getText().toString().split(" ");
		return shown[shown.length - 1];
	}

	@Test
	public void birthdayPickerShowsTheSignOfTheDayOnBothForms() throws Exception {
		Activity zh = form("zh");
		assertEquals("Capricorn", signOf(zh, Calendar.DECEMBER, 25));
		assertEquals("Cancer", signOf(zh, Calendar.JULY, 15));
		Preferences.put("language", "en");
		Activity en = Robolectric.buildActivity(InputUserInfoEnActivity.class).setup().get();
		assertEquals("Capricorn", signOf(en, Calendar.DECEMBER, 25));
		assertEquals("Cancer", signOf(en, Calendar.JULY, 15));
	}
}

package com.sollelix.sollelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.scr.dating.R;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.operation.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The entry screens against the API server stand-in: first start, later start, login form, protocol. */
@RunWith(RobolectricTestRunner.class)
public class EntryTest extends ServerTestBase {

	@Before
	public void newDevice() {
		// This device id is what a start with nothing stored signs in with. Because it stays the
		// same within a test, later starts on the same device find the user registered earlier.
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("device-1");
	}

	/** Runs the main looper, where Volley answers, until the activity has started another one. */
	static Intent nextStarted(Activity activity) throws Exception {
		// Peeking leaves the intent in place while waiting; getNextStartedActivity then takes it
		// out and returns it.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	static void await(View view, int visibility) throws Exception {
		waitFor(() -> view.getVisibility() == visibility);
	}

	/** First start on a new device: the device sign-in is refused, the choice screen registers a man of 22. */
	private Intent registerOnFirstStart() throws Exception {
		InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
		// The bottom bar appears only after the device sign-in has been refused, and that answer
		// arrives on the main looper.
		await(init.findViewById(R.id.bottom), View.VISIBLE);
		init.findViewById(R.id.male).performClick();
		// Picking a gender first opens a confirmation popup; registration starts only when yes is
		// pressed in it.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.yes).performClick();
		return nextStarted(init);
	}

	@Test
	public void firstStartRegistersAndLaterStartLogsIn() throws Exception {
		Intent form = registerOnFirstStart();
		long userId = PreferenceStore.getUserId(context);
		assertNotEquals(0, userId);
		// The password stored on registering is 6 characters long.
		assertEquals(6, PreferenceStore.getPassword(context).length());
		assertEquals(userId, SolleLixApplication.getInstance().getCurrentUserId());
		assertEquals(InputUserInfoEnActivity.class.getName(), form.getComponent().getClassName());
		assertEquals(1, com.sollelix.sollelix.model.DataManager.getInstance().getCurrentTopic().getGender());
		// Pressing male registers gender 1, at age 22.
		assertEquals(22, com.sollelix.sollelix.model.DataManager.getInstance().getCurrentTopic().getAge());

		// The next start logs in with what was stored, and so does a start on the same device without it.
		SolleLixApplication.getInstance().setCurrentUserId(0);
		Intent main = nextStarted(Robolectric.buildActivity(InitActivity.class).setup().get());
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(userId, SolleLixApplication.getInstance().getCurrentUserId());
		// With the stored id set to 0, this start has to go by the device id, and the id it stores
		// afterwards is the same one.
		PreferenceStore.saveUserId(0, context);
		main = nextStarted(Robolectric.buildActivity(InitActivity.class).setup().get());
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(userId, PreferenceStore.getUserId(context));
	}

	@Test
	public void uncheckedProtocolBlocksRegistering() throws Exception {
		// wayExtraKey 1 shows the choice screen at once without a device sign-in, which is why the
		// visibility is asserted without waiting.
		InitActivity init = Robolectric.buildActivity(InitActivity.class,
				new Intent().putExtra(InitActivity.wayExtraKey, 1)).setup().get();
		assertEquals(View.VISIBLE, init.findViewById(R.id.bottom).getVisibility());
		((CheckBox) init.findViewById(R.id.agree)).setChecked(false);
		init.findViewById(R.id.female).performClick();
		assertEquals(context.getString(R.string.init_protocol_tag), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
		// With the protocol unchecked, the click is refused before any gender is kept and before
		// any popup opens.
		assertEquals(0, init.gender);
		init.findViewById(R.id.protocol).performClick();
		assertEquals(ProtocolActivity.class.getName(), shadowOf(init).getNextStartedActivity().getComponent().getClassName());
	}

	private LoginActivity login(String id, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.user_id)).setText(id);
		((EditText) login.findViewById(R.id.user_password)).setText(password);
		login.findViewById(R.id.login).performClick();
		return login;
	}

	@Test
	public void loginFormChecksItsFieldsAndLogsIn() throws Exception {
		// These three checks run before any request is sent: an empty id, an id that is not all
		// digits ("12a"), and a password of only a space, which counts as empty.
		login("", "x");
		assertEquals(context.getString(R.string.login_input_id_tag), ShadowToast.getTextOfLatestToast());
		login("12a", "x");
		assertEquals(context.getString(R.string.login_input_right_id), ShadowToast.getTextOfLatestToast());
		login("12", " ");
		assertEquals(context.getString(R.string.login_input_pass_tag), ShadowToast.getTextOfLatestToast());

		registerOnFirstStart();
		long userId = PreferenceStore.getUserId(context);
		String password = PreferenceStore.getPassword(context);
		LoginActivity wrong = login("" + userId, "wrong");
		// The server's refusal arrives on the main looper, so the test waits for its toast.
		waitFor(() -> "Wrong user id or password".equals(ShadowToast.getTextOfLatestToast()));
		// A failed login leaves the stored password as it was and keeps the form open.
		assertEquals(password, PreferenceStore.getPassword(context));
		assertTrue(!wrong.isFinishing());

		// Not remembering the password clears it, so the next start shows the choice screen.
		LoginActivity form = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((CheckBox) form.findViewById(R.id.remember_password)).setChecked(false);
		// Auto login is unchecked along with remember password.
		assertTrue(!((CheckBox) form.findViewById(R.id.auto_login)).isChecked());
		form.findViewById(R.id.login).performClick();
		assertEquals(MainActivity.class.getName(), nextStarted(form).getComponent().getClassName());
		// Not remembering the password stores an empty one.
		assertEquals("", PreferenceStore.getPassword(context));
		assertEquals(userId, SolleLixApplication.getInstance().getCurrentUserId());
		// The form opened again keeps that choice.
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertTrue(!((CheckBox) again.findViewById(R.id.remember_password)).isChecked());
		assertTrue(!((CheckBox) again.findViewById(R.id.auto_login)).isChecked());
	}

	@Test
	public void loginLinksAndBack() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.register).performClick();
		Intent register = shadowOf(login).getNextStartedActivity();
		assertEquals(InitActivity.class.getName(), register.getComponent().getClassName());
		assertEquals(1, register.getIntExtra(InitActivity.wayExtraKey, 0));

		// Entered from logout: back returns to the choice screen.
		LoginActivity afterLogout = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("WAY", 1)).setup().get();
		afterLogout.findViewById(R.id.back).performClick();
		assertEquals(1, shadowOf(afterLogout).getNextStartedActivity().getIntExtra(InitActivity.wayExtraKey, 0));
		assertTrue(afterLogout.isFinishing());

		ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
		// The protocol page is the English one.
		assertTrue(shadowOf((android.webkit.WebView) protocol.findViewById(R.id.webView1)).getLastLoadedUrl().endsWith("protocol_en.html"));
		protocol.findViewById(R.id.back).performClick();
		assertTrue(protocol.isFinishing());
	}

	@Test
	public void startWithTheServerUnreachableShowsTheChoiceScreenAgain() throws Exception {
		// With the server stopped, both paths end on the choice screen: the first start by device,
		// the second by the stored id and password.
		server.stop();
		InitActivity byDevice = Robolectric.buildActivity(InitActivity.class).setup().get();
		await(byDevice.findViewById(R.id.bottom), View.VISIBLE);
		// A stored id and password send this start down the login path instead of the device path.
		PreferenceStore.saveUserId(7, context);
		PreferenceStore.savePassword("secret", context);
		InitActivity byLogin = Robolectric.buildActivity(InitActivity.class).setup().get();
		await(byLogin.findViewById(R.id.bottom), View.VISIBLE);
		assertEquals(context.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void passwordChangedInSettingsIsKeptForTheNextStart() throws Exception {
		registerOnFirstStart();
		String old = PreferenceStore.getPassword(context);
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		setting.findViewById(R.id.reset_password).performClick();
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.old_password)).setText(old);
		((EditText) dialog.findViewById(R.id.new_password)).setText("fresh1");
		dialog.findViewById(R.id.ok).performClick();
		waitFor(() -> !dialog.isShowing());
		// The new password is stored once the server has accepted the change.
		assertEquals("fresh1", PreferenceStore.getPassword(context));
		// The next start logs in with the new password, and it reaches the main screen only
		// because that password was stored.
		SolleLixApplication.getInstance().setCurrentUserId(0);
		Intent main = nextStarted(Robolectric.buildActivity(InitActivity.class).setup().get());
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
	}
}

package com.sollelix.sollelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.scr.dating.R;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.BaseUserModifyCallback;
import com.sollelix.sollelix.data.LoginCallback;
import com.sollelix.sollelix.data.RegisterCallback;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.UserInfo;
import com.sollelix.sollelix.util.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The own space, another user's space and the password change, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest extends ServerTestBase {

	/** Registers a user of 25 with the password "secret"; the app then acts as this user. */
	private UserInfo register(int gender) throws Exception {
		// register returns several values, and the first is the user.
		return (UserInfo) ServerTestBase.register(gender)[0];
	}

	private boolean login(long id, String password) throws Exception {
		AtomicReference<Boolean> got = new AtomicReference<>();
		Map<String, Object> p = new HashMap<>();
		p.put("id", id);
		p.put("password", password);
		api.login((Map) p, context, new LoginCallback() {
			@Override
			public void onUserModified(boolean ok, String message, UserInfo user) {
				got.set(ok);
			}
		});
		// The result is true only when the server accepts this id and password.
		return await(got);
	}

	@Test
	public void passwordChangeNeedsTheRightOldPassword() throws Exception {
		long id = register(1).getUserId();
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		setting.findViewById(R.id.reset_password).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText old = dialog.findViewById(R.id.old_password);
		EditText fresh = dialog.findViewById(R.id.new_password);

		old.setText("wrong");
		fresh.setText("other");
		dialog.findViewById(R.id.ok).performClick();
		// A wrong old password leaves the password unchanged, so "secret" still logs in.
		waitFor(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(login(id, "secret"));

		old.setText("secret");
		fresh.setText("fresh");
		dialog.findViewById(R.id.ok).performClick();
		String done = context.getString(R.string.setting_modify_suc);
		waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(login(id, "fresh"));
		// After the change only the new password is accepted.
		assertTrue(!login(id, "secret"));
	}

	/**
	 * Each call opens a new space and waits until the scroll view shows, which means the user has
	 * loaded.
	 */
	private TextView showSpaceOf(long id, int view) throws Exception {
		UserSpaceActivity space = Robolectric.buildActivity(UserSpaceActivity.class,
				new Intent().putExtra("ID", id)).setup().get();
		waitFor(() -> space.findViewById(R.id.scrollView1).getVisibility() == View.VISIBLE);
		return space.findViewById(view);
	}

	/** The signed-in user uploads a private photo, as the private album does. */
	private void uploadPrivatePhoto() throws Exception {
		saveImage();
		AtomicReference<Boolean> up = new AtomicReference<>();
		com.sollelix.sollelix.chat.ChatSender.sendObject(context, imagePath(), 2, (ok, m, u) -> up.set(ok));
		await(up);
	}

	@Test
	public void otherUserSpaceSaysHiInvitesReportsAndOpensPrivatePhotosOnlyWithVip() throws Exception {
		// register makes the app act as the new user, so the photo and the show below belong to
		// that user. Only then does a second user take over as the viewer.
		long other = register(0).getUserId();
		uploadPrivatePhoto();
		long show = addShow("Hi").getBodyShowId();
		DataManager.getInstance().setCurrentTopic(register(1));
		UserSpaceActivity space = Robolectric.buildActivity(UserSpaceActivity.class,
				new Intent().putExtra("ID", other)).setup().visible().get();
		waitFor(() -> space.user != null);

		space.findViewById(R.id.say_hello).performClick();
		String hi = context.getString(R.string.user_space_say_hi_suc);
		waitFor(() -> hi.equals(ShadowToast.getTextOfLatestToast()));
		space.findViewById(R.id.say).performClick(); // no voice yet: asks for one
		String invited = context.getString(R.string.user_space_invite_photo_suc);
		waitFor(() -> invited.equals(ShadowToast.getTextOfLatestToast()));
		space.more.performClick(); // the report popup (its report: BodyShowScreensTest)
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

		space.findViewById(R.id.private_photo_layout).performClick(); // the user has private photos (no tags): they open
		assertEquals(VipActivity.class.getName(), shadowOf(space).getNextStartedActivity().getComponent().getClassName());
		space.findViewById(R.id.private_photo_goto).performClick(); // without VIP: the VIP screen for level 2
		Intent vip = shadowOf(space).getNextStartedActivity();
		assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
		// WAY 4 with LEVEL 2 asks for the level 2 plan.
		assertEquals(4, vip.getIntExtra("WAY", 0));
		assertEquals(2, vip.getIntExtra("LEVEL", 0));
		buy("vip_2");
		Robolectric.buildActivity(MainActivity.class).setup(); // the main screen reloads the user
		// The VIP level reaches DataManager only once the user is reloaded.
		waitFor(() -> DataManager.getInstance().getCurrentTopic().getVipLevel() == 2);
		space.findViewById(R.id.private_photo_goto).performClick();
		Intent photos = shadowOf(space).getNextStartedActivity();
		assertEquals(PrivatePhotoActivity.class.getName(), photos.getComponent().getClassName());
		assertEquals(other, photos.getLongExtra("USERID", 0));

		((android.widget.AdapterView<?>) space.findViewById(R.id.bodyshow_listview)).performItemClick(null, 0, 0);
		Intent pager = shadowOf(space).getNextStartedActivity(); // the body shows from the tapped one
		assertEquals(show, pager.getLongExtra("ID", 0));
		assertEquals(other, pager.getLongExtra("USERID", 0));
		space.findViewById(R.id.bodyshow_more).performClick(); // "More": the list of the user's body shows
		Intent list = shadowOf(space).getNextStartedActivity();
		assertEquals(BodyShowListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals(other, list.getLongExtra("USERID", 0));

		// Posted layout work runs before the scroll, so the scroll listener sees a laid-out view.
		ShadowLooper.idleMainLooper();
		space.scrollView.scrollTo(0, 2000); // the title turns opaque with dark text
		assertEquals(context.getColor(R.color.select_dialog_button_gray), space.userName.getCurrentTextColor());
	}

	@Test
	public void userSpaceUpListIsSetAgainWhenTheUpStatusChanges() throws Exception {
		long other = register(0).getUserId();
		UserSpaceActivity space = Robolectric.buildActivity(UserSpaceActivity.class, new Intent().putExtra("ID", other)).setup().get();
		waitFor(() -> space.user != null);
		com.sollelix.sollelix.model.UpItem item = new com.sollelix.sollelix.model.UpItem();
		item.setType(4);
		// The list is replaced after the space has loaded, and refreshUpStatus must show it again.
		SolleLixApplication.getInstance().setList(new ArrayList<>(Collections.singletonList(item)));
		space.refreshUpStatus();
		waitFor(() -> space.upAdapter.getCount() == 1 && space.scrollView.getVisibility() == View.VISIBLE);
	}

	private static String imagePath() {
		return com.sollelix.sollelix.operation.AppFileUtils.getFilePath(com.sollelix.sollelix.operation.AppFileUtils.IMAGE_FILE);
	}

	private static void saveImage() {
		com.sollelix.sollelix.operation.AppFileUtils.saveBitmap(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888), imagePath());
	}

	@Test
	public void otherUserSpaceLeavesOutFieldsNotFilled() throws Exception {
		long other = register(0).getUserId();
		// Chinese: both spellings of "not filled" are left out.
		Preferences.put("language", "zh");
		// setProfile takes key and value pairs. The two "not filled" spellings, under hobby,
		// income and naken, must all be left out.
		setProfile("hobby", "\u672a\u586b\u5199", "income", "\u672a\u586b\u5beb", "hometown", "Paris",
				"Ethnicity", "Asian", "naken", "\u672a\u586b\u5199");
		DataManager.getInstance().setCurrentTopic(register(1));
		// The age is the number, the like_years text and a trailing space.
		String age = "25" + context.getString(R.string.like_years) + " ";
		assertEquals("Paris / Asian", showSpaceOf(other, R.id.info_job).getText().toString());
		assertEquals(age, showSpaceOf(other, R.id.age).getText().toString());
		// A profile in hand that lacks them (null) leaves them out too.
		DataManager.getInstance().setPreviousTopic(new UserInfo(new org.json.JSONObject().put("userId", other).put("hometown", "Paris")
				.put("labels", new org.json.JSONArray()).put("privatePhotos", new org.json.JSONArray())));
		UserSpaceActivity held = Robolectric.buildActivity(UserSpaceActivity.class, new Intent().putExtra("WAY", 1)).setup().get();
		assertEquals("Paris", ((TextView) held.findViewById(R.id.info_job)).getText().toString());

		// English: "Not Edit" and empty fields are left out, the rest joined in their order.
		Preferences.put("language", "en");
		other = register(0).getUserId();
		// Both "Not Edit" and an empty income are left out. The rest is joined with " / " in field
		// order: hometown, then hobby.
		setProfile("work", "Not Edit", "hometown", "Lyon", "income", "", "hobby", "Chess", "naken", "Not Edit");
		assertEquals("Lyon / Chess", showSpaceOf(other, R.id.info_job).getText().toString());
		assertEquals(age, showSpaceOf(other, R.id.age).getText().toString());
	}

	@Test
	public void mineTabShowsTheOwnProfileFromTheServerAndScrollsItsTitle() throws Exception {
		UserInfo me = register(1);
		setProfile("name", "Ann");
		long show = addShow("Hi").getBodyShowId();
		DataManager.getInstance().setCurrentTopic(me);
		// POS 4 opens the Mine tab.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("POS", 4)).setup().get();
		TextView name = main.userFragment.getView().findViewById(R.id.user_name);
		waitFor(() -> "Ann".equals(name.getText().toString()));
		// the body shows after the add cell: the add cell opens the camera for a body show, a show its pager
		android.widget.AdapterView<?> bodyShows = main.userFragment.getView().findViewById(R.id.bodyshow_listview);
		// The add cell comes first, then the one show.
		assertEquals(2, bodyShows.getAdapter().getCount());
		bodyShows.performItemClick(null, 0, 0);
		// The add cell opens the camera with WAY 2.
		assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("WAY", 0));
		bodyShows.performItemClick(null, 1, 1);
		Intent pager = shadowOf(main).getNextStartedActivity();
		assertEquals(BodyShowViewPagerActivity.class.getName(), pager.getComponent().getClassName());
		assertEquals(show, pager.getLongExtra("ID", 0));
		ShadowLooper.idleMainLooper();
		main.userFragment.scrollView.scrollTo(0, 2000); // the title turns opaque with dark text
		assertEquals(context.getColor(R.color.select_dialog_button_gray), name.getCurrentTextColor());
	}

	@Test
	public void logoutEndsTheSessionAndOpensLogin() throws Exception {
		long id = register(1).getUserId();
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		setting.findViewById(R.id.logout_layout).performClick();
		waitFor(() -> shadowOf(setting).peekNextStartedActivity() != null);
		Intent next = shadowOf(setting).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// Logout opens LoginActivity with WAY 1 and clears the current topic.
		assertEquals(1, next.getIntExtra("WAY", 0));
		assertEquals(null, DataManager.getInstance().getCurrentTopic());
		// Logging out does not change the account, so the old password still works.
		assertTrue(login(id, "secret"));
	}

	@Test
	public void detailEditorSavesThePickedHeight() throws Exception {
		Preferences.put("language", "zh");
		DataManager.getInstance().setCurrentTopic(register(1));
		InputUserDetailActivity edit = Robolectric.buildActivity(InputUserDetailActivity.class).setup().get();
		edit.findViewById(R.id.height).performClick();
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
		// Row 20 of the Chinese height list shows as "170cm" and is saved as 170.
		list.performItemClick(null, 20, 20);
		assertEquals("170cm", edit.heightView.getText().toString());
		edit.findViewById(R.id.more).performClick();
		waitFor(edit::isFinishing);
		assertEquals("170", String.valueOf(DataManager.getInstance().getCurrentTopic().getHeight()));
	}

	@Test
	public void englishDetailEditorKeepsTheHeightInFeetAndSavesThePickedIncome() throws Exception {
		Preferences.put("language", "en");
		register(1);
		DataManager.getInstance().setCurrentTopic(setProfile("heightFt", "6'4\""));
		InputUserDetailActivity edit = Robolectric.buildActivity(InputUserDetailActivity.class).setup().get();
		// A height in feet and inches is shown and saved as text, not converted.
		assertEquals("6'4\"", edit.heightView.getText().toString());
		edit.findViewById(R.id.income).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(null, 4, 4); // $75,001 to $100,000
		edit.findViewById(R.id.more).performClick();
		waitFor(edit::isFinishing);
		assertEquals("6'4\"", DataManager.getInstance().getCurrentTopic().getHeightText());
		// The picked income is saved as "75001-100000".
		assertEquals("75001-100000", DataManager.getInstance().getCurrentTopic().getIncome());
	}

	@Test
	public void detailEditorUploadsTheSavedPhotoAsHeadOnUploadHeadInfo() throws Exception {
		DataManager.getInstance().setCurrentTopic(register(1));
		InputUserDetailActivity edit = Robolectric.buildActivity(InputUserDetailActivity.class).setup().get();
		saveImage();
		context.sendBroadcast(new Intent("com.sollelix.sollelix.UploadHeadInfo"));
		// The broadcast uploads the saved image as the head photo. The editor's user and
		// DataManager end up with the same url.
		waitFor(() -> edit.currentUser.getHeadUrl() != null && !edit.currentUser.getHeadUrl().isEmpty());
		assertEquals(edit.currentUser.getHeadUrl(), DataManager.getInstance().getCurrentTopic().getHeadUrl());
	}

	@Test
	public void detailEditorUploadsTheAlbumPhotoOnceCroppedWhenTheCropAnswersWithoutAnIntent() throws Exception {
		DataManager.getInstance().setCurrentTopic(register(1));
		InputUserDetailActivity edit = Robolectric.buildActivity(InputUserDetailActivity.class).setup().get();
		edit.findViewById(R.id.icon_layout).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(null, 1, 1); // the album
		saveImage();
		// The first result answers the album pick with the saved image's uri, which then starts
		// the crop for a result.
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
				new Intent().setData(android.net.Uri.fromFile(new File(imagePath()))));
		String crop = com.sollelix.sollelix.operation.AppFileUtils.getFilePath(com.sollelix.sollelix.operation.AppFileUtils.CROP_FILE);
		// The crop file must exist before the crop answers with a null intent.
		com.sollelix.sollelix.operation.AppFileUtils.saveBitmap(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888), crop); // written by the crop
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, null);
		waitFor(() -> edit.currentUser.getHeadUrl() != null && !edit.currentUser.getHeadUrl().isEmpty());
	}

	@Test
	public void tagSelectTogglesTagsFromBothListsUpToSixAndReturnsThem() throws Exception {
		Preferences.put("language", "zh");
		DataManager.getInstance().setTags(new ArrayList<>(Arrays.asList("\u9ad8\u51b7", "\u5929\u7136\u5446", "\u840c\u840c\u54d2", "\u5973\u738b", "\u863f\u8389")));
		TagSelectActivity tags = Robolectric.buildActivity(TagSelectActivity.class).setup().get();
		GridView one = tags.findViewById(R.id.tag_grid_select_one);
		GridView two = tags.findViewById(R.id.tag_grid_select_two);
		// Five tags are restored. Removing one and adding two from the second grid makes six: 5 -
		// 1 + 2 = 6.
		one.performItemClick(null, 0, 0); // the restored first tag is taken off
		two.performItemClick(null, 0, 0);
		two.performItemClick(null, 1, 1);
		// At six tags a further pick is refused with the tip toast.
		one.performItemClick(null, 1, 1); // a seventh tag is refused
		assertEquals(context.getString(R.string.tag_select_tip), ShadowToast.getTextOfLatestToast());
		tags.findViewById(R.id.more).performClick();
		assertTrue(tags.isFinishing());
		// The kept list is the four restored tags that remain, followed by the two added ones, in
		// pick order.
		java.util.List kept = Arrays.asList("\u5929\u7136\u5446", "\u840c\u840c\u54d2", "\u5973\u738b", "\u863f\u8389", "\u773c\u93e1", "\u767d\u7f8e");
		assertEquals(kept, DataManager.getInstance().getTags());

		// A choice left by Back is not kept.
		TagSelectActivity back = Robolectric.buildActivity(TagSelectActivity.class).setup().get();
		((GridView) back.findViewById(R.id.tag_grid_select_one)).performItemClick(null, 2, 2); // the restored third tag is taken off
		back.findViewById(R.id.back).performClick();
		assertEquals(kept, DataManager.getInstance().getTags());
	}

	@Test
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // as the README start draws
	public void albumOkSavesThePhotoAndSendsTheUploadBroadcast() throws Exception {
		File photo = new File(context.getCacheDir(), "pick.jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// An 800x1600 JPEG. OK must save it as the image file and, for WAY 2, send the
			// UploadBodyShow broadcast.
			Bitmap.createBitmap(800, 1600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		AtomicReference<String> sent = sentOf("com.sollelix.sollelix.UploadBodyShow");
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class,
				new Intent().putExtra("PATH", photo.getPath()).putExtra("WAY", 2)).setup().visible().get();
		album.findViewById(R.id.album_ok).performClick();
		await(sent);
		assertTrue(new File(com.sollelix.sollelix.operation.AppFileUtils.getFilePath(
				com.sollelix.sollelix.operation.AppFileUtils.IMAGE_FILE)).length() > 0);
	}

	@Test
	public void albumTakesTwoFingersThatLandTogetherThenSpread() throws Exception {
		File photo = new File(context.getCacheDir(), "pick.jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(80, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class,
				new Intent().putExtra("PATH", photo.getPath()).putExtra("WAY", 2)).setup().get();
		View.OnTouchListener touch = shadowOf(album.imageView).getOnTouchListener();
		// The second finger lands 5 px from the first, then both move to 200 px apart.
		touch.onTouch(album.imageView, fingers(android.view.MotionEvent.ACTION_DOWN, 100, 100));
		// The pointer index is shifted into the action so the second finger is index 1.
		touch.onTouch(album.imageView, fingers(android.view.MotionEvent.ACTION_POINTER_DOWN | (1 << android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 105, 100));
		// The listener returns true when it takes the spreading move.
		assertTrue(touch.onTouch(album.imageView, fingers(android.view.MotionEvent.ACTION_MOVE, 50, 100, 250, 100))); // the fingers spread
	}

	/** A touch event of one or two fingers at these points (x, y, ...). */
	private static android.view.MotionEvent fingers(int action, float... xy) {
		// Coordinates come as x, y pairs, so an odd last value is ignored. Pointer ids run from 0
		// to count - 1.
		int count = xy.length / 2;
		android.view.MotionEvent.PointerProperties[] properties = new android.view.MotionEvent.PointerProperties[count];
		android.view.MotionEvent.PointerCoords[] coords = new android.view.MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new android.view.MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new android.view.MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		return android.view.MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
	}

	/** A device's media store: one image row without a file path, and no row for a picked image. */
	public static class MediaWithoutPaths extends android.content.ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
			android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
			// Only the exact collection uri gets the row, so "…/7" below finds nothing.
			if (uri.equals(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
				cursor.addRow(new Object[projection.length]);
			}
			return cursor;
		}

		@Override
		public String getType(android.net.Uri uri) {
			return null;
		}

		@Override
		public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
			return null;
		}

		@Override
		public int delete(android.net.Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void cameraSkipsAnImageWithoutAPathAndAPickWithoutAFile() throws Exception {
		// Registered under MediaStore.AUTHORITY, so the camera's media queries reach this
		// provider.
		Robolectric.buildContentProvider(MediaWithoutPaths.class).create(android.provider.MediaStore.AUTHORITY);
		CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, new Intent().putExtra("WAY", 2)).setup().get();
		View album = camera.findViewById(R.id.camera_album);
		// The only image row has no path, so there is nothing to show and the album button is
		// hidden.
		assertEquals(View.GONE, album.getVisibility()); // no photo of the camera folder to show
		album.performClick();
		Intent pick = shadowOf(camera).getNextStartedActivity();
		shadowOf(camera).receiveResult(pick, android.app.Activity.RESULT_OK,
				new Intent().setData(android.net.Uri.withAppendedPath(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
		// A picked uri without a file starts nothing.
		assertEquals(null, shadowOf(camera).getNextStartedActivity());
	}

	/**
	 * Records the action of the first matching broadcast on the application context, for await.
	 */
	private AtomicReference<String> sentOf(String action) {
		AtomicReference<String> sent = new AtomicReference<>();
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent i) {
				sent.set(i.getAction());
			}
		}, new IntentFilter(action));
		return sent;
	}

	/** A camera that another app holds: opening it fails. */
	@Implements(android.hardware.Camera.class)
	public static class BusyCamera extends org.robolectric.shadows.ShadowCamera {
		/**
		 * Every open(int) throws, as when another app holds the camera.
		 */
		@Implementation
		protected static android.hardware.Camera open(int cameraId) {
			throw new RuntimeException("Fail to connect to camera service");
		}
	}

	@Test
	@Config(shadows = BusyCamera.class)
	public void aCameraThatWillNotOpenLeavesTheCameraScreenUp() {
		CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, new Intent().putExtra("WAY", 0)).setup().get();
		ShadowLooper.idleMainLooper(); // the error ends the wait dialog, which was never shown
		camera.findViewById(R.id.back).performClick();
		assertTrue(camera.isFinishing());
	}

	/** Robolectric's camera, but the picture it takes is a JPEG of the set picture size. */
	@Implements(android.hardware.Camera.class)
	public static class PictureCamera extends org.robolectric.shadows.ShadowCamera {
		/**
		 * The last shadow that took a picture, so the test can check it was released.
		 */
		static PictureCamera taken;

		@Implementation
		protected void takePicture(android.hardware.Camera.ShutterCallback shutter, android.hardware.Camera.PictureCallback raw,
				android.hardware.Camera.PictureCallback jpeg) {
			// The picture size is the one the screen set, so the JPEG has the size it asked for.
			android.hardware.Camera.Size size = getParameters().getPictureSize();
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			taken = this;
			jpeg.onPictureTaken(out.toByteArray(), null);
		}
	}

	@Test
	@Config(shadows = PictureCamera.class)
	public void cameraShutterTakesThePhotoAndSendsTheUploadBroadcast() throws Exception {
		AtomicReference<String> sent = sentOf("com.sollelix.sollelix.UploadHead");
		CameraActivity camera = Robolectric.buildActivity(CameraActivity.class,
				new Intent().putExtra("WAY", 0)).setup().visible().get();
		camera.findViewById(R.id.camera_shutter).performClick();
		await(sent);
		// The saved photo is square and as wide as the screen, within 1 px of rounding.
		Bitmap saved = android.graphics.BitmapFactory.decodeFile(imagePath()); // upright, cropped square under the title bar
		assertEquals(saved.getWidth(), saved.getHeight());
		assertEquals(camera.getResources().getDisplayMetrics().widthPixels, saved.getWidth(), 1);

		camera.findViewById(R.id.back).performClick(); // releases the camera
		assertTrue(camera.isFinishing());
		// Back must release the camera it opened.
		assertTrue(PictureCamera.taken.isReleased());
	}

	@Test
	public void mineTabUploadsTheSavedPhotoOnTheUploadBroadcasts() throws Exception {
		DataManager.getInstance().setCurrentTopic(register(1));
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("POS", 4)).setup().get();
		UserSpaceFragment mine = main.userFragment;
		waitFor(() -> mine.privatePhotoAdapter != null);
		saveImage();
		context.sendBroadcast(new Intent("com.sollelix.sollelix.UploadPrivate"));
		// The new photo follows the add cell, so the count goes from 1 to 2.
		waitFor(() -> mine.privatePhotoAdapter.getCount() == 2); // after the add cell
		// The uploaded url points at the test server's host.
		assertTrue(String.valueOf(mine.user.getPrivatePhotos().get(0)).startsWith("http://" + server.host()));

		context.sendBroadcast(new Intent("com.sollelix.sollelix.UploadHead"));
		waitFor(() -> mine.user.getHeadUrl() != null && !mine.user.getHeadUrl().isEmpty());
		// With a head photo set, the icon prompt is hidden.
		assertEquals(View.GONE, mine.getView().findViewById(R.id.icon_layout).getVisibility());

		context.sendBroadcast(new Intent("com.sollelix.sollelix.UploadBodyShow")); // its upload screen sends the show
		ShadowLooper.idleMainLooper();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(UpLoadBodyShowActivity.class.getName(), next.getComponent().getClassName());
		// The upload screen's NAME is the nickname followed by the mine_body_tag text.
		assertEquals(mine.user.getNickname() + context.getString(R.string.mine_body_tag), next.getStringExtra("NAME"));
	}

	@Test
	public void aChangedBirthdayGivesTheAgeOnTheUsersSpace() throws Exception {
		long other = register(0).getUserId();
		// A birthday exactly 40 years before today gives an age of 40, whatever the day.
		setProfile("birthday", java.time.LocalDate.now().minusYears(40).toString());
		DataManager.getInstance().setCurrentTopic(register(1));
		assertEquals("40" + context.getString(R.string.like_years) + " ", showSpaceOf(other, R.id.age).getText().toString());
	}

	@Test
	public void mineTabVoiceIsRecordedKeptAndPlaysThereAndInTheUserSpace() throws Exception {
		// Recording needs mounted external storage.
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState("mounted");
		UserInfo me = register(1);
		DataManager.getInstance().setCurrentTopic(me);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("POS", 4)).setup().get();
		UserSpaceFragment mine = main.userFragment;
		waitFor(() -> mine.user != null);
		View voice = mine.getView().findViewById(R.id.say);
		voice.performClick(); // records
		waitFor(() -> mine.recording);
		voice.performClick(); // stops, uploads and keeps it with the user
		waitFor(() -> mine.user.getVoiceUrl() != null && !mine.user.getVoiceUrl().isEmpty());
		String url = mine.user.getVoiceUrl();
		// With media info of 1000 ms registered for the uploaded url, the player can prepare and
		// play it.
		org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(url),
				new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
		voice.performClick(); // plays
		assertTrue(mine.mediaPlayer.isPlaying());

		DataManager.getInstance().setCurrentTopic(register(0));
		UserSpaceActivity space = Robolectric.buildActivity(UserSpaceActivity.class,
				new Intent().putExtra("ID", me.getUserId())).setup().get();
		waitFor(() -> space.user != null);
		assertEquals(url, space.user.getVoiceUrl());
		View play = space.findViewById(R.id.play);
		// A user with a voice url shows the play button on their space.
		assertEquals(View.VISIBLE, play.getVisibility());
		play.performClick();
		waitFor(() -> space.player != null && space.player.isPlaying());
	}

	@Test
	public void vipTwoBoughtFromAUserSpaceUnDimsItsPrivatePhotosThereAndWhenReopened() throws Exception {
		long other = register(0).getUserId();
		uploadPrivatePhoto();
		DataManager.getInstance().setCurrentTopic(register(1));
		org.robolectric.android.controller.ActivityController<UserSpaceActivity> opened = Robolectric.buildActivity(UserSpaceActivity.class,
				new Intent().putExtra("ID", other)).setup().visible();
		UserSpaceActivity space = opened.get();
		waitFor(() -> space.user != null);
		android.widget.AdapterView<?> thumbs = space.findViewById(R.id.private_photo_listview);
		// Children exist only after layout, which is why the screen was made visible.
		waitFor(() -> thumbs.getChildCount() == 1);
		// Without VIP 2 the private thumbnail is dimmed by its shadow view.
		assertEquals(View.VISIBLE, thumbs.getChildAt(0).findViewById(R.id.shadow).getVisibility());

		space.findViewById(R.id.private_photo_goto).performClick();
		VipActivity vip = Robolectric.buildActivity(VipActivity.class, shadowOf(space).getNextStartedActivityForResult().intent).setup().get();
		waitFor(() -> vip.iabReady && vip.normalAdapter != null);
		vip.normalList.performItemClick(null, 0, 0); // the level 2 plan
		waitFor(() -> shadowOf(vip).peekNextStartedActivityForResult() != null);
		Intent buy = shadowOf(vip).getNextStartedActivityForResult().intent;
		shadowOf(vip).receiveResult(buy, android.app.Activity.RESULT_OK, com.android.vending.billing.InAppBillingService.pay(buy));
		waitFor(vip::isFinishing);
		// The open space removes the dimming once the purchase finishes, without being reopened.
		waitFor(() -> thumbs.getChildAt(0).findViewById(R.id.shadow).getVisibility() == View.GONE);
		// The first space is destroyed before a new one is opened for the same user.
		opened.pause().stop().destroy(); // left and opened again: the VIP 2 user sees them undimmed
		android.widget.AdapterView<?> again = Robolectric.buildActivity(UserSpaceActivity.class,
				new Intent().putExtra("ID", other)).setup().visible().get().findViewById(R.id.private_photo_listview);
		waitFor(() -> again.getChildCount() == 1);
		assertEquals(View.GONE, again.getChildAt(0).findViewById(R.id.shadow).getVisibility());
	}
}

package com.sollelix.sollelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ListView;

import com.scr.dating.R;
import com.sollelix.sollelix.chat.ChatSender;
import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.RegisterCallback;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.UserInfo;
import com.sollelix.sollelix.operation.AppFileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The own private album: a photo the camera saved is uploaded on UploadPrivateList, shown, and deleted in edit mode. */
@RunWith(RobolectricTestRunner.class)
public class PrivateAlbumTest extends ServerTestBase {

    @Before
    public void start() throws Exception {
        // The album reads the current user id, so both it and the topic are set.
        UserInfo me = (UserInfo) register(1)[0];
        DataManager.getInstance().setCurrentTopic(me);
        SolleLixApplication.getInstance().setCurrentUserId(me.getUserId());
    }

    @Test
    public void photoUploadedShownAndDeleted() throws Exception {
        MinePrivatePhotoActivity activity = Robolectric.buildActivity(MinePrivatePhotoActivity.class,
                new Intent().putExtra("NUM", 0).putExtra("NAME", "me")).setup().get();
        waitFor(() -> activity.photoAdapter != null);
        // A new album holds only the add cell.
        assertEquals(1, activity.photoAdapter.getCount());

        // Any bytes in the image file are enough for the upload on the broadcast.
        try (FileOutputStream out = new FileOutputStream(AppFileUtils.getFilePath(AppFileUtils.IMAGE_FILE))) {
            out.write(new byte[] { 1, 2, 3 });
        }
        activity.sendBroadcast(new Intent("com.sollelix.sollelix.UploadPrivateList"));
        waitFor(() -> activity.photoAdapter.getCount() == 2);

        // photoCount counts photos only, without the add cell.
        assertEquals(1, activity.photoCount);

        // a crop that answers with no intent is uploaded from the file it wrote
        AppFileUtils.saveBitmap(android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888),
                AppFileUtils.getFilePath(AppFileUtils.CROP_FILE));
        // Request code 3 is the crop result. With null data the upload reads the crop file
        // instead.
        activity.onActivityResult(3, android.app.Activity.RESULT_OK, null);
        waitFor(() -> activity.photoAdapter.getCount() == 3);

        // the first cell adds a photo through the camera, for the same broadcast
        activity.photoGrid.performItemClick(null, 0, 0);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The camera is opened with WAY 3, which sends the UploadPrivateList broadcast handled
        // above.
        assertEquals(3, camera.getIntExtra("WAY", 0));

        activity.editButton.performClick();
        // In edit mode a tap deletes the photo instead of opening it, which takes the count from 3
        // to 2.
        activity.photoGrid.performItemClick(null, 1, 1);
        waitFor(() -> activity.photoAdapter.getCount() == 2);
    }

    private void upload() throws Exception {
        try (FileOutputStream out = new FileOutputStream(AppFileUtils.getFilePath(AppFileUtils.IMAGE_FILE))) {
            // A decodable 30x20 PNG, so the single-photo screen can check the loaded width.
            android.graphics.Bitmap.createBitmap(30, 20, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        AtomicReference<Boolean> up = new AtomicReference<>();
        // Type 2 sends the file as a private photo.
        ChatSender.sendObject(context, AppFileUtils.getFilePath(AppFileUtils.IMAGE_FILE), 2, (ok, m, u) -> up.set(ok));
        await(up);
    }

    @Test
    public void albumPagerAndSinglePhotoScreensShowTheServersPhotos() throws Exception {
        upload();
        upload();
        long me = SolleLixApplication.getInstance().getCurrentUserId();
        PrivatePhotoActivity album = Robolectric.buildActivity(PrivatePhotoActivity.class,
                new Intent().putExtra("USERID", me).putExtra("NAME", "me")).setup().get();
        waitFor(() -> album.photoAdapter != null);
        assertEquals(1, album.photoAdapter.getCount()); // one row of three places
        ListView list = album.listView;
        // The middle place of the first row holds the second photo, so the pager opens at index 1
        // with both urls.
        album.photoAdapter.getView(0, null, list).findViewById(R.id.middle_image).performClick();
        Intent intent = shadowOf(album).getNextStartedActivity();
        ArrayList<String> urls = intent.getStringArrayListExtra("LIST");
        assertEquals(2, urls.size());

        PhotoDisplayViewPagerActivity pager = Robolectric.buildActivity(PhotoDisplayViewPagerActivity.class, intent).setup().get();
        assertEquals(1, pager.viewPager.getCurrentItem());
        assertEquals(2, pager.pagerAdapter.getCount());

        PhotoDisplayActivity one = Robolectric.buildActivity(PhotoDisplayActivity.class,
                new Intent().putExtra("URL", urls.get(0))).setup().get();
        waitFor(() -> ((ImageTag) one.imageView.getTag()).isLoaded());
        // The width of 30 comes from the PNG written in upload().
        assertEquals(30, one.imageView.getDrawable().getIntrinsicWidth());
        // Any touch-down closes the single-photo screen.
        one.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(one.isFinishing());

        // This grid takes its urls from DataManager, not from the intent.
        com.sollelix.sollelix.model.DataManager.getInstance().setPrivatePhotos(urls);
        UserSpacePrivatePhotoActivity grid = Robolectric.buildActivity(UserSpacePrivatePhotoActivity.class,
                new Intent().putExtra("NAME", "Ann")).setup().get();
        assertEquals(2, grid.photoAdapter.getCount());
        assertEquals("Ann", grid.nameView.getText().toString());
    }
}

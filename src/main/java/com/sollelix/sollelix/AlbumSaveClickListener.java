/*
 * Handles the save tap on the album screen by reading every input from fields of the shared
 * AlbumActivity. When showWholePhoto is false it snapshots imageView and crops off the title bar;
 * otherwise it saves albumImage's snapshot as is. The save and the broadcast happen only after the
 * snapshot is taken, and finishSecondaryActivities runs last.
 */
package com.sollelix.sollelix;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.sollelix.sollelix.operation.AppFileUtils;
import com.scr.dating.R;

/**
 * Saves the shown image to AppFileUtils.getFilePath(AppFileUtils.IMAGE_FILE), broadcasts the upload action for the current
 * way, and then closes the camera and album screens.
 */
class AlbumSaveClickListener implements View.OnClickListener {

    final AlbumActivity activity;

    AlbumSaveClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bitmap bitmap;
        // The drawing cache is switched on only long enough to copy the view's current pixels into
        // a new bitmap, then switched off again.
        if (!activity.showWholePhoto) {
            activity.imageView.setDrawingCacheEnabled(true);
            bitmap = Bitmap.createBitmap(activity.imageView.getDrawingCache());
            activity.imageView.setDrawingCacheEnabled(false);
        } else {
            activity.albumImage.setDrawingCacheEnabled(true);
            bitmap = Bitmap.createBitmap(activity.albumImage.getDrawingCache());
            activity.albumImage.setDrawingCacheEnabled(false);
        }
        if (bitmap != null) {
            if (!activity.showWholePhoto) {
                int top = (int) SolleLixApplication.getAppContext().getResources().getDimension(R.dimen.title_height);
                Log.i("", "rotaBitmap.getWidth() = " + bitmap.getWidth() + " rotaBitmap.getHeight() = " + bitmap.getHeight());
                // The crop starts top pixels down and is at most screenWidth tall, so it is square
                // when the snapshot is tall enough. For example, with screenWidth 720 and top 96,
                // a 1000-pixel snapshot gives 816 < 1000, so height is 720; an 800-pixel snapshot
                // gives 816 >= 800, so height is 704. The crop width is screenWidth, so the
                // snapshot must be at least that wide.
                int height = activity.screenWidth + top >= bitmap.getHeight() ? bitmap.getHeight() - top : activity.screenWidth;
                Bitmap bitmapPhoto = Bitmap.createBitmap(bitmap, 0, top, activity.screenWidth, height);
                AppFileUtils.saveBitmap(bitmapPhoto, AppFileUtils.getFilePath(AppFileUtils.IMAGE_FILE));
                if (bitmapPhoto.isRecycled())
                    bitmapPhoto.recycle();
            } else {
                AppFileUtils.saveBitmap(bitmap, AppFileUtils.getFilePath(AppFileUtils.IMAGE_FILE));
            }
            if (bitmap.isRecycled())
                bitmap.recycle();
            Intent intent = new Intent();
            // way picks the broadcast action. A value outside 0 to 4 leaves the intent with no
            // action, but it is still broadcast.
            if (activity.way == 0) {
                intent.setAction("com.sollelix.sollelix.UploadHead");
            } else if (activity.way == 1) {
                intent.setAction("com.sollelix.sollelix.UploadPrivate");
            } else if (activity.way == 2) {
                intent.setAction("com.sollelix.sollelix.UploadBodyShow");
            } else if (activity.way == 3) {
                intent.setAction("com.sollelix.sollelix.UploadPrivateList");
            } else if (activity.way == 4) {
                intent.setAction("com.sollelix.sollelix.UploadHeadInfo");
            }
            activity.sendBroadcast(intent);
            SolleLixApplication.getInstance().finishSecondaryActivities();
        }
    }
}

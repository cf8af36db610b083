package com.sollelix.sollelix.operation;

import android.graphics.Bitmap;
import android.util.Log;

import com.sollelix.sollelix.SolleLixApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The app's working files (camera shots, crops, recordings, the photo to upload) in its files
 * directory, and the purchase log.
 */
public class AppFileUtils {

	public static final String CAMERA_FILE = "camera.jpg";
	public static final String CROP_FILE = "crop.jpg";
	public static final String RECORD_FILE = "record.amr";
	public static final String CAMERA_IMAGE_FILE = "chat_camera.jpg";
	public static final String CROP_IMAGE_FILE = "chat_crop.jpg";
	/** The body show upload screen shows and sends the photo the camera and album screens saved. */
	public static final String BODY_SHOW_PHOTO = "image.jpg";
	public static final String BODY_SHOW_RECORDING = "body_show.amr";
	/** The photo the camera and album screens save for the upload broadcasts' receivers. */
	public static final String IMAGE_FILE = "image.jpg";
	private static final String LOG_FILE = "pay.log";

	public static String getFilePath(String name) {
		// The files directory is created if missing, on every call. The returned path is absolute,
		// and the file itself is not created.
		File dir = SolleLixApplication.getAppContext().getFilesDir();
		dir.mkdirs();
		return new File(dir, name).getAbsolutePath();
	}

	/** Makes sure the file exists and is empty, ready to be written. */
	public static void prepareFile(String path) {
		File file = new File(path);
		// Errors are only logged, so a caller can't tell whether the empty file was made.
		try {
			file.getParentFile().mkdirs();
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
		} catch (IOException e) {
			Log.e("AppFileUtils", "prepare " + path + ": " + e);
		}
	}

	public static void saveBitmap(Bitmap bitmap, String path) {
		try (FileOutputStream out = new FileOutputStream(path)) {
			// Quality is 90 out of 100. A failure is logged, not thrown, and the stream closes
			// either way.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			Log.e("AppFileUtils", "save " + path + ": " + e);
		}
	}

	public static void writeLog(String text) {
		// The log is opened in append mode and no line break is added, so callers must end their
		// text with one.
		try (FileWriter writer = new FileWriter(getFilePath(LOG_FILE), true)) {
			writer.write(text);
		} catch (IOException e) {
			Log.e("AppFileUtils", "log: " + e);
		}
	}
}

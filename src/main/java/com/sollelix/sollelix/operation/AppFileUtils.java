package com.sollelix.sollelix.operation;

import com.sollelix.sollelix.SolleLixApplication;

import java.io.File;
import java.io.IOException;

/**
 * The app's working files (camera shot, cropped image, voice record) under its own files folder.
 */
public class AppFileUtils {

	public static final String CAMERA_IMAGE_FILE = "camera_image.jpg";
	public static final String CROP_IMAGE_FILE = "crop_image.jpg";
	public static final String RECORD_FILE = "record.pcm";

	public static String getFilePath(String name) {
		File dir = SolleLixApplication.getAppContext().getExternalFilesDir(null);
		if (dir == null) {
			dir = SolleLixApplication.getAppContext().getFilesDir();
		}
		return new File(dir, name).getAbsolutePath();
	}

	/**
	 * Makes sure the file and its folder exist.
	 */
	public static void prepareFile(String path) {
		File file = new File(path);
		file.getParentFile().mkdirs();
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

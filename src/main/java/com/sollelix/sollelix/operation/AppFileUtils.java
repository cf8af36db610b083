package com.sollelix.sollelix.operation;

import com.sollelix.sollelix.SolleLixApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's files. The payment log: each step of a purchase is appended to pay_log.txt in the
 * app's files directory, to look into an order that did not complete.
 */
public class AppFileUtils {

	/** Appends the text as it is; a log that can't be written is left as it is. */
	public static void appendLog(String text) {
		File log = new File(SolleLixApplication.getAppContext().getFilesDir(), "pay_log.txt");
		try {
			FileOutputStream out = new FileOutputStream(log, true);
			try {
				out.write(text.getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Appends the text as one line. */
	public static void writeLog(String line) {
		appendLog(line + "\n");
	}
}

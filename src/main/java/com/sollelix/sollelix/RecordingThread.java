package com.sollelix.sollelix;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.IOException;
import java.util.Date;

/**
 * Records from the microphone into the activity's output file until recording is cleared,
 * telling the handler the elapsed time (0) and, at the end, to hide the voice icon (1).
 */
class RecordingThread implements Runnable {

	final UpLoadBodyShowActivity activity;

	RecordingThread(UpLoadBodyShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int bufferSize = AudioRecord.getMinBufferSize(activity.sampleRate,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		// A zero or negative result is an error code; the sample rate is then used as the byte
		// count, e.g. 8000 bytes at 8000 Hz, half a second of 16-bit mono.
		if (bufferSize <= 0) {
			bufferSize = activity.sampleRate;
		}
		byte[] buffer = new byte[bufferSize];
		activity.startTime = new Date();
		try {
			activity.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, activity.sampleRate,
					AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
			activity.audioRecord.startRecording();
			while (activity.recording) {
				int read = activity.audioRecord.read(buffer, 0, buffer.length);
				if (read > 0 && activity.outputStream != null) {
					activity.outputStream.write(buffer, 0, read);
				}
				// Updated after every read, so message 0 can show the time elapsed since
				// startTime.
				activity.endTime = new Date();
				activity.uiHandler.sendEmptyMessage(0);
			}
			activity.audioRecord.stop();
			activity.audioRecord.release();
			if (activity.outputStream != null) {
				activity.outputStream.close();
			}
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
		}
		// Sent even after an exception, so the voice icon always hides.
		activity.uiHandler.sendEmptyMessage(1);
	}
}

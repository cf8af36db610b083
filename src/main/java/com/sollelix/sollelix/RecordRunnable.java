package com.sollelix.sollelix;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;

/**
 * Records 16-bit mono PCM from the microphone into the fragment's output stream until
 * stopRecord clears the recording flag.
 */
class RecordRunnable implements Runnable {

	final UserSpaceFragment fragment;

	RecordRunnable(UserSpaceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		int size = AudioRecord.getMinBufferSize(fragment.sampleRate, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
		// At least 1024 bytes, even if getMinBufferSize returns a negative error code.
		byte[] buffer = new byte[Math.max(size, 1024)];
		try {
			fragment.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, fragment.sampleRate,
					AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, buffer.length);
			fragment.audioRecord.startRecording();
			// Set only after startRecording, and the loop runs until stopRecord clears it.
			fragment.recording = true;
			while (fragment.recording) {
				int read = fragment.audioRecord.read(buffer, 0, buffer.length);
				if (read > 0 && fragment.outputStream != null) {
					fragment.outputStream.write(buffer, 0, read);
				}
			}
			// Reached only once the flag clears; an exception skips stop, release and close, and
			// is only logged.
			fragment.audioRecord.stop();
			fragment.audioRecord.release();
			if (fragment.outputStream != null) {
				fragment.outputStream.close();
			}
		} catch (IOException | RuntimeException e) {
			Log.e("UserSpace", "record: " + e);
		}
	}
}

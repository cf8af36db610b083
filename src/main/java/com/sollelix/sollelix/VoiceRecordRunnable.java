package com.sollelix.sollelix;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.IOException;

/**
 * The record thread: reads the microphone into the record file while recording is on, then tells
 * the screen's handler the record is ready.
 */
class VoiceRecordRunnable implements Runnable {

	final ChatActivity activity;

	VoiceRecordRunnable(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int size = AudioRecord.getMinBufferSize(activity.audioSampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		// getMinBufferSize returns a negative error code for unsupported settings. The sample rate
		// is then used as the byte size, e.g. 8000 bytes at 8000 Hz.
		if (size <= 0) {
			size = activity.audioSampleRate;
		}
		byte[] buffer = new byte[size];
		try {
			activity.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, activity.audioSampleRate,
					AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
			activity.audioRecord.startRecording();
			// The loop runs until the screen clears recording. That flag is written from another
			// thread.
			while (activity.recording) {
				int read = activity.audioRecord.read(buffer, 0, buffer.length);
				if (read > 0) {
					activity.recordStream.write(buffer, 0, read);
				}
			}
			activity.audioRecord.stop();
			activity.audioRecord.release();
			activity.recordStream.close();
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
			return;
		}
		// Message 1 is sent only after the stream is closed. Any exception returns before it, so
		// no message is sent then.
		activity.uiHandler.sendEmptyMessage(1);
	}
}

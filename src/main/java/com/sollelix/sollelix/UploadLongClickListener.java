/*
 * Starts a voice recording on a long press. It sets the activity's recording flags, shows the
 * voice indicator with the upload_show_loose text and then calls startRecording.
 */
package com.sollelix.sollelix;

import android.view.View;

import com.scr.dating.R;

class UploadLongClickListener implements View.OnLongClickListener {
    
    final UpLoadBodyShowActivity activity;
    
    UploadLongClickListener(UpLoadBodyShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.recording = true;
        // hasRecording is set as soon as recording starts, before any audio exists.
        activity.hasRecording = true;
        activity.voiceIconLayout.setVisibility(View.VISIBLE);
        activity.voiceIconText.setText(activity.getResources().getString(R.string.upload_show_loose));
        activity.startRecording();
        // Returning true consumes the long press, so no ordinary click is delivered for it as
        // well.
        return true;
    }
}

/*
 * Updates the recording indicator on the upload screen from posted messages. A message with what 0
 * shows the elapsed seconds, and what 1 hides the indicator and restores its text; any other value
 * is ignored.
 */
package com.sollelix.sollelix;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.scr.dating.R;

class UploadShowHandler extends Handler {

    final UpLoadBodyShowActivity activity;

    UploadShowHandler(UpLoadBodyShowActivity activity) {
        // The no-argument Handler constructor binds to the Looper of the creating thread, so this
        // must be built on the UI thread for the view updates to be allowed.
        super();

        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
            {
                if(activity.endTime!=null && activity.startTime!=null){
                    // Elapsed time is truncated to whole seconds, e.g. 3750 ms gives 3 and the
                    // text 3''; nothing changes until both times are set.
                    int time = (int)((activity.endTime.getTime()-activity.startTime.getTime())/1000.0);
    
                    activity.voiceIconText.setText(time + "''");
                }
            }
                break;
            case 1:
                activity.voiceIconLayout.setVisibility(View.INVISIBLE);
                activity.voiceIconText.setText(activity.getResources().getString(R.string.upload_show_loose));
                break;
            default:
                break;
        }

    }
}

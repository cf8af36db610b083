/*
 * Handles the server's answer to sending a hello from the body-show upload screen. The waiting
 * popup is dismissed first in both cases. Success shows a toast and closes the activity, while
 * failure shows the server's message and keeps the screen open.
 */
package com.sollelix.sollelix;

import android.widget.Toast;

import com.sollelix.sollelix.data.ResultCallback;
import com.scr.dating.R;

class UploadHelloCallback extends ResultCallback {
    
    final UpLoadBodyShowActivity activity;
    
    UploadHelloCallback(UpLoadBodyShowActivity activity) {
        super();
        
        this.activity = activity;
    }
    
    @Override
    public void onResult(boolean result, String msg) {
        activity.popupView.dismiss();
        
        if(result) {
            Toast.makeText(activity, 
                    activity.getResources().getString(R.string.bodyshow_hello_suc), 
                    Toast.LENGTH_LONG).show();
            
            activity.finish();
        }else{
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
        }
    }
}

/*
 * Receives a list of feed items after an upload, refreshes DataManager's location info when there
 * is one, and then decides how the upload screen ends. Only the first item's body-show id is
 * passed on.
 */
package com.sollelix.sollelix;

import android.content.Intent;

import com.sollelix.sollelix.data.BaseListCallback;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.FeedItem;
import com.sollelix.sollelix.operation.BodyShowHelper;

import java.util.List;

/**
 * After the upload, sends the hello with the newest body show if say-hi is done, or else opens the
 * say-hi screen for it.
 */
class UploadShowResultCallback extends BaseListCallback {
    
    final UpLoadBodyShowActivity activity;
    
    UploadShowResultCallback(UpLoadBodyShowActivity activity) {
        super();
        
        this.activity = activity;
    }
    
    @Override
    public void onListLoaded(List list) {
        if(DataManager.getInstance().getLocationInfo() != null) {
            DataManager.getInstance().getLocationInfo().refresh();
        }
        
        // An empty list skips the hello entirely: the popup is dismissed and the screen closed.
        if(list.size() > 0) {
            if(BodyShowHelper.isSayHiDone(SolleLixApplication.getAppContext())) {
                // In this branch neither the popup is dismissed nor the activity finished here;
                // that is left to the handling of the sendSayHi result.
                activity.sendSayHi(((FeedItem)list.get(0)).getBodyShowId());
            }else{
                activity.popupView.dismiss();
                
                Intent intent = new Intent(activity, BodyShowSayHiActivity.class);
                intent.putExtra("ID", ((FeedItem)list.get(0)).getBodyShowId());
                activity.startActivity(intent);
                
                // The upload screen closes right after starting the say-hi screen, so back
                // navigation does not return to it.
                activity.finish();
            }
        }else{
            activity.popupView.dismiss();
            activity.finish();
        }
    }
}

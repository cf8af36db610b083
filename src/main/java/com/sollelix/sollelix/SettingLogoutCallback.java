/*
 * Handles the server's answer to a logout request from SettingActivity. On success it shows a
 * toast, clears the current user in DataManager, empties the saved session id, sets the logout
 * flag in preferences and opens LoginActivity with WAY set to 1. On failure it shows the server's
 * message.
 */
package com.sollelix.sollelix;

import android.content.Intent;
import android.widget.Toast;

import com.sollelix.sollelix.data.ResultCallback;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.UserInfo;
import com.sollelix.sollelix.operation.PreferenceStore;
import com.sollelix.sollelix.operation.SessionHelper;
import com.scr.dating.R;

class SettingLogoutCallback extends ResultCallback {
    
    final SettingActivity activity;
    
    SettingLogoutCallback(SettingActivity activity) {
        super();
        
        this.activity = activity;
    }
    
    @Override
    public void onResult(boolean result, String msg) {
        if(result) {
            Toast.makeText(this.activity, 
                    this.activity.getResources().getString(R.string.setting_logout_suc), 
                    Toast.LENGTH_LONG).show();
            
            DataManager.getInstance().setCurrentTopic((UserInfo)null);
            
            // clear user credentials
            SessionHelper.saveSessionId("", SolleLixApplication.getAppContext());
            PreferenceStore.setLogoutFlag(true, SolleLixApplication.getAppContext());
            
            // back to the login screen
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("WAY", 1);
            // No intent flags are added, and this code does not finish the settings screen.
            this.activity.startActivity(intent);

        }else{
            Toast.makeText(this.activity, msg, Toast.LENGTH_LONG).show();
        }
    }
}

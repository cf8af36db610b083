/*
 * Handles the server's answer to a user-modify request made from SettingActivity's password
 * dialog. On success it shows a toast, replaces a remembered password with the activity's
 * newPassword and dismisses the dialog. When the server also returns a user, that user is stored
 * in DataManager and com.sollelix.sollelix.REFRESH is broadcast. On failure only the server's
 * message is shown, and the dialog stays open.
 */
package com.sollelix.sollelix;

import android.content.Intent;
import android.widget.Toast;

import com.sollelix.sollelix.data.BaseUserModifyCallback;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.UserInfo;
import com.sollelix.sollelix.operation.PreferenceStore;
import com.scr.dating.R;

class SettingModifyCallback extends BaseUserModifyCallback {
    
    final SettingActivity activity;
    
    SettingModifyCallback(SettingActivity activity) {
        super();
        
        this.activity = activity;
    }
    
    @Override
    public void onUserModified(boolean result, String msg, UserInfo user) {
        if(result) {
            Toast.makeText(this.activity, 
                    this.activity.getResources().getString(R.string.setting_modify_suc), 
                    Toast.LENGTH_LONG).show();
            // A remembered password becomes the new one, so the next start logs in with it.
            if (!PreferenceStore.getPassword(this.activity).isEmpty()) {
                PreferenceStore.savePassword(this.activity.newPassword, this.activity);
            }
            // passwordDialog is assigned by SettingPasswordClickListener when the dialog opens, so
            // it must have been opened before this runs.
            this.activity.passwordDialog.dismiss();
            
            // A null user still counts as success: the toast and dismissal happen, but no refresh
            // is broadcast.
            if(user != null) {
                DataManager.getInstance().setCurrentTopic(user);
                
                // broadcast refresh action
                Intent baseIntent = new Intent("com.sollelix.sollelix.REFRESH");
                this.activity.sendBroadcast(baseIntent);
            }
        }else{
            Toast.makeText(this.activity, msg, Toast.LENGTH_LONG).show();
        }
    }
}

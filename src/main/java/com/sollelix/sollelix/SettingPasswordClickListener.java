/*
 * Opens the change-password dialog from the settings screen, titled with setting_modify_password.
 */
package com.sollelix.sollelix;

import android.view.View;

import com.sollelix.sollelix.customview.PasswordDialog;
import com.scr.dating.R;

class SettingPasswordClickListener implements View.OnClickListener {
    
    final SettingActivity activity;
    
    SettingPasswordClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PasswordDialog dialog = new PasswordDialog();
        // Stored on the activity so SettingModifyCallback can dismiss this dialog once the change
        // succeeds.
        this.activity.passwordDialog = dialog;
        
        dialog.show(this.activity, 
                    this.activity.getResources().getString(R.string.setting_modify_password), 
                    new SettingPasswordDialogListener(this));
    }
}

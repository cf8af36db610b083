/*
 * Switches the upload screen to voice input: it hides the text field, shows the record button and
 * highlights the say tab in blue while greying the edit tab. UploadHidePanelListener undoes each
 * of these changes.
 */
package com.sollelix.sollelix;

import android.view.View;

import com.scr.dating.R;

class UploadShowPanelListener implements View.OnClickListener {
    
    final UpLoadBodyShowActivity activity;
    
    UploadShowPanelListener(UpLoadBodyShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.inputEdit.setVisibility(View.GONE);
        activity.recordButton.setVisibility(View.VISIBLE);
        activity.sayButtonIcon.setVisibility(View.VISIBLE);
        activity.editButtonIcon.setVisibility(View.INVISIBLE);
        activity.sayButton.setTextColor(activity.getResources().getColor(R.color.up_blue));
        activity.editButton.setTextColor(activity.getResources().getColor(R.color.bodyshow_title_gray));
    }
}

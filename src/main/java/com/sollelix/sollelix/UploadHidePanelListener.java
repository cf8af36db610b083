/*
 * Switches the upload screen to text input: the edit field is shown, the record button hidden, and
 * the edit tab's icon and blue text highlighted while the say tab is greyed.
 * UploadShowPanelListener performs the exact reverse of each change.
 */
package com.sollelix.sollelix;

import android.view.View;

import com.scr.dating.R;

class UploadHidePanelListener implements View.OnClickListener {
    
    final UpLoadBodyShowActivity activity;
    
    UploadHidePanelListener(UpLoadBodyShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.inputEdit.setVisibility(View.VISIBLE);
        activity.recordButton.setVisibility(View.GONE);
        activity.sayButtonIcon.setVisibility(View.INVISIBLE);
        activity.editButtonIcon.setVisibility(View.VISIBLE);
        activity.editButton.setTextColor(activity.getResources().getColor(R.color.up_blue));
        activity.sayButton.setTextColor(activity.getResources().getColor(R.color.bodyshow_title_gray));
    }
}

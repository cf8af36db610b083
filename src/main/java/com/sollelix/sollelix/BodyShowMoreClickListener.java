/*
 * Opens the "more" menu for the body show on screen. The owner check decides between an
 * ActionPopup, which is stored in activity.customDialog, and a DeleteConfirmPopup, which is kept
 * only locally. Both popups drop down from moreButton with the same offset.
 */
package com.sollelix.sollelix;

import android.view.View;

import com.sollelix.sollelix.customview.ActionPopup;
import com.sollelix.sollelix.customview.DeleteConfirmPopup;
import com.sollelix.sollelix.model.FeedItem;
import com.scr.dating.R;

class BodyShowMoreClickListener implements View.OnClickListener {

    final BodyShowViewPagerActivity activity;

    BodyShowMoreClickListener(BodyShowViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Uses the pager index as a list index; the null check below covers a null list slot, not
        // an index out of range.
        FeedItem bodyShow = activity.bodyShowList.get(activity.viewPager.getCurrentItem());
        if (bodyShow != null) {
            // The owner id is compared to getCurrentUserId(). A match offers deletion, and
            // anything else offers the action popup.
            if (bodyShow.getUserId() != SolleLixApplication.getInstance().getCurrentUserId()) {
                activity.customDialog = new ActionPopup(activity, bodyShow.getUserId());
                // The x offset shifts the popup left by alert_width minus the button width, so a
                // popup alert_width wide ends flush with the button's right edge. For example, a
                // 100-pixel button and a 300-pixel alert_width give an offset of -200.
                activity.customDialog.showAsDropDown(activity.moreButton,
                        activity.moreButton.getWidth() - (int)
                                activity.getResources().getDimension(R.dimen.alert_width),
                        0);
            } else {
                // The delete popup gets the body show id and a BodyShowDeleteListener built around
                // this listener, so the delete result can reach back to this click handler.
                DeleteConfirmPopup confirmDialog = new DeleteConfirmPopup(activity,
                        bodyShow.getBodyShowId(), new BodyShowDeleteListener(this));
                confirmDialog.showAsDropDown(activity.moreButton,
                        activity.moreButton.getWidth() - (int)
                                activity.getResources().getDimension(R.dimen.alert_width),
                        0);
            }
        }
    }
}

/*
 * Handles a tap on a second like control with the same logic as BodyShowLikeButtonListener. It
 * sends a like for the current pager item only when BodyShowHelper has not recorded that id as
 * liked, and shows a toast otherwise.
 */
package com.sollelix.sollelix;

import android.view.View;
import android.widget.Toast;

import com.sollelix.sollelix.model.FeedItem;
import com.sollelix.sollelix.operation.BodyShowHelper;
import com.scr.dating.R;

class BodyShowLikeClickListener implements View.OnClickListener {
    final BodyShowViewPagerActivity activity;

    BodyShowLikeClickListener(BodyShowViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FeedItem bodyShow = activity.bodyShowList.get(activity.viewPager.getCurrentItem());
        // The numeric id is turned into a String by appending an empty string, because isLiked
        // takes the id in that form.
        if (!BodyShowHelper.isLiked(bodyShow.getBodyShowId() + "",
                SolleLixApplication.getAppContext())) {
            activity.likeBodyShow(bodyShow);
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.body_show_list_liked),
                    Toast.LENGTH_LONG).show();
        }
    }
}

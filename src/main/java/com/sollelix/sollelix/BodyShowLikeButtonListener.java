/*
 * Handles a like tap on the body show the pager is showing. Liking goes through
 * activity.likeBodyShow only when BodyShowHelper reports that the id is not yet liked; otherwise a
 * toast says it was already liked.
 */
package com.sollelix.sollelix;

import android.view.View;
import android.widget.Toast;

import com.sollelix.sollelix.model.FeedItem;
import com.sollelix.sollelix.operation.BodyShowHelper;
import com.scr.dating.R;

class BodyShowLikeButtonListener implements View.OnClickListener {
    final BodyShowViewPagerActivity activity;

    BodyShowLikeButtonListener(BodyShowViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The pager's current index is used directly as an index into bodyShowList, so the list
        // and the pager's items must stay in the same order.
        FeedItem bodyShow = activity.bodyShowList.get(activity.viewPager.getCurrentItem());
        if (!BodyShowHelper.isLiked(bodyShow.getBodyShowId() + "",
                SolleLixApplication.getAppContext())) {
            activity.likeBodyShow(bodyShow);
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.body_show_list_liked),
                    Toast.LENGTH_LONG).show();
        }
    }
}

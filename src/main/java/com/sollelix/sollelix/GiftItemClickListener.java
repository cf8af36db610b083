/*
 * Opens GiftDisplayActivity with WAY 0 and the current body show's id as ID, for taps on a gift
 * item.
 */
package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;

import com.sollelix.sollelix.model.FeedItem;

class GiftItemClickListener implements View.OnClickListener {

    final BodyShowViewPagerActivity activity;

    GiftItemClickListener(BodyShowViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FeedItem bodyShow = activity.bodyShowList.get(activity.viewPager.getCurrentItem());
        // A null entry at the pager's current index makes the tap do nothing.
        if (bodyShow != null) {
            Intent intent = new Intent(activity, GiftDisplayActivity.class);
            intent.putExtra("WAY", 0);
            intent.putExtra("ID", bodyShow.getBodyShowId());
            activity.startActivity(intent);
        }
    }
}

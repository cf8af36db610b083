/*
 * Opens GiftDisplayActivity for the body show on screen, passing WAY 0 and the body show id as ID.
 */
package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;

import com.sollelix.sollelix.model.FeedItem;

class GiftButtonClickListener implements View.OnClickListener {

    final BodyShowViewPagerActivity activity;

    GiftButtonClickListener(BodyShowViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // There is no null check here, unlike GiftItemClickListener, so a null list entry would
        // throw.
        FeedItem bodyShow = activity.bodyShowList.get(activity.viewPager.getCurrentItem());
        Intent intent = new Intent(activity, GiftDisplayActivity.class);
        intent.putExtra("WAY", 0);
        intent.putExtra("ID", bodyShow.getBodyShowId());
        activity.startActivity(intent);
    }
}

/*
 * Drives edge loading for the body show pager. Each time scrolling stops it shows the current
 * item's like count. If the current item is the first or last, it works out that item's absolute
 * position and loads the neighbour. openWay 2 and 3 load through loadBodyShows, and 0, 1, 4 and 5
 * load through loadPage. Before loading it disables the pager and detaches itself as the
 * page-change listener; BodyShowLoadCallback reattaches activity.pageChangeListener once the
 * answer arrives.
 */
package com.sollelix.sollelix;

import android.util.Log;
import android.widget.Toast;

import com.sollelix.sollelix.model.FeedItem;
import com.scr.dating.R;

class BodyShowPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final BodyShowViewPagerActivity activity;

    BodyShowPageChangeListener(BodyShowViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 0: scrolling has stopped
        if (state == 0) {
            FeedItem bodyShow = activity.pagerAdapter.getItem(activity.viewPager.getCurrentItem());
            activity.setLikeCount(bodyShow.getLoveCount());
            int size = activity.bodyShowList.size();
            // loading is set to true on every stop, including mid-list stops. This tells
            // BodyShowLoadCallback that an answer belongs to an edge load rather than to queued
            // page loading.
            activity.loading = true;
            if (activity.viewPager.getCurrentItem() == 0) {
                Log.e("", "firstPos:" + activity.currentPos);
                // currentPos holds the absolute position of list item 0, so at the first item the
                // position is simply currentPos.
                activity.position = activity.currentPos;
                if (activity.openWay == 3 || activity.openWay == 2) {
                    int pre = activity.position - 1;
                    activity.atLastItem = false;
                    // Positions below 1 count as before the start, so a toast shows instead of a
                    // load. For openWay 2 and 3, a one-item list gets no toast.
                    if (pre < 1) {
                        if (size != 1) {
                            Toast.makeText(activity,
                                    activity.getResources().getString(R.string.body_show_first_info),
                                    Toast.LENGTH_LONG).show();
                        }
                    } else {
                        activity.viewPager.setEnabled(false);
                        // Detaching the listener stops a further scroll stop from starting a
                        // second load while this one runs.
                        activity.viewPager.setOnPageChangeListener(null);
                        activity.loadBodyShows(pre);
                    }
                } else if (activity.openWay == 0 || activity.openWay == 1
                        || activity.openWay == 4 || activity.openWay == 5) {
                    int pre = activity.position - 1;
                    activity.atLastItem = false;
                    Log.e("", "pre:" + pre);
                    if (pre < 1) {
                        Toast.makeText(activity,
                                activity.getResources().getString(R.string.body_show_first_info),
                                Toast.LENGTH_LONG).show();
                    } else {
                        activity.viewPager.setEnabled(false);
                        activity.viewPager.setOnPageChangeListener(null);
                        activity.loadPage(pre);
                    }
                }
            } else if (activity.viewPager.getCurrentItem() == size - 1) {
                // The last item's absolute position is the first item's position plus size minus
                // 1. For example, currentPos 5 and size 4 give position 8, so position 9 is
                // requested.
                activity.position = size + activity.currentPos - 1;
                if (activity.openWay == 3 || activity.openWay == 2) {
                    int next = activity.position + 1;
                    // atLastItem true makes BodyShowLoadCallback append the loaded item instead of
                    // prepending it.
                    activity.atLastItem = true;
                    activity.viewPager.setEnabled(false);
                    activity.viewPager.setOnPageChangeListener(null);
                    activity.loadBodyShows(next);
                } else if (activity.openWay == 0 || activity.openWay == 1
                        || activity.openWay == 4 || activity.openWay == 5) {
                    activity.atLastItem = true;
                    int next = activity.position + 1;
                    activity.viewPager.setEnabled(false);
                    activity.viewPager.setOnPageChangeListener(null);
                    activity.loadPage(next);
                }
            } else {
                // A stop on a middle item only pushes the current list back into the adapter; no
                // load starts.
                activity.pagerAdapter.setData(activity.bodyShowList);
            }
        }
        // The scroll state is recorded for every state change, not only when scrolling stops.
        activity.scrollState = state;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }
}

package com.sollelix.sollelix;

import android.util.Log;

import com.sollelix.sollelix.adapter.BodyShowPagerAdapter;
import com.sollelix.sollelix.data.BaseListCallback;
import com.sollelix.sollelix.model.FeedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives one page of body shows for the pager and merges its first item into the activity's
 * list, either at the front or the back, depending on the loading and atLastItem flags.
 */
class BodyShowLoadCallback extends BaseListCallback {

    final BodyShowViewPagerActivity activity;
    private final int position;

    BodyShowLoadCallback(BodyShowViewPagerActivity activity, final int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onListLoaded(List elements) {
        Log.e("", "bodyshow page:" + position);
        if (elements != null && !elements.isEmpty()) {
            Log.e("", "获取到的bodyshow的id:" + ((FeedItem) elements.get(0)).getBodyShowId());
            // When loading is true, the request came from the page-change listener at one edge of
            // the pager. Otherwise it is one of the queued page loads.
            if (activity.loading) {
                // When atLastItem is true, the user reached the last item, so the new item is
                // appended. Otherwise they reached the first item, so it is prepended.
                if (activity.atLastItem) {
                    FeedItem bodyShow = (FeedItem) elements.get(0);
                    bodyShow.setStatus(position);
                    activity.bodyShowList.add(bodyShow);
                    activity.pagerAdapter.setData(activity.bodyShowList);
                    activity.viewPager.setEnabled(true);
                    // The edge-load path detaches the page-change listener to stop a second load
                    // while this one is running; it is reattached here or on an empty answer.
                    activity.viewPager.setOnPageChangeListener(activity.pageChangeListener);
                } else {
                    // After prepending, the item the user was looking at moves to index 1.
                    // Selecting index 1 keeps that same item on screen.
                    activity.currentPos = position;
                    ArrayList<FeedItem> temp = new ArrayList<FeedItem>();
                    FeedItem bodyShow = (FeedItem) elements.get(0);
                    bodyShow.setStatus(position);
                    temp.add(bodyShow);
                    temp.addAll(activity.bodyShowList);
                    activity.bodyShowList.clear();
                    activity.bodyShowList.addAll(temp);
                    activity.pagerAdapter.setData(activity.bodyShowList);
                    activity.viewPager.setCurrentItem(1);
                    activity.viewPager.setEnabled(true);
                    activity.viewPager.setOnPageChangeListener(activity.pageChangeListener);
                }
            } else {
                // Items with a page below previousPos go in front, and all others go at the back.
                // The two append branches are identical.
                if (position < activity.previousPos) {
                    ArrayList<FeedItem> temp = new ArrayList<FeedItem>();
                    temp.add((FeedItem) elements.get(0));
                    temp.addAll(activity.bodyShowList);
                    activity.bodyShowList = temp;
                } else if (position > activity.previousPos) {
                    activity.bodyShowList.add((FeedItem) elements.get(0));
                } else {
                    activity.bodyShowList.add((FeedItem) elements.get(0));
                }
                // The adapter is rebuilt only once the queue is drained. Each earlier result
                // instead starts the next queued page load.
                if (activity.pageQueue.isEmpty()) {
                    activity.pagerAdapter = new BodyShowPagerAdapter(activity, activity.bodyShowList);
                    activity.viewPager.setAdapter(activity.pagerAdapter);
                    activity.viewPager.setCurrentItem(activity.direction);
                    activity.viewPager.setEnabled(true);
                } else {
                    int nextPage = (Integer) activity.pageQueue.poll();
                    activity.loadPage(nextPage);
                }
            }
        } else {
            // With no result during queued loading, the pager is still rebuilt from what is
            // already in the list, so it is not left disabled; after an edge load paging and the
            // page-change listener come back.
            if (!activity.loading) {
                //重新加载当前页面
                Log.e("", "bodyshowintopage:" + position);
                activity.pagerAdapter = new BodyShowPagerAdapter(activity, activity.bodyShowList);
                activity.viewPager.setAdapter(activity.pagerAdapter);
                activity.viewPager.setEnabled(true);
            } else {
                activity.viewPager.setEnabled(true);
                activity.viewPager.setOnPageChangeListener(activity.pageChangeListener);
            }
        }
    }
}

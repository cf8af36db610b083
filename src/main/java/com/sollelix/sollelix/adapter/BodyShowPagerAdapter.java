/*
 * Builds the pages of a ViewPager, one per FeedItem body show, each showing a square header photo,
 * the poster's avatar, name, age, title, up to four gifts and a paged comment list inside a scroll
 * view. instantiateItem inflates a page once per body show id and keeps it in viewCache, so paging
 * back reuses it; only refreshData evicts an entry. Each new page goes through bindViews,
 * bindListeners and bindData in that order, since the last two use the views the first one finds.
 * Comment requests go through loadComments, started from bindData and from the scroll view's touch
 * listener.
 */
package com.sollelix.sollelix.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollelix.sollelix.BodyShowViewPagerActivity;
import com.sollelix.sollelix.SolleLixApplication;
import com.sollelix.sollelix.customview.ChildScrollView;
import com.sollelix.sollelix.customview.DrawImageView;
import com.sollelix.sollelix.customview.HorizontalListView;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.AppConfig;
import com.sollelix.sollelix.data.DataSource;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.model.FeedItem;
import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.model.RequestParam;
import com.sollelix.sollelix.util.AvatarUtil;
import com.sollelix.sollelix.util.DateUtil;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BodyShowPagerAdapter extends PagerAdapter {
	Activity activity;
	protected AppConfig appConfig = AppConfig.getInstance();
	protected DataSource dataSource = RequestFactory.getDataSource();
	/**
	 * Shared by all pages; each request carries its own callback bound to one holder.
	 */
	protected ApiRequests commentLoader = new ApiRequests(dataSource);

	/**
	 * Parameter map reused by every loadComments call and cleared at the start of each one.
	 */
	private Map commentParams = new HashMap();
	com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	private LayoutInflater inflater;
	private List bodyShows = new ArrayList();
	/**
	 * Read once in the constructor; sizes the square header photo and the gift cells.
	 */
	private int screenWidth = 0;

	/**
	 * Number of comments asked for per request, sent as COUNT.
	 */
	private int commentPageSize = 5;
	int touchMoveCount = 0;
	/**
	 * Maps a body show id to its page view; views stay here after destroyItem detaches them from
	 * the pager.
	 */
	private HashMap viewCache = new HashMap();
	BodyShowPageHolder currentHolder = null;

	public BodyShowPagerAdapter(Activity activity, List bodyShows) {
		// Display width in pixels, taken from the default display.
		screenWidth = ((WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getWidth();
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.bodyShows = bodyShows;
	}

	@Override
	public int getCount() {
		return bodyShows == null ? 0 : bodyShows.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		Log.e("调用", "instantiateItem:" + position);
		View convertView = null;
		Log.e("", ((FeedItem) bodyShows.get(position)).getBodyShowId() + "");
		// A cached page comes back as it was left, with its comments and scroll position, and is
		// not bound again, so changes to its FeedItem show only after refreshData drops it.
		if (this.viewCache.containsKey(((FeedItem) bodyShows.get(position))
				.getBodyShowId())) {
			Log.e("", "评论调用");
			convertView = (View) this.viewCache
					.get(((FeedItem) bodyShows.get(position)).getBodyShowId());
		} else {
			Log.e("", "调用View");
			convertView = inflater.inflate(
					R.layout.bodyshow_viewpager_item_layout, null);
			BodyShowPageHolder holder = new BodyShowPageHolder(this);
			this.bindViews(convertView, holder);
			this.bindListeners(holder, (FeedItem) bodyShows.get(position));
			this.bindData(holder, (FeedItem) bodyShows.get(position));
			// The tag holds the body show id as a Long.
			convertView.setTag(Long.valueOf(((FeedItem) bodyShows
					.get(position)).getBodyShowId()));
			this.viewCache.put(((FeedItem) bodyShows.get(position))
					.getBodyShowId(), convertView);
		}
		((ViewPager) container).addView(convertView);
		return convertView;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		Log.e("调用", "destroyItem:" + position);
		((ViewPager) container).removeView((View) object);
	}

	public void bindViews(View view, BodyShowPageHolder holder) {
		holder.scrollView = (ChildScrollView) view
				.findViewById(R.id.scrollView1);
		holder.userPhoto = (DrawImageView) view.findViewById(R.id.user_photo);
		holder.userName = (TextView) view.findViewById(R.id.user_name);
		holder.submitTime = (TextView) view.findViewById(R.id.submit_time);
		holder.play = (ImageView) view.findViewById(R.id.play);
		holder.headPhoto = (DrawImageView) view.findViewById(R.id.head_photo);
		holder.title = (TextView) view.findViewById(R.id.bodyshow_title);
		holder.giftNoneLayout = (LinearLayout) view
				.findViewById(R.id.gift_none_layout);
		holder.giftLayout = (RelativeLayout) view
				.findViewById(R.id.gift_layout);
		holder.giftMore = (TextView) view.findViewById(R.id.gift_more);
		holder.giftListView = (HorizontalListView) view
				.findViewById(R.id.gift_listview);
		holder.commentListView = (ListView) view
				.findViewById(R.id.comment_listview);
		// bindData makes the scroll view visible again only when the feed is non-null.
		holder.scrollView.setVisibility(View.INVISIBLE);
		// Comment paging is kept per page, so building a page leaves the other pages' paging alone;
		// the drag counter is adapter-wide.
		holder.commentPage = 1;
		this.touchMoveCount = 0;
	}

	/**
	 * Sizes a list to show all rows at once, for use inside a scroll view. Rows are measured
	 * unconstrained; three rows of 60 with a divider of 2 give 60*3 + 2*2 = 184. With an empty
	 * adapter there is no divider.
	 */
	public void fixListViewHeight(ListView lv) {
		ListAdapter listAdapter = lv.getAdapter();
		int totalHeight = 0;
		// With no adapter the list's height is left unchanged.
		if (listAdapter != null) {

			for (int i = 0; i < listAdapter.getCount(); i++) {
				View lvView = listAdapter.getView(i, null, lv);
				lvView.measure(0, 0);
				totalHeight += lvView.getMeasuredHeight();
			}
			ViewGroup.LayoutParams lpara = lv.getLayoutParams();
			lpara.height = totalHeight
					+ (lv.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
			lv.setLayoutParams(lpara);
		}
	}

	public void bindListeners(BodyShowPageHolder holder, FeedItem feed) {
		// Each listener captures this feed, and a cached page keeps them until it is evicted and
		// rebuilt.
		holder.userPhoto.setOnClickListener(new PageUserSpaceClickListener(this, feed));
		holder.play.setOnClickListener(new PagePlayClickListener(this, feed));
		holder.giftMore.setOnClickListener(new GiftClickListener(this, feed));
		holder.scrollView.setOnTouchListener(new ScrollTouchListener(this, feed,
				holder));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public void setData(List bodyShows) {
		this.bodyShows = bodyShows;
		// Since getItemPosition returns POSITION_NONE, this makes the pager drop and
		// re-instantiate every page; cached pages come back without being bound again.
		this.notifyDataSetChanged();
	}

	public void refreshData(List data, Long bodyshowID) {
		// Dropping this one cached page forces it to be inflated and bound from the new data;
		// other pages stay cached.
		if (this.viewCache.containsKey(bodyshowID)) {
			Log.e("", "评论移除");
			this.viewCache.remove(bodyshowID);
			Log.e("", "评论view尺寸" + this.viewCache.size());
		}
		this.bodyShows = data;
		notifyDataSetChanged();
	}

	@Override
	public Parcelable saveState() {
		// No pager state is saved, and restoreState ignores whatever it is given.
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public void startUpdate(View container) {

	}

	public FeedItem getItem(int position) {
		return (FeedItem) bodyShows.get(position);
	}

	@Override
	public void setPrimaryItem(View container, int position, Object object) {
		((BodyShowViewPagerActivity) activity).setLikeCount(getItem(position).getLoveCount());
	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public int getItemPosition(Object object) {
		// Every page counts as changed, so notifyDataSetChanged rebuilds them all.
		return POSITION_NONE;
	}

	/**
	 * Fills one page from a feed item; a null feed leaves the page invisible. The like count of the
	 * page on screen goes to the hosting BodyShowViewPagerActivity in setPrimaryItem.
	 */
	public void bindData(BodyShowPageHolder holder, FeedItem feed) {
		if (feed != null) {
			holder.commentLoading = false;
			// 1 when the feed belongs to the signed-in user, else 0; passed to the avatar
			// fallbacks and to the image load listeners.
			int isMe = 0;
			if (feed.getUserId() == SolleLixApplication.getInstance()
					.getCurrentUserId())
				isMe = 1;
			holder.scrollView.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams para;
			para = (RelativeLayout.LayoutParams) holder.headPhoto
					.getLayoutParams();
			// Square header photo, one screen width per side.
			para.height = screenWidth;
			para.width = screenWidth;
			holder.headPhoto.setLayoutParams(para);

			if (feed.getPhotoUrl() == null || feed.getPhotoUrl().isEmpty()) {
				AvatarUtil.setDefaultAvatar(holder.headPhoto, isMe, 0);
			} else {
				// Skip reloading when this view already shows the same, fully loaded image
				boolean shouldLoadImage = true;
				if (holder.headPhoto.getTag() != null) {
					ImageTag tag = (ImageTag) holder.headPhoto.getTag();
					if (tag.getUrl().equals(feed.getPhotoUrl())) {
						if (tag.isLoaded()) {
							shouldLoadImage = false;
						}
					}
				}

				if (shouldLoadImage) {
					// A new tag marked not loaded replaces the old one, so a later bind with the
					// same URL skips loading only once something marks this tag loaded.
					ImageTag tag = new ImageTag();
					tag.setUrl(feed.getPhotoUrl());
					tag.setLoaded(false);
					holder.headPhoto.setTag(tag);

					imageLoader.displayImage(feed.getPhotoUrl(), holder.headPhoto,
							new PageHeadPhotoLoadListener(this, holder, isMe));
				}
			}
			if (feed.getHeadIcon() == null || feed.getHeadIcon().isEmpty()) {
				AvatarUtil.setDefaultAvatar(holder.userPhoto, isMe, 0);
			} else {
				boolean shouldLoadImage = true;

				if (holder.userPhoto.getTag() != null) {
					ImageTag tag = (ImageTag) holder.userPhoto
							.getTag();
					if (tag.getUrl().equals(feed.getHeadIcon())) {
						if (tag.isLoaded()) {
							shouldLoadImage = false;
						}
					}
				}

				if (shouldLoadImage) {
					ImageTag tag = new ImageTag();
					tag.setUrl(feed.getHeadIcon());
					tag.setLoaded(false);
					holder.userPhoto.setTag(tag);
					imageLoader.displayImage(feed.getHeadIcon(), holder.userPhoto,
							new PageUserPhotoLoadListener(this, holder, isMe));
				}
			}

			// The play button shows only when there is a recording URL.
			if (feed.getRecordingUrl() == null
					|| feed.getRecordingUrl().isEmpty())
				holder.play.setVisibility(View.GONE);
			else
				holder.play.setVisibility(View.VISIBLE);
			// Concatenation turns a null name into the text "null" rather than throwing.
			holder.userName.setText(feed.getUserName() + "");
			holder.title.setText(feed.getContent());
			// Age relative to now, computed once at bind time and not refreshed afterwards.
			holder.submitTime.setText(DateUtil.timeAgo(feed.getPublishTime(),
					new Date()));
			if (feed.getGiftCount() > 0) {
				holder.giftLayout.setVisibility(View.VISIBLE);
				holder.giftNoneLayout.setVisibility(View.GONE);
				holder.giftMore.setVisibility(View.VISIBLE);
				// Show at most the first four gifts
				List data = new ArrayList();
				// Six gift URLs give the first four; three give all three.
				if (feed.getGiftUrls().size() > 4) {
					for (int j = 0; j < 4; j++) {
						data.add(feed.getGiftUrls().get(j));
					}
				} else {
					data.addAll(feed.getGiftUrls());
				}
				// Cells are a fifth of the screen wide; at 720 px that is 144, and the list height
				// set below becomes 149.
				PhotoGridAdapter gridAdapter = new PhotoGridAdapter(activity, data, screenWidth / 5);
				holder.giftListView.setAdapter(gridAdapter);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.giftListView.getLayoutParams();
				params.height = screenWidth/5+5;
				holder.giftListView.setLayoutParams(params);
			} else {
				holder.giftMore.setVisibility(View.GONE);
				holder.giftNoneLayout.setVisibility(View.VISIBLE);
			}
			Log.e("", "加载评论:" + feed.getCommentsCount());
			// loadComments sets commentLoading back to true at once; with no comments the list is
			// hidden and no request is made.
			if (feed.getCommentsCount() > 0) {
				holder.commentListView.setVisibility(View.VISIBLE);
				holder.commentLoading = false;
				this.loadComments(holder, feed);
			} else {
				holder.commentListView.setVisibility(View.GONE);
				
			}
			// Queued on the scroll view's UI thread, so the runnable runs after this binding pass
			// returns.
			holder.scrollView.post(new ListHeightRunnable(this, holder));

		}

	}

	/**
	 * Requests the holder's commentPage of commentPageSize comments for this feed. The holder's
	 * commentLoading stays true until something clears it, which blocks its scroll listener from
	 * requesting more.
	 */
	public void loadComments(BodyShowPageHolder holder, FeedItem feed) {
		Log.e("", "加载评论");
		holder.commentLoading = true;
		commentParams.clear();
		// commentPage is read here but not changed by this method.
		commentParams.put(RequestParam.PAGE.toString(), holder.commentPage);
		commentParams.put(RequestParam.COUNT.toString(), commentPageSize);
		commentParams.put(RequestParam.BODYSHOWID.toString(),
				feed.getBodyShowId());
		CommentLoadCallback callback = new CommentLoadCallback(this, holder);
		// The result is handled asynchronously by the callback tied to this holder.
		commentLoader.showBodyComment(commentParams, activity, callback);
	}
}

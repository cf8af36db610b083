/*
 * Feeds a ListView with FeedItem rows. getView inflates bodyshow_list_item_layout only for a new
 * view, keeps its child views in a BodyShowViewHolder stored as the view's tag, then binds the
 * item's photos, texts and counts. The head and user photos load through the shared image loader,
 * with an ImageTag on each ImageView. The load listeners mark that tag loaded, so a recycled view
 * already showing the same URL is not fetched again. Each bind attaches new click listeners that
 * read this adapter's activity, items, userId, isOwnProfile and callback fields. like sends a love
 * request, and LikeRequestCallback handles the reply.
 */
package com.sollelix.sollelix.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollelix.sollelix.SolleLixApplication;
import com.sollelix.sollelix.customview.ChildScrollView;
import com.sollelix.sollelix.customview.DrawImageView;
import com.sollelix.sollelix.customview.ParentRelativeLayout;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.AppConfig;
import com.sollelix.sollelix.data.DataSource;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.FeedItem;
import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.model.RequestParam;
import com.sollelix.sollelix.model.UserInfo;
import com.sollelix.sollelix.operation.BodyShowHelper;
import com.sollelix.sollelix.util.AvatarUtil;
import com.sollelix.sollelix.util.DateUtil;
import com.sollelix.sollelix.widget.BodyShowCallback;
import com.scr.dating.R;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BodyShowListAdapter extends BaseAdapter 
{
  
	protected AppConfig appConfig = AppConfig.getInstance();
	protected DataSource dataSource = RequestFactory.getDataSource();
	protected ApiRequests likeRequester = new ApiRequests(dataSource);
	/**
	 * Request parameters shared by every like call; like clears and refills this map before each
	 * request.
	 */
	private Map params = new HashMap();
	com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

	private LayoutInflater inflater;
	/**
	 * Package-private so BodyShowPagerClickListener can send the list size. getCount and getItem
	 * read it directly.
	 */
	List<FeedItem> items;
	/**
	 * 1 when userId matches the current user, otherwise 0. It is passed as the second argument to
	 * each AvatarUtil default-avatar call, both here and in the photo load listeners.
	 */
	int isOwnProfile = 0;
	Activity activity;
	/**
	 * The user whose body shows are listed. The body show and pager click listeners forward it as
	 * USERID.
	 */
	long userId;
	/**
	 * Width and height in pixels applied to each row's head photo in getView.
	 */
	private int photoSize;
	/**
	 * MoreClickListener hands this to DeleteConfirmPopup when the viewer owns the item.
	 */
	BodyShowCallback callback;
   
	public  BodyShowListAdapter(Activity activity, List<FeedItem> items,int photoSize,long userId, BodyShowCallback callback) 
	{
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.callback = callback;
		// The shown user id is compared with the value getCurrentUserId returns. When they match,
		// isOwnProfile becomes 1, and that flag is passed on to every default avatar call.
		if (userId == SolleLixApplication.getInstance().getCurrentUserId()) {
			isOwnProfile = 1;
		} else {
			isOwnProfile = 0;
		}

		this.userId = userId;
		this.photoSize = photoSize;
		this.items = items;
	}

	/**
	 * Sends a like only when BodyShowHelper has no liked mark for this id; otherwise it shows the
	 * already-liked toast. Only LikeRequestCallback sets the mark, and only on success, so after a
	 * failed request the item can be liked again.
	 */
	public void like(FeedItem bodyShow) {

		// The liked key is the id converted to a string, the same form LikeRequestCallback uses
		// for markLiked.
		if (!BodyShowHelper.isLiked("" + bodyShow.getBodyShowId(), SolleLixApplication.getAppContext()))
		{
			params.clear();
			params.put(RequestParam.BODYSHOWID.toString(), bodyShow.getBodyShowId());

			LikeRequestCallback likeCallback = new LikeRequestCallback(this, bodyShow);

			likeRequester.showBodyLoveRecord(params, activity, likeCallback);
		} else
		{
			Toast.makeText(activity, activity.getResources().getString(R.string.body_show_list_liked), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Replaces the backing list, then calls notifyDataSetChanged so the ListView rebinds its
	 * visible rows.
	 */
	public void setItems(List<FeedItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot in the list, not the item.
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BodyShowViewHolder holder;
		// Child views are looked up only when a view is first inflated; recycled views reuse the
		// holder stored in their tag. Because the parent passed to inflate is null, the layout's
		// root params are not resolved against the list.
		if (convertView == null) {
			holder = new BodyShowViewHolder(this);
			convertView = inflater.inflate(R.layout.bodyshow_list_item_layout, null);
			holder.root = (ParentRelativeLayout) convertView.findViewById(R.id.root);
			holder.scrollView = (ChildScrollView) convertView.findViewById(R.id.scrollView1);
			holder.more = (ImageView) convertView.findViewById(R.id.more);
			holder.noneLayout = (LinearLayout) convertView.findViewById(R.id.none_layout);
			holder.sendGift = (LinearLayout) convertView.findViewById(R.id.send_gift);
			holder.sayHello = (LinearLayout) convertView.findViewById(R.id.say_hello);
			holder.vipLayout = (LinearLayout) convertView.findViewById(R.id.vip_layout);
			holder.vipGift = (LinearLayout) convertView.findViewById(R.id.vip_gift);
			holder.vipLike = (LinearLayout) convertView.findViewById(R.id.vip_like);
			holder.vipEdit = (LinearLayout) convertView.findViewById(R.id.vip_edit);
			holder.play = (ImageView) convertView.findViewById(R.id.play);
			holder.userPhoto = (DrawImageView) convertView.findViewById(R.id.user_photo);
			holder.userName = (TextView) convertView.findViewById(R.id.user_name);
			holder.submitTime = (TextView) convertView.findViewById(R.id.submit_time);
			holder.headPhoto = (DrawImageView) convertView.findViewById(R.id.head_photo);
			holder.title = (TextView) convertView.findViewById(R.id.bodyshow_title);
			holder.giftCount = (TextView) convertView.findViewById(R.id.gift_count);
			holder.likeCount = (TextView) convertView.findViewById(R.id.like_count);
			holder.vipGiftCount = (TextView) convertView.findViewById(R.id.vip_gift_count);
			holder.vipLikeCount = (TextView) convertView.findViewById(R.id.vip_like_count);
			holder.vipEditCount = (TextView) convertView.findViewById(R.id.vip_edit_count);


			convertView.setTag(holder);
		} else {
			holder = (BodyShowViewHolder) convertView.getTag();
		}
		// The current topic from DataManager picks which action bar shows, not the row's item.
		// User type 0, or any user with a VIP level above 0, gets vipLayout; any other user, or no
		// user, gets noneLayout. For example, type 1 with VIP level 0 gets noneLayout. Both
		// layouts are set on every path, so a recycled row never keeps the old choice.
		UserInfo user = DataManager.getInstance().getCurrentTopic();
		if (user!= null)
		{
			if (user.getUserType() == 0)
			{
				holder.noneLayout.setVisibility(View.INVISIBLE);
				holder.vipLayout.setVisibility(View.VISIBLE);
			}else
			{
				if (user.getVipLevel()>0)
				{
					holder.noneLayout.setVisibility(View.INVISIBLE);
					holder.vipLayout.setVisibility(View.VISIBLE);
				}else
				{
					holder.noneLayout.setVisibility(View.VISIBLE);
					holder.vipLayout.setVisibility(View.INVISIBLE);
				}
			}
		}else
		{
			holder.noneLayout.setVisibility(View.VISIBLE);
			holder.vipLayout.setVisibility(View.INVISIBLE);
		}

		// Binding below runs only for a non-null item; the click listeners further down are
		// attached either way.
		FeedItem bodyShow = (FeedItem) items.get(position);

		if (bodyShow != null) {
			// The head photo's layout params are cast to RelativeLayout's and set to a photoSize
			// square on every bind.
			RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) holder.headPhoto.getLayoutParams();
			lps.height = photoSize;
			lps.width = photoSize;
			holder.headPhoto.setLayoutParams(lps);
			if (bodyShow.getPhotoUrl() != null && !bodyShow.getPhotoUrl().isEmpty()) {
				// skip reloading when the same image has already been shown in this view
				boolean isLoaded = false;
				if (holder.headPhoto.getTag() != null) {
					ImageTag it = (ImageTag) holder.headPhoto.getTag();
					if (it.getUrl().equals(bodyShow.getPhotoUrl()) && it.isLoaded()) {
						isLoaded = true;
					}
				}
				// A new ImageTag with loaded false is stored before the load starts.
				// HeadPhotoLoadListener later reads it from the view and sets it true on
				// completion.
				if (!isLoaded) {
					ImageTag imageTag = new ImageTag();
					imageTag.setUrl(bodyShow.getPhotoUrl());
					imageTag.setLoaded(false);
					holder.headPhoto.setTag(imageTag);

					imageLoader.displayImage(bodyShow.getPhotoUrl(), holder.headPhoto, new HeadPhotoLoadListener(this, holder));
				}
			} else {
				// With no photo URL a default image is set; a pending load is cancelled and the
				// old ImageTag marked not loaded, so a later bind with that same URL loads it again.
				AvatarUtil.setDefaultAvatarInsteadOfLoad(holder.headPhoto, isOwnProfile, 0);
			}

			// Same tag check as the head photo, applied to the poster's avatar URL. A recycled
			// view whose tag has this URL and loaded true is left as it is.
			if (bodyShow.getHeadIcon() != null && !bodyShow.getHeadIcon().isEmpty()) {
				boolean isLoaded = false;
				if (holder.userPhoto.getTag() != null) {
					ImageTag it = (ImageTag) holder.userPhoto.getTag();
					if (it.getUrl().equals(bodyShow.getHeadIcon()) && it.isLoaded()) {
						isLoaded = true;
					}
				}
				if (!isLoaded) {
					ImageTag imageTag = new ImageTag();
					imageTag.setUrl(bodyShow.getHeadIcon());
					imageTag.setLoaded(false);
					holder.userPhoto.setTag(imageTag);
					imageLoader.displayImage(bodyShow.getHeadIcon(), holder.userPhoto, new UserPhotoLoadListener(this, holder));
				}

			} else {
				AvatarUtil.setDefaultAvatarInsteadOfLoad(holder.userPhoto, isOwnProfile, 0);
			}

			// The play icon shows only when a recording URL is present; GONE also removes its
			// space from the layout.
			if (bodyShow.getRecordingUrl() != null && !bodyShow.getRecordingUrl().isEmpty()) {
				holder.play.setVisibility(View.VISIBLE);
			} else {
				holder.play.setVisibility(View.GONE);
			}
			holder.userName.setText(bodyShow.getUserName());
			holder.title.setText(bodyShow.getContent());

			if (bodyShow.getPublishTime() != null) {
				holder.submitTime.setText(DateUtil.timeAgo(bodyShow.getPublishTime(),new Date()));
			}

			// Each count reads as its label followed by the number in full-width parentheses; for
			// example, a love count of 3 gives the like label then （3）. The VIP texts repeat the
			// gift and like counts, and vipEditCount shows the comment count.
			holder.likeCount.setText(new StringBuilder(activity.getResources().getString(R.string.body_show_list_like)).append("（").append(bodyShow.getLoveCount()).append("）").toString());
			holder.giftCount.setText(new StringBuilder(activity.getResources().getString(R.string.body_show_list_gift)).append("（").append(bodyShow.getGiftCount()).append("）").toString());
			holder.vipGiftCount.setText(new StringBuilder(activity.getResources().getString(R.string.body_show_list_gift)).append("（").append(bodyShow.getGiftCount()).append("）").toString());
			holder.vipLikeCount.setText(new StringBuilder(activity.getResources().getString(R.string.body_show_list_like)).append("（").append(bodyShow.getLoveCount()).append("）").toString());
			holder.vipEditCount.setText(new StringBuilder(activity.getResources().getString(R.string.body_show_list_comment)).append("（").append(bodyShow.getCommentsCount()).append("）").toString());
		}
		// New listeners are made on every bind, so each one holds this row's item and position
		// rather than those of the view's earlier row.
		holder.userPhoto.setOnClickListener(new UserSpaceClickListener(this, bodyShow));
		holder.root.setOnClickListener(new BodyShowPagerClickListener(this, bodyShow, position));
		holder.more.setOnClickListener(new MoreClickListener(this, bodyShow));
		holder.vipGift.setOnClickListener(new VipGiftClickListener(this, bodyShow));
		holder.sendGift.setOnClickListener(new SendGiftClickListener(this, bodyShow));
		holder.sayHello.setOnClickListener(new SayHelloClickListener(this, bodyShow));
		holder.vipLike.setOnClickListener(new VipLikeClickListener(this, bodyShow));
		holder.vipEdit.setOnClickListener(new BodyShowClickListener(this, bodyShow,position));
		return convertView;
	}
}

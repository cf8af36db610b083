/*
 * Builds the views of a like screen for a SwitchAdapter. Each bound view shows one user's card
 * with photo, name and details, the next user's photo underneath, and yes and no buttons tagged
 * with the user id. All sizes derive from a static cardWidth taken from the screen width at
 * construction. Binding the second-to-last card calls the LoadMoreListener's onRefresh. likeUser
 * sends a like whose LikeCallback may call onLikeSuccess to move on.
 */
package com.sollelix.sollelix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollelix.sollelix.UserSpaceActivity;
import com.sollelix.sollelix.customview.DrawImageView;
import com.sollelix.sollelix.imageswitch.MoveLayout;
import com.sollelix.sollelix.imageswitch.SwitchAdapter;
import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.model.LikeCard;
import com.sollelix.sollelix.model.RequestParam;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.AppConfig;
import com.sollelix.sollelix.data.DataSource;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.data.ResultCallback;
import com.sollelix.sollelix.util.AvatarUtil;
import com.sollelix.sollelix.util.Preferences;
import com.sollelix.sollelix.widget.LoadMoreListener;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LikeCardAdapter extends SwitchAdapter {

	/**
	 * Shared by all instances and overwritten by each constructor; bindCardViews reads it at bind
	 * time.
	 */
	static int cardWidth = 0;
	com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	protected AppConfig appConfig = AppConfig.getInstance();
	protected DataSource dataSource = RequestFactory.getDataSource();
	protected ApiRequests likeRequester = new ApiRequests(dataSource);
	/**
	 * Request parameters reused by every likeUser call, so the map is cleared before each new user
	 * id is put in.
	 */
	private Map params = new HashMap();

	/**
	 * After construction this holds the caller's list, so addCards appends to that same list.
	 */
	private List cards = new ArrayList();
	
	Activity activity;

	private LayoutInflater inflater;

	LoadMoreListener loadMoreListener;

	public LikeCardAdapter(Activity activity, List cards, LoadMoreListener loadMoreListener){
		
		
		this.loadMoreListener = loadMoreListener;
		
		this.activity = activity;

		WindowManager wm = (WindowManager) activity.getSystemService(Activity.WINDOW_SERVICE);
		@SuppressWarnings("deprecation")
		int width = wm.getDefaultDisplay().getWidth();
		// cards take 95% of the screen width
		cardWidth =  width * 95 /100 ;

		inflater = LayoutInflater.from(activity);
		this.cards  = cards;	
	}

	@Override
	public View createView() {

		return inflater.inflate(R.layout.like_fragment_item2_layout, null);
	}

	public void openUserSpace(long userId){
		Intent intent = new Intent(activity, UserSpaceActivity.class);
		intent.putExtra("WAY", 0);
		intent.putExtra("ID", userId);

		activity.startActivity(intent);
	}

	public void likeUser(long userId, boolean needLoadMore){
		params.clear();
		params.put(RequestParam.USEID.toString(), userId);

		// LikeCallback calls onLikeSuccess only when the result succeeds and this flag is set.
		ResultCallback callback = new LikeCallback(this, needLoadMore);
		likeRequester.heartMove(params, activity, callback);
	}

	@Override
	public void bindView(View view, int position) {

		// Positions are offset by one, so position p binds cards[p-1]. Position 0 and any position
		// past the list size bind nothing.
		if(position-1 < 0 || position-1 >= getItemCount()){
			return;
		}

		Log.e("", "position:" + (position - 1));

		CardViewHolder holder = new CardViewHolder(this);

		bindCardViews(view, holder);
		bindButtons(holder);

		// the following card is shown underneath the current one
		if( (position-1) <= getItemCount()-2){
			bindCard((LikeCard) cards.get(position-1), (LikeCard) cards.get(position), holder);

		}else if((position-1) <= getItemCount()-1){
			bindCard((LikeCard) cards.get(position-1) , null, holder);
		}

		// The view's tag is the card layout, whose own tag is the LikeCard set in bindCard.
		view.setTag(holder.cardLayout);

		// With 5 cards, binding position 4 (cards[3]) asks for more cards one card before the end.
		if((position-1) == getItemCount()-2){
			loadMoreListener.onRefresh();
		}

	}

	/**
	 * A new holder is filled on every bind. Sizes come from cardWidth by integer division. For
	 * cardWidth 1026, the back image and second image are 907 by 907 (1026 - 51 - 68). The card
	 * layout is 885 wide and 907 high, with margins 44, 51, 78 and 68. The first image is 890
	 * wide.
	 */
	public void bindCardViews(View convertView, CardViewHolder holder){
		holder.backImage = (RelativeLayout) convertView.findViewById(R.id.backimg);
		holder.cardLayout = (MoveLayout) convertView.findViewById(R.id.back);
		holder.secondImage = (DrawImageView) convertView.findViewById(R.id.image_two);
		holder.firstImage = (DrawImageView) convertView.findViewById(R.id.image);
		holder.yesButton = (ImageView) convertView.findViewById(R.id.yes_button);
		holder.noButton = (ImageView) convertView.findViewById(R.id.no_button);
		holder.nameText = (TextView) convertView.findViewById(R.id.person_name);
		holder.detailText = (TextView) convertView.findViewById(R.id.person_detail);
		holder.femaleIcon = (ImageView) convertView.findViewById(R.id.female);
		holder.femaleIcon.setVisibility(View.INVISIBLE);

		RelativeLayout.LayoutParams backImageLayoutParams = (RelativeLayout.LayoutParams) holder.backImage.getLayoutParams();

		backImageLayoutParams.height = cardWidth 
				- ((cardWidth / 20) + (cardWidth / 15));

		backImageLayoutParams.width = cardWidth 
				- ((cardWidth / 20) + (cardWidth / 15));

		holder.backImage.setLayoutParams(backImageLayoutParams);

		RelativeLayout.LayoutParams cardLayoutParams = (RelativeLayout.LayoutParams) holder.cardLayout.getLayoutParams();

		cardLayoutParams.height = cardWidth 
				- ((cardWidth / 20) + (cardWidth / 15));

		cardLayoutParams.width = cardWidth 
				- ((cardWidth / 14) + (cardWidth / 15));

		cardLayoutParams.leftMargin = cardWidth / 23;
		cardLayoutParams.topMargin = cardWidth / 20;
		cardLayoutParams.rightMargin = cardWidth / 13;
		cardLayoutParams.bottomMargin = cardWidth / 15;

		holder.cardLayout.setLayoutParams(cardLayoutParams);

		RelativeLayout.LayoutParams firstLayoutParams = (RelativeLayout.LayoutParams) holder.firstImage.getLayoutParams();
		firstLayoutParams.height = cardWidth 
				- ((cardWidth / 20) + (cardWidth / 15));

		firstLayoutParams.width = cardWidth 
				- ((cardWidth / 15) + (cardWidth / 15));

		holder.firstImage.setLayoutParams(firstLayoutParams);

		RelativeLayout.LayoutParams secondLayoutParams = (RelativeLayout.LayoutParams) holder.secondImage.getLayoutParams();
		secondLayoutParams.height = cardWidth 
				- ((cardWidth / 20) + (cardWidth / 15));
		secondLayoutParams.width = cardWidth 
				- ((cardWidth / 20) + (cardWidth / 15));

		secondLayoutParams.leftMargin = cardWidth / 20;
		secondLayoutParams.topMargin = cardWidth/ 20;
		secondLayoutParams.rightMargin = cardWidth / 14;
		secondLayoutParams.bottomMargin = cardWidth / 15;
		holder.secondImage.setLayoutParams(secondLayoutParams);

		// The second image starts hidden; bindCard makes it visible only when it draws the default
		// avatar there.
		holder.secondImage.setVisibility(View.INVISIBLE);
	}

	public void bindButtons(CardViewHolder holder){
		holder.noButton.setOnClickListener(new NoButtonListener(this));
		holder.yesButton.setOnClickListener(new YesButtonListener(this));
	}

	/**
	 * card2 is the card drawn underneath and may be null; a null card leaves every view untouched.
	 */
	public void bindCard(LikeCard card, LikeCard card2, CardViewHolder holder){

		if(card != null){

			holder.cardLayout.setTag(card);

			if(card.getImageUrl() == null || card.getImageUrl().isEmpty()){
				AvatarUtil.setDefaultAvatar(holder.firstImage, 0, 0);
			}else{

				// The listener reads firstImage's tag as an ImageTag.
				ImageTag imageTag = new ImageTag();
				imageTag.setUrl(card.getImageUrl());
				holder.firstImage.setTag(imageTag);
				imageLoader.displayImage(card.getImageUrl(), holder.firstImage, new CardFirstImageListener(this, holder));
			}

			if(card2 != null){

				holder.secondImage.setVisibility(View.INVISIBLE);

				if(card2.getImageUrl() == null || card2.getImageUrl().isEmpty()){
					AvatarUtil.setDefaultAvatar(holder.secondImage, 0, 0);
					holder.secondImage.setVisibility(View.VISIBLE);
				}else{
					// Unlike firstImage, the second image's tag is the plain URL string, not an
					// ImageTag.
					holder.secondImage.setTag(card2.getImageUrl());

					imageLoader.displayImage(card2.getImageUrl(), holder.secondImage, new CardSecondImageListener(this, holder));
				}

			}else {
				AvatarUtil.setDefaultAvatar(holder.secondImage, 0, 0);
				holder.secondImage.setVisibility(View.VISIBLE);
			}



			holder.nameText.setText(card.getName() + "");
			// Gender 0 shows the female icon; any other value hides it.
			if(card.getGender() == 0){
				holder.femaleIcon.setVisibility(View.VISIBLE);
			}else{
				holder.femaleIcon.setVisibility(View.INVISIBLE);
			}
			holder.detailText.setText(card.getAge() + activity.getResources().getString(R.string.like_years) +" " + card.getInfo() + " ");

			// English shows the height and weight text fields; other languages show numbers with
			// units, such as 170cm/60kg.
			if(Preferences.getString("language","zh").equals("en")) {
				holder.detailText.setText(card.getHeightText() + "/" +card.getWeightText());
			}else {
				holder.detailText.setText(card.getHeight() + "cm/"+card.getWeight()+"kg");
			}



			// The user id of the bound card travels with both buttons as their tag.
			holder.yesButton.setTag(card.getUserId());
			holder.noButton.setTag(card.getUserId());

		}

	}

	/**
	 * Appends without notifying anyone; bindView's range checks see the new size through
	 * getItemCount.
	 */
	public void addCards(List cards){
		this.cards.addAll(cards);
	}

	/**
	 * Called from LikeCallback after a successful like that asked to load more.
	 */
	public void onLikeSuccess(){
		this.loadMoreListener.onShowNext();
	}

	@Override
	public int getItemCount() {
		return this.cards.size();
	}

}

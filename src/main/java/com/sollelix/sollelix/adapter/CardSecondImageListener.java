/*
 * Handles image-loader callbacks for the second image of a LikeCardAdapter card. Unlike the
 * ImageTag listeners, it expects the view's tag to be the plain URL string. On completion it sizes
 * and reveals the view only while that tag still equals the loaded URI, so a view already rebound
 * to another URL ignores a late result. Start and failure show the default avatar on the holder's
 * secondImage.
 */
package com.sollelix.sollelix.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sollelix.sollelix.util.AvatarUtil;

class CardSecondImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	final LikeCardAdapter owner;
	private final CardViewHolder holder;

	CardSecondImageListener(final LikeCardAdapter owner,
			final CardViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}

	// loading cancelled
	@Override
	public void onLoadingCancelled(final String arg0, final View arg1) {
	
		
	}

	// loading complete
	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
		
		ImageView imageView=(ImageView)arg1;
		Object tag=imageView.getTag();
		
		// Compares the stored tag with the URI the loader just finished; a null or different tag
		// leaves the view untouched.
		if(tag!=null && tag.equals(arg0)){
			
			RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) imageView.getLayoutParams();
			// Each fraction uses integer division: with cardWidth 600 the height is 600 - (30 +
			// 40) = 530.
			params.height=LikeCardAdapter.cardWidth-(LikeCardAdapter.cardWidth/20+LikeCardAdapter.cardWidth/15);
			// With cardWidth 600 the width is 600 - (46 + 40) = 514, since 600/13 rounds down to
			// 46.
			params.width=LikeCardAdapter.cardWidth-(LikeCardAdapter.cardWidth/13+LikeCardAdapter.cardWidth/15);
			imageView.setLayoutParams(params);
			// The view is revealed only here, after a matching load; the other callbacks only set
			// the placeholder.
			imageView.setVisibility(View.VISIBLE);
			com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 1000);
			
		}
		
	}

	// loading failed
	@Override
	public void onLoadingFailed(final String arg0, final View arg1,
			final com.nostra13.universalimageloader.core.assist.FailReason arg2) {

		AvatarUtil.setDefaultAvatar(holder.secondImage, 0, 0);

	}

	// loading started
	@Override
	public void onLoadingStarted(final String arg0, final View arg1) {

		AvatarUtil.setDefaultAvatar(holder.secondImage, 0, 0);

	}

}

/*
 * Likes the row's body show from the VIP like area, following the same flow as
 * SayHelloClickListener. It calls the adapter's like when BodyShowHelper has no liked mark, and
 * otherwise shows the already-liked toast.
 */
package com.sollelix.sollelix.adapter;

import android.view.View;
import android.widget.Toast;

import com.sollelix.sollelix.SolleLixApplication;
import com.sollelix.sollelix.model.FeedItem;
import com.sollelix.sollelix.operation.BodyShowHelper;
import com.scr.dating.R;

class VipLikeClickListener implements View.OnClickListener {
	VipLikeClickListener(BodyShowListAdapter adapter, FeedItem bodyShow) {
    	this.adapter = adapter;
    	this.bodyShow = bodyShow;
	}

	@Override
	public void onClick(View view) {
		// The liked key is the body show id as a string, matching what LikeRequestCallback marks
		// on success.
		if (!BodyShowHelper.isLiked(this.bodyShow.getBodyShowId()+"", SolleLixApplication.getAppContext()))
		{
			this.adapter.like(this.bodyShow);
		} else
		{
			Toast.makeText(this.adapter.activity, this.adapter.activity.getResources().getString(R.string.body_show_list_liked), Toast.LENGTH_LONG).show();
		}
	}
	
	final BodyShowListAdapter adapter;
	private final FeedItem bodyShow;
}

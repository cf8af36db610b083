/*
 * Likes the row's body show when its say-hello area is clicked, or shows the already-liked toast
 * when BodyShowHelper reports this id as liked.
 */
package com.sollelix.sollelix.adapter;

import android.view.View;
import android.widget.Toast;

import com.sollelix.sollelix.SolleLixApplication;
import com.sollelix.sollelix.model.FeedItem;
import com.sollelix.sollelix.operation.BodyShowHelper;
import com.scr.dating.R;

class SayHelloClickListener implements View.OnClickListener {
	SayHelloClickListener(BodyShowListAdapter adapter, FeedItem bodyShow) {
    	this.adapter = adapter;
    	this.bodyShow = bodyShow;
	}

	@Override
	public void onClick(View view) {
		// The same check runs again inside adapter.like, so a request goes out only when both
		// checks find no liked mark.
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

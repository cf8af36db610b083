/*
 * Reports the result of a like request. On success it toasts the like_successful string and, when
 * built with needLoadMore, asks the owning LikeCardAdapter to show the next card. On failure it
 * toasts the returned message.
 */
package com.sollelix.sollelix.adapter;

import android.widget.Toast;

import com.sollelix.sollelix.data.ResultCallback;
import com.scr.dating.R;

class LikeCallback extends ResultCallback {

	final LikeCardAdapter owner;
	private final boolean loadMoreOnSuccess;
	
	LikeCallback(LikeCardAdapter likeCardAdapter, boolean needLoadMore){
		owner = likeCardAdapter;
		loadMoreOnSuccess = needLoadMore;
	}
	
	@Override
	public void onResult(boolean isSuccess, String message) {
		
		if(isSuccess){
			
			Toast.makeText(owner.activity, owner.activity.getResources().getString(R.string.like_successful), Toast.LENGTH_LONG).show();
			
			if(loadMoreOnSuccess){
				owner.onLikeSuccess();
			}
		    
		}else{
			 Toast.makeText(owner.activity, message, Toast.LENGTH_LONG).show();
		}
		
		
	}

}

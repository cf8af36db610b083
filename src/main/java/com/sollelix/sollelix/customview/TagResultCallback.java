/*
 * Handles a request result for an ActionPopup. Success opens a notice dialog with the tag alert
 * title and text, and reports to a TagAlertCallback built on this callback. Failure shows the
 * returned content string in a toast.
 */
package com.sollelix.sollelix.customview;

import android.app.Activity;
import android.widget.Toast;

import com.sollelix.sollelix.data.ResultCallback;
import com.scr.dating.R;

class TagResultCallback extends ResultCallback {
	
	final ActionPopup popup;
	private final Activity activity;

	TagResultCallback(ActionPopup popup, Activity activity) {
		this.popup = popup;
		this.activity = activity;
	}

	@Override
	public void onResult(boolean request_state, String content) {
		if(request_state){
			new CommonDialog().showNoticeDialog(activity, activity.getResources().getString(R.string.alert_tag_title), activity.getResources().getString(R.string.alert_tag_info), new TagAlertCallback(this));
		}else{
			Toast.makeText(activity, content, Toast.LENGTH_LONG).show();
		}
	}

}

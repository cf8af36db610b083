/*
 * Asks where a detail photo should come from by showing a two-entry list.
 */
package com.sollelix.sollelix;

import android.view.View;

import com.sollelix.sollelix.customview.SelectDialog;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.List;

class InputDetailPhotoClickListener implements View.OnClickListener {
	final InputUserDetailActivity activity;
	
	InputDetailPhotoClickListener(InputUserDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		List<String> items = new ArrayList<String>();
		// Camera is added first and album second, so the selection listener sees them in that
		// order.
		items.add(activity.getResources().getString(R.string.camera));
		items.add(activity.getResources().getString(R.string.album));
		SelectDialog d = new SelectDialog();
		d.showListDialog(activity, activity.getResources().getString(R.string.select_photo), items, new PhotoSourceSelectListener(this));

	}
}

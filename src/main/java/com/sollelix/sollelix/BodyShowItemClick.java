package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sollelix.sollelix.model.BodyShowItem;

/**
 * The own body show row: the first cell adds a body show through the camera (WAY 2, the
 * UploadBodyShow broadcast); cell n opens the n-th body show in the pager.
 */
class BodyShowItemClick implements AdapterView.OnItemClickListener {

	final UserSpaceFragment fragment;

	BodyShowItemClick(UserSpaceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (position == 0) {
			Intent intent = new Intent(fragment.activity, CameraActivity.class);
			intent.putExtra("WAY", 2);
			fragment.activity.startActivity(intent);
		} else if (fragment.user != null && fragment.user.getBodyShows().size() >= position) {
			Intent intent = new Intent(fragment.activity, BodyShowViewPagerActivity.class);
			intent.putExtra("WAY", 5);
			intent.putExtra("ID", ((BodyShowItem) fragment.user.getBodyShows().get(position - 1)).getId());
			// POS is the cell number, so it counts from 1 like TOTAL.
			intent.putExtra("POS", position);
			intent.putExtra("TOTAL", fragment.user.getBodyShows().size());
			intent.putExtra("USERID", fragment.user.getUserId());
			fragment.activity.startActivity(intent);
		}
	}
}

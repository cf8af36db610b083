package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;

/**
 * The private album row: opens the own private album.
 */
class PrivatePhotoLayoutClick implements View.OnClickListener {

	final UserSpaceFragment fragment;

	PrivatePhotoLayoutClick(UserSpaceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity, MinePrivatePhotoActivity.class);
		intent.putExtra("NUM", fragment.user == null ? 0 : fragment.user.getPrivatePhotoCount());
		intent.putExtra("NAME", fragment.user == null ? "" : fragment.user.getNickname());
		fragment.activity.startActivity(intent);
	}
}

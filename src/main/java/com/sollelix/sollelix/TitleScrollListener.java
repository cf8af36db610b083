package com.sollelix.sollelix;

import com.sollelix.sollelix.customview.ScrollListener;
import com.scr.dating.R;

/**
 * Turns the Mine tab's title bar opaque once the head photo has mostly scrolled away.
 */
class TitleScrollListener implements ScrollListener {

	final UserSpaceFragment fragment;

	TitleScrollListener(UserSpaceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(int scrollY) {
		// A detached fragment cannot reach its resources, so scrolls that arrive after detaching
		// are ignored.
		if (!fragment.isAdded()) {
			return;
		}
		// Switches past half the screen width minus the title height, e.g. 1080 / 2 - 48 = 492 px.
		if (scrollY > fragment.screenWidth / 2 - (int) fragment.getResources().getDimension(R.dimen.title_height)) {
			fragment.topLayout.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.white_back));
			fragment.userName.setTextColor(fragment.getResources().getColor(R.color.select_dialog_button_gray));
		} else {
			fragment.topLayout.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.rectangle_up));
			fragment.userName.setTextColor(fragment.getResources().getColor(R.color.white));
		}
	}
}

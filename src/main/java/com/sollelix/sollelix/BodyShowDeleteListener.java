package com.sollelix.sollelix;

import com.sollelix.sollelix.widget.BodyShowCallback;

/**
 * After the user deleted an own body show: the detail screen closes; the pager drops the page and
 * closes when none is left.
 */
class BodyShowDeleteListener implements BodyShowCallback {

	private BodyShowActivity detail;
	private BodyShowViewPagerActivity pager;

	BodyShowDeleteListener(BodyShowDetailMoreClickListener owner) {
		detail = owner.activity;
	}

	BodyShowDeleteListener(BodyShowMoreClickListener owner) {
		pager = owner.activity;
	}

	@Override
	public void onSuccess() {
		// Set only by the detail screen's constructor; pager is null then.
		if (detail != null) {
			detail.finish();
			return;
		}
		// Removes the page at the current index, the one whose post was deleted.
		pager.bodyShowList.remove(pager.viewPager.getCurrentItem());
		if (pager.bodyShowList.isEmpty()) {
			pager.finish();
		} else {
			pager.pagerAdapter.setData(pager.bodyShowList);
		}
	}
}

package com.sollelix.sollelix.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollelix.sollelix.customview.ChildScrollView;
import com.sollelix.sollelix.customview.DrawImageView;
import com.sollelix.sollelix.customview.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The views of one body show page in the pager, and the comments shown on it with their paging.
 */
class BodyShowPageHolder {

	final BodyShowPagerAdapter adapter;
	ChildScrollView scrollView;
	DrawImageView userPhoto;
	TextView userName;
	TextView submitTime;
	ImageView play;
	DrawImageView headPhoto;
	TextView title;
	LinearLayout giftNoneLayout;
	RelativeLayout giftLayout;
	TextView giftMore;
	HorizontalListView giftListView;
	ListView commentListView;
	BodyShowCommentAdapter commentAdapter;
	/**
	 * Each page has its own holder, so the comment list, the page number and the loading flag are
	 * kept per page and never shared between pages.
	 */
	List comments = new ArrayList();
	int commentPage;
	boolean commentLoading;

	BodyShowPageHolder(BodyShowPagerAdapter adapter) {
		this.adapter = adapter;
	}
}

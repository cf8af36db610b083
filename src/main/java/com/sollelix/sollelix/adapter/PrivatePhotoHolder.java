package com.sollelix.sollelix.adapter;

import com.sollelix.sollelix.customview.DrawImageView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * The views of one PrivatePhotoAdapter or PrivatePhotoEditAdapter cell.
 */
class PrivatePhotoHolder {
	DrawImageView image;
	RelativeLayout root;
	RelativeLayout shadow;
	ImageView cross;
	LinearLayout addRoot;

	/**
	 * Typed as BaseAdapter so both adapters can use this holder. PrivatePhotoEditAdapter never
	 * sets shadow, so it stays null there.
	 */
	final BaseAdapter owner;

	PrivatePhotoHolder(BaseAdapter owner) {
		this.owner = owner;
	}
}

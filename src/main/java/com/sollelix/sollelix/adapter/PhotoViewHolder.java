package com.sollelix.sollelix.adapter;

import com.sollelix.sollelix.customview.DrawImageView;
import android.widget.RelativeLayout;

/**
 * The three photos of one PrivatePhotoRowAdapter row.
 */
class PhotoViewHolder {
	/**
	 * The adapter makes these containers VISIBLE or INVISIBLE, and the images inside them get the
	 * photos.
	 */
	RelativeLayout leftRow;
	RelativeLayout middleRow;
	RelativeLayout rightRow;
	DrawImageView leftImage;
	DrawImageView middleImage;
	DrawImageView rightImage;

	final PrivatePhotoRowAdapter owner;

	PhotoViewHolder(PrivatePhotoRowAdapter owner) {
		this.owner = owner;
	}
}

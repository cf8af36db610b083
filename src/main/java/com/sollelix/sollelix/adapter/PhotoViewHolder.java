package com.sollelix.sollelix.adapter;

import com.sollelix.sollelix.customview.DrawImageView;
import android.widget.RelativeLayout;

/**
 * The three photos of one PrivatePhotoAdapter3 row.
 */
class PhotoViewHolder {
	RelativeLayout leftRow;
	RelativeLayout middleRow;
	RelativeLayout rightRow;
	DrawImageView leftImage;
	DrawImageView middleImage;
	DrawImageView rightImage;

	final PrivatePhotoAdapter3 owner;

	PhotoViewHolder(PrivatePhotoAdapter3 owner) {
		this.owner = owner;
	}
}

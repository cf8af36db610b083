package com.sollelix.sollelix.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;

/**
 * Load callbacks for visitor avatars; they keep the ImageTag loaded flag in step with the result.
 */
class VisitorImageLoadListener implements com.c.a.b.a.d{
	final VisitorMessageAdapter adapter;
	private final VisitorMessageHolder holder;

	VisitorImageLoadListener(VisitorMessageAdapter adapter,VisitorMessageHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void a(String imageUri, View view) {

		AvatarUtil.setDefaultAvatar(holder.image, 0, 0);
	}

	@Override
	public void a(String imageUri, View view, com.c.a.b.a.a_2 failReason) {

		AvatarUtil.setDefaultAvatar(holder.image, 0, 0);
		ImageView imageView = (ImageView) view;
		ImageTag tag = (ImageTag) imageView
				.getTag();
		tag.setLoaded(false);
		imageView.setTag(tag);
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		ImageView imageView = (ImageView) view;
		ImageTag tag = (ImageTag) imageView.getTag();
		com.c.a.b.c.b.a(imageView, 1000);
		tag.setLoaded(true);
		imageView.setTag(tag);
	}

	@Override
	public void b(String imageUri, View view) {

	}

	
};

package com.sollelix.sollelix.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;

/**
 * Load callbacks for PrivatePhotoAdapter4; they use the adapter's placeholderType for its
 * placeholders.
 */
class PrivatePhotoLoadListener implements com.c.a.b.a.d {
	private final PrivatePhotoHolder2 holder;
	final PrivatePhotoAdapter4 adapter;

	PrivatePhotoLoadListener(PrivatePhotoAdapter4 adapter,
			PrivatePhotoHolder2 holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void a(String imageUri, View view) {
		// Reads placeholderType at callback time, so it follows the adapter's current value.
		AvatarUtil.setDefaultAvatar(holder.image, adapter.placeholderType, 0);
	}

	@Override
	public void a(String imageUri, View view, com.c.a.b.a.a_2 failReason) {
		AvatarUtil.setDefaultAvatar(holder.image, adapter.placeholderType, 0);
		ImageView imageView = (ImageView) view;
		ImageTag imageTag = (ImageTag) imageView.getTag();
		// On failure the tag stays unloaded, so the next bind retries the url.
		imageTag.setLoaded(false);
		imageView.setTag(imageTag);
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		ImageView imageView = (ImageView) view;
		ImageTag imageTag = (ImageTag) imageView.getTag();
		com.c.a.b.c.b.a(imageView, 1000);
		// Set only on success, which is the only case where getView will skip the reload.
		imageTag.setLoaded(true);
		imageView.setTag(imageTag);
	}

	@Override
	public void b(String imageUri, View view) {

	}

}

package com.sollelix.sollelix;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.c.a.b.a.d;
import com.c.a.b.c.b;
import com.sollelix.sollelix.util.AvatarUtil;

class BodyShowImageListener implements d{
	
	final BodyShowActivity activity;

	BodyShowImageListener(BodyShowActivity thisActivity){
		activity= thisActivity;
	}

	@Override
	public void a(String uri, View view) {
		// A default avatar is shown while loading starts, before any bitmap arrives.
		AvatarUtil.setDefaultAvatar(activity.headPhoto, activity.isSelf,0);
	}

	@Override
	public void a(String uri, View view, com.c.a.b.a.a_2 failReason) {
		
	}

	@Override
	public void a(String uri, View view, Bitmap bitmap) {
		// The loaded bitmap fades in over 1000 ms.
		b.a((ImageView) view, 1000);
	}

	@Override
	public void b(String uri, View view) {
		
	}

}

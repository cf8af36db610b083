/*
 * Shows a loading dialog with two animated images: the top one runs the tip animation, and the
 * bottom one is scaled up or down when handler receives message 0 or 2. show builds the dialog,
 * prepares the animations and starts a LoadingThread given this object; dismiss posts message 1 so
 * the handler interrupts that thread, then closes the dialog.
 */
package com.sollelix.sollelix.customview;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.scr.dating.R;

public class LoadingDialog {

	Dialog dialog;
	Activity activity;

	ImageView topImage, bottomImage;
	ScaleAnimation growAnimation;
	ScaleAnimation shrinkAnimation;
	Animation tipAnimation;
	int frameIndex = 0;
	int duration = 1000;
	LoadingThread loadingThread;
	
	/**
	 * Created without a Looper argument, so messages run on the looper of the thread that creates
	 * this object; the view animations started here need that to be the UI thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				bottomImage.startAnimation(growAnimation);
				break;
			case 1:
				if (loadingThread != null) {	// none when dismiss comes before show
					loadingThread.interrupt();
				}
				break;
			case 2:
				bottomImage.startAnimation(shrinkAnimation);
				break;
			}
		}
	};

	public void dismiss() {
		// The interrupt is not immediate; it happens when the handler runs message 1.
		handler.sendEmptyMessage(1);
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public void show(Activity activity) {
		this.activity = activity;
		dialog = new Dialog(activity, R.style.MyDialogStyle2);
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.loading_dialog, null);

		topImage = (ImageView) view.findViewById(R.id.imageView2);
		bottomImage = (ImageView) view.findViewById(R.id.imageView1);

		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);

		// Must follow the assignment of activity, which loadAnimation uses, and come before
		// topImage.startAnimation, which needs tipAnimation.
		initAnimations();
		
		loadingThread = new LoadingThread(this);
		loadingThread.start();
		topImage.startAnimation(tipAnimation);

		dialog.setOnKeyListener(new LoadingKeyListener(this));
		
		dialog.show();
	}
	
	public void initAnimations() {

		// Scales from 1.0 to 1.4 about the view's centre (pivot 0.5, 0.5 relative to itself) over
		// duration ms, once; shrinkAnimation is the exact reverse.
		growAnimation = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f,
				Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
				.5f);
		growAnimation.setDuration(duration);
		growAnimation.setRepeatCount(0);
		
		shrinkAnimation = new ScaleAnimation(1.4f, 1.0f, 1.4f, 1.0f,
				Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
				.5f);
		shrinkAnimation.setDuration(duration);
		shrinkAnimation.setRepeatCount(0);

		tipAnimation = AnimationUtils.loadAnimation(activity, R.anim.tip);
		LinearInterpolator lin = new LinearInterpolator();
		tipAnimation.setInterpolator(lin);
	}
}

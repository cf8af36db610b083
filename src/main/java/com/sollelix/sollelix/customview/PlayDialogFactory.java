/*
 * Builds a non-cancelable playback dialog with one tap target that toggles between pause and
 * resume. createPlayDialog resets the shared state to playing and stores the activity and the
 * label and icon views in static fields. It then hands the caller's listener to a
 * PlayToggleListener, which reads and flips those same statics. Because the state is static, every
 * toggle updates the views of the most recently created dialog.
 */
package com.sollelix.sollelix.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollelix.sollelix.widget.BodyShowListener;
import com.scr.dating.R;

public class PlayDialogFactory {
	
	static Context context;
	static boolean isPlaying = true;
	static TextView playText;
	static ImageView playImage;
	
    public static Dialog createPlayDialog(Activity activity, final BodyShowListener listener){
    	// Starts in the playing state, which matches the pause label and icon set below.
    	isPlaying = true;
        Dialog recordDialog;
        context = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.play_dialog_layout, null);
        LinearLayout playLayout = (LinearLayout)v.findViewById(R.id.dialog_view);
        LinearLayout play = (LinearLayout)playLayout.findViewById(R.id.play);
        recordDialog = new Dialog(activity,R.style.loading_dialog);
        playText = (TextView)playLayout.findViewById(R.id.play_text);
        playImage = (ImageView)playLayout.findViewById(R.id.play_image);
        playText.setText("點擊暫停");
        playImage.setImageDrawable(context.getResources().getDrawable(R.drawable.pause_icon));
        View.OnClickListener playListener = new PlayToggleListener(listener);
        play.setOnClickListener(playListener);
        
        // With cancel turned off, the back key can't close the dialog, and key events go to
        // PlayDialogKeyListener.
        recordDialog.setCancelable(false);
        recordDialog.setContentView(playLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        recordDialog.setOnKeyListener(new PlayDialogKeyListener());
        return recordDialog;
    }
	
}

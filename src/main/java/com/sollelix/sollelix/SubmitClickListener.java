package com.sollelix.sollelix;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.sollelix.sollelix.customview.SelectDialog;
import com.sollelix.sollelix.operation.AppFileUtils;
import com.sollelix.sollelix.widget.ListSelectCallback;
import com.scr.dating.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * With text typed the button sends it (blank text is not sent); with none it offers a photo from
 * the camera or the album.
 */
class SubmitClickListener implements View.OnClickListener, ListSelectCallback {

	final ChatActivity activity;

	SubmitClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// textMode 1 means the text input is showing. Any other value offers a photo instead.
		if (activity.textMode == 1) {
			String text = activity.inputEdit.getText().toString();
			// Whitespace-only input is dropped, but the untrimmed text is what gets sent.
			if (text.trim().length() > 0) {
				activity.sendTextMessage(0, text);
			}
		} else {
			List items = new ArrayList();
			items.add(activity.getResources().getString(R.string.chat_photo_camera));
			items.add(activity.getResources().getString(R.string.chat_photo_album));
			new SelectDialog().showImageListDialog(activity, null, items, this);
		}
	}

	@Override
	public void onListSelected(int position) {
		// Position 0 is the camera item, because it was added first above.
		if (position == 0) {
			// The camera writes to this fixed file. Request code 1 marks a camera photo and 2 an
			// album pick.
			File file = new File(AppFileUtils.getFilePath(AppFileUtils.CAMERA_IMAGE_FILE));
			AppFileUtils.prepareFile(file.getAbsolutePath());
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			activity.startActivityForResult(intent, 1);
		} else {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			activity.startActivityForResult(intent, 2);
		}
	}
}

package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sollelix.sollelix.model.PhotoItem;
import com.sollelix.sollelix.model.RequestParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The first cell adds a photo through the camera (WAY 3, the UploadPrivateList broadcast); in
 * edit mode (photos crossed) a tapped photo is deleted, otherwise the photos are shown from the tapped one.
 */
class MinePrivatePhotoItemClickListener implements AdapterView.OnItemClickListener {
	final MinePrivatePhotoActivity activity;

	MinePrivatePhotoItemClickListener(MinePrivatePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Cell 0 is the "add" cell, so photo cells are offset by one. Position 3 is
		// photoList.get(2).
		if (position == 0) {
			Intent intent = new Intent(activity, CameraActivity.class);
			intent.putExtra("WAY", 3);
			activity.startActivity(intent);
		} else if (activity.editMode) {
			Map params = new HashMap();
			params.put(RequestParam.PHOTOID.toString(), ((PhotoItem) activity.photoList.get(position - 1)).getId());
			// The delete request is sent as soon as the photo is tapped. Its callback reloads the
			// album.
			activity.requestHelper.deleteItemRecord(params, activity, new MinePrivatePhotoDeleteCallback(activity));
		} else {
			ArrayList<String> urls = new ArrayList<String>();
			for (Object photo : activity.photoList) {
				urls.add(((PhotoItem) photo).getUrl());
			}
			Intent intent = new Intent(activity, PhotoDisplayViewPagerActivity.class);
			intent.putStringArrayListExtra("LIST", urls);
			// The viewer opens at the tapped photo's index, without the add cell. Position 3 gives
			// NUM 2.
			intent.putExtra("NUM", position - 1);
			activity.startActivity(intent);
		}
	}
}

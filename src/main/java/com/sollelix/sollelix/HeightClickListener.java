/*
 * Opens a height picker for the detail screen, listing heights in feet and inches for English and
 * centimetres otherwise.
 */
package com.sollelix.sollelix;

import android.view.View;

import com.sollelix.sollelix.customview.SelectDialog;
import com.sollelix.sollelix.util.Preferences;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.List;

class HeightClickListener implements View.OnClickListener {
	final InputUserDetailActivity activity;
	
	HeightClickListener(InputUserDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		List<String> items = new ArrayList<String>();
		
		if (Preferences.getString("language", "zh").equals("en")){
			// Feet run from 3 to 8 and inches from 0 to 11, which gives 72 entries from 3'0" to
			// 8'11", for example 5'7".
			for (int i = 3; i < 9; i++){
				for (int k = 0; k < 12; k++){
					items.add(i + "'" + k + "\"");
				}
			}
		} else{
			// Gives 51 entries, from 150cm to 200cm inclusive.
			for (int i = 0; i < 51; i++){
				items.add((i + 150) + "cm");
			}
		}
		SelectDialog d = new SelectDialog();
		// The selection listener gets this click listener, so it can reach the activity.
		d.showListDialog(activity, activity.getResources().getString(R.string.input_detail_height_input), items, new HeightSelectListener(this));
	}
}

/*
 * Builds a full-width, focusable popup that lists ages 18 to 60 and lets the user pick one. The
 * constructor fills the list, inflates the layout, and hands this popup to listener objects for
 * the list, both buttons and outside touches. Those listeners read the package-visible fields
 * contentView, ages, ageAdapter and selectedPosition, so the selection state lives here and is
 * shared with them. A touch above the pop_layout panel dismisses the window.
 */
package com.sollelix.sollelix.customview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sollelix.sollelix.adapter.PopupListAdapter;
import com.sollelix.sollelix.widget.AgeSelectCallback;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.List;

public class AgePopupWindow extends PopupWindow {

	View contentView;
	private TextView yesButton;
	private TextView noButton;
	private ListView agesListView;

	AgeSelectCallback ageSelectCallback;

	PopupListAdapter ageAdapter;
	/**
	 * Holds Integer ages in order, so index i is age 18 + i.
	 */
	List ages = new ArrayList();
	int selectedPosition = 0;
	
	public AgePopupWindow(final Activity activity, AgeSelectCallback ageSelectCallback) {
		super(activity);

		this.ageSelectCallback = ageSelectCallback;
		
		// Must run before the adapter is built, because the adapter is given this same list.
		fillAges();
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.select_popupwindow_layout, null);
		yesButton = (TextView) contentView.findViewById(R.id.yes);
		noButton = (TextView)contentView.findViewById(R.id.no);
		agesListView = (ListView)contentView.findViewById(R.id.listView1);
		
		ageAdapter = new PopupListAdapter(activity, ages, selectedPosition);
		agesListView.setAdapter(ageAdapter);
		agesListView.setOnItemClickListener(new AgeItemClickListener(this));
		// Index 4 pre-selects age 22, in the list and for the confirm button.
		ageAdapter.setSelectedPosition(selectedPosition = 4);
		agesListView.setSelection(4);
		
		noButton.setOnClickListener(new AgeCancelClickListener(this));
		
		// 設置按鈕監聽
		yesButton.setOnClickListener(new AgeConfirmClickListener(this, ageSelectCallback));

		setContentView(contentView);
		// 設置彈出窗體的View
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 設置彈出窗體的寬
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 設置彈出窗體的高
		setFocusable(true);
		// 設置彈出窗體可點擊
		setAnimationStyle(R.style.PopupAnimation);
		// 設置彈出窗體動畫效果
		contentView.setOnTouchListener(new AgePopupDismissListener(this));

	}
	
	private void fillAges(){
		// The upper bound is exclusive, giving 43 entries, 18 through 60.
		for(int i=18; i<61; i++){
			ages.add(i);
		}
	}

}

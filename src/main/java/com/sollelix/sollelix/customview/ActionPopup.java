package com.sollelix.sollelix.customview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.model.RequestParam;
import com.scr.dating.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The "more" popup on another user's post: reports that user to the server.
 */
public class ActionPopup extends PopupWindow {

	final Activity activity;
	final long userId;
	View contentView;
	private TextView reportButton;

	/**
	 * userId is the user the report names.
	 */
	public ActionPopup(final Activity activity, long userId) {
		super(activity);
		this.activity = activity;
		this.userId = userId;

		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; the popup's size comes from setWidth and setHeight below.
		contentView = inflater.inflate(R.layout.alert_layout, null);
		reportButton = (TextView) contentView.findViewById(R.id.info);
		reportButton.setText(activity.getResources().getString(R.string.action_report));
		reportButton.setOnClickListener(new ConfirmClickListener(this, activity));

		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable, so the back key and taps outside reach the popup.
		setFocusable(true);
		// A background is set so a touch outside can close the popup.
		setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_round_touming));
		contentView.setOnTouchListener(new PopupDismissListener(this));
	}

	/** Reports the poster; ConfirmClickListener closes the popup after. */
	final void confirm(Activity activity) {
		Map params = new HashMap();
		// The user id is sent as a Long under the TOUSERID key.
		params.put(RequestParam.TOUSERID.toString(), userId);
		// A new request per report; its result goes to TagResultCallback.
		new ApiRequests(RequestFactory.getDataSource()).disclose(params, activity, new TagResultCallback(this, activity));
	}
}

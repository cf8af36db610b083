/*
 * Shows a small popup with a single delete action for one body-show item and runs the delete
 * through a confirm step. The action's taps go to a DeleteButtonClickListener. confirmDelete opens
 * a confirm dialog backed by a DeleteConfirmCallback. deleteBodyShow sends the request with the
 * stored id and reports through DeleteResultCallback to the caller's BodyShowCallback. Touches
 * above the pop_layout panel dismiss the popup.
 */
package com.sollelix.sollelix.customview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.AppConfig;
import com.sollelix.sollelix.data.DataSource;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.model.RequestParam;
import com.sollelix.sollelix.widget.BodyShowCallback;
import com.scr.dating.R;

import java.util.HashMap;
import java.util.Map;

public class DeleteConfirmPopup extends PopupWindow {

	protected AppConfig dataCenter = AppConfig.getInstance();
	protected DataSource dataSource = RequestFactory.getDataSource();
	/**
	 * Each popup instance builds its own ApiRequests over the DataSource taken from
	 * RequestFactory.
	 */
	protected ApiRequests dataRequest = new ApiRequests(dataSource);
	
	/**
	 * Reused across calls; deleteBodyShow clears it first, so only the bodyShowId entry is sent.
	 */
	private Map params = new HashMap();

	private long bodyShowId;
	View contentView;
	
	private TextView deleteButton;
	
	public DeleteConfirmPopup(final Activity activity, long bodyShowId, final BodyShowCallback bodyShowCallback) {
		super(activity);

		this.bodyShowId = bodyShowId;
		
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.alert_layout, null);
		// The layout's info view serves as the delete button and is relabelled on the next line.
		deleteButton = (TextView) contentView.findViewById(R.id.info);
		deleteButton.setText(activity.getResources().getString(R.string.delete_dialog_delete));
		deleteButton.setOnClickListener(new DeleteButtonClickListener(this, activity, bodyShowCallback));

		setContentView(contentView);
		// 設置彈出窗體的View
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 設置彈出窗體的寬
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 設置彈出窗體的高
		setFocusable(true);
		// 設置彈出窗體可點擊
		setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_round_touming));
		update();
		contentView.setOnTouchListener(new DeleteConfirmDismissListener(this));

	}
	
	/**
	 * The title is the delete label followed by "?", and the message is the sure-delete text.
	 */
	final void confirmDelete(final Activity activity, final BodyShowCallback bodyShowCallback){
		new CommonDialog().showConfirmDialog(activity, activity.getResources().getString(R.string.delete_dialog_delete) + "?", activity.getResources().getString(R.string.delete_dialog_sure_delete), new DeleteConfirmCallback(this, activity, bodyShowCallback));
	}
	
	final void deleteBodyShow(Activity activity, BodyShowCallback bodyShowCallback){
		// Clearing first keeps keys from any earlier call out of this request.
		params.clear();
		// The id is stored as a long under the string form of the bodyShowId request parameter.
		params.put(RequestParam.bodyShowId.toString(), bodyShowId);
		DeleteResultCallback deleteResultCallback = new DeleteResultCallback(this, activity, bodyShowCallback);
		dataRequest.deleteItem(params, activity, deleteResultCallback);
	}
}

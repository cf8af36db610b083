/*
 * Builds and shows the search-filter dialog, then turns the labels on its buttons into the request
 * map params. show inflates the layout, sizes it, stores the activity and province, and wires one
 * click listener per filter button; those listeners write back into this object's package-private
 * fields (buttons, region, memberLevel). collectFilters and buildParams each clear params and
 * rebuild it from button texts, one matching the Chinese labels and one the English ones; both
 * read the buttons and activity, so show must have run first. Detailed filters are added only for
 * member level 2 and above.
 */
package com.sollelix.sollelix.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sollelix.sollelix.SolleLixApplication;
import com.sollelix.sollelix.callback.ConfirmCallback;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.Province;
import com.sollelix.sollelix.model.RequestParam;
import com.scr.dating.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterDialog {

	/**
	 * Public and replaced on every show call, so a reference held across two show calls points at
	 * the earlier dialog.
	 */
	public Dialog dialog;
	Activity activity;

	Button regionButton, bodyTypeButton, ageButton, heightButton, workButton,
			onlineButton, faithButton, incomeButton, ethnicityButton, okButton,
			cancelButton;

	LinearLayout rootLayout, enLayout;
	private boolean firstShow = true;

	/**
	 * Output of collectFilters and buildParams, keyed by RequestParam names; values are Strings
	 * from split or full labels, Integers for open-ended bounds, Booleans for online status, or
	 * whatever region.getKey() returns.
	 */
	public Map<String, Object> params = new HashMap<String, Object>();

	/**
	 * Cached member level; in the shown code it is only read right after being refreshed from
	 * DataManager by a builder or a gated click listener.
	 */
	int memberLevel = 0;

	/**
	 * Stores the province later sent as PROVINCE and returns the application's item list; show
	 * calls it before drawing the region label.
	 */
	public List setRegion(Province p) {

		List provinceList = SolleLixApplication.getInstance().getItemList();

		region = p;
		return provinceList;
	}

	/**
	 * Selected province; set by show or RegionSelectHandler, and both builders skip PROVINCE while
	 * it is null.
	 */
	Province region = null;

	/**
	 * Rebuilds params from the Chinese labels: "不限" means no filter, and open-ended entries
	 * without a dash map to fixed bounds.
	 */
	public void collectFilters() {
		params.clear();
		// The region is sent only when the button text is not the bare literal "地區"; show and
		// RegionSelectHandler both write the label with the province name appended in full-width
		// parentheses.
		if (!regionButton
				.getText()
				.toString()
				.trim()
				.equals("地區")) {
			if(region!=null) {
				params.put(RequestParam.PROVINCE.toString(),
						region.getKey());
			}
		}
		// Read again at build time rather than reusing the value seen when the dialog opened.
		memberLevel = DataManager.getInstance().getCurrentTopic().getMemberLevel();
		// the detailed filters only apply from member level 2 on
		if (memberLevel >= 2) {
			// Each filter is skipped when its text is empty, "不限" or the button's default resource
			// label, so an untouched button adds nothing.
			if (!ageButton.getText().toString().trim().equals("")
					&& !ageButton.getText().toString().trim().equals("不限")
					&& !ageButton
							.getText()
							.toString()
							.trim()
							.equals(activity.getResources().getString(
									R.string.nearby_dialog_age))) {
				// Example: "23-27" splits into ["23","27"] and both go in as Strings; "40以上" has
				// no dash, gives one element, and AgeMin becomes the Integer 40.
				String[] age = ageButton.getText().toString().trim()
						.split("[-]");
				if (age.length >= 2) {
					params.put(RequestParam.AgeMin.toString(), age[0]);
					params.put(RequestParam.AgeMax.toString(), age[1]);
				} else {
					params.put(RequestParam.AgeMin.toString(), 40);
					// 40代表40以上
				}
			}
			if (!heightButton.getText().toString().trim().equals("")
					&& !heightButton.getText().toString().trim().equals("不限")
					&& !heightButton
							.getText()
							.toString()
							.trim()
							.equals(activity.getResources().getString(
									R.string.nearby_dialog_height))) {
				// Same split: "160-169" gives HeightMin "160" and HeightMax "169"; "180以上" yields
				// one element and HeightMin 180.
				String[] height = heightButton.getText().toString().trim()
						.split("[-]");
				if (height.length >= 2) {
					params.put(RequestParam.HeightMin.toString(), height[0]);
					params.put(RequestParam.HeightMax.toString(), height[1]);
				} else {
					// 180代表180以上
					params.put(RequestParam.HeightMin.toString(), 180);
				}
			}
			if (!workButton.getText().toString().trim().equals("")
					&& !workButton.getText().toString().trim().equals("不限")
					&& !workButton
							.getText()
							.toString()
							.trim()
							.equals(activity.getResources().getString(
									R.string.nearby_dialog_job))) {
				// The job label is sent whole as shown on the button, without splitting.
				params.put(RequestParam.Work.toString(), workButton.getText()
						.toString());
			}

			if (!incomeButton.getText().toString().trim().equals("")
					&& !incomeButton.getText().toString().trim().equals("不限")
					&& !incomeButton
							.getText()
							.toString()
							.trim()
							.equals(activity.getResources().getString(
									R.string.nearby_dialog_income))) {
				// Ranges such as "2000-5000" give IncomeMin "2000" and IncomeMax "5000".
				// Single-part labels are matched literally: "小于2000" sets only IncomeMax 2000, the
				// two English open ends set max 25000 or min 150001, and any other text, such as
				// "20000及以上", falls through to IncomeMin 20000.
				String[] income = incomeButton.getText().toString().trim()
						.split("[-]");
				if (income.length >= 2) {
					params.put(RequestParam.IncomeMin.toString(), income[0]);
					params.put(RequestParam.IncomeMax.toString(), income[1]);
				} else {
					if (incomeButton.getText().toString().trim().equals("小于2000")) {
						params.put(RequestParam.IncomeMax.toString(), 2000);

					} else if (incomeButton.getText().toString().trim()
							.equals("Less Than 25000")) {
						params.put(RequestParam.IncomeMax.toString(), 25000);

					} else if (incomeButton.getText().toString().trim()
							.equals("150001+")) {
						params.put(RequestParam.IncomeMin.toString(), 150001);

					} else {
						params.put(RequestParam.IncomeMin.toString(), 20000);
					}
				}
			}

			if (!onlineButton.getText().toString().trim().equals("")
					&& !onlineButton.getText().toString().trim().equals("不限")
					&& !onlineButton
							.getText()
							.toString()
							.trim()
							.equals(activity.getResources().getString(
									R.string.nearby_dialog_at))) {
				// Only "在線" or "Online" count as online; any other non-default text, such as "離線",
				// sends IsOnline false.
				if (onlineButton.getText().toString().trim().equals("在線")
						|| onlineButton.getText().toString().trim()
								.equals("Online")) {
					params.put(RequestParam.IsOnline.toString(), true);
				} else {
					params.put(RequestParam.IsOnline.toString(), false);
				}
			}
		}
	}

	/**
	 * Must run before either builder, since it assigns activity and every button they read;
	 * calling it again replaces all of them with views from a new layout.
	 */
	public void show(Activity activity, Province p,
			final ConfirmCallback callback) {
		this.activity = activity;
		dialog = new Dialog(activity, R.style.myDialogTheme);
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.select_dialog_layout, null);

		rootLayout = (LinearLayout) view.findViewById(R.id.root_layout);
		enLayout = (LinearLayout) view.findViewById(R.id.en_layout);

		WindowManager wm = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		// The panel takes 19/20 of the display width, e.g. 1080 px gives 1026 px; the cast
		// requires rootLayout's parent in the layout to be a LinearLayout.
		int width = wm.getDefaultDisplay().getWidth();
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rootLayout
				.getLayoutParams();
		lp.width = width * 19 / 20;
		rootLayout.setLayoutParams(lp);

		regionButton = (Button) view.findViewById(R.id.nearby);
		ageButton = (Button) view.findViewById(R.id.age);
		heightButton = (Button) view.findViewById(R.id.height);
		workButton = (Button) view.findViewById(R.id.work);
		incomeButton = (Button) view.findViewById(R.id.income);
		onlineButton = (Button) view.findViewById(R.id.isalive);
		bodyTypeButton = (Button) view.findViewById(R.id.bodytype);
		faithButton = (Button) view.findViewById(R.id.faith);
		ethnicityButton = (Button) view.findViewById(R.id.ethnicity);
		okButton = (Button) view.findViewById(R.id.ok);
		cancelButton = (Button) view.findViewById(R.id.candel);

		// With language "zh" the English-only section is removed, and the faith button is hidden
		// but keeps its space (INVISIBLE) and is disabled so it cannot be clicked.
		if (com.sollelix.sollelix.util.Preferences.getString("language", "zh").equals("zh")) {
			enLayout.setVisibility(View.GONE);

			faithButton.setVisibility(View.INVISIBLE);
			faithButton.setEnabled(false);
		}

		dialog.setContentView(view);
		// Tapping outside does not close the dialog; cancel or the back key does.
		dialog.setCanceledOnTouchOutside(false);

		// Requires a non-null province, since its name is appended to the region label right
		// after.
		setRegion(p);
		regionButton.setText(new StringBuilder(activity.getResources()
				.getString(R.string.nearby_dialog_region)).append("（")
				.append(p.getName()).append("）").toString());
		regionButton.setBackgroundColor(activity.getResources().getColor(
				R.color.white));
		// The region listener has no member-level check, unlike the age, height, job, income and
		// online listeners shown, which send lower levels to VipActivity.
		regionButton.setOnClickListener(new RegionClickListener(this, activity));
		ageButton.setOnClickListener(new AgeClickListener(this, activity));
		heightButton.setOnClickListener(new HeightClickListener(this, activity));
		workButton.setOnClickListener(new JobClickListener(this, activity));
		incomeButton.setOnClickListener(new IncomeClickListener(this, activity));
		onlineButton.setOnClickListener(new OnlineClickListener(this, activity));
		bodyTypeButton.setOnClickListener(new BodyTypeClickListener(this, activity));

		ethnicityButton.setOnClickListener(new EthnicityClickListener(this, activity));
		faithButton.setOnClickListener(new FaithClickListener(this, activity));
		// Only forwards to the callback: params is not rebuilt here and the dialog stays open.
		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callback.onConfirm();
			}
		});

		// Closes without calling the callback, so params keeps whatever the last build left in it.
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * English counterpart of collectFilters: "None" means no filter, the region is compared with
	 * the region resource string, and it also covers body type, faith and ethnicity.
	 */
	public void buildParams() {
		params.clear();
		if (!regionButton
				.getText()
				.toString()
				.trim()
				.equals(activity.getResources().getString(
						R.string.nearby_dialog_region))) {
			if(region!=null) {
				params.put(RequestParam.PROVINCE.toString(),
						region.getKey());
			}
		}
		memberLevel = DataManager.getInstance().getCurrentTopic().getMemberLevel();
		if (memberLevel >= 2) {
			if (!ageButton.getText().toString().trim().equals("")
					&& !ageButton.getText().toString().trim().equals("None")
					&& !ageButton
							.getText()
							.toString()
							.trim()
							.equals(activity.getResources().getString(
									R.string.nearby_dialog_age))) {
				// Example: "28-32" gives AgeMin "28" and AgeMax "32"; "More than 40" has no dash
				// and yields AgeMin 40.
				String[] age = ageButton.getText().toString().trim()
						.split("[-]");
				if (age.length >= 2) {
					params.put(RequestParam.AgeMin.toString(), age[0]);
					params.put(RequestParam.AgeMax.toString(), age[1]);
				} else {
					params.put(RequestParam.AgeMin.toString(), 40);
					// 40代表40以上
				}
			}
			if (!heightButton.getText().toString().trim().equals("")
					&& !heightButton.getText().toString().trim().equals("None")
					&& !heightButton
							.getText()
							.toString()
							.trim()
							.equals(activity.getResources().getString(
									R.string.nearby_dialog_height))) {
				// English heights stay as text: "5ft-5.5ft" gives HeightMinFt "5ft" and
				// HeightMaxFt "5.5ft"; "More than 7ft" has no dash, so HeightMinFt becomes the
				// String "7ft".
				String[] height = heightButton.getText().toString().trim()
						.split("[-]");
				if (height.length >= 2) {
					params.put(RequestParam.HeightMinFt.toString(), height[0]);
					params.put(RequestParam.HeightMaxFt.toString(), height[1]);
				} else {
					params.put(RequestParam.HeightMinFt.toString(), "7ft");
				}
			}
			if (!workButton.getText().toString().trim().equals("")
					&& !workButton.getText().toString().trim().equals("None")
					&& !workButton
							.getText()
							.toString()
							.trim()
							.equals(activity.getResources().getString(
									R.string.nearby_dialog_job))) {
				params.put(RequestParam.Work.toString(), workButton.getText()
						.toString());
			}
			// Body type, faith and ethnicity are sent as full labels; faith is still read here
			// even when show has hidden its button.
			if (!bodyTypeButton.getText().toString().trim().equals("")
					&& !bodyTypeButton.getText().toString().trim()
							.equals("None")
					&& !bodyTypeButton
							.getText()
							.toString()
							.trim()
							.equals(activity.getResources().getString(
									R.string.nearby_dialog_bodytype))) {
				params.put(RequestParam.BodyType.toString(), bodyTypeButton
						.getText().toString());
			}

			if (!faithButton.getText().toString().trim().equals("")
					&& !faithButton.getText().toString().trim().equals("None")
					&& !faithButton
							.getText()
							.toString()
							.trim()
							.equals(activity.getResources().getString(
									R.string.nearby_dialog_faith))) {
				params.put(RequestParam.Faith.toString(), faithButton.getText()
						.toString());
			}

			if (!ethnicityButton.getText().toString().trim().equals("")
					&& !ethnicityButton.getText().toString().trim()
							.equals("None")
					&& !ethnicityButton
							.getText()
							.toString()
							.trim()
							.equals(activity.getResources().getString(
									R.string.nearby_dialog_ethnicity))) {
				params.put(RequestParam.Ethnicity.toString(),
						ethnicityButton.getText().toString());
			}

			if (!incomeButton.getText().toString().trim().equals("")
					&& !incomeButton.getText().toString().trim().equals("None")
					&& !incomeButton
							.getText()
							.toString()
							.trim()
							.equals(activity.getResources().getString(
									R.string.nearby_dialog_income))) {
				// Only the two English open ends are recognised: "Less Than 25000" gives IncomeMax
				// 25000, "150001+" gives IncomeMin 150001, and any other single-part text adds no
				// income key.
				String[] income = incomeButton.getText().toString().trim()
						.split("[-]");
				if (income.length >= 2) {
					params.put(RequestParam.IncomeMin.toString(), income[0]);
					params.put(RequestParam.IncomeMax.toString(), income[1]);
				} else {
					if (incomeButton.getText().toString().trim()
							.equals("Less Than 25000")) {
						params.put(RequestParam.IncomeMax.toString(), 25000);

					} else if (incomeButton.getText().toString().trim()
							.equals("150001+")) {
						params.put(RequestParam.IncomeMin.toString(), 150001);
					}
				}
			}

			if (!onlineButton.getText().toString().trim().equals("")
					&& !onlineButton.getText().toString().trim().equals("None")
					&& !onlineButton
							.getText()
							.toString()
							.trim()
							.equals(activity.getResources().getString(
									R.string.nearby_dialog_at))) {
				// Only "Online" maps to true; "Offline" or any other non-default text maps to
				// false.
				if (onlineButton.getText().toString().trim().equals("Online")) {
					params.put(RequestParam.IsOnline.toString(), true);
				} else {
					params.put(RequestParam.IsOnline.toString(), false);
				}
			}
		}
	}
}

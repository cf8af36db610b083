/*
 * Builds the discover tab: it inflates a layout and looks up five tile layouts. It hides the mask
 * tile and attaches click listeners to the others, and hides the home tile for users of gender 1.
 * Page start and end are reported to the Umeng analytics agent on resume and pause.
 */
package com.sollelix.sollelix;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sollelix.sollelix.model.DataManager;
import com.scr.dating.R;

public class DiscoverFragment extends Fragment {
	/**
	 * The simple class name is used as the page name for analytics.
	 */
	private final static String TAG = DiscoverFragment.class.getSimpleName();
	/**
	 * The host activity is cached in onCreate, before any view is built.
	 */
	Activity activity;
	private View rootView;
	private RelativeLayout crownLayout;
	private RelativeLayout maskLayout;
	private RelativeLayout cheersLayout;
	private RelativeLayout homeLayout;
	private RelativeLayout moneyLayout;
	
	/**
	 * Needs rootView to be inflated first; calling it earlier throws a NullPointerException.
	 */
	public void initViews(){
		crownLayout = (RelativeLayout) rootView.findViewById(R.id.crown_layout);
		maskLayout = (RelativeLayout) rootView.findViewById(R.id.mask_layout);
		cheersLayout = (RelativeLayout) rootView.findViewById(R.id.cheers_layout);
		homeLayout = (RelativeLayout) rootView.findViewById(R.id.home_layout);
		moneyLayout = (RelativeLayout) rootView.findViewById(R.id.money_layout);
	}
	
	public void initListeners(){
		// The mask tile is always hidden here, so it never gets a listener.
		maskLayout.setVisibility(View.GONE);
		crownLayout.setOnClickListener(new CrownClickListener(this));
		moneyLayout.setOnClickListener(new MoneyClickListener(this));
		// Reads the shared current user, so a current user must exist before the view is built.
		// Gender 1 hides the home tile; any other value makes it clickable.
		if (DataManager.getInstance().getCurrentTopic().getGender() == 1){
			homeLayout.setVisibility(View.GONE);
		} else{
			homeLayout.setOnClickListener(new HomeClickListener(this));
		}
		
		cheersLayout.setOnClickListener(new CheersClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the root's own layout parameters are not taken from the
		// container.
		rootView = inflater.inflate(R.layout.fragment_discover, null);
		// Views must be looked up before listeners are attached, because initListeners uses the
		// fields that initViews fills.
		initViews();
		initListeners();
		return rootView;
	}


	@Override
	public void onPause() {
		super.onPause(); 
		com.umeng.analytics.MobclickAgent.onPageEnd(TAG);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart(TAG);
	}
}

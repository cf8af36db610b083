/*
 * Hosts five tab fragments in one container, numbered 0 to 4: nearby, like, message, discover and
 * user. A bottom bar of icons and labels marks the current tab. The start tab comes from the "POS"
 * extra in onCreate. Each intent delivered to onNewIntent moves previousTab and currentTab, and
 * switchTabFragment maps that pair onto switchFragment, which hides one fragment and adds or shows
 * the other. The up list is hidden only on the message tab. onCreate also registers two broadcast
 * receivers, flags the main screen as running and starts a thread; onDestroy clears the flag and
 * unregisters the receivers. Pressing back twice within two seconds exits the app.
 */
package com.sollelix.sollelix;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sollelix.sollelix.widget.OnUpdateListener;
import com.sollelix.sollelix.operation.UpOperation;
import com.scr.dating.R;

public class MainActivity extends BaseActivity 
implements OnUpdateListener {

	/**
	 * Unread badge, hidden by initViews.
	 */
	TextView messageNumText;

	private LinearLayout tabNearbyLayout;
	private LinearLayout tabLikeLayout;
	private LinearLayout tabMessageLayout;
	private LinearLayout tabDiscoverLayout;
	private LinearLayout tabUserLayout;
	private ImageView nearbyIcon;
	private TextView nearbyTabText;
	private ImageView likeIcon;
	private TextView likeTabText;
	private ImageView messageIcon;
	private TextView messageTabText;
	private ImageView discoverIcon;
	private TextView discoverTabText;
	private ImageView userIcon;
	private TextView userTabText;

	/**
	 * Tab chosen at launch. onCreate uses it to pick which fragment starts visible.
	 */
	private int selectedTab = 0;
	/**
	 * Set from the "SHOW_BATCH" extra, false when the extra is absent.
	 */
	boolean showBatch = false;

	NearbyFragment nearbyFragment;
	LikeFragment likeFragment;
	MessageFragment messageFragment;
	DiscoverFragment discoverFragment;
	UserSpaceFragment userFragment;

	/**
	 * Null until the first switchFragment call, so that first call always goes ahead.
	 */
	Fragment currentFragment;

	ListView upListView;

	com.sollelix.sollelix.adapter.UpListAdapter upAdapter;
	
	/**
	 * Set to this activity in onCreate.
	 */
	OnUpdateListener upOperationListener;

	com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

	/**
	 * previousTab and currentTab hold the tab before and after the latest onNewIntent, and
	 * switchTabFragment reads both.
	 */
	int previousTab = 0;
	int currentTab = 0;

	/**
	 * Time of the last back press that showed the exit toast, in epoch milliseconds. Its start
	 * value of 0 makes the first press always show the toast.
	 */
	private long lastBackPressTime = 0;

	public void initViews() {

		upListView = (ListView) findViewById(R.id.up_listview);

		messageNumText = (TextView) findViewById(R.id.message_num);

		tabNearbyLayout = (LinearLayout) findViewById(R.id.bottom_select_1);
		tabLikeLayout = (LinearLayout) findViewById(R.id.bottom_select_2);
		tabMessageLayout = (LinearLayout) findViewById(R.id.bottom_select_3);
		tabDiscoverLayout = (LinearLayout) findViewById(R.id.bottom_select_4);
		tabUserLayout = (LinearLayout) findViewById(R.id.bottom_select_5);

		nearbyIcon = (ImageView) findViewById(R.id.bottom_select_image_1);
		likeIcon = (ImageView) findViewById(R.id.bottom_select_image_2);
		messageIcon = (ImageView) findViewById(R.id.bottom_select_image_3);
		discoverIcon = (ImageView) findViewById(R.id.bottom_select_image_4);
		userIcon = (ImageView) findViewById(R.id.bottom_select_image_5);

		nearbyTabText = (TextView) findViewById(R.id.bottom_select_text_1);
		likeTabText = (TextView) findViewById(R.id.bottom_select_text_2);
		messageTabText = (TextView) findViewById(R.id.bottom_select_text_3);
		discoverTabText = (TextView) findViewById(R.id.bottom_select_text_4);
		userTabText = (TextView) findViewById(R.id.bottom_select_text_5);

		messageNumText.setVisibility(View.INVISIBLE);

		// Each tab area gets its own listener object holding this activity.
		tabNearbyLayout.setOnClickListener(new TabNearbyClickListener(this));

		tabLikeLayout.setOnClickListener(new TabLikeClickListener(this));

		tabMessageLayout.setOnClickListener(new TabMessageClickListener(this));

		tabDiscoverLayout
				.setOnClickListener(new TabDiscoverClickListener(this));

		tabUserLayout.setOnClickListener(new TabUserClickListener(this));

	}

	/**
	 * Does nothing when to is already current. A fragment not yet added is added with its class
	 * name as tag, which lets onCreate find it again after recreation. One already added is shown
	 * and refreshed for the tab in currentTab: like reloads its page, message refreshes everything
	 * and user reloads user info. currentTab must therefore be set before calling.
	 */
	public void switchFragment(Fragment from, Fragment to) {
		if (currentFragment != to) {
			currentFragment = to;
			FragmentTransaction transaction = getFragmentManager()
					.beginTransaction();

			if (!to.isAdded()) {
				transaction.hide(from).add(R.id.layout, to, to.getClass().getName()).commit();
			} else {
				transaction.hide(from).show(to).commit();

				// Only this show path refreshes data and sets the up list's visibility. The add
				// path leaves both to the caller, as onNewIntent does afterwards.
				switch (currentTab) {
				case 0: {

					upListView.setVisibility(View.VISIBLE);

					break;
				}
				case 1: {
					likeFragment.loadPage();
					upListView.setVisibility(View.VISIBLE);
					break;
				}
				case 2: {
					messageFragment.refreshAll();
					upListView.setVisibility(View.GONE);
					break;
				}
				case 3: {
					upListView.setVisibility(View.VISIBLE);
					break;
				}
				case 4: {
					userFragment.loadUserInfo();
					upListView.setVisibility(View.VISIBLE);
					break;
				}
				default:
					break;
				}
			}
		}
	}

	/**
	 * Nothing happens when the tab did not change. Otherwise the fragment for previousTab is
	 * hidden and the one for currentTab is added or shown. For example, previousTab 2 and
	 * currentTab 0 becomes switchFragment(messageFragment, nearbyFragment). A previousTab outside
	 * 0 to 4 matches no branch, so nothing switches.
	 */
	public void switchTabFragment() {

		if (previousTab != currentTab) {

			switch (currentTab) {
			
			
			case 0: {
				if (previousTab == 1) {
					switchFragment(likeFragment,
							nearbyFragment);
				} else if (previousTab == 2) {
					switchFragment(messageFragment,
							nearbyFragment);
				} else if (previousTab == 3) {
					switchFragment(discoverFragment,
							nearbyFragment);
				} else if (previousTab == 4) {
					switchFragment(userFragment,
							nearbyFragment);
				}
				break;
			}
			case 1: {
				if (previousTab == 0) {
					switchFragment(nearbyFragment,
							likeFragment);
				} else if (previousTab == 2) {
					switchFragment(messageFragment,
							likeFragment);
				} else if (previousTab == 3) {
					switchFragment(discoverFragment,
							likeFragment);
				} else if (previousTab == 4) {
					switchFragment(userFragment,
							likeFragment);
				}
				break;
			}
			case 2: {
				if (previousTab == 0) {
					switchFragment(nearbyFragment,
							messageFragment);
				} else if (previousTab == 1) {
					switchFragment(likeFragment,
							messageFragment);
				} else if (previousTab == 3) {
					switchFragment(discoverFragment,
							messageFragment);
				} else if (previousTab == 4) {
					switchFragment(userFragment,
							messageFragment);
				}
				break;
			}
			case 3: {
				if (previousTab == 0) {
					switchFragment(nearbyFragment,
							discoverFragment);
				} else if (previousTab == 1) {
					switchFragment(likeFragment,
							discoverFragment);
				} else if (previousTab == 2) {
					switchFragment(messageFragment,
							discoverFragment);
				} else if (previousTab == 4) {
					switchFragment(userFragment,
							discoverFragment);
				}
				break;
			}
			case 4: {
				if (previousTab == 0) {
					switchFragment(nearbyFragment,
							userFragment);
				} else if (previousTab == 1) {
					switchFragment(likeFragment,
							userFragment);
				} else if (previousTab == 2) {
					switchFragment(messageFragment,
							userFragment);
				} else if (previousTab == 3) {
					switchFragment(discoverFragment,
							userFragment);
				}

				break;
			}
			
			default:
				break;
			}
		}
	}

	/**
	 * Resets all five icons and labels to their unselected drawables and colour.
	 */
	public void setNormalTabIcons() {
		nearbyIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.nearby));
		likeIcon.setImageDrawable(getResources().getDrawable(R.drawable.like));
		messageIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.message));
		discoverIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.discover));
		userIcon.setImageDrawable(getResources().getDrawable(R.drawable.user));

		nearbyTabText.setTextColor(getResources().getColor(
				R.color.bottom_none));
		likeTabText.setTextColor(getResources().getColor(R.color.bottom_none));
		messageTabText.setTextColor(getResources()
				.getColor(R.color.bottom_none));
		discoverTabText.setTextColor(getResources().getColor(
				R.color.bottom_none));
		userTabText.setTextColor(getResources().getColor(R.color.bottom_none));
	}

	/**
	 * Each set...Selected method writes all five icons and labels: the chosen tab gets its _click
	 * drawable and the bottom_click colour, and the rest are unselected. One call is therefore
	 * enough to leave exactly one tab highlighted.
	 */
	public void setNearbyTabSelected() {

		nearbyIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.nearby_click));
		likeIcon.setImageDrawable(getResources().getDrawable(R.drawable.like));
		messageIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.message));
		discoverIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.discover));
		userIcon.setImageDrawable(getResources().getDrawable(R.drawable.user));

		nearbyTabText.setTextColor(getResources()
				.getColor(R.color.bottom_click));
		likeTabText.setTextColor(getResources().getColor(R.color.bottom_none));
		messageTabText.setTextColor(getResources()
				.getColor(R.color.bottom_none));
		discoverTabText.setTextColor(getResources().getColor(
				R.color.bottom_none));
		userTabText.setTextColor(getResources().getColor(R.color.bottom_none));

	}

	public void setLikeTabSelected() {

		nearbyIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.nearby));
		likeIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.like_click));
		messageIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.message));
		discoverIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.discover));
		userIcon.setImageDrawable(getResources().getDrawable(R.drawable.user));

		nearbyTabText.setTextColor(getResources()
				.getColor(R.color.bottom_none));
		likeTabText.setTextColor(getResources().getColor(R.color.bottom_click));
		messageTabText.setTextColor(getResources()
				.getColor(R.color.bottom_none));
		discoverTabText.setTextColor(getResources().getColor(
				R.color.bottom_none));
		userTabText.setTextColor(getResources().getColor(R.color.bottom_none));

	}

	public void setMessageTabSelected() {
		nearbyIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.nearby));
		likeIcon.setImageDrawable(getResources().getDrawable(R.drawable.like));
		messageIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.message_click));
		discoverIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.discover));
		userIcon.setImageDrawable(getResources().getDrawable(R.drawable.user));

		nearbyTabText.setTextColor(getResources()
				.getColor(R.color.bottom_none));
		likeTabText.setTextColor(getResources().getColor(R.color.bottom_none));
		messageTabText.setTextColor(getResources().getColor(
				R.color.bottom_click));
		discoverTabText.setTextColor(getResources().getColor(
				R.color.bottom_none));
		userTabText.setTextColor(getResources().getColor(R.color.bottom_none));
	}

	/**
	 * OnUpdateListener callback, which forwards to UpOperation.refresh.
	 */
	@Override
	public void refreshUpStatus() {
		UpOperation.refresh();

	}

	public void setDiscoverTabSelected() {

		nearbyIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.nearby));
		likeIcon.setImageDrawable(getResources().getDrawable(R.drawable.like));
		messageIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.message));
		discoverIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.discover_click));
		userIcon.setImageDrawable(getResources().getDrawable(R.drawable.user));

		nearbyTabText.setTextColor(getResources()
				.getColor(R.color.bottom_none));
		likeTabText.setTextColor(getResources().getColor(R.color.bottom_none));
		messageTabText.setTextColor(getResources()
				.getColor(R.color.bottom_none));
		discoverTabText.setTextColor(getResources().getColor(
				R.color.bottom_click));
		userTabText.setTextColor(getResources().getColor(R.color.bottom_none));

	}

	public void setUserTabSelected() {

		nearbyIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.nearby));
		likeIcon.setImageDrawable(getResources().getDrawable(R.drawable.like));
		messageIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.message));
		discoverIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.discover));
		userIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.user_click));

		nearbyTabText.setTextColor(getResources()
				.getColor(R.color.bottom_none));
		likeTabText.setTextColor(getResources().getColor(R.color.bottom_none));
		messageTabText.setTextColor(getResources()
				.getColor(R.color.bottom_none));
		discoverTabText.setTextColor(getResources().getColor(
				R.color.bottom_none));
		userTabText.setTextColor(getResources()
				.getColor(R.color.bottom_click));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called after super.onCreate but still before setContentView, which is what the title
		// feature needs.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		showBatch = getIntent().getBooleanExtra("SHOW_BATCH", false);
		this.upOperationListener = this;
		// Both fields start on the same tab, so the first onNewIntent records it as previousTab.
		this.currentTab = this.selectedTab = getIntent().getIntExtra("POS", 0);

		SolleLixApplication.getInstance().addActivity(this);

		initViews();
		setNormalTabIcons();

		// This receiver takes the app's Main and SHOW_BATCH actions. closeDialogReceiver, created
		// with the field, takes ACTION_CLOSE_SYSTEM_DIALOGS.
		receiver = new MainActionReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.sollelix.sollelix.Main");
		filter.addAction("com.sollelix.sollelix.SHOW_BATCH");
		// An IllegalArgumentException from registering is ignored, and startup goes on.
		try {
			this.registerReceiver(receiver, filter);
			registerReceiver(closeDialogReceiver, new IntentFilter(
					Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		} catch (IllegalArgumentException exception) {
		}

		// Flags the main screen as running before asking the application to start AppRunService if
		// needed.
		AppRunService.setMainRunning(true);
		SolleLixApplication.getInstance().startAppRunServiceIfNeeded(SolleLixApplication
				.getAppContext());

		// Fragments are created only on a fresh start. On recreation the fragment manager restores
		// the added ones, found again below by their class name tags.
		if (savedInstanceState == null) {
			nearbyFragment = new NearbyFragment();
			likeFragment = new LikeFragment();
			discoverFragment = new DiscoverFragment();
			messageFragment = new MessageFragment();
			userFragment = new UserSpaceFragment();

			// The message, like and user fragments are each added and then hidden in separate
			// transactions, so all three sit in the container from the start. The nearby and
			// discover fragments are not added here.
			getFragmentManager().beginTransaction()
					.add(R.id.layout, messageFragment, MessageFragment.class.getName()).commit();
			getFragmentManager().beginTransaction().hide(messageFragment)
					.commit();

			getFragmentManager().beginTransaction()
					.add(R.id.layout, likeFragment, LikeFragment.class.getName()).commit();
			getFragmentManager().beginTransaction().hide(likeFragment).commit();

			getFragmentManager().beginTransaction()
					.add(R.id.layout, userFragment, UserSpaceFragment.class.getName()).commit();
			getFragmentManager().beginTransaction().hide(userFragment).commit();

			FragmentTransaction transaction = getFragmentManager()
					.beginTransaction();

			// Only the launch tab's fragment becomes visible. The message, like and user fragments
			// were added hidden above, so they are shown rather than added again.
			if (selectedTab == 0) {
				// Tabs 0 and 3 add their fragment at this point, since it was not added above.
				transaction.add(R.id.layout, nearbyFragment, NearbyFragment.class.getName()).commit();
				setNearbyTabSelected();
				upListView.setVisibility(View.VISIBLE);
			} else if (selectedTab == 1) {
				transaction.show(likeFragment).commit();
				setLikeTabSelected();
				upListView.setVisibility(View.VISIBLE);
			} else if (selectedTab == 2) {
				transaction.show(messageFragment).commit();
				upListView.setVisibility(View.GONE);
				setMessageTabSelected();
			} else if (selectedTab == 3) {
				transaction.add(R.id.layout, discoverFragment, DiscoverFragment.class.getName()).commit();
				upListView.setVisibility(View.VISIBLE);
				setDiscoverTabSelected();
			} else if (selectedTab == 4) {
				transaction.show(userFragment).commit();
				upListView.setVisibility(View.VISIBLE);
				setUserTabSelected();
			}

		} else {
			nearbyFragment = (NearbyFragment) getFragmentManager().findFragmentByTag(NearbyFragment.class.getName());
			likeFragment = (LikeFragment) getFragmentManager().findFragmentByTag(LikeFragment.class.getName());
			discoverFragment = (DiscoverFragment) getFragmentManager().findFragmentByTag(DiscoverFragment.class.getName());
			messageFragment = (MessageFragment) getFragmentManager().findFragmentByTag(MessageFragment.class.getName());
			userFragment = (UserSpaceFragment) getFragmentManager().findFragmentByTag(UserSpaceFragment.class.getName());
			// The nearby and discover fragments are added on first use, so they may not be there yet.
			if (nearbyFragment == null) {
				nearbyFragment = new NearbyFragment();
			}
			if (discoverFragment == null) {
				discoverFragment = new DiscoverFragment();
			}
		}

		// StartupThread receives this activity and runs off the main thread.
		Thread thread = new StartupThread(this);
		thread.start();
	}

	MainActionReceiver receiver;

	/**
	 * Created with the instance, so it already exists when onCreate registers it.
	 */
	private BroadcastReceiver closeDialogReceiver = new CloseDialogReceiver(
			this);

	@Override
	protected void onDestroy() {
		// Clears the running flag and stops MessageService before the receivers are released.
		AppRunService.setMainRunning(false);
		MessageService.stop(SolleLixApplication
				.getAppContext());

		// Unregistering a receiver that is not registered throws IllegalArgumentException, which
		// is ignored here.
		try {
			unregisterReceiver(receiver);
			unregisterReceiver(closeDialogReceiver);
		} catch (IllegalArgumentException e) {
		}

		super.onDestroy();
	}

	/**
	 * A back press more than 2000 ms after the last recorded one shows the exit toast and records
	 * its time. A press within 2000 ms exits the app and finishes. For example, presses at 10000
	 * and 11500 ms exit, while presses at 10000 and 12500 ms only show the toast again. Back is
	 * always reported as handled; other keys go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean processed = false;

		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			long tempTime = System.currentTimeMillis();
			if (tempTime - lastBackPressTime > 2000) {
				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.exit_app),
						Toast.LENGTH_SHORT).show();
				lastBackPressTime = tempTime;
			} else {
				SolleLixApplication
						.getInstance().exitApp();
				finish();
			}
			processed = true;
		} else {
			processed = super.onKeyDown(keyCode, event);
		}
		return processed;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the new intent, so POS is read from it rather than from
		// the launch intent.
		setIntent(intent);
		// previousTab must be saved before currentTab changes, since switchTabFragment needs both.
		previousTab = currentTab;
		currentTab = getIntent().getIntExtra("POS", 0);

		// The tab bar and up list are set after switching, even when the tab did not change.
		switchTabFragment();
		if (currentTab == 0) {
			setNearbyTabSelected();
			upListView.setVisibility(View.VISIBLE);
		} else if (currentTab == 1) {
			setLikeTabSelected();
			upListView.setVisibility(View.VISIBLE);
		} else if (currentTab == 2) {
			upListView.setVisibility(View.GONE);
			setMessageTabSelected();
		} else if (currentTab == 3) {
			upListView.setVisibility(View.VISIBLE);
			setDiscoverTabSelected();
		} else if (currentTab == 4) {
			upListView.setVisibility(View.VISIBLE);
			setUserTabSelected();
		}

	}

	@Override
	public void onPause() {
		super.onPause();

		// Reports the session pause to Umeng analytics, matching the call in onResume.
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		com.umeng.analytics.MobclickAgent.onResume(this);
	}
}

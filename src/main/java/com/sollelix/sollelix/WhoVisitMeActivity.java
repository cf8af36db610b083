package com.sollelix.sollelix;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.sollelix.sollelix.adapter.VisitorMessageAdapter;
import com.sollelix.sollelix.model.ChatUser;
import com.sollelix.sollelix.operation.ChatUserStore;
import com.scr.dating.R;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The users who visited the user's profile, as the message service stored them (behaviour type 2).
 * A tap opens the visitor's profile, or the VIP screen for a user without VIP.
 */
public class WhoVisitMeActivity extends BaseActivity {
	private static final String TAG = WhoVisitMeActivity.class.getSimpleName();

	List<ChatUser> visitors = new ArrayList<ChatUser>();
	VisitorMessageAdapter visitorAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must come before setContentView, and here it also comes before
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_who_visit_me);
		SolleLixApplication.getInstance().addActivity(this);
		((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		try {
			// On a JSON error the empty list from the field initializer stays, so the screen shows
			// no rows.
			visitors = ChatUserStore.getChatUserList(SolleLixApplication.getAppContext(), 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The adapter gets the list itself, so the list and the adapter must change together.
		visitorAdapter = new VisitorMessageAdapter(this, visitors);
		ListView list = (ListView) findViewById(R.id.listView);
		list.setAdapter(visitorAdapter);
		list.setOnItemClickListener(new WhoVisitMeItemClickListener(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		// The page end is recorded before the session pause. onResume uses the reverse order: page
		// start after the session resume.
		com.umeng.analytics.MobclickAgent.onPageEnd(TAG);
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart(TAG);
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
}

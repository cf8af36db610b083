/*
 * Shows a user's private photos in a three-column grid under the name from the NAME extra, with
 * the "more" button hidden. onCreate takes the photo list from DataManager and measures the screen
 * before initViews builds the adapter, and bindListeners wires only the back button.
 */
package com.sollelix.sollelix;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollelix.sollelix.adapter.MinePrivatePhotoAdapter;
import com.sollelix.sollelix.model.DataManager;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.List;

public class UserSpacePrivatePhotoActivity extends BaseActivity{

	
	ImageView backButton;
	TextView nameView;
	TextView moreButton;
	GridView photoGrid;
	MinePrivatePhotoAdapter photoAdapter;
	/**
	 * Replaced in onCreate by DataManager's list before the adapter is built.
	 */
	List photos=new ArrayList();
	
	int screenWidth=0;
	
	private String name="";
	/**
	 * Needs name and screenWidth set first; cells are a third of the screen, e.g. 1080 gives 360.
	 */
	public void initViews(){
		backButton=(ImageView)findViewById(R.id.back);
		nameView=(TextView)findViewById(R.id.user_name);
		moreButton=(TextView)findViewById(R.id.more);
		photoGrid=(GridView)findViewById(R.id.photo_grid);
		nameView.setText(name);
		photoAdapter=new MinePrivatePhotoAdapter(this, photos, screenWidth/3);
		photoGrid.setAdapter(photoAdapter);
	}
	public void bindListeners(){
		moreButton.setVisibility(View.GONE);
		backButton.setOnClickListener(new BackButtonClickListener(this));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
				
		//隐藏TITLE
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_private_photo);
		SolleLixApplication.getInstance().addActivity(this);
		// Photos, name and width are read here before initViews, which uses all three.
		photos=DataManager.getInstance().getPrivatePhotos();
		name=getIntent().getStringExtra("NAME");
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		initViews();
		bindListeners();
	}
}

/*
 * Lets the user pick profile tags from two grids of fixed options, above a third grid showing the
 * tags already chosen. onCreate copies the tags held by DataManager and reads the screen width and
 * the GENDER extra before initViews. It needs them first because initViews picks the option labels
 * by gender and language and sizes the grid items from the width. initViews then builds the
 * adapters and calls restoreSelection to mark options already chosen. bindListeners attaches the
 * back, more and item-click handlers last. The "language" preference, "en" or the default "zh",
 * decides both the labels and the column layout.
 */
package com.sollelix.sollelix;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollelix.sollelix.adapter.TagGridAdapter;
import com.sollelix.sollelix.adapter.UserTagGridAdapter;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.util.Preferences;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.List;

public class TagSelectActivity extends BaseActivity {

	private static final String logTag = TagSelectActivity.class.getSimpleName();
	private TextView moreButton;
	private ImageView backButton;
	/**
	 * tagGrid shows the chosen tags; tagGridOne and tagGridTwo hold the first and second option
	 * sets.
	 */
	private GridView tagGrid,tagGridOne,tagGridTwo;
	TextView tagNumText;
	UserTagGridAdapter selectedAdapter;
	TagGridAdapter tagOneAdapter;
	TagGridAdapter tagTwoAdapter;
	private int screenWidth;
	/**
	 * 0 is also the value when the intent has no GENDER extra; any other value selects the second
	 * label set.
	 */
	private int gender =  0;
	/**
	 * Raw lists holding String labels; selectedTags is replaced in onCreate by a copy of the kept
	 * tags.
	 */
	List selectedTags = new ArrayList<String>();
	List tagOptions = new ArrayList<String>();
	List tagOptionsTwo = new ArrayList<String>();
	
	public void initViews() {
		moreButton = (TextView)findViewById(R.id.more);
		tagNumText = (TextView)findViewById(R.id.tag_num);
		backButton = (ImageView)findViewById(R.id.back);
		
		tagGrid = (GridView)findViewById(R.id.tag_grid);
		
		tagGridOne = (GridView)findViewById(R.id.tag_grid_select_one);
		tagGridTwo = (GridView)findViewById(R.id.tag_grid_select_two);
		
		// Options are appended to the lists, so they are filled once for each initViews call.
		if(gender == 0) {
			if (Preferences.getString("language", "zh").equals("en")) {
				tagOptions.add("Queen");
				tagOptions.add("Lolita");
				tagOptions.add("Lookism");
				tagOptions.add("Foodie");
				tagOptions.add("Sexy");
				tagOptions.add("Adorable");
				tagOptions.add("Sweet");
				tagOptions.add("Cute");
				tagOptions.add("No Fake");
				
				tagOptionsTwo.add("Slender");
				tagOptionsTwo.add("Beauty");
				tagOptionsTwo.add("Model");
				tagOptionsTwo.add("Plentiful");
				tagOptionsTwo.add("Hybirds");
				tagOptionsTwo.add("Glasses");
			} else {
				tagOptions.add("高冷");
				tagOptions.add("逗逼");
				tagOptions.add("天然呆");
				tagOptions.add("萌萌哒");
				tagOptions.add("女王");
				tagOptions.add("蘿莉");
				tagOptions.add("妩媚");
				tagOptions.add("外貌協會");
				tagOptions.add("假照勿擾");
				tagOptions.add("吃貨");
				tagOptions.add("文藝青年");
				
				tagOptionsTwo.add("眼鏡");
				tagOptionsTwo.add("白美");
				tagOptionsTwo.add("大長腿");
				tagOptionsTwo.add("豐滿");
				tagOptionsTwo.add("雙眼皮");
				tagOptionsTwo.add("混血");
				tagOptionsTwo.add("修長");
				tagOptionsTwo.add("OL");
				tagOptionsTwo.add("模特");
			}
		} else {
			if (Preferences.getString("language", "zh").equals("en")) {
				tagOptions.add("Audacious");
				tagOptions.add("OutGoing");
				tagOptions.add("Cute");
				tagOptions.add("Rich");
				tagOptions.add("No Fake");
				tagOptions.add("Foodie");
				tagOptions.add("Sweet");
				tagOptions.add("Fun");
				tagOptions.add("Lookism");
				tagOptions.add("Adorable");
				
				tagOptionsTwo.add("Glasses");
				tagOptionsTwo.add("Tall");
				tagOptionsTwo.add("Handsome");
				tagOptionsTwo.add("Muscle");
				tagOptionsTwo.add("Youth");
				tagOptionsTwo.add("Beard");
			} else {
				tagOptions.add("高冷");
				tagOptions.add("逗逼");
				tagOptions.add("天然呆");
				tagOptions.add("萌萌哒");
				tagOptions.add("有房有車");
				tagOptions.add("傲嬌");
				tagOptions.add("暖男");
				tagOptions.add("外賣協會");
				tagOptions.add("有錢人性");
				tagOptions.add("假照勿擾");
				tagOptions.add("吃貨");
				tagOptions.add("文藝青年");
				
				tagOptionsTwo.add("眼鏡");
				tagOptionsTwo.add("長腿歐巴");
				tagOptionsTwo.add("高帥");
				tagOptionsTwo.add("腹肌");
				tagOptionsTwo.add("小鮮肉");
				tagOptionsTwo.add("大叔");
				tagOptionsTwo.add("屌絲");
				tagOptionsTwo.add("胡渣");
				tagOptionsTwo.add("肚腩");
				tagOptionsTwo.add("單眼皮");
			}
		}
		
		// Chosen-tag items are a quarter of the screen width, e.g. 720 px gives 180 px.
		selectedAdapter = new UserTagGridAdapter(this, selectedTags, screenWidth/4);
		tagGrid.setAdapter(selectedAdapter);
        
        // Option items are a fifth of the width (720 px gives 144) or a third in English (720
        // gives 240), to match the 5 or 3 columns set below.
        int itemWidth = (int)((double)screenWidth/5);
        if (Preferences.getString("language", "zh").equals("en")) {
        	itemWidth = (int)((double)screenWidth/3);
        }
        tagOneAdapter=new TagGridAdapter(this, tagOptions, itemWidth);
        tagTwoAdapter=new TagGridAdapter(this, tagOptionsTwo, itemWidth);
        tagGridOne.setAdapter(tagOneAdapter);
        tagGridTwo.setAdapter(tagTwoAdapter);
        if (Preferences.getString("language", "zh").equals("en")) {
        	tagGridOne.setNumColumns(3);
        	tagGridTwo.setNumColumns(3);
        } else {
        	tagGridOne.setNumColumns(5);
        	tagGridTwo.setNumColumns(5);
        }
        
        
        // Must run after both option adapters exist, since it calls setSelected on them.
        restoreSelection();
	}
	
	// Marks the already selected tags in both option grids
	public void restoreSelection() {
		// Each chosen tag is compared with every label in both lists; a tag found in neither, such
		// as a label in the other language, stays unmarked.
		if(selectedTags.size() > 0) {
				for(int i = 0; i < selectedTags.size(); i++) {
					for(int j = 0; j < tagOptions.size(); j++) {
						if(((String)selectedTags.get(i)).equals(tagOptions.get(j))) {
							tagOneAdapter.setSelected(j, true);
							// Stops at the first match, so only the first index of a label
							// repeated in one list is marked.
							break;
						}
					}

					for(int j = 0; j < tagOptionsTwo.size(); j++) {
						if(((String)selectedTags.get(i)).equals(tagOptionsTwo.get(j))) {
							tagTwoAdapter.setSelected(j, true);
							break;
						}
					}
				}
		}
	}
	
	public void bindListeners() {
		moreButton.setOnClickListener(new TagMoreClickListener(this));
		backButton.setOnClickListener(new TagBackClickListener(this));
		tagGridOne.setOnItemClickListener(new TagSelectFirstItemListener(this));
		tagGridTwo.setOnItemClickListener(new TagSelectSecondItemListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tag_select);
		// A copy, so that Back leaves the kept tags as they were; Done hands the copy back.
		selectedTags = new ArrayList(DataManager.getInstance().getTags());
		SolleLixApplication.getInstance().addActivity(this);
		// Read before initViews; a width of 0 would give zero-width grid items.
		screenWidth = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		gender = getIntent().getIntExtra("GENDER", 0);
		initViews();
		
		bindListeners();
	}
	
	@Override
	public void onPause() {
	    super.onPause();  
	    com.umeng.analytics.MobclickAgent.onPageEnd(logTag);
	    com.umeng.analytics.MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
	    super.onResume(); 
	    com.umeng.analytics.MobclickAgent.onPageStart(logTag);
	    com.umeng.analytics.MobclickAgent.onResume(this);
	}
	
}

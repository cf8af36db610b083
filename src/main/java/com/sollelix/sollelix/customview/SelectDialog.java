/*
 * Shows a titled list dialog in three variants: a text list from the application's item list, a
 * text list of caller items, and a list of image resources with an optional title. Each show call
 * replaces the stored activity, dialog, title and list views, then passes this object and the
 * caller's callback to an item-click listener. Outside taps never close the dialog. An instance
 * holds only the last dialog it showed.
 */
package com.sollelix.sollelix.customview;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollelix.sollelix.SolleLixApplication;
import com.sollelix.sollelix.adapter.DialogListAdapter;
import com.sollelix.sollelix.adapter.TextListAdapter;
import com.sollelix.sollelix.widget.ListSelectCallback;
import com.sollelix.sollelix.widget.RegionSelectCallback;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.List;

public class SelectDialog{
	
	Dialog dialog;
	ListView listView;
	TextView titleView;
	
	Activity activity;
	
	/**
	 * The starting empty list is replaced by loadItems before showSimpleDialog uses it.
	 */
	List items = new ArrayList();
	
	public void loadItems(){
		// Runs on every showSimpleDialog call, so the list comes from the application at the
		// moment of showing.
		items = SolleLixApplication.getInstance().getItemList();
	}
	
	public void showSimpleDialog(Activity activity, String title, final RegionSelectCallback regionSelectCallback){
		this.activity = activity;
		// A new Dialog is created on each call and overwrites the field.
		dialog=new Dialog(activity, R.style.myDialogTheme);   
	    View view = LayoutInflater.from(activity).inflate(R.layout.dialog_layout1, null);   
	    titleView = (TextView)view.findViewById(R.id.title); 
	    titleView.setText(title);
	    listView = (ListView)view.findViewById(R.id.listView); 
	    dialog.setContentView(view);         
	    //使得点击对话框外部不消失对话框  
	    dialog.setCanceledOnTouchOutside(false);     
	    
	    // Must come before the adapter is built, because the adapter is given items.
	    loadItems();
	    TextListAdapter textListAdapter = new TextListAdapter(activity, items);
	    listView.setAdapter(textListAdapter);
	    listView.setOnItemClickListener(new SimpleItemClickListener(this, regionSelectCallback));
	    
	    dialog.show();       
	}
	
	public void showListDialog(Activity activity, String title, List list, final RegionSelectCallback regionSelectCallback){
		this.activity  = activity;
		dialog=new Dialog(activity, R.style.myDialogTheme);   
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_layout1, null);   
	    titleView = (TextView)view.findViewById(R.id.title); 
	    titleView.setText(title);
	    listView = (ListView)view.findViewById(R.id.listView); 
	    dialog.setContentView(view);         
	    //使得点击对话框外部不消失对话框  
	    dialog.setCanceledOnTouchOutside(false);     
	    
	    DialogListAdapter dialogListAdapter = new DialogListAdapter(activity, list);
	    listView.setAdapter(dialogListAdapter);
	    // The click listener gets the same list the adapter shows, so a clicked position refers to
	    // the same entry.
	    listView.setOnItemClickListener(new ListItemClickListener(this, regionSelectCallback, list));
	    
	    dialog.show();       
	}
	
	public void showImageListDialog(final Activity activity, String title, List image_res_list, final ListSelectCallback listSelectCallback){
		this.activity = activity;
		dialog=new Dialog(activity, R.style.myDialogTheme);   
	    View view = LayoutInflater.from(activity).inflate(R.layout.dialog_layout1, null);   
	    titleView = (TextView)view.findViewById(R.id.title); 
	    ImageView imageView = (ImageView)view.findViewById(R.id.imageView1); 
	    // A null title hides both the title view and imageView1.
	    if(title != null){
	    	titleView.setText(title);
	    }else{
	    	titleView.setVisibility(View.GONE);
	    	imageView.setVisibility(View.GONE);
	    }
	    listView = (ListView)view.findViewById(R.id.listView); 
	    dialog.setContentView(view);         
	    //使得点击对话框外部不消失对话框  
	    dialog.setCanceledOnTouchOutside(false);     
	    
	    DialogListAdapter dialogListAdapter = new DialogListAdapter(activity, image_res_list);
	    listView.setAdapter(dialogListAdapter);
	    // This variant reports through a ListSelectCallback, not the RegionSelectCallback used by
	    // the other two.
	    listView.setOnItemClickListener(new ImageListItemClickListener(this, listSelectCallback));
	    
	    dialog.show();       
	}

}

/*
 * Shows a list of text items in a dialog-style list, one TextView row per element, reusing rows
 * through a TextViewHolder kept in each row's tag. Each element must be a CharSequence, because
 * getView casts it before setting the text.
 */
package com.sollelix.sollelix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.scr.dating.R;

import java.util.ArrayList;
import java.util.List;

public class DialogListAdapter extends BaseAdapter {

	private Activity activity;
	private List items = new ArrayList();
	private LayoutInflater inflater;

	public DialogListAdapter(Activity activity, List items){
		
		this.items = items;
		
		inflater = LayoutInflater.from(activity);
		
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		TextViewHolder holder;
		if (convertView == null) {
			holder = new TextViewHolder(this);
			// Inflating with no parent means the layout params of the XML root are not applied.
			convertView = inflater.inflate(R.layout.dialog_list_item_layout, null);
			
			holder.text = (TextView) convertView.findViewById(R.id.textView1);
			
			convertView.setTag(holder);
		}else{
			holder = (TextViewHolder) convertView.getTag();
		}
		
		holder.text.setText((CharSequence)items.get(position));
		
		return convertView;
	}

}

/*
 * Shows a list of Province objects as single-line text rows, each showing the province's name, and
 * reuses rows through an ItemHolder stored in each row's tag.
 */
package com.sollelix.sollelix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollelix.sollelix.model.Province;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.List;

public class TextListAdapter extends BaseAdapter {

    private Activity activity;
    private List items = new ArrayList();
    private LayoutInflater inflater;

    /**
     * The list is kept by reference, and every item must be a Province because getView casts each
     * one to it.
     */
    public TextListAdapter(Activity activity, List values) {
        this.items = values;
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Row ids are plain positions, so an item's id changes whenever items before it are added or
     * removed.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder = null;
        if (convertView == null) {
            holder = new ItemHolder(this);
            // Inflated without a parent, so the list does not apply layout params to the row's
            // root, and the label is looked up once per new row.
            convertView = inflater.inflate(R.layout.dialog_list_item_layout, null);
            holder.label = (TextView) convertView.findViewById(R.id.textView1);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        holder.label.setText(((Province)items.get(position)).getName());
        return convertView;
    }
}

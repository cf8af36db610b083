/*
 * Binds a list of Bounty objects to list rows, reusing each inflated row through the
 * BountyViewHolder kept in its tag. getView fills the title, award, description and progress texts
 * from string resources and the item's values. It then styles the button by the bounty's status
 * and attaches a BountyClickListener built from this adapter and the row's position. setItems
 * swaps the whole list and asks the view to redraw.
 */
package com.sollelix.sollelix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollelix.sollelix.model.Bounty;
import com.sollelix.sollelix.widget.BountyListener;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.List;

public class BountyAdapter extends BaseAdapter {

    /**
     * Package-visible, so classes in this package, such as BountyClickListener, can read it
     * through the adapter they are given.
     */
    BountyListener listener;
    private Activity activity;
    List items = new ArrayList();
    private LayoutInflater inflater;

    /**
     * The list is kept by reference, not copied, and must hold only Bounty objects because getView
     * casts each item to Bounty.
     */
    public BountyAdapter(Activity activity, List values, BountyListener listener) {
        this.items = values;
        this.listener = listener;
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    /**
     * Replaces the list reference and notifies, so the list view asks getCount again and rebinds
     * the visible rows.
     */
    public void setItems(List values) {
        items = values;

        notifyDataSetChanged();
    }

    public int getCount() {

        return this.items.size();
    }

    public Object getItem(int position) {

        return this.items.get(position);
    }

    public long getItemId(int position) {

        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final BountyViewHolder holder;
        if (convertView == null) {

            holder = new BountyViewHolder(this);
            // Inflated without a parent, so the list does not apply layout params to the row's
            // root.
            convertView = this.inflater.inflate(R.layout.bounty_list_item_layout, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.claim = (TextView) convertView.findViewById(R.id.claim);
            holder.description = (TextView) convertView.findViewById(R.id.description);
            holder.progress = (TextView) convertView.findViewById(R.id.progress);
            holder.button = (TextView) convertView.findViewById(R.id.button);

            convertView.setTag(holder);
        } else {

            holder = (BountyViewHolder) convertView.getTag();
        }

        holder.title.setText(((Bounty)items.get(position)).getTitle());

        // The award text is the award label, the full-width colon literal, the award value, a
        // space and the charm label; an award of 50 gives "<bounty_award>：50 <bounty_charm>".
        holder.claim.setText(this.activity.getResources().getString(R.string.bounty_award) + "：" + ((Bounty)items.get(position)).getAward() + " " + this.activity.getResources().getString(R.string.bounty_charm));

        holder.description.setText(this.activity.getResources().getString(R.string.bounty_desc) + "：" + ((Bounty)items.get(position)).getDescription());

        // A bounty with current 3 and target 10 shows "<bounty_process>：3/10".
        holder.progress.setText(this.activity.getResources().getString(R.string.bounty_process) + "：" + ((Bounty)items.get(position)).getCurrent() + "/" + ((Bounty)items.get(position)).getTarget());

        // Statuses 0 and 2 share the gray background and differ only in text, while status 1 uses
        // title_red. Any other status sets nothing, so a recycled row keeps the button text and
        // colour of its previous item.
        if (((Bounty)items.get(position)).getStatus() == 0) {
            holder.button.setBackgroundColor(this.activity.getResources().getColor(R.color.bounty_back_gray));
            holder.button.setText(this.activity.getResources().getString(R.string.bounty_in_process));
        }
        else if (((Bounty)items.get(position)).getStatus() == 1) {
            holder.button.setBackgroundColor(this.activity.getResources().getColor(R.color.title_red));
            holder.button.setText(this.activity.getResources().getString(R.string.bounty_complete));
        }
        else if (((Bounty)items.get(position)).getStatus() == 2) {
            holder.button.setBackgroundColor(this.activity.getResources().getColor(R.color.bounty_back_gray));
            holder.button.setText(this.activity.getResources().getString(R.string.bounty_get_award));
        }

        // A new listener is attached on every bind, so a recycled button reports the position it
        // now shows.
        holder.button.setOnClickListener(new BountyClickListener(this, position));

        return convertView;
    }
}

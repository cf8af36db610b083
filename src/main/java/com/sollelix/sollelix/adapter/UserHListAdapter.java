/*
 * Shows a horizontal row of chat users' round avatars and reuses each row's ProfileHolder from its
 * tag. getView starts a load through the shared ImageLoader, with a ProfileImageListener, only
 * when the image view does not already hold a finished load of the same URL. The ImageTag on the
 * view records that state. Users without an avatar URL get the default picture instead.
 */
package com.sollelix.sollelix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sollelix.sollelix.customview.XCRoundImageView;
import com.sollelix.sollelix.model.ChatUser;
import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.List;

public class UserHListAdapter extends BaseAdapter {

    com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

    private Activity activity;
    private List items = new ArrayList();
    private LayoutInflater inflater;

    /**
     * Items are kept by reference and cast to ChatUser, so the list must hold only ChatUser
     * objects.
     */
    public UserHListAdapter(Activity activity, List values) {

        this.items = values;
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    /**
     * Swaps the list and notifies, so visible rows rebind against the new users.
     */
    public void setItems(List values) {
        items = values;

        notifyDataSetChanged();
    }

    public int getCount() {

        return items.size();
    }

    public Object getItem(int position) {

        return items.get(position);
    }

    public long getItemId(int position) {

        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        final ProfileHolder holder;
        if (convertView == null) {

            holder = new ProfileHolder(this);
            convertView = inflater.inflate(R.layout.chat_user_h_list_item_layout, null);
            holder.image = (XCRoundImageView) convertView.findViewById(R.id.image);

            convertView.setTag(holder);
        } else {

            holder = (ProfileHolder) convertView.getTag();
        }

        // A null or empty URL shows the default round avatar without a load; a pending load is
        // cancelled and the tag marked not loaded, so a later bind of its URL loads it again.
        if (((ChatUser)items.get(position)).getAvatarUrl() != null && !((ChatUser)items.get(position)).getAvatarUrl().isEmpty()) {

            // True only when this recycled view has already finished loading the same URL, so
            // scrolling back to a user skips the download.
            boolean pass = false;
            if (holder.image.getTag() != null) {
                ImageTag tag = (ImageTag)holder.image.getTag();

                if (tag.getUrl().equals(((ChatUser)items.get(position)).getAvatarUrl()) && tag.isLoaded()) {

                    pass = true;
                }
            }

            if (!pass) {

                // A fresh tag marked not loaded goes on the view before the load starts. The view
                // therefore carries the URL it is loading, and until something marks the tag
                // loaded, the next bind loads again.
                ImageTag tag = new ImageTag();
                tag.setUrl(((ChatUser)items.get(position)).getAvatarUrl());
                tag.setLoaded(false);
                holder.image.setTag(tag);
                // The holder is passed to the listener along with the view being loaded.
                imageLoader.displayImage(((ChatUser)items.get(position)).getAvatarUrl(), holder.image, new ProfileImageListener(this, holder));
            }
        } else {
            AvatarUtil.setDefaultAvatarInsteadOfLoad(holder.image, 0, 1);
        }

        return convertView;
    }
}

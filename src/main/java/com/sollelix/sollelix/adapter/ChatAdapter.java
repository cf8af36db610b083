/*
 * Shows a two-party chat as list rows. A message whose sender id matches the chat partner's id
 * uses the incoming layout and ComeHolder; any other message uses the outgoing layout and
 * ToHolder, and getItemViewType keeps the recycler from mixing the two. getView inflates or reuses
 * a row and labels its time against baseDate. It loads the avatar, and for image messages the
 * picture, through the shared ImageLoader, marking each ImageView with an ImageTag that the Come
 * and To listeners set to loaded on success. The message type decides which of the text, image or
 * record views is visible.
 */
package com.sollelix.sollelix.adapter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollelix.sollelix.customview.DrawImageView;
import com.sollelix.sollelix.customview.LoadingDialog;
import com.sollelix.sollelix.customview.XCRoundImageView;
import com.sollelix.sollelix.model.ChatMessage;
import com.sollelix.sollelix.model.ChatUser;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.model.UserInfo;
import com.sollelix.sollelix.util.AvatarUtil;
import com.sollelix.sollelix.util.DateUtil;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The view adapter for the chat page
 */
public class ChatAdapter extends BaseAdapter {

    Activity activity;

    /**
     * A process-wide Universal Image Loader singleton, which must be initialised before the first
     * displayImage call.
     */
    com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

    /**
     * Held by reference and cast to ChatMessage on each access, so it must contain only
     * ChatMessage objects.
     */
    private List items = new ArrayList();

    private LayoutInflater inflater;

    /**
     * Read once from DataManager when the adapter is built; its avatar URL is shown on every
     * outgoing row.
     */
    UserInfo currentUser;

    /**
     * The chat partner: its id decides each row's view type, and its avatar URL is shown on
     * incoming rows.
     */
    ChatUser user;

    /**
     * Used for both the width and the height of image messages, so each picture cell is a square
     * of this many pixels.
     */
    int imageSize;

    ComeHolder comeHolder;

    ToHolder toHolder;

    LoadingDialog helper;

    /**
     * The reference point for time labels; a message from the same day shows only its time.
     * setItems resets it.
     */
    Date baseDate = null;

    String pendingText = "";

    /**
     * Only stopped in this class, never created here; stopPlayback does nothing while it is null.
     */
    MediaPlayer player;

    /**
     * getItemViewType returns only typeCome (0) or typeTo (1), both below this count, as ListView
     * requires for recycling rows.
     */
    final int typeCount = 2;

    final int typeCome = 0;

    final int typeTo = 1;

    /**
     * The width argument becomes imageSize. The current user is captured only here, so if
     * DataManager later returns a different object, this adapter keeps the old one.
     */
    public ChatAdapter(Activity activity, List values, ChatUser user, int width) {

        items = values;
        currentUser = DataManager.getInstance().getCurrentTopic();
        this.user = user;
        imageSize = width;
        helper = new LoadingDialog();
        baseDate = new Date();

        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    /**
     * Runs ChatStartTask on a new thread; each call starts a separate thread with a new task.
     */
    public void startBackgroundLoad() {

        new Thread(new ChatStartTask(this)).start();
    }

    /**
     * Resetting baseDate makes the same-day test compare against the time of this refresh, so
     * messages from before the refresh day switch to the long date-time form.
     */
    public void setItems(List values) {
        items = values;

        baseDate = new Date();

        notifyDataSetChanged();
    }

    public void stopPlayback() {

        if (player != null) {
            player.stop();
        }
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

    public int getViewTypeCount() {

        return typeCount;
    }

    /**
     * A message sent by the partner is incoming (0); any other sender, including the current user,
     * is outgoing (1).
     */
    public int getItemViewType(int position) {

        return ((ChatMessage)items.get(position)).getSenderId() == user.getId()
                ? typeCome : typeTo;
    }

    /**
     * Works in three passes over the same view type: find or build the row and its holder, read
     * the holder back from the row's tag, then bind the message. The holder fields are overwritten
     * on every call.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = null;
        ImageTag tag = null;

        switch(getItemViewType(position)) {

            case typeCome:

                if (convertView == null) {
                    // Inflated without a parent, so the list does not apply layout params to the
                    // row's root.
                    view = inflater.inflate(R.layout.chat_come_item_layout, null);

                    // comeHolder and toHolder are adapter fields, so they always point at the row
                    // bound most recently; the load listeners work on the view they are given.
                    comeHolder = new ComeHolder(this);
                    comeHolder.time = (TextView) view.findViewById(R.id.come_chat_time);
                    comeHolder.tagIcon = (ImageView) view.findViewById(R.id.chat_come_tag);
                    comeHolder.text = (TextView) view.findViewById(R.id.content_come_text);
                    comeHolder.record = (RelativeLayout) view.findViewById(R.id.content_come_record);
                    comeHolder.title = (XCRoundImageView) view.findViewById(R.id.content_come_title);
                    comeHolder.image = (DrawImageView) view.findViewById(R.id.content_come_image);
                    comeHolder.content = (RelativeLayout) view.findViewById(R.id.content_come);
                    comeHolder.imageLayout = (RelativeLayout) view.findViewById(R.id.content_come_image_layout);

                    view.setTag(comeHolder);
                } else {

                    // ListView passes back only a recycled row of the same view type, so this tag
                    // is a ComeHolder.
                    comeHolder = (ComeHolder) convertView.getTag();
                    view = convertView;
                }
                break;

            case typeTo:

                if (convertView == null) {
                    view = inflater.inflate(R.layout.chat_to_item_layout, null);

                    toHolder = new ToHolder(this);
                    toHolder.time = (TextView) view.findViewById(R.id.to_chat_time);
                    toHolder.tagIcon = (ImageView) view.findViewById(R.id.chat_to_tag);
                    toHolder.text = (TextView) view.findViewById(R.id.content_to_text);
                    toHolder.record = (RelativeLayout) view.findViewById(R.id.content_to_record);
                    toHolder.title = (XCRoundImageView) view.findViewById(R.id.content_to_title);
                    toHolder.image = (DrawImageView) view.findViewById(R.id.content_to_image);
                    toHolder.content = (RelativeLayout) view.findViewById(R.id.content_to);
                    toHolder.imageLayout = (RelativeLayout) view.findViewById(R.id.content_to_image_layout);

                    view.setTag(toHolder);
                } else {

                    toHolder = (ToHolder) convertView.getTag();
                    view = convertView;
                }
                break;
        }

        // Reads back the holder just attached to or found on the row, so the binding below uses
        // the holder that belongs to this view.
        switch(getItemViewType(position)) {

            case typeCome:
                comeHolder = (ComeHolder) view.getTag();
                break;

            case typeTo:
                toHolder = (ToHolder) view.getTag();
                break;
        }

        //Get chat itom
        ChatMessage message = (ChatMessage) this.items.get(position);

        switch(getItemViewType(position)) {

            case typeCome:

                // A message on the same day as baseDate shows only its time; any other message
                // uses the long date-time form.
                if (DateUtil.isSameDay(baseDate, message.getTime())) {
                    comeHolder.time.setText(DateUtil.formatTime(message.getTime()));
                } else {

                    comeHolder.time.setText(DateUtil.formatChineseDateTime(message.getTime()));
                }

                if (user.getAvatarUrl() != null && !user.getAvatarUrl().isEmpty()) {

                    boolean loaded = false;
                    if (comeHolder.title.getTag() != null) {
                        tag = (ImageTag)comeHolder.title.getTag();

                        // The load is skipped only when this view has already finished loading the
                        // same URL. A tag still marked not loaded, because the load failed or is
                        // still running, starts the load again.
                        if (tag.getUrl().equals(user.getAvatarUrl()) && tag.isLoaded()) {

                            loaded = true;
                        }
                    }

                    if (!loaded) {

                        // The tag is set before displayImage because ComeAvatarListener reads it
                        // back from the view to mark the load as finished or failed.
                        tag = new ImageTag();
                        tag.setUrl(user.getAvatarUrl());
                        tag.setLoaded(false);
                        comeHolder.title.setTag(tag);
                        imageLoader.displayImage(user.getAvatarUrl(), comeHolder.title, new ComeAvatarListener(this));
                    }
                } else {
                    // When the partner has no avatar URL, the default picture is shown and the
                    // view's existing tag is left unchanged.
                    AvatarUtil.setDefaultAvatar(comeHolder.title, 0, 1);
                }

                // A fresh listener built from this adapter is attached on every bind, including
                // binds of recycled rows.
                comeHolder.title.setOnClickListener(new ComeTitleClickListener(this));

                // Type 0 is text, type 2 is an image and type 1 is a recording, and each branch
                // sets all four visibilities. Any other type changes none of them, so a recycled
                // row keeps the views and content of its previous message.
                if(message.getType() == 0) {

                    comeHolder.text.setVisibility(View.VISIBLE);
                    comeHolder.record.setVisibility(View.GONE);
                    comeHolder.image.setVisibility(View.GONE);
                    comeHolder.imageLayout.setVisibility(View.GONE);
                    comeHolder.text.setText(message.getContent());
                }
                else if (message.getType() == 2) {

                    comeHolder.text.setVisibility(View.GONE);
                    comeHolder.record.setVisibility(View.GONE);
                    comeHolder.image.setVisibility(View.VISIBLE);
                    comeHolder.imageLayout.setVisibility(View.VISIBLE);

                    // The cast requires the image view's parent in the row layout to be a
                    // RelativeLayout.
                    RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams)comeHolder.image.getLayoutParams();

                    // Both sides come from the width given to the constructor; a width of 300
                    // gives a 300 by 300 cell whatever the picture's shape.
                    layout.height = imageSize;
                    layout.width = imageSize;

                    comeHolder.image.setLayoutParams(layout);

                    if (message.getContent() != null && !message.getContent().isEmpty()) {

                        boolean loaded = false;
                        if (comeHolder.image.getTag() != null) {
                            tag = (ImageTag)comeHolder.image.getTag();

                            // The same reuse rule as for the avatar applies: only a finished load
                            // of the same URL is kept.
                            if (tag.getUrl().equals(message.getContent()) && tag.isLoaded()) {

                                loaded = true;
                            }
                        }

                        if (!loaded) {

                            tag = new ImageTag();
                            tag.setUrl(message.getContent());
                            tag.setLoaded(false);
                            // The tag is set before the load starts so that ComeImageListener can
                            // read and update it.
                            comeHolder.image.setTag(tag);
                            imageLoader.displayImage(message.getContent(), comeHolder.image, new ComeImageListener(this));
                        }

                        // The click listener is set only when there is an image URL; a row with an
                        // empty URL has none, and its pending load is cancelled.
                        comeHolder.image.setOnClickListener(new ComeImageClickListener(this, message));
                    } else {
                        comeHolder.image.setOnClickListener(null);
                        AvatarUtil.setDefaultAvatarInsteadOfLoad(comeHolder.image, 0, 0);
                    }
                }
                else if (message.getType() == 1) {

                    comeHolder.text.setVisibility(View.GONE);
                    comeHolder.record.setVisibility(View.VISIBLE);
                    comeHolder.image.setVisibility(View.GONE);
                    comeHolder.imageLayout.setVisibility(View.GONE);
                    // Record rows get a fresh listener carrying this message on each bind.
                    comeHolder.record.setOnClickListener(new ComeRecordClickListener(this, message));
                }
                break;

            case typeTo:

                if (DateUtil.isSameDay(baseDate, message.getTime())) {
                    toHolder.time.setText(DateUtil.formatTime(message.getTime()));
                } else {

                    toHolder.time.setText(DateUtil.formatChineseDateTime(message.getTime()));
                }

                // Outgoing rows show the current user's avatar, not the partner's, with the same
                // tag-based reuse check.
                if (currentUser.getAvatarUrl() != null && !currentUser.getAvatarUrl().isEmpty()) {

                    boolean loaded = false;
                    if (toHolder.title.getTag() != null) {
                        tag = (ImageTag)toHolder.title.getTag();

                        if (tag.getUrl().equals(currentUser.getAvatarUrl()) && tag.isLoaded()) {

                            loaded = true;
                        }
                    }

                    if (!loaded) {

                        tag = new ImageTag();
                        tag.setUrl(currentUser.getAvatarUrl());
                        tag.setLoaded(false);
                        toHolder.title.setTag(tag);
                        imageLoader.displayImage(currentUser.getAvatarUrl(), toHolder.title, new ToAvatarListener(this));
                    }
                } else {
                    // The first argument is 1 here and 0 on incoming rows, matching the value that
                    // ToAvatarListener passes.
                    AvatarUtil.setDefaultAvatar(toHolder.title, 1, 1);
                }

                if(message.getType() == 0) {

                    toHolder.text.setVisibility(View.VISIBLE);
                    toHolder.record.setVisibility(View.GONE);
                    toHolder.image.setVisibility(View.GONE);
                    toHolder.imageLayout.setVisibility(View.GONE);
                    toHolder.text.setText(message.getContent());
                }
                else if (message.getType() == 2) {

                    toHolder.text.setVisibility(View.GONE);
                    toHolder.record.setVisibility(View.GONE);
                    toHolder.image.setVisibility(View.VISIBLE);
                    toHolder.imageLayout.setVisibility(View.VISIBLE);

                    RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams)toHolder.image.getLayoutParams();

                    layout.height = imageSize;
                    layout.width = imageSize;

                    toHolder.image.setLayoutParams(layout);

                    if (message.getContent() != null && !message.getContent().isEmpty()) {

                        boolean loaded = false;
                        if (toHolder.image.getTag() != null) {
                            tag = (ImageTag)toHolder.image.getTag();

                            if (tag.getUrl().equals(message.getContent()) && tag.isLoaded()) {

                                loaded = true;
                            }
                        }

                        if (!loaded) {

                            tag = new ImageTag();
                            tag.setUrl(message.getContent());
                            tag.setLoaded(false);
                            toHolder.image.setTag(tag);
                            // ToImageListener updates this tag when the load finishes or fails.
                            imageLoader.displayImage(message.getContent(), toHolder.image, new ToImageListener(this));
                        }

                        toHolder.image.setOnClickListener(new ToImageClickListener(this, message));
                    } else {
                        toHolder.image.setOnClickListener(null);
                        AvatarUtil.setDefaultAvatarInsteadOfLoad(toHolder.image, 1, 0);
                    }
                }
                else if (message.getType() == 1) {

                    toHolder.text.setVisibility(View.GONE);
                    toHolder.record.setVisibility(View.VISIBLE);
                    toHolder.image.setVisibility(View.GONE);
                    toHolder.imageLayout.setVisibility(View.GONE);
                    // Outgoing recordings use ChatRecordClickListener, not
                    // ComeRecordClickListener.
                    toHolder.record.setOnClickListener(new ChatRecordClickListener(this, message));
                }
                break;
        }

        // The result would be null only if getItemViewType returned neither constant, which its
        // single comparison rules out.
        return view;
    }
}

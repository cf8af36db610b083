/*
 * Reports the result of posting a comment from the body show pager. On success it clears the input
 * and reloads comments.
 */
package com.sollelix.sollelix;

import android.widget.Toast;

import com.sollelix.sollelix.data.ResultCallback;
import com.sollelix.sollelix.model.FeedItem;
import com.scr.dating.R;

class CommentResultCallback extends ResultCallback {

    final BodyShowViewPagerActivity activity;
    /**
     * The body show is fixed when the callback is created, so comments reload for that item even
     * if the pager has moved since.
     */
    private final FeedItem bodyShow;

    CommentResultCallback(BodyShowViewPagerActivity activity, FeedItem bodyShow) {
        this.activity = activity;
        this.bodyShow = bodyShow;
    }

    @Override
    public void onResult(boolean result, String msg) {
        if (result) {
            Toast.makeText(activity, activity.getResources().getString(R.string.body_show_comment_suc), Toast.LENGTH_LONG).show();
            activity.commentInput.setText("");
            activity.loadComments(bodyShow.getBodyShowId());
        } else {
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
        }
    }
}

/*
 * Sends a comment when the keyboard's send action fires, for either the body show pager or the
 * single body show screen. Each constructor fills only one target, and the other stays null. Only
 * IME_ACTION_SEND is handled: it hides the keyboard, then sends the input text and returns true.
 */
package com.sollelix.sollelix;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.sollelix.sollelix.model.FeedItem;

class CommentEditorActionListener implements TextView.OnEditorActionListener {

    final BodyShowViewPagerActivity activity;
    /**
     * Set only by the BodyShowActivity constructor. It is checked before activity, which is null
     * in that case.
     */
    private BodyShowActivity detail;

    CommentEditorActionListener(BodyShowViewPagerActivity activity) {
        this.activity = activity;
    }

    CommentEditorActionListener(BodyShowActivity detail) {
        this.activity = null;
        this.detail = detail;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            InputMethodManager imm = (InputMethodManager) v.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden only when the input method manager reports it active.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),
                        0);
            }
            if (detail != null) {
                detail.sendComment(detail.commentInput.getText().toString());
                return true;
            }
            // On the pager path the comment goes to the body show at the pager's current index.
            FeedItem bodyShow = activity.bodyShowList.get(activity.viewPager.getCurrentItem());
            activity.sendComment(activity.commentInput.getText().toString(), bodyShow);
            handled = true;
        }
        // Returns false for any action other than send, so the TextView's default handling still
        // runs.
        return handled;
    }
}

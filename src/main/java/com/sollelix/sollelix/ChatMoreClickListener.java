/*
 * Opens the action popup for the chat partner when the more button is tapped, and does nothing if
 * chatUser is not set yet.
 */
package com.sollelix.sollelix;

import android.view.View;

import com.sollelix.sollelix.customview.ActionPopup;
import com.scr.dating.R;

class ChatMoreClickListener implements View.OnClickListener {

    final ChatActivity activity;

    ChatMoreClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.chatUser != null) {
            ActionPopup popup = new ActionPopup(activity, activity.chatUser.getUserId());
            // The offset shifts the popup left by alert_width minus the button width, so a popup
            // alert_width wide ends flush with moreButton's right edge.
            popup.showAsDropDown(activity.moreButton,
                    activity.moreButton.getWidth() - (int) activity.getResources().getDimension(R.dimen.alert_width), 0);
        }
    }

}

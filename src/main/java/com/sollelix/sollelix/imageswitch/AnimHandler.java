/*
 * Handles fly-off messages for one MoveLayout: what 0 carries an x and centres the layout on its
 * line at that x; any other what carries a SwitchListener to notify.
 */
package com.sollelix.sollelix.imageswitch;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class AnimHandler extends Handler {
    final MoveLayout moveLayout;

    AnimHandler(MoveLayout moveLayout) { this.moveLayout = moveLayout; }

    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            Log.e("", "动画开始");
            int x = (int) msg.obj;
            moveLayout.placeCentered(moveLayout, x, (int) (moveLayout.slope * x + moveLayout.intercept));
        } else
            ((SwitchListener) msg.obj).onSwitch();
    }
}

/*
 * Shows the outcome of a bounty award. On success it shows a fixed toast and reloads the bounty
 * list so the award appears. On failure it shows the message passed to the callback.
 */
package com.sollelix.sollelix;

import android.widget.Toast;

import com.sollelix.sollelix.data.ResultCallback;
import com.scr.dating.R;

class BountyAwardCallback extends ResultCallback {
    final BountyListActivity activity;

    BountyAwardCallback(BountyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result, String msg) {
        if (result) {
            Toast.makeText(activity, activity.getResources().getString(R.string.bounty_award_suc),
                    Toast.LENGTH_LONG).show();
            activity.loadBounties();
        } else {
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
        }
    }
}

package com.sollelix.sollelix.imageswitch;

import android.view.View;

/**
 * Feeds an ImageSwitchView: makes its card views and binds item positions to them.
 */
public abstract class SwitchAdapter {

    public abstract View createView();

    public abstract void bindView(View view, int position);

    public abstract int getItemCount();

    /**
     * By default the same as getItemCount; a subclass may override it to report another count.
     */
    public int getCount() {
        return getItemCount();
    }
}

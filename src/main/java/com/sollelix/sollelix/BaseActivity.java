package com.sollelix.sollelix;

import android.app.Activity;

/**
 * Base of every screen; the screens register themselves with the application where they need to.
 */
public class BaseActivity extends Activity {
}

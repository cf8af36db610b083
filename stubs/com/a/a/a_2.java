package com.a.a;

import android.content.Context;

/**
 * Stand-in for an outside library that the application initialises at start (its real code cannot be
 * had): getInstance-style a() and init-style a(Context), which has nothing to set up here.
 */
public class a_2 {

	private static final a_2 instance = new a_2();

	public static a_2 a() {
		return instance;
	}

	public void a(Context context) {
	}
}

package com.sollelix.sollelix.widget;

/**
 * A screen that plays a body show's recording, paused and resumed from the play dialog.
 */
public interface BodyShowListener {
	void pause();

	void resume();
}

package com.sollelix.sollelix.widget;

/**
 * Pauses and resumes the sound the play dialog shows.
 */
public interface BodyShowListener {
	void pause();

	void resume();
}

package com.sollelix.sollelix.data;

/**
 * Callback of the calls answered with a success flag and a message for the user.
 */
public abstract class ResultCallback implements ApiCallback {

    /**
     * Listeners pass the answer's result and message fields here unchanged.
     */
    public abstract void onResult(boolean result, String msg);
}

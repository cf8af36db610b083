package com.sollelix.sollelix.imageswitch;

/**
 * Told when a flown-off card has left the screen, so the stack can move on to the next card.
 */
public interface SwitchListener {
    /**
     * AnimThread sends this listener as message 1 after its last move step.
     */
    void onSwitch();
}

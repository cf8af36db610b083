package com.sollelix.sollelix.imageswitch;

/**
 * Moves a released card off screen step by step along its fly-off line, then tells the listener.
 */
class AnimThread extends Thread {
    private final MoveLayout moveLayout;
    private final int steps;
    private final SwitchListener switchListener;

    AnimThread(MoveLayout moveLayout, int steps, SwitchListener switchListener) {
        this.moveLayout = moveLayout;
        this.steps = steps;
        this.switchListener = switchListener;
    }

    @Override
    public void run() {
        // Two pixels a step, away from where the drag started.
        int step = moveLayout.dragEndX > moveLayout.dragStartX ? 2 : -2;
        int x = moveLayout.dragEndX;
        // steps sets the distance: 150 steps move the card 300 pixels and take at least 150 ms.
        for (int i = 0; i < steps; i++) {
            x += step;
            moveLayout.handler.obtainMessage(0, x).sendToTarget();
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                // On interrupt, message 1 is never sent, so the switch listener is not told.
                return;
            }
        }
        // Sent after every position message to the same handler, so it is handled after them.
        moveLayout.handler.obtainMessage(1, switchListener).sendToTarget();
    }
}

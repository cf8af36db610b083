/*
 * A card view that follows the finger and, on release, flies off along the straight line through
 * the press and release points. handleTouch takes the press, move and release events that
 * ImageSwitchView forwards, in that order. The release stores slope and intercept, which
 * AnimHandler reads to place the card at each x, and starts an AnimThread with a step count and
 * the switch listener.
 */
package com.sollelix.sollelix.imageswitch;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class MoveLayout extends RelativeLayout {

    int dragStartX;
    int dragEndX;
    /**
     * The line is y = slope * x + intercept in raw screen coordinates; 1 and 0 hold until the
     * first release.
     */
    double slope = 1;
    double intercept = 0;
    /**
     * Created with no Looper argument, so it handles messages on the thread that constructed this
     * view.
     */
    Handler handler = new AnimHandler(this);
    public Context context;
    private int dragStartY;
    private int dragEndY;
    private int screenWidth;
    private int screenHeight;

    public MoveLayout(Context context) {
        super(context);
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
    }

    public MoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
    }

    public MoveLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
    }

    /**
     * Centres the view on (x, y) at its current size, e.g. width 800, height 600 at (540, 900)
     * gives left 140, top 600, right 940, bottom 1200.
     */
    final void placeCentered(View view, int x, int y) {
        int halfW = view.getWidth() / 2;
        int halfH = view.getHeight() / 2;
        int left = x - halfW;
        int top = y - halfH;
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        view.layout(left, top, right, bottom);
    }

    public boolean handleTouch(MotionEvent event, SwitchListener switchListener) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragStartX = (int) event.getRawX();
                dragStartY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                placeCentered(this, (int) event.getRawX(), (int) event.getRawY());
                break;
            case MotionEvent.ACTION_UP:
                dragEndX = (int) event.getRawX();
                dragEndY = (int) event.getRawY();
                // 由拖动起点和终点求出飞出路径所在直线
                // a release straight below or above the press flies off level, as the line has no slope in x
                slope = dragEndX == dragStartX ? 0 : (dragEndY - dragStartY) / (double) (dragEndX - dragStartX);
                // e.g. press (100, 500) and release (300, 600) give slope 0.5 and intercept 450,
                // so x 400 is placed at y 650.
                intercept = dragEndY - slope * dragEndX;
                // A leftward drag counts from the release point instead, e.g. width 800 and end
                // 300 give (400 + 300) / 2 + 1 = 351; a release at the press x also takes that
                // branch.
                int steps;
                // For a rightward drag, steps is half the distance from the release point to just
                // past the right edge; e.g. screen 1080, width 800, end 600: (1080 + 400 - 600) /
                // 2 + 1 = 441.
                if (dragEndX > dragStartX)
                    steps = (screenWidth + getWidth() / 2 - dragEndX) / 2 + 1;
                else
                    steps = (getWidth() / 2 + dragEndX) / 2 + 1;
                Log.e("", "动画Y" + steps);
                AnimThread th = new AnimThread(this, steps, switchListener);
                th.start();
                break;
        }
        // Returns false in every case.
        return false;
    }
}

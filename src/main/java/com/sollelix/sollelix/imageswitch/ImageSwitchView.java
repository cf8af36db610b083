/*
 * Shows a stack of swipeable cards by recycling three child views, each bound to an adapter
 * position. setAdapter must come first; without an adapter, layout and touch handling leave the
 * children alone. The visible card is prevView, whose tag holds the MoveLayout the finger drags;
 * touch events are forwarded to it, and on release it flies off and reaches onSwitch, where
 * shiftViews rotates the three views so the next card shows. currentPos is one past the shown
 * card's position, and advancing stops once it passes getCount().
 */
package com.sollelix.sollelix.imageswitch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.sollelix.sollelix.adapter.LikeCardAdapter;
import com.sollelix.sollelix.model.LikeCard;
import com.sollelix.sollelix.util.DisplayUtil;
import com.scr.dating.R;

public class ImageSwitchView extends RelativeLayout implements SwitchListener {

    /**
     * Both use a linear interpolator; their fillAfter is set false after a tap and true after a
     * drag.
     */
    Animation leftAnimation, rightAnimation;
    SwitchListener switchListener;
    MoveLayout touchedLayout;
    private int measuredWidth, measuredHeight;
    /**
     * Left edge of currentView; after the first measure it is the negative view width, which keeps
     * that view just off the left side.
     */
    private int offsetX = 0;
    private int prevX = 0;
    private int nextX = 0;
    /**
     * init sets it to 1 and setAdapter raises it to 2.
     */
    private int currentPos;
    private View currentView;
    private View prevView;
    private View nextView;
    private SwitchAdapter adapter;
    private boolean firstMeasure = true;
    /**
     * Set only by a press inside the card area while positions remain; onSwitch rotates views only
     * when it is true.
     */
    private boolean autoSwipe = false;
    private Context context;
    private float lastX;
    private int pointerState;
    private int touchCount = 0;
    private int screenWidth;
    private int downX = 0;
    private int downY = 0;
    private int upX = 0;
    private int upY = 0;
    boolean dragging = false;
    private int viewWidth;
    private int touchTop;
    /**
     * Stops a turn animation from restarting on every move event; only stopAnimation clears it.
     */
    private boolean animating = false;
    private int touchSlop;
    private int screenHeight;
    private boolean swipeRight = true;


    public ImageSwitchView(Context context) {
        super(context);
        init(context);
    }

    public ImageSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImageSwitchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    /**
     * The off-screen currentView goes to the bottom of the stack (index 0 is drawn first) and is
     * bound to the position after nextView's; the references then rotate so the old nextView
     * becomes the visible prevView and the card that just left becomes currentView, laid out
     * off-screen.
     */
    private void shiftViews() {
        removeView(currentView);
        addView(currentView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        adapter.bindView(currentView, currentPos + 1);

        View tempView;

        tempView = prevView;
        prevView = nextView;
        nextView = currentView;
        currentView = tempView;

        prevX = 0;
        // e.g. with currentPos 2, prevView showed 1 and nextView 2; afterwards prevView shows 2,
        // nextView 3 and currentPos is 3.
        currentPos++;
    }

    @Override
    public void onSwitch() {
        // Past getCount() nothing rotates, though a layout is still requested.
        if (autoSwipe && currentPos <= adapter.getCount())
            shiftViews();
        requestLayout();
    }

    public void init(Context context) {

        this.context = context;
        currentPos = 1;
        // measuredWidth is still 0 here, so offsetX starts at 0 until onMeasure runs.
        offsetX = -measuredWidth;

        loadAnimations();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        // Side of the square card area, e.g. 1026 on a 1080-pixel-wide screen; touchTop is its top
        // edge.
        viewWidth = 19 * screenWidth / 20;
        touchTop = DisplayUtil.dpToPx(context, 20);
        // Touches forwarded to the card carry this view as listener, so the card's fly-off ends in
        // onSwitch here.
        switchListener = this;
        touchSlop = DisplayUtil.dpToPx(context, 20);
    }

    //摁住卡片时调用
    public void selectUser(MoveLayout view) {
        // The card's tag must be a LikeCard and the adapter a LikeCardAdapter, or the casts
        // throw.
        LikeCard tag = (LikeCard) view.getTag();
        if (tag != null)
            ((LikeCardAdapter) adapter).openUserSpace(tag.getUserId());
    }

    public void loadAnimations() {
        leftAnimation = AnimationUtils.loadAnimation(context, R.anim.turn_left);
        LinearInterpolator lin = new LinearInterpolator();
        leftAnimation.setInterpolator(lin);
        rightAnimation = AnimationUtils.loadAnimation(context, R.anim.turn_right);
        LinearInterpolator rin = new LinearInterpolator();
        rightAnimation.setInterpolator(rin);
    }

    //划走卡片时调用
    public void deselectUser(MoveLayout view) {
        LikeCard tag = (LikeCard) view.getTag();
        if (tag != null)
            ((LikeCardAdapter) adapter).likeUser(tag.getUserId(), false);
    }

    public void startRightTurn() {
        animating = true;
        // The turn goes to the MoveLayout stored as prevView's tag; without that tag only the
        // animating flag changes.
        if (rightAnimation != null && prevView != null && prevView.getTag() != null) {
            MoveLayout view = (MoveLayout) prevView.getTag();
            view.startAnimation(rightAnimation);
        }
    }

    public void startLeftTurn() {
        animating = true;
        if (leftAnimation != null && prevView != null && prevView.getTag() != null) {
            MoveLayout view = (MoveLayout) prevView.getTag();
            view.startAnimation(leftAnimation);
            // The deselect goes out as soon as the turn starts, before the finger is lifted.
            deselectUser(view);
        }
    }

    public void stopAnimation() {
        animating = false;
        if (prevView != null && prevView.getTag() != null) {
            MoveLayout view = (MoveLayout) prevView.getTag();
            view.clearAnimation();
        }
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public void getToNext() {
        // Unlike onSwitch, this advances without a touch and ignores autoSwipe.
        if (currentPos <= adapter.getCount())
            shiftViews();
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (adapter != null) {

            // prevX and nextX stay 0, so prevView and nextView overlap at the left edge with
            // prevView drawn above.
            currentView.layout(offsetX, 0, offsetX + currentView.getMeasuredWidth(), currentView.getMeasuredHeight());
            currentView.setVisibility(View.VISIBLE);

            prevView.layout(prevX, 0, prevX + prevView.getMeasuredWidth(), prevView.getMeasuredHeight());
            prevView.setVisibility(View.VISIBLE);

            nextView.layout(nextX, 0, nextX + nextView.getMeasuredWidth(), nextView.getMeasuredHeight());
            nextView.setVisibility(View.VISIBLE);

            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();

        if (firstMeasure) {
            offsetX = -measuredWidth;
            prevX = 0;
            nextX = 0;
            firstMeasure = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter != null) {
            final int x = (int) ev.getX();
            final int y = (int) ev.getY();
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    downY = y;
                    swipeRight = false;
                    pointerState = 0;
                    touchCount = 0;
                    autoSwipe = false;
                    dragging = false;
                    // The card gets the down event first so it records where the drag began.
                    if (prevView != null && prevView.getTag() != null) {
                        MoveLayout view = (MoveLayout) prevView.getTag();
                        touchedLayout = view;
                        view.handleTouch(ev, switchListener);
                    }
                    // The press must fall in the card square, e.g. screen 1080 and viewWidth 1026
                    // give 27 < x < 1053 and touchTop < y < touchTop + 1026; outside it nothing is
                    // dragged.
                    if (!(x > (screenWidth - viewWidth) / 2 && x < (screenWidth + viewWidth) / 2 && y > touchTop && y < touchTop + viewWidth))
                        autoSwipe = false;
                    else {
                        if (currentPos <= adapter.getCount()) {
                            dragging = true;
                            autoSwipe = true;
                        }
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    upX = x;
                    upY = y;
                    // Movement under touchSlop on both axes counts as a tap and opens the shown
                    // card's user space instead of releasing it.
                    if (Math.abs(downX - upX) < touchSlop && Math.abs(downY - upY) < touchSlop) {
                        leftAnimation.setFillAfter(false);
                        rightAnimation.setFillAfter(false);
                        selectUser((MoveLayout) prevView.getTag());
                    } else if (dragging) {
                        // After a drag, the running turn is cleared and the up event goes to the
                        // card, which starts its fly-off.
                        leftAnimation.setFillAfter(true);
                        rightAnimation.setFillAfter(true);
                        stopAnimation();
                        touchedLayout.handleTouch(ev, switchListener);
                        dragging = false;
                    }
                    lastX = ev.getX();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (pointerState != 0) {
                        pointerState = 0;
                    }
                    // Moves at or above touchTop are ignored but still consumed.
                    if ((y > touchTop)) {
                        // Either axis passing touchSlop moves or turns the card.
                        if (Math.abs(downX - x) >= touchSlop || Math.abs(downY - y) >= touchSlop) {
                            if (dragging)
                                touchedLayout.handleTouch(ev, switchListener);
                            // While no turn is running, a leftward move starts rightAnimation and
                            // a rightward one leftAnimation; an unchanged x starts neither.
                            if (!animating && currentPos <= adapter.getCount()) {
                                if (x < downX) {
                                    swipeRight = false;
                                    startRightTurn();
                                } else if (x > downX) {
                                    swipeRight = true;
                                    startLeftTurn();
                                }
                            }
                            lastX = ev.getX();
                            requestLayout();
                        }
                    }
                    return true;
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_POINTER_UP:

                    // The next down or move event resets this to 0.
                    pointerState = -1;
                    return true;
            }
        }
        super.onTouchEvent(ev);
        return true;
    }

    public void setAdapter(SwitchAdapter adapter) {
        // Adds current, prev and next, each at index 0, so next ends lowest and current highest;
        // currentPos is not reset, so the bound positions follow its value at the call.
        this.removeAllViews();
        this.adapter = adapter;
        currentView = adapter.createView();
        addView(currentView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // On the first call the three views bind positions 0, 1 and 2.
        adapter.bindView(currentView, currentPos - 1);

        prevView = adapter.createView();
        addView(prevView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        adapter.bindView(prevView, currentPos);

        nextView = adapter.createView();
        addView(nextView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        adapter.bindView(nextView, currentPos + 1);

        currentPos++;
    }
}

/*
 * Decides afresh for each gesture whether the refresh layout may take the touch stream. It stores
 * the down point and compares each move's travel from it against the touch slop. Once a move is
 * judged sideways, every later move returns false until up or cancel. All other events go to
 * SwipeRefreshLayout's own intercept logic.
 */
package com.quarenia.trade.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A pull-to-refresh layout that holds horizontal pagers: a drag that starts mostly sideways is
 * left to the child for the rest of the gesture, so swiping pages never starts a refresh.
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean draggingSideways;

    public VpSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The scaled touch slop is the platform's minimum travel, in pixels for this density,
        // before a movement counts as a drag; smaller moves never lock sideways.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Cleared on each down so a sideways lock never carries into the next gesture.
                draggingSideways = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (draggingSideways) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // Both deltas are measured from the down point, not the last move. With a slop of
                // 16, dx 20 and dy 10 locks sideways, while dx 20 and dy 25 stays with the refresh
                // logic. A tie (dx equal to dy) never locks.
                if (dx > touchSlop && dx > dy) {
                    draggingSideways = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                draggingSideways = false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}

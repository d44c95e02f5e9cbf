/*
 * Works as a RecyclerView scroll listener and as an item touch listener at once. The touch side
 * records where the tracked pointer went down and how far it has moved. The scroll side uses that
 * movement when a drag begins. On every scroll state change it clears focus from any focused child
 * and hides the soft keyboard.
 */
package com.valnetia.mobilewidget.ui.core;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

public final class KeyboardHidingScrollListener extends RecyclerView.OnScrollListener implements RecyclerView.OnItemTouchListener {
    /**
     * Offset of the tracked pointer from its start point; it is updated on moves only while the
     * list is not dragging, so it holds the movement that led into the drag.
     */
    public int deltaX;
    public int deltaY;
    public int initialX;
    public int initialY;
    /**
     * -1 means no pointer is tracked yet; findPointerIndex then returns a negative index and moves
     * are ignored.
     */
    public int pointerId = -1;
    public int scrollState;

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int previousState = this.scrollState;
        this.scrollState = newState;
        // Stop a drag that starts out mostly horizontal
        if (previousState == RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_DRAGGING && Math.abs(this.deltaY) < Math.abs(this.deltaX)) {
            recyclerView.stopScroll();
        }
        View focusedView = recyclerView.findFocus();
        if (focusedView != null) {
            focusedView.clearFocus();
            ((InputMethodManager) focusedView.getContext().getSystemService("input_method"))
                    .hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        int pointerIndex;
        int actionMasked = motionEvent.getActionMasked();
        // A new pointer resets the start point.
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            if (actionMasked == MotionEvent.ACTION_MOVE) {
                pointerIndex = motionEvent.findPointerIndex(this.pointerId);
                if (pointerIndex >= 0 && this.scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Adding 0.5 before the int cast rounds non-negative coordinates to the
                    // nearest pixel, so 10.6 becomes 11.
                    int x = (int) ((motionEvent.getX(pointerIndex) + 0.5f));
                    int y = (int) ((motionEvent.getY(pointerIndex) + 0.5f));
                    this.deltaX = x - this.initialX;
                    this.deltaY = y - this.initialY;
                }
            } else if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                int actionIndex = motionEvent.getActionIndex();
                this.pointerId = motionEvent.getPointerId(actionIndex);
                this.initialX = (int) ((motionEvent.getX(actionIndex) + 0.5f));
                this.initialY = (int) ((motionEvent.getY(actionIndex) + 0.5f));
            }
        } else {
            this.pointerId = motionEvent.getPointerId(0);
            this.initialX = (int) ((motionEvent.getX() + 0.5f));
            this.initialY = (int) ((motionEvent.getY() + 0.5f));
        }
        // Returning false never takes the touch away from the list, so this listener only observes
        // events.
        return false;
    }
}

/*
 * Decides when this RecyclerView may take over a touch gesture from its rows. Each event is first
 * tested against the screen-space vertical bands of the chart, chart footer and bottom tab views
 * inside the first completely visible row; inside any of those bands it declines, so the child
 * keeps the gesture. Otherwise the ACTION_DOWN position is recorded in downX/downY and read on
 * each ACTION_MOVE to decline mostly vertical drags. Everything else falls through to
 * RecyclerView's default interception.
 */
package com.quarenia.trade.modules.quotation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.play.R;

public class MarketInfoRecycleView extends RecyclerView {
    /**
     * Coordinates of the latest ACTION_DOWN, relative to this view; each ACTION_MOVE of the same
     * gesture compares against them.
     */
    float downY;
    float downX;

    public MarketInfoRecycleView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Precondition: the layout manager is a LinearLayoutManager or a subclass, or the cast
        // fails; a null manager skips the band checks.
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.getLayoutManager();
        if (layoutManager != null) {
            // Returns RecyclerView.NO_POSITION (-1) when no row is fully visible, which the next
            // check filters out.
            int firstVisiblePos = layoutManager.findFirstCompletelyVisibleItemPosition();
            if (firstVisiblePos >= 0) {
                // The holder can be null when that position has no laid-out view, so the band
                // checks are skipped then.
                ViewHolder firstVisibleViewHolder = findViewHolderForAdapterPosition(firstVisiblePos);
                if (firstVisibleViewHolder != null) {
                    // Touches on the chart, its footer or the bottom tabs are left to those views
                    View chartView = firstVisibleViewHolder.itemView.findViewById(R.id.kline_chart_view);
                    View chartFooterView = firstVisibleViewHolder.itemView.findViewById(R.id.kline_chart_footer_layout);
                    if (chartView != null && chartFooterView != null) {
                        int[] chartViewLoc = new int[2];
                        int[] chartFooterViewLoc = new int[2];
                        chartView.getLocationOnScreen(chartViewLoc);
                        chartFooterView.getLocationOnScreen(chartFooterViewLoc);
                        // getLocationOnScreen fills [x, y], and raw Y is also screen-based, so the
                        // two compare directly; X is ignored, so the whole horizontal strip
                        // counts. Example: chart at y=300 with height 400 yields false for raw Y
                        // 300 through 700.
                        if ((ev.getRawY() >= chartViewLoc[1] && ev.getRawY() <= chartViewLoc[1] + chartView.getHeight())
                            || (ev.getRawY() >= chartFooterViewLoc[1]
                            && ev.getRawY() <= chartFooterViewLoc[1] + chartFooterView.getHeight())) {
                            return false;
                        }
                    }
                    // Runs even when the chart or footer is absent from the row.
                    View tabLayoutBottomView = firstVisibleViewHolder.itemView.findViewById(R.id.tab_layout_bottom);
                    if (tabLayoutBottomView != null) {
                        int[] tabLayoutBottomLoc = new int[2];
                        tabLayoutBottomView.getLocationOnScreen(tabLayoutBottomLoc);

                        if (ev.getRawY() >= tabLayoutBottomLoc[1]
                            && ev.getRawY() <= tabLayoutBottomLoc[1] + tabLayoutBottomView.getHeight()) {
                            return false;
                        }
                    }
                }
            }
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Mostly vertical moves are not intercepted
                float distanceY = ev.getY();
                float distanceX = Math.abs(ev.getX() - downX);
                // distanceY holds the current Y itself, so this compares vertical travel with
                // horizontal travel. Example: down (100,200), move (130,260): 60 > 30, not
                // intercepted; move (180,210): 10 < 80, super decides.
                if (Math.abs(distanceY - downY) > distanceX) {
                    return false;
                }
                break;
            default:
                break;
        }
        // Reached for ACTION_DOWN, horizontal-leaning moves and all other actions.
        return super.onInterceptTouchEvent(ev);
    }
}

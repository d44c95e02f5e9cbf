/*
 * Scroll listener that calls onReachBottom once when scrolling settles with the last item fully
 * visible and the latest scroll moved down. loading blocks further calls until resetLoading, and
 * setEnabled turns the trigger off. The layout manager is cast to LinearLayoutManager, so it must
 * be one.
 */
package com.quarenia.trade.widget.recyclerview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OnScrollToBottomListener extends RecyclerView.OnScrollListener {

    private boolean scrolledDown = false;
    private boolean loading = false;
    private boolean enabled = true;

    public void resetLoading() {
        loading = false;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            if (scrolledDown && enabled) {
                if (!loading) {
                    loading = true;
                    onReachBottom();
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only the sign of the latest delta counts, so a final upward nudge cancels the trigger.
        scrolledDown = dy > 0;
    }

    public abstract void onReachBottom();
}

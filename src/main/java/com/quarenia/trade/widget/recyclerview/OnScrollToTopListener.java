/*
 * Scroll listener that calls onReachTop once when scrolling settles with the first item fully
 * visible and the latest delta was not downward. loading blocks repeats until resetLoading, and
 * setEnabled turns the trigger off. The layout manager is cast to LinearLayoutManager, so it must
 * be one.
 */
package com.quarenia.trade.widget.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 重新加载Recycler Top的监听
 */
public abstract class OnScrollToTopListener extends RecyclerView.OnScrollListener {

    private boolean scrolledUp = false;
    private boolean loading = false;
    private boolean enabled = true;

    public void resetLoading() {
        loading = false;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            if (scrolledUp && enabled) {
                if (!loading) {
                    loading = true;
                    onReachTop();
                }
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A zero delta also counts as upward, unlike the bottom listener's strict dy > 0.
        scrolledUp = dy <= 0;
    }

    public abstract void onReachTop();

}

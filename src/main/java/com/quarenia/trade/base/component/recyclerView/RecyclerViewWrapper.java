/*
 * Binds a RecyclerView to a MultiHolderAdapter, an optional pull-to-refresh control and an
 * optional empty-state view, and keeps all three in step with the data. The constructor wires up
 * the adapter, layout manager, decorations and listeners. Callers then feed pages through
 * updateData or setData, or call onDataChanged after changing the adapter themselves. Scrolling to
 * rest on the last item asks the RecyclerViewListener for more data, but only when no load is
 * flagged and more data is expected. Pull-to-refresh and retry clicks on the empty view ask the
 * same listener to refresh.
 */
package com.quarenia.trade.base.component.recyclerView;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarenia.trade.base.component.wrapper.emptyview.EmptyView;
import com.quarenia.trade.base.component.wrapper.pullrefreshview.PullRefresher;

import java.util.List;

@Deprecated
public class RecyclerViewWrapper<T extends MultiHolderAdapter.IRecyclerItem> {

    /**
     * Single bit in stateFlags marking a load-more in progress; while it is set,
     * clearPendingLoadMore removes the adapter's last item when it clears the bit.
     */
    private static final int STATE_FLAG_LOADING = 1 << 30;

    private final RecyclerView recyclerView;
    private final EmptyView emptyView;
    private final PullRefresher pullRefreshView;
    private final MultiHolderAdapter<T> adapter;
    private final RecyclerView.LayoutManager layoutManager;

    private int stateFlags = 0;
    /**
     * Taken from the last updateData call; setData passes false, so after a full replacement the
     * scroll listener no longer requests more data.
     */
    private boolean hasMore = true;
    /**
     * Gates whether onDataChanged and updateData may enable pull-to-refresh again once items
     * exist.
     */
    private boolean pullRefreshEnabled = true;
    private boolean pendingLoadMore;

    private RecyclerViewListener listener;

    /**
     * Negated running sum of vertical scroll deltas: scrolling down by 30 and then 10 pixels
     * leaves it at -40.
     */
    private int scrollOffset = 0; // 滑动偏移量

    public RecyclerViewWrapper(RecyclerViewBuilder<T> builder) {
        this(builder, false);
    }

    /**
     * A layout manager from the builder wins; otherwise a LinearLayoutManager is created, vertical
     * by default and horizontal only when the flag is true.
     */
    public RecyclerViewWrapper(RecyclerViewBuilder<T> builder, boolean useHorizontalLayoutManager) {
        recyclerView = builder.recyclerView;
        adapter = builder.adapter;
        recyclerView.setAdapter(adapter);
        emptyView = builder.emptyView;
        pullRefreshView = builder.pullRefreshView;
        listener = builder.listener;
        if (builder.layoutManager != null) {
            layoutManager = builder.layoutManager;
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(recyclerView.getContext());
            layoutManager = manager;
            if (useHorizontalLayoutManager) {
                manager.setOrientation(RecyclerView.HORIZONTAL);
            }
        }
        recyclerView.setLayoutManager(layoutManager);

        List<RecyclerView.ItemDecoration> decorations = builder.decorations;
        if (decorations != null && decorations.size() > 0) {
            for (int i = 0; i < decorations.size(); i++) {
                recyclerView.addItemDecoration(decorations.get(i));
            }
        }

        // Load-more is checked only when scrolling comes to rest, not on every scroll frame.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem;
                    int visibleItemCount = recyclerView.getChildCount();
                    int totalItemCount = adapter.getItemCount();
                    lastVisibleItem = findLastVisiblePosition();

                    // With 20 items, coming to rest with position 19 visible calls onLoadMore on
                    // each idle event, unless a load is flagged, hasMore is false or no listener
                    // is set.
                    if (visibleItemCount > 0 && lastVisibleItem == totalItemCount - 1) {
                        if (!isLoading() && hasMore && listener != null) {
                            listener.onLoadMore();
                        }
                    }
                }

                if (pendingLoadMore && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pendingLoadMore = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset -= dy;
            }
        });

        // Without a refresher, the empty view's retry click is the only path in this class that
        // calls onRefresh.
        if (pullRefreshView != null) {
            pullRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
            });
        } else {
            Log.w("RecyclerViewWrapper", "PullRefreshView not set.");
        }

        if (emptyView != null) {
            // The click goes through updateEmptyState, so the reaction depends on the empty view's
            // status at the moment of the click.
            emptyView.setOnEmptyViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateEmptyState();
                }
            });
        } else {
            Log.w("RecyclerViewWrapper", "EmptyView not set.");
        }
    }

    /**
     * XOR flips the bits, so two calls restore the old state; callers check the current value
     * first, as clearPendingLoadMore does.
     */
    private void toggleFlag(int flags) {
        stateFlags ^= flags;
    }

    /**
     * True only when every bit in flags is set, not just some of them.
     */
    private boolean hasFlag(int flags) {
        return (stateFlags & flags) == flags;
    }

    /**
     * For callers that changed the adapter directly. It ends the loading and refresh indicators
     * and drops a flagged load-more item. An empty list then shows the network-error view and
     * disables pull-to-refresh; otherwise refresh is re-enabled and the empty view hidden.
     */
    public void onDataChanged() {
        if (emptyView != null && emptyView.isLoadingState()) {
            emptyView.showContent();
        }
        if (pullRefreshView != null && pullRefreshView.isRefreshing()) {
            pullRefreshView.stopRefreshing();
        }
        if (isLoading()) {
            clearPendingLoadMore();
        }
        if (getItemCount2() == 0) {
            if (pullRefreshView != null) {
                pullRefreshView.setEnabled(false);
            }
            if (emptyView != null) {
                emptyView.showNetworkError();
            }
        } else {
            if (pullRefreshView != null && pullRefreshEnabled) {
                pullRefreshView.setEnabled(true);
            }
            if (emptyView != null && emptyView.isShowing()) {
                emptyView.hide();
            }
        }
    }

    public void setData(List<T> items) {
        updateData(true, items, false);
    }

    /**
     * A first page replaces all items. A later page is appended only when items already exist, and
     * otherwise replaces them, so a later page arriving in an empty list still shows. An empty
     * result shows the no-data state, not the network error that onDataChanged uses.
     */
    public void updateData(boolean isFirstPage, List<T> items, boolean hasMore) {
        if (emptyView != null && emptyView.isLoadingState()) {
            emptyView.showContent();
        }
        if (pullRefreshView != null && pullRefreshView.isRefreshing()) {
            pullRefreshView.stopRefreshing();
        }
        if (isFirstPage) {
            setItems(items);
        } else {
            if (getItemCount2() > 0) {
                if (isLoading()) {
                    clearPendingLoadMore();
                }
                appendItems(items);
            } else {
                setItems(items);
            }
        }
        if (pullRefreshView != null && pullRefreshEnabled) {
            // Pull-to-refresh is available only while the list holds at least one item.
            pullRefreshView.setEnabled(getItemCount2() > 0);
        }
        if (getItemCount2() > 0) {
            if (emptyView != null && emptyView.isShowing()) {
                emptyView.hide();
            }
        } else {
            if (emptyView != null) {
                emptyView.showEmpty();
            }
        }

        this.hasMore = hasMore;
    }

    public MultiHolderAdapter<T> getAdapter() {
        return adapter;
    }

    public List<T> getItems() {
        return adapter.getItems();
    }

    /**
     * Counts the adapter's item list directly instead of calling getItemCount, which is what the
     * scroll listener uses.
     */
    public int getItemCount2() {
        return adapter.getItems().size();
    }

    /**
     * Returns -1 for any layout manager that is not a LinearLayoutManager or a subclass of it.
     */
    public int findLastVisiblePosition() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        return -1;
    }

    /**
     * Removes the trailing item and clears the loading bit; when nothing is loading it does
     * nothing, so a second call has no effect.
     */
    public void clearPendingLoadMore() {
        if (isLoading()) {
            adapter.removeLastItem();
            toggleFlag(STATE_FLAG_LOADING);
        }
    }

    private void setItems(List<T> items) {
        adapter.setItems(items);
    }

    private void appendItems(List<T> items) {
        adapter.addItems(items);
    }

    public boolean isLoading() {
        return hasFlag(STATE_FLAG_LOADING);
    }

    // Reacts to a click on the empty view depending on its current status
    private void updateEmptyState() {
        if (emptyView == null) {
            return;
        }
        // Status codes follow QuareNiaEmptyView: 1 is network error. Other statuses fall through, so
        // a click while empty (2) or loading (5) does nothing.
        switch (emptyView.getEmptyViewStatus()) {
            case 1:
                if (pullRefreshView != null) {
                    pullRefreshView.setEnabled(false);
                }

                if (emptyView != null) {
                    emptyView.showLoading();
                }

                if (listener != null) {
                    listener.onRefresh();
                }
                break;
            // Status 4 reports the click to the listener before switching to loading, the reverse
            // of status 1, which shows loading and then refreshes.
            case 4:
                if (pullRefreshView != null) {
                    pullRefreshView.setEnabled(false);
                }

                if (listener != null) {
                    listener.onEmptyViewClick();
                }

                if (emptyView != null) {
                    emptyView.showLoading();
                }
                break;
        }

    }

    public interface LoadMoreListener {

    }

}

/*
 * Wraps a ListView with a row adapter, an optional empty-state view and an optional
 * pull-to-refresh view, and drives all three from the data calls. Callers feed pages through
 * setData or updateData and end a refresh with finishRefresh or showError. Each of these stops any
 * running refresh, then uses the adapter's row count to choose between the rows and the empty or
 * error view. Stopping a scroll on the last row asks the LoadListener for more, pulling asks it to
 * refresh, and tapping the empty view asks it to refresh or retry. The hasMore flag set by
 * updateData gates load-more.
 */
package com.quarenia.trade.base.component.listview;

import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarenia.trade.base.component.wrapper.emptyview.EmptyView;
import com.quarenia.trade.base.component.wrapper.pullrefreshview.PullRefresher;

import java.util.List;

public class ListViewWrapper<T extends ListMultiHolderAdapter.IListItem> {
    /**
     * One static transparent drawable is shared by every wrapper; used as the list selector, it
     * hides the pressed-row highlight.
     */
    public final static ColorDrawable transparentSelector = new ColorDrawable(0x00000000);

    private final ListView listView;
    private final ListMultiHolderAdapter<T> adapter;
    private final EmptyView emptyView;
    private final PullRefresher pullRefreshView;
    private final LoadListener listener;

    /**
     * Starts true and is replaced only by updateData, so until then any idle stop at the last row
     * asks for more.
     */
    private boolean hasMore = true;
    /**
     * Total rows the list last reported in onScroll, header views included, compared against the
     * last visible position.
     */
    private int lastTotalCount;
    private boolean pullRefreshEnabled = true;
    private AbsListView.OnScrollListener scrollListener;

    public ListViewWrapper(ListViewBuilder<T> builder) {
        this.listView = builder.listView;

        this.adapter = builder.adapter;
        this.listView.setAdapter(this.adapter);

        this.emptyView = builder.emptyView;
        this.pullRefreshView = builder.pullRefreshView;
        this.listener = builder.listener;
        this.scrollListener = builder.scrollListener;

        this.listView.setSelector(transparentSelector);

        // Replaces any scroll listener already on the list; the builder's listener still gets
        // every event, forwarded after the wrapper's own check.
        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int lastVisiblePosition = listView.getLastVisiblePosition();
                // Example: with 20 rows the list reports positions 0 to 19, so load-more fires
                // when scrolling stops with position 19 on screen. Each such stop calls onLoadMore
                // again until updateData changes hasMore.
                if (hasMore && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && lastVisiblePosition == lastTotalCount - 1) {
                    if (listener != null) {
                        listener.onLoadMore();
                    }
                }
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastTotalCount = totalItemCount;
                if (scrollListener != null) {
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });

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
            Log.w("ListViewWrapper", "PullRefreshView not set.");
        }

        if (emptyView != null) {
            emptyView.setOnEmptyViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateEmptyViewState();
                }
            });
        } else {
            Log.w("ListViewWrapper", "EmptyView not set.");
        }
    }

    private void appendItems(List<T> items) {
        adapter.addItems(items);
    }

    /**
     * Runs on empty-view taps and picks the listener callback from the status the empty view
     * reports.
     */
    private void updateEmptyViewState() {
        if (emptyView == null) {
            return;
        }
        int status = emptyView.getEmptyViewStatus();
        // Status 1 reloads through onRefresh and status 4 through onRetry. Any other status
        // ignores the tap. Pull refresh is disabled while the empty view shows loading.
        switch (status) {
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

            case 4:
                if (pullRefreshView != null) {
                    pullRefreshView.setEnabled(false);
                }
                if (listener != null) {
                    listener.onRetry();
                }
                if (emptyView != null) {
                    emptyView.showLoading();
                }
                break;
        }
    }

    private void setItems(List<T> items) {
        adapter.setItems(items);
    }

    public ListMultiHolderAdapter<T> getAdapter() {
        return adapter;
    }

    /**
     * A page failed to load: the refresh stops, and a list with no rows shows the network-error
     * view, whose tap reloads through onRefresh.
     */
    public void showError() {
        if (pullRefreshView != null && pullRefreshView.isRefreshing()) {
            pullRefreshView.stopRefreshing();
        }
        // A list that still has rows keeps them and shows no error; only the spinner stops.
        if (getItemCount() == 0) {
            if (pullRefreshView != null) {
                pullRefreshView.setEnabled(false);
            }
            if (emptyView != null) {
                emptyView.showNetworkError();
            }
        }
    }

    public void addHeaderView(View view) {
        listView.addHeaderView(view);
    }

    public void finishRefresh() {
        if (emptyView != null && emptyView.isShowing()) {
            emptyView.hide();
        }
        if (pullRefreshView != null && pullRefreshView.isRefreshing()) {
            pullRefreshView.stopRefreshing();
        }

        // With no rows, pull-to-refresh is switched off and the empty view takes over; otherwise
        // pulling is turned back on unless pullRefreshEnabled is cleared.
        if (getItemCount() == 0) {
            if (pullRefreshView != null) {
                this.pullRefreshView.setEnabled(false);
            }
            if (emptyView != null) {
                emptyView.showEmpty();
            }
        } else {
            if (pullRefreshView != null && pullRefreshEnabled) {
                this.pullRefreshView.setEnabled(true);
            }
        }
    }

    /**
     * Replaces all rows and passes hasMore as false, so scrolling to the end stops asking for more
     * until updateData sets it again.
     */
    public void setData(List<T> data) {
        updateData(true, data, false);
    }

    /**
     * Counts only the adapter's rows, so header views added through addHeaderView never keep the
     * empty view from showing.
     */
    public int getItemCount() {
        return adapter.getCount();
    }

    public void removeHeaderView(View view) {
        listView.removeHeaderView(view);
    }

    /**
     * Needs layout params already set on the list, as after inflation into a parent; on a list
     * without them params is null.
     */
    public void setListViewHeight(int height) {
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height;
        listView.setLayoutParams(params);
    }

    public void updateData(boolean init, List<T> data, boolean hasMore) {
        if (emptyView != null && emptyView.isShowing()) {
            emptyView.hide();
        }
        if (pullRefreshView != null && pullRefreshView.isRefreshing()) {
            pullRefreshView.stopRefreshing();
        }

        // init replaces the rows; a later page is appended, unless the list is empty, in which
        // case it replaces. Example: 10 rows plus a page of 10 gives 20; 0 rows plus that page
        // gives 10.
        if (init) {
            setItems(data);
        } else {
            if (getItemCount() > 0) {
                appendItems(data);
            } else {
                setItems(data);
            }
        }

        // Pull-to-refresh is on exactly while there are rows, and only when pullRefreshEnabled
        // allows it.
        if (pullRefreshView != null && pullRefreshEnabled) {
            pullRefreshView.setEnabled(getItemCount() > 0);
        }
        if (getItemCount() > 0) {
            if (emptyView != null && emptyView.getEmptyViewStatus() == 1) {
                emptyView.hide();
            }
        } else {
            if (emptyView != null) {
                emptyView.showEmpty();
            }
        }
        // Stored last, so the scroll check uses the new flag from the next idle stop on.
        this.hasMore = hasMore;
    }
}

/*
 * Adds paging to a list view. A non-selectable footer is attached, and when scrolling stops with
 * that footer as the last visible row, the registered listener is asked to load more. The loading
 * flag blocks further requests until finishLoading is called. setResultSize compares each page's
 * count with pageSize to decide whether more pages exist.
 */
package com.quarenia.trade.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.quarenia.trade.play.R;

public class RefreshListView extends ListView {

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public boolean loading = false;
    public int pageSize = 10;
    private View footerView;
    private boolean noMoreData;
    private LoadMoreListener loadMoreListener;

    private final OnScrollListener scrollListener = new OnScrollListener() {

        @Override
        public void onScroll(AbsListView view, final int firstVisibleItem,
                             final int visibleItemCount, final int totalItemCount) {
            onListScrolled(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        @Override
        public void onScrollStateChanged(AbsListView view, final int scrollState) {
            checkLoadMore(view, scrollState);
        }
    };

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooter(context);
    }

    private void initFooter(Context context) {
        // In the layout editor no footer or scroll listener is set up.
        if (!isInEditMode()) {
            footerView = View.inflate(context, R.layout.refresh_list_view_footer, null);
            addFooterView(footerView, null, false);
            setOnScrollListener(scrollListener);
        }
    }

    private void checkLoadMore(AbsListView view, int scrollState) {
        try {
            // A request needs idle scrolling, no request in flight, the footer as the last visible
            // position and more data to come. Any exception thrown during the check is swallowed,
            // and then nothing loads.
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && !loading) {
                if (view.getLastVisiblePosition() == view.getPositionForView(footerView)) {
                    if (!noMoreData) {
                        loadMore();
                        // The flag is set after the listener returns and stays true until
                        // finishLoading is called.
                        loading = true;
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    public void loadMore() {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    public void finishLoading() {
        loading = false;
    }

    /**
     * 子类可覆盖，在 scroll 触发时，会回调该方法
     */
    protected void onListScrolled(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * 加载更多事件监听
     */
    public void setOnLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setPageSize(int size) {
        pageSize = size;
    }

    public void setResultSize(int size) {
        // Example: with pageSize 10, a size of 7 marks the end and removes the footer, which stops
        // further loads. A size of 10 re-adds the footer only when the list has no footer at all.
        if (size < pageSize) {
            noMoreData = true;
            removeFooterView(footerView);
        } else if (size >= pageSize)  {
            noMoreData = false;
            if (getFooterViewsCount() == 0) {
                addFooterView(footerView);
            }
        }
    }
}

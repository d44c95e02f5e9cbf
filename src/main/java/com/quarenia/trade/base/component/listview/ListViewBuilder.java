/*
 * Collects a ListView, its adapter and optional helpers. build hands the builder itself to a new
 * ListViewWrapper. The fields are public for that reason, and each setter returns the builder so
 * calls can be chained.
 */
package com.quarenia.trade.base.component.listview;

import android.annotation.SuppressLint;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.core.util.Preconditions;

import com.quarenia.trade.base.component.wrapper.emptyview.EmptyView;
import com.quarenia.trade.base.component.wrapper.pullrefreshview.PullRefresher;

/**
 * ListView Builder 构建器
 */
@Deprecated
public class ListViewBuilder<T extends ListMultiHolderAdapter.IListItem> {

    public ListView listView;

    public AbsListView.OnScrollListener scrollListener;

    public ListMultiHolderAdapter<T> adapter;

    public LoadListener listener;

    public EmptyView emptyView;


    public PullRefresher pullRefreshView;

    @SuppressLint("RestrictedApi")
    public ListViewBuilder(ListView view) {
        // Only the ListView and, when set, the adapter are checked for null. The other fields may
        // stay null, and build does not require setAdapter to have been called. The lint
        // suppression is there because androidx Preconditions is a restricted library API.
        this.listView = Preconditions.checkNotNull(view, "ListView cannot be null!");
    }

    public ListViewWrapper<T> build() {

        return new ListViewWrapper<>(this);
    }

    @SuppressLint("RestrictedApi")
    public ListViewBuilder<T> setAdapter(ListMultiHolderAdapter<T> adapter) {
        this.adapter = Preconditions.checkNotNull(adapter, "Adapter cannot be null!");
        return this;
    }

    public ListViewBuilder<T> setEmptyView(EmptyView emptyView) {
        this.emptyView = emptyView;
        return this;
    }

    public ListViewBuilder<T> setListener(LoadListener listener) {
        this.listener = listener;
        return this;
    }

    public ListViewBuilder<T> setScrollListener(AbsListView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
        return this;
    }

    public ListViewBuilder<T> setPullRefreshView(PullRefresher pullRefreshView) {
        this.pullRefreshView = pullRefreshView;
        return this;
    }
}

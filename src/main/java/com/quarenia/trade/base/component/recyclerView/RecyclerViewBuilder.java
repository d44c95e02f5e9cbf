/*
 * Collects the parts of a list screen in public fields through chained setters, and build passes
 * the builder itself to RecyclerViewWrapper. The RecyclerView is required at construction, and the
 * adapter is checked when set; Preconditions throws NullPointerException with the given message on
 * null. The other setters accept null and simply store it.
 */
package com.quarenia.trade.base.component.recyclerView;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.core.util.Preconditions;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.base.component.wrapper.emptyview.EmptyView;
import com.quarenia.trade.base.component.wrapper.pullrefreshview.PullRefresher;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class RecyclerViewBuilder<T extends MultiHolderAdapter.IRecyclerItem> {
    public MultiHolderAdapter<T> adapter;
    public EmptyView emptyView;
    public List<RecyclerView.ItemDecoration> decorations = new ArrayList<>();
    public RecyclerView recyclerView;
    public PullRefresher pullRefreshView;
    public RecyclerViewListener listener;
    public RecyclerView.LayoutManager layoutManager;

    /**
     * Preconditions from androidx core is marked restricted to its library group, so the lint
     * check is suppressed here and at setAdapter.
     */
    @SuppressLint("RestrictedApi")
    public RecyclerViewBuilder(@NonNull RecyclerView recyclerView) {
        this.recyclerView = Preconditions.checkNotNull(recyclerView, "RecyclerView cannot be null!");
    }

    public RecyclerViewBuilder<T> addItemDecoration(RecyclerView.ItemDecoration decoration) {
        // Decorations keep the order they were added in, and one added twice is kept twice.
        this.decorations.add(decoration);
        return this;
    }

    public RecyclerViewWrapper<T> build() {
        return new RecyclerViewWrapper<>(this);
    }

    @SuppressLint("RestrictedApi")
    public RecyclerViewBuilder<T> setAdapter(@NonNull MultiHolderAdapter<T> adapter) {
        this.adapter = Preconditions.checkNotNull(adapter, "Adapter cannot be null!");
        return this;
    }

    public RecyclerViewBuilder<T> setEmptyView(EmptyView emptyView) {
        this.emptyView = emptyView;
        return this;
    }

    public RecyclerViewBuilder<T> setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public RecyclerViewBuilder<T> setPullRefreshView(PullRefresher pullRefreshView) {
        this.pullRefreshView = pullRefreshView;
        return this;
    }

    public RecyclerViewBuilder<T> setListener(RecyclerViewListener listener) {
        this.listener = listener;
        return this;
    }

}

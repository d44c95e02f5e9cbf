/*
 * Binds layout_simple_list_with_empty, whose FrameLayout root holds a SimpleLoadMoreRecyclerView,
 * a SwipeRefreshLayout and a TextView, each found by id. inflate creates the layout and passes it
 * to bind. bind looks up rv_data, swipe_refresh_layout and tv_empty in that order and builds the
 * binding only when all three exist.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.recyclerview.SimpleLoadMoreRecyclerView;

public final class LayoutSimpleListWithEmptyBinding implements ViewBinding {

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final SimpleLoadMoreRecyclerView recyclerView;

    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private LayoutSimpleListWithEmptyBinding(@NonNull FrameLayout rootLayout,
            @NonNull SimpleLoadMoreRecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView emptyText) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.emptyText = emptyText;
    }

    /**
     * The id variable keeps the last id tried, so the exception after the nested blocks names the
     * first missing view. For instance, if rv_data and swipe_refresh_layout are found but tv_empty
     * is not, the message carries the resource name of tv_empty.
     */
    @NonNull
    public static LayoutSimpleListWithEmptyBinding bind(@NonNull View rootView) {
        int id;
        View view;
        id = R.id.rv_data;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view != null) {
            SimpleLoadMoreRecyclerView recyclerView = (SimpleLoadMoreRecyclerView) view;
            id = R.id.swipe_refresh_layout;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view != null) {
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view;
                id = R.id.tv_empty;
                view = ViewBindings.findChildViewById(rootView, id);
                if (view != null) {
                    TextView emptyText = (TextView) view;
                    // The root is cast to FrameLayout only after all three lookups succeed, so a
                    // root of another type surfaces as ClassCastException here, not as the
                    // missing-view error.
                    return new LayoutSimpleListWithEmptyBinding((FrameLayout) rootView, recyclerView, swipeRefreshLayout, emptyText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutSimpleListWithEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSimpleListWithEmptyBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater and adds the root to parent itself only when attachToParent
        // is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_simple_list_with_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }
}

/*
 * Binds layout_simple_list_with_refresh, whose root is a SwipeRefreshLayout holding a RecyclerView
 * with id rv_data. bind finds that one child and stores the root twice, as the private root behind
 * getRoot and as the public swipeRefreshLayout, so both name the same view.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutSimpleListWithRefreshBinding implements ViewBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    private final SwipeRefreshLayout rootLayout;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private LayoutSimpleListWithRefreshBinding(@NonNull SwipeRefreshLayout rootLayout,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    public static LayoutSimpleListWithRefreshBinding bind(@NonNull View rootView) {
        View view;
        int id;
        id = R.id.rv_data;
        view = ViewBindings.findChildViewById(rootView, id);
        // With only one required child, bind throws at once instead of nesting; the message
        // carries the resource name of rv_data.
        if (view == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        RecyclerView recyclerView = (RecyclerView) view;
        // The root is cast after the child lookup, so a root that is not a SwipeRefreshLayout
        // fails with ClassCastException only when rv_data exists; otherwise the missing-view
        // exception comes first.
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

        return new LayoutSimpleListWithRefreshBinding((SwipeRefreshLayout) rootView, recyclerView,
                swipeRefreshLayout);
    }

    @NonNull
    public static LayoutSimpleListWithRefreshBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSimpleListWithRefreshBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always passes false for attachment, then adds the root to parent only when
        // attachToParent is true, so bind receives the same view either way.
        View root = inflater.inflate(R.layout.layout_simple_list_with_refresh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootLayout;
    }
}

/*
 * Connects the activity_small_exchange_history layout to a binding that holds its RecyclerView and
 * SwipeRefreshLayout under a LinearLayout root. Both inflate overloads build the tree and pass its
 * root to bind, which looks up the two children and throws if either is absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ActivitySmallExchangeHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private ActivitySmallExchangeHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same root view bind received, not a copy or a looked-up child.
        return rootView;
    }

    @NonNull
    public static ActivitySmallExchangeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySmallExchangeHistoryBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // If parent is non-null, its layout parameters are applied to the new root even though the
        // inflater does not attach it.
        View root = inflater.inflate(R.layout.activity_small_exchange_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySmallExchangeHistoryBinding bind(@NonNull View rootView) {
        int id;
        // The two lookups run in order. If both recycler and swipe_refresh_layout are missing, the
        // exception names recycler, because the first null breaks out at once.
        missingId:
        {
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            return new ActivitySmallExchangeHistoryBinding((LinearLayout) rootView, recycler,
                    swipeRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

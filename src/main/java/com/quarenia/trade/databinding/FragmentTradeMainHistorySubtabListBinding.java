/*
 * Binds the views of the fragment_trade_main_history_subtab_list layout to typed fields. inflate
 * creates the layout and hands its root to bind. bind requires fl_empty_view, rv_data and tv_empty
 * to exist below the root, checking them in that order. It throws with the resource name of the
 * first missing one, and it casts the root to ConsecutiveScrollerLayout.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.recyclerview.SimpleLoadMoreRecyclerView;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The private constructor means bind is the only way to get an instance, so both public view
 * fields are non-null once it exists.
 */
public final class FragmentTradeMainHistorySubtabListBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object bind received, cast to ConsecutiveScrollerLayout.
     */
    @NonNull
    private final ConsecutiveScrollerLayout rootView;

    @NonNull
    public final FrameLayout flEmptyView;

    @NonNull
    public final SimpleLoadMoreRecyclerView rvData;

    private FragmentTradeMainHistorySubtabListBinding(@NonNull ConsecutiveScrollerLayout rootView,
            @NonNull FrameLayout flEmptyView, @NonNull SimpleLoadMoreRecyclerView rvData,
            @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.flEmptyView = flEmptyView;
        this.rvData = rvData;
    }

    @Override
    @NonNull
    public ConsecutiveScrollerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTradeMainHistorySubtabListBinding inflate(
            @NonNull LayoutInflater inflater) {
        // A null parent leaves the root detached and without parent-generated layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTradeMainHistorySubtabListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false for the inflate call itself, and attaching is done by
        // addView below, which requires parent to be non-null when the flag is true.
        View root = inflater.inflate(R.layout.fragment_trade_main_history_subtab_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTradeMainHistorySubtabListBinding bind(@NonNull View rootView) {
        // On a missing view, break out and report the id that was looked up last.
        int id;
        missingId: {
            // id tracks the view being looked up, so if rv_data is absent the throw names rv_data
            // rather than fl_empty_view.
            id = R.id.fl_empty_view;
            FrameLayout flEmptyView = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fl_empty_view);
            if (flEmptyView == null) {
                break missingId;
            }

            id = R.id.rv_data;
            SimpleLoadMoreRecyclerView rvData = (SimpleLoadMoreRecyclerView) ViewBindings.findChildViewById(rootView,
                    R.id.rv_data);
            if (rvData == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_empty);
            if (tvEmpty == null) {
                break missingId;
            }

            // All three lookups succeeded; the root cast throws ClassCastException if the layout
            // root is not a ConsecutiveScrollerLayout.
            return new FragmentTradeMainHistorySubtabListBinding((ConsecutiveScrollerLayout) rootView,
                    flEmptyView, rvData, tvEmpty);
        }
        // Builds the message from the full resource name of the last id tried, such as
        // package:id/tv_empty.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

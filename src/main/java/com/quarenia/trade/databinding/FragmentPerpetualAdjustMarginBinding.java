/*
 * Binds the adjust-margin layout, a FrameLayout root, to three final fields: a load-more list, a
 * SwipeRefreshLayout and a text view, all found below the root. inflate builds the tree and passes
 * its root to bind, which looks up the list, the refresh layout and the text in that order. The
 * first one not found stops binding with an exception naming its ID.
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

public final class FragmentPerpetualAdjustMarginBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The view under rv_margin_adjust must be a SimpleLoadMoreRecyclerView or a subclass, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final SimpleLoadMoreRecyclerView marginAdjustList;

    /**
     * Unlike in the per-type orders binding, the refresh layout here is a descendant found by ID
     * and is distinct from the root.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView emptyText;

    private FragmentPerpetualAdjustMarginBinding(@NonNull FrameLayout rootView,
            @NonNull SimpleLoadMoreRecyclerView marginAdjustList,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.marginAdjustList = marginAdjustList;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPerpetualAdjustMarginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPerpetualAdjustMarginBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's FrameLayout root, not the
        // parent; a true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_perpetual_adjust_margin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPerpetualAdjustMarginBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // The list is checked first, so if it and the text view are both absent the message names
        // rv_margin_adjust and tv_empty is never searched.
        missingId: {
            id = R.id.rv_margin_adjust;
            SimpleLoadMoreRecyclerView marginAdjustList = ViewBindings.findChildViewById(rootView, id);
            if (marginAdjustList == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // The FrameLayout cast runs last and throws ClassCastException if the root is of
            // another type.
            return new FragmentPerpetualAdjustMarginBinding((FrameLayout) rootView,
                    marginAdjustList, refreshLayout, emptyText);
        }
        // Builds the message from the resource name of the ID that failed; an unknown ID makes
        // getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

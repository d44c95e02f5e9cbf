/*
 * Binds the adjust-position layout, a FrameLayout root, to three final fields: a load-more list, a
 * SwipeRefreshLayout and a text view found below the root. Callers use inflate, which builds the
 * tree and passes its root on, or call bind on an existing tree. bind finds the three views in a
 * fixed order and throws on the first one absent, so a returned instance always has all three.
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

public final class FragmentPerpetualAdjustPositionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The view under rv_position_adjust must be a SimpleLoadMoreRecyclerView or a subclass, or the
     * typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final SimpleLoadMoreRecyclerView positionAdjustList;

    /**
     * Found by ID below the root, so the root and this field are different views.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView emptyText;

    private FragmentPerpetualAdjustPositionBinding(@NonNull FrameLayout rootView,
            @NonNull SimpleLoadMoreRecyclerView positionAdjustList,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.positionAdjustList = positionAdjustList;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPerpetualAdjustPositionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPerpetualAdjustPositionBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the FrameLayout root rather than the parent; a
        // given parent only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_perpetual_adjust_position, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here, before
            // any lookup.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPerpetualAdjustPositionBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // rv_position_adjust is tried first; if it is absent the message names it whatever else is
        // missing.
        missingId: {
            id = R.id.rv_position_adjust;
            SimpleLoadMoreRecyclerView positionAdjustList = ViewBindings.findChildViewById(rootView, id);
            if (positionAdjustList == null) {
                break missingId;
            }

            // The adjust-margin binding uses the same swipe_refresh_layout and tv_empty IDs; each
            // bind searches only the tree it is given, so the two never mix.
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

            // The root is cast to FrameLayout only after all three views are found, so a wrong
            // root type fails with ClassCastException.
            return new FragmentPerpetualAdjustPositionBinding((FrameLayout) rootView,
                    positionAdjustList, refreshLayout, emptyText);
        }
        // An ID these resources do not know makes getResourceName throw
        // Resources.NotFoundException instead of reaching the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the per-type orders layout, whose root is itself a SwipeRefreshLayout with a RecyclerView
 * below it. inflate builds the tree and hands its root to bind, which finds the list by ID and
 * casts the root for the refresh field, throwing if the list is absent.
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

public final class FragmentP2pOrdersByTypeBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final RecyclerView ordersList;

    /**
     * Refers to the same object as rootView, so this field and getRoot return the identical view.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    private FragmentP2pOrdersByTypeBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull RecyclerView ordersList,
            @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.ordersList = ordersList;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentP2pOrdersByTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentP2pOrdersByTypeBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the result is the layout's root; a non-null parent only
        // supplies layout params, and a true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_p2p_orders_by_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentP2pOrdersByTypeBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        missingId: {
            // rv_orders is the only ID looked up, so it is the only name the missing-view message
            // can report.
            id = R.id.rv_orders;
            RecyclerView ordersList = ViewBindings.findChildViewById(rootView, id);
            if (ordersList == null) {
                break missingId;
            }

            // The refresh layout is not found by ID: findChildViewById searches below rootView and
            // never matches rootView itself, so the root is taken by casting, which throws
            // ClassCastException if it is another type.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

            return new FragmentP2pOrdersByTypeBinding(swipeRefreshLayout, ordersList,
                    swipeRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

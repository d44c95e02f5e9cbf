/*
 * Holds the views of a sell-order row in the spot-grid current-order list. It mirrors the
 * buy-order row, with the same ids tv_amount and tv_price and a FrameLayout root, but inflates
 * item_spot_grid_current_order_sell. bind returns a holder only when both children are found;
 * otherwise it throws naming the first missing one.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * 现货网格当前委托单列表中的卖单
 */
public final class ItemSpotGridCurrentOrderSellBinding implements ViewBinding {

    /**
     * Root returned by getRoot(); it must be a FrameLayout, because bind casts rootView to that
     * type.
     */
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvPrice;

    private ItemSpotGridCurrentOrderSellBinding(@NonNull FrameLayout rootLayout,
            @NonNull TextView tvAmount,
            @NonNull TextView tvPrice) {
        this.rootLayout = rootLayout;
        this.tvAmount = tvAmount;
        this.tvPrice = tvPrice;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemSpotGridCurrentOrderSellBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the row is detached and its root layout parameters are left
        // unresolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSpotGridCurrentOrderSellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent serves only for LayoutParams, and a true
        // attachToParent needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.item_spot_grid_current_order_sell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSpotGridCurrentOrderSellBinding bind(@NonNull View rootView) {
        // On the first missing child view, breaks out with its id
        int id;
        missingId: {
            // The order of lookups decides which id the error reports: with both views absent, id
            // stays at R.id.tv_amount.
            id = R.id.tv_amount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            // Both children exist here; only the root cast can still fail, with
            // ClassCastException.
            return new ItemSpotGridCurrentOrderSellBinding((FrameLayout) rootView, tvAmount,
                    tvPrice);
        }
        // Reached only through a break; the name comes from the id of the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

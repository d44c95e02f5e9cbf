/*
 * Holds the views of a buy-order row in the spot-grid current-order list. inflate builds
 * item_spot_grid_current_order_buy, and bind finds the amount and price text views under a
 * FrameLayout root. Binding either returns a holder with both views set or throws naming the first
 * one it could not find.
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
 * 现货网格当前委托单列表中的买单
 */
public final class ItemSpotGridCurrentOrderBuyBinding implements ViewBinding {

    /**
     * Root returned by getRoot(); bind casts rootView to FrameLayout, so a root of another type
     * fails there.
     */
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvPrice;

    private ItemSpotGridCurrentOrderBuyBinding(@NonNull FrameLayout rootLayout,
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
    public static ItemSpotGridCurrentOrderBuyBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached row whose root layout parameters are not resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSpotGridCurrentOrderBuyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater; parent only supplies LayoutParams, and
        // the root is added by hand when asked for, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_spot_grid_current_order_buy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSpotGridCurrentOrderBuyBinding bind(@NonNull View rootView) {
        // On the first missing child view, breaks out with its id
        int id;
        missingId: {
            // tv_amount is checked before tv_price, so with both absent the message names
            // tv_amount.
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

            // Reached only when both lookups returned non-null views.
            return new ItemSpotGridCurrentOrderBuyBinding((FrameLayout) rootView, tvAmount, tvPrice);
        }
        // Turns the recorded id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

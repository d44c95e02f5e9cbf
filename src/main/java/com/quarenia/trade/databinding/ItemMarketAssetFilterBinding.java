/*
 * Binds the item_market_asset_filter layout, which has a ConstraintLayout root and one required
 * TextView child, tvMarket. Both inflate overloads end in bind. bind finds the child by ID and
 * throws with its resource name if it is absent, so tvMarket is never null on a returned binding.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemMarketAssetFilterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvMarket;

    private ItemMarketAssetFilterBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvMarket) {
        this.rootView = rootView;
        this.tvMarket = tvMarket;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMarketAssetFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMarketAssetFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters to the inflater. When attachToParent is true,
        // parent must be non-null, otherwise addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_market_asset_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMarketAssetFilterBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // With a single lookup, taking the break always leaves id equal to R.id.tv_market, so the
        // exception message can only name that view.
        missingId: {
            id = R.id.tv_market;
            TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
            if (tvMarket == null) {
                break missingId;
            }

            // Throws ClassCastException if the inflated root is not a ConstraintLayout, even
            // though tvMarket was found.
            return new ItemMarketAssetFilterBinding((ConstraintLayout) rootView, tvMarket);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the item_market_info_currency layout, which has a LinearLayout root and one required
 * TextView child, tvCurrency. Both inflate overloads end in bind. bind finds the child by ID and
 * throws with its resource name if it is absent, so tvCurrency is never null on a returned
 * binding.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemMarketInfoCurrencyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCurrency;

    private ItemMarketInfoCurrencyBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvCurrency) {
        this.rootView = rootView;
        this.tvCurrency = tvCurrency;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMarketInfoCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMarketInfoCurrencyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters to the inflater. When attachToParent is true,
        // parent must be non-null, otherwise addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_market_info_currency, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMarketInfoCurrencyBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // With a single lookup, taking the break always leaves id equal to R.id.tv_currency, so
        // the exception message can only name that view.
        missingId: {
            id = R.id.tv_currency;
            TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrency == null) {
                break missingId;
            }

            // Throws ClassCastException if the inflated root is not a LinearLayout, even though
            // tvCurrency was found.
            return new ItemMarketInfoCurrencyBinding((LinearLayout) rootView, tvCurrency);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

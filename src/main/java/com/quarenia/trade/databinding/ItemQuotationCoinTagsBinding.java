/*
 * Ties the item_quotation_coin_tags layout, a ConstraintLayout root holding a LinearLayout, three
 * TextViews and two AppCompatTextViews, to public final fields. Both inflate overloads end in
 * bind, which resolves the six children in declaration order and either returns a binding holding
 * all of them or throws for the first one missing.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemQuotationCoinTagsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A container, not a text view; it is bound like the others, and its own children are not
     * resolved here.
     */
    @NonNull
    public final LinearLayout llTopGainCoin;

    @NonNull
    public final TextView tvChangeRate;

    /**
     * Typed as AppCompatTextView, so the view under tv_name must be that class or a subclass, or
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvTopGainCoin;

    @NonNull
    public final TextView tvTotalMarketValue;

    @NonNull
    public final TextView tvTotalTurnover;

    private ItemQuotationCoinTagsBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout llTopGainCoin, @NonNull TextView tvChangeRate,
            @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvTopGainCoin,
            @NonNull TextView tvTotalMarketValue, @NonNull TextView tvTotalTurnover) {
        this.rootView = rootView;
        this.llTopGainCoin = llTopGainCoin;
        this.tvChangeRate = tvChangeRate;
        this.tvName = tvName;
        this.tvTopGainCoin = tvTopGainCoin;
        this.tvTotalMarketValue = tvTotalMarketValue;
        this.tvTotalTurnover = tvTotalTurnover;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQuotationCoinTagsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuotationCoinTagsBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root for bind rather than the
        // parent; parent only supplies LayoutParams and addView below attaches.
        View root = inflater.inflate(R.layout.item_quotation_coin_tags, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuotationCoinTagsBinding bind(@NonNull View rootView) {
        // Look up every required child; the first missing one breaks out with its id.
        int id;
        // If tv_name and tv_total_turnover are both missing, the checks stop at tv_name, the third
        // lookup, and the message names only it.
        missingId: {
            id = R.id.ll_top_gain_coin;
            LinearLayout llTopGainCoin = ViewBindings.findChildViewById(rootView, id);
            if (llTopGainCoin == null) {
                break missingId;
            }

            id = R.id.tv_change_rate;
            TextView tvChangeRate = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeRate == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_top_gain_coin;
            AppCompatTextView tvTopGainCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvTopGainCoin == null) {
                break missingId;
            }

            id = R.id.tv_total_market_value;
            TextView tvTotalMarketValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalMarketValue == null) {
                break missingId;
            }

            id = R.id.tv_total_turnover;
            TextView tvTotalTurnover = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalTurnover == null) {
                break missingId;
            }

            // The root cast throws ClassCastException for a view that is not a ConstraintLayout.
            return new ItemQuotationCoinTagsBinding((ConstraintLayout) rootView, llTopGainCoin,
                    tvChangeRate, tvName, tvTopGainCoin, tvTotalMarketValue, tvTotalTurnover);
        }
        // getResourceName gives the id's full package:type/entry name for the message; it throws
        // Resources.NotFoundException if the id has no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

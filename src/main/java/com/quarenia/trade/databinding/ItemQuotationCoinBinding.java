/*
 * Ties the item_quotation_coin layout, a ConstraintLayout root with two guidelines, an image, six
 * text views and one plain view, to public final fields. inflate builds the view tree and hands
 * its root to bind; bind finds the ten children in a fixed order and either builds the binding or
 * throws naming the first one it could not find. No field changes after construction, and the root
 * is exposed only through getRoot.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemQuotationCoinBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Guidelines are looked up like any other child, so dropping guideline1 or guideline2 from the
     * layout makes bind throw even if no caller uses them.
     */
    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final ImageView ivCoin;

    @NonNull
    public final TextView tvChange;

    @NonNull
    public final TextView tvCoin;

    @NonNull
    public final TextView tvMarketValue;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvRank;

    @NonNull
    public final TextView tvTurnover;

    /**
     * Declared as plain View, so any widget class placed under view_area_change passes bind.
     */
    @NonNull
    public final View viewAreaChange;

    /**
     * Private so that instances come only from bind, after all ten lookups succeeded.
     */
    private ItemQuotationCoinBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull ImageView ivCoin,
            @NonNull TextView tvChange, @NonNull TextView tvCoin, @NonNull TextView tvMarketValue,
            @NonNull TextView tvPrice, @NonNull TextView tvRank, @NonNull TextView tvTurnover,
            @NonNull View viewAreaChange) {
        this.rootView = rootView;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.ivCoin = ivCoin;
        this.tvChange = tvChange;
        this.tvCoin = tvCoin;
        this.tvMarketValue = tvMarketValue;
        this.tvPrice = tvPrice;
        this.tvRank = tvRank;
        this.tvTurnover = tvTurnover;
        this.viewAreaChange = viewAreaChange;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQuotationCoinBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuotationCoinBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the inflated root rather than the parent,
        // which bind requires; parent only supplies LayoutParams and attaching is done by addView.
        View root = inflater.inflate(R.layout.item_quotation_coin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuotationCoinBinding bind(@NonNull View rootView) {
        // Look up every required child; the first missing one breaks out with its id.
        int id;
        // Checks run in field order, so if iv_coin and tv_price are both absent the checks stop at
        // iv_coin, the third lookup, and only that id is reported.
        missingId: {
            id = R.id.guideline1;
            // The generic lookup casts on assignment, so a view of another class under guideline1
            // throws ClassCastException instead of taking the break.
            Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.iv_coin;
            ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin == null) {
                break missingId;
            }

            id = R.id.tv_change;
            TextView tvChange = ViewBindings.findChildViewById(rootView, id);
            if (tvChange == null) {
                break missingId;
            }

            id = R.id.tv_coin;
            TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvCoin == null) {
                break missingId;
            }

            id = R.id.tv_market_value;
            TextView tvMarketValue = ViewBindings.findChildViewById(rootView, id);
            if (tvMarketValue == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_rank;
            TextView tvRank = ViewBindings.findChildViewById(rootView, id);
            if (tvRank == null) {
                break missingId;
            }

            id = R.id.tv_turnover;
            TextView tvTurnover = ViewBindings.findChildViewById(rootView, id);
            if (tvTurnover == null) {
                break missingId;
            }

            id = R.id.view_area_change;
            View viewAreaChange = ViewBindings.findChildViewById(rootView, id);
            if (viewAreaChange == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException when bind is handed a view that is not a
            // ConstraintLayout.
            return new ItemQuotationCoinBinding((ConstraintLayout) rootView, guideline1, guideline2,
                    ivCoin, tvChange, tvCoin, tvMarketValue, tvPrice, tvRank, tvTurnover,
                    viewAreaChange);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

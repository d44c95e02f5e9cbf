/*
 * Ties the item_quotation_on_chain layout, a ConstraintLayout root with two guidelines, three
 * ImageViews, five TextViews and one plain view, to public final fields. Both inflate overloads
 * end in bind, which resolves the eleven children in declaration order; only when all are present
 * does it call the private constructor, otherwise it throws for the first absent id. The root is
 * private and reachable through getRoot, typed as ConstraintLayout so callers need no cast.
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

public final class ItemQuotationOnChainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Guidelines are required like any other child, so a layout without guideline1 or guideline2
     * fails in bind.
     */
    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final ImageView ivChain;

    @NonNull
    public final ImageView ivCoin;

    @NonNull
    public final ImageView ivPinnedFlame;

    @NonNull
    public final TextView tvChange;

    @NonNull
    public final TextView tvCoin;

    @NonNull
    public final TextView tvMarketValue;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvTurnover;

    /**
     * Plain View type, so any widget class under view_area_change is accepted.
     */
    @NonNull
    public final View viewAreaChange;

    /**
     * Private so instances exist only after bind found all eleven children.
     */
    private ItemQuotationOnChainBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guideline1, @NonNull Guideline guideline2,
            @NonNull ImageView ivChain, @NonNull ImageView ivCoin,
            @NonNull ImageView ivPinnedFlame, @NonNull TextView tvChange, @NonNull TextView tvCoin,
            @NonNull TextView tvMarketValue, @NonNull TextView tvPrice,
            @NonNull TextView tvTurnover, @NonNull View viewAreaChange) {
        this.rootView = rootView;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.ivChain = ivChain;
        this.ivCoin = ivCoin;
        this.ivPinnedFlame = ivPinnedFlame;
        this.tvChange = tvChange;
        this.tvCoin = tvCoin;
        this.tvMarketValue = tvMarketValue;
        this.tvPrice = tvPrice;
        this.tvTurnover = tvTurnover;
        this.viewAreaChange = viewAreaChange;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQuotationOnChainBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuotationOnChainBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root that bind needs, not
        // the parent; parent only supplies LayoutParams and addView below attaches.
        View root = inflater.inflate(R.layout.item_quotation_on_chain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuotationOnChainBinding bind(@NonNull View rootView) {
        // Look up every required child; the first missing one breaks out with its id.
        int id;
        // Each check stores its id before the lookup, so a break reaches the throw with the first
        // absent child; if iv_pinned_flame and tv_turnover are both missing, iv_pinned_flame, the
        // fifth lookup, is reported.
        missingId: {
            id = R.id.guideline1;
            Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.iv_chain;
            // The generic lookup casts on assignment, so a view under iv_chain that is not an
            // ImageView throws ClassCastException instead of breaking out.
            ImageView ivChain = ViewBindings.findChildViewById(rootView, id);
            if (ivChain == null) {
                break missingId;
            }

            id = R.id.iv_coin;
            ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin == null) {
                break missingId;
            }

            id = R.id.iv_pinned_flame;
            ImageView ivPinnedFlame = ViewBindings.findChildViewById(rootView, id);
            if (ivPinnedFlame == null) {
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

            // The root cast throws ClassCastException if bind is given a view that is not a
            // ConstraintLayout.
            return new ItemQuotationOnChainBinding((ConstraintLayout) rootView, guideline1,
                    guideline2, ivChain, ivCoin, ivPinnedFlame, tvChange, tvCoin, tvMarketValue,
                    tvPrice, tvTurnover, viewAreaChange);
        }
        // getResourceName renders the id as package:type/entry, and throws
        // Resources.NotFoundException for an id with no entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

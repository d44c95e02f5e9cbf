/*
 * Ties the item_quotation_on_chain_rwa layout, a ConstraintLayout root with two guidelines, three
 * ImageViews, four TextViews and one plain view, to public final fields. inflate produces the tree
 * and passes its root to bind, which resolves the ten children in declaration order and either
 * constructs the binding or throws naming the first absent id. Every field is final and set once
 * in the private constructor.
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

public final class ItemQuotationOnChainRwaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Required like every other child, so removing guideline1 or guideline2 from the layout makes
     * bind throw.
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
    public final TextView tvPrice;

    @NonNull
    public final TextView tvProjectCode;

    @NonNull
    public final TextView tvProjectFullName;

    /**
     * Typed as plain View, so the view under view_area_change may be any widget class.
     */
    @NonNull
    public final View viewAreaChange;

    /**
     * Private; only bind calls it, after all ten lookups returned non-null.
     */
    private ItemQuotationOnChainRwaBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guideline1, @NonNull Guideline guideline2,
            @NonNull ImageView ivChain, @NonNull ImageView ivCoin,
            @NonNull ImageView ivPinnedFlame, @NonNull TextView tvChange, @NonNull TextView tvPrice,
            @NonNull TextView tvProjectCode, @NonNull TextView tvProjectFullName,
            @NonNull View viewAreaChange) {
        this.rootView = rootView;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.ivChain = ivChain;
        this.ivCoin = ivCoin;
        this.ivPinnedFlame = ivPinnedFlame;
        this.tvChange = tvChange;
        this.tvPrice = tvPrice;
        this.tvProjectCode = tvProjectCode;
        this.tvProjectFullName = tvProjectFullName;
        this.viewAreaChange = viewAreaChange;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQuotationOnChainRwaBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuotationOnChainRwaBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the layout root rather than the parent; parent
        // only supplies LayoutParams and addView below does the attaching.
        View root = inflater.inflate(R.layout.item_quotation_on_chain_rwa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuotationOnChainRwaBinding bind(@NonNull View rootView) {
        // Look up every required child; the first missing one breaks out with its id.
        int id;
        // Lookups run in field order and stop at the first null; with tv_project_code and
        // view_area_change both missing, tv_project_code, the eighth lookup, is the one reported.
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
            ImageView ivChain = ViewBindings.findChildViewById(rootView, id);
            if (ivChain == null) {
                break missingId;
            }

            id = R.id.iv_coin;
            // The generic lookup casts on assignment, so a view under iv_coin that is not an
            // ImageView throws ClassCastException rather than taking the break.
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

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_project_code;
            TextView tvProjectCode = ViewBindings.findChildViewById(rootView, id);
            if (tvProjectCode == null) {
                break missingId;
            }

            id = R.id.tv_project_full_name;
            TextView tvProjectFullName = ViewBindings.findChildViewById(rootView, id);
            if (tvProjectFullName == null) {
                break missingId;
            }

            id = R.id.view_area_change;
            View viewAreaChange = ViewBindings.findChildViewById(rootView, id);
            if (viewAreaChange == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when bind is handed a view that is not a
            // ConstraintLayout.
            return new ItemQuotationOnChainRwaBinding((ConstraintLayout) rootView, guideline1,
                    guideline2, ivChain, ivCoin, ivPinnedFlame, tvChange, tvPrice, tvProjectCode,
                    tvProjectFullName, viewAreaChange);
        }
        // getResourceName turns the id into package:type/entry for the message; an id with no
        // entry throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

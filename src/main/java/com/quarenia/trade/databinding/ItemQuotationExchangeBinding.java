/*
 * Ties the item_quotation_exchange layout, a ConstraintLayout root with a FrameLayout, two
 * guidelines and five TextViews, to public final fields. inflate produces the tree and bind
 * resolves the eight children in declaration order, returning a binding only when every one is
 * found and otherwise throwing for the first absent id. Fields are final, so one instance always
 * refers to the same views.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemQuotationExchangeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A FrameLayout container; bind only finds it and does not look inside it.
     */
    @NonNull
    public final FrameLayout flUserCircle;

    /**
     * Looked up like every other child, so a layout without guideline1 or guideline2 makes bind
     * throw.
     */
    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final TextView tvDynamic;

    @NonNull
    public final TextView tvMargin;

    @NonNull
    public final TextView tvMarket;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvTurnover;

    /**
     * Private: reached only from bind once all eight lookups returned non-null.
     */
    private ItemQuotationExchangeBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flUserCircle, @NonNull Guideline guideline1,
            @NonNull Guideline guideline2, @NonNull TextView tvDynamic, @NonNull TextView tvMargin,
            @NonNull TextView tvMarket, @NonNull TextView tvPrice, @NonNull TextView tvTurnover) {
        this.rootView = rootView;
        this.flUserCircle = flUserCircle;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.tvDynamic = tvDynamic;
        this.tvMargin = tvMargin;
        this.tvMarket = tvMarket;
        this.tvPrice = tvPrice;
        this.tvTurnover = tvTurnover;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQuotationExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuotationExchangeBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the inflated root rather than the parent;
        // parent only supplies LayoutParams, and addView below does the attaching.
        View root = inflater.inflate(R.layout.item_quotation_exchange, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuotationExchangeBinding bind(@NonNull View rootView) {
        // Look up every required child; the first missing one breaks out with its id.
        int id;
        // A break skips the return and lands on the throw with id holding the first absent child;
        // if fl_user_circle and tv_price are both missing, fl_user_circle, the first lookup, is
        // reported.
        missingId: {
            id = R.id.fl_user_circle;
            // The generic lookup casts on assignment, so a non-FrameLayout under fl_user_circle
            // throws ClassCastException rather than breaking out.
            FrameLayout flUserCircle = ViewBindings.findChildViewById(rootView, id);
            if (flUserCircle == null) {
                break missingId;
            }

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

            id = R.id.tv_dynamic;
            TextView tvDynamic = ViewBindings.findChildViewById(rootView, id);
            if (tvDynamic == null) {
                break missingId;
            }

            id = R.id.tv_margin;
            TextView tvMargin = ViewBindings.findChildViewById(rootView, id);
            if (tvMargin == null) {
                break missingId;
            }

            id = R.id.tv_market;
            TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
            if (tvMarket == null) {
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

            // Throws ClassCastException if the given root is not a ConstraintLayout.
            return new ItemQuotationExchangeBinding((ConstraintLayout) rootView, flUserCircle,
                    guideline1, guideline2, tvDynamic, tvMargin, tvMarket, tvPrice, tvTurnover);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

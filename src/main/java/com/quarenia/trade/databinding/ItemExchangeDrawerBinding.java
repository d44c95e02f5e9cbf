/*
 * Binds the item_exchange_drawer layout to typed fields: two guidelines, one ImageView and eight
 * TextViews. The inflate overloads create the root and pass it to bind. bind checks every child by
 * ID in a fixed order and throws with the name of the first one it cannot find. Once constructed,
 * the binding's fields never change, and getRoot returns the same ConstraintLayout that bind was
 * given.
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

public final class ItemExchangeDrawerBinding implements ViewBinding {
    /**
     * Root of the layout, typed as ConstraintLayout because bind casts the supplied view to it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * guideline1 and guideline2 are ConstraintLayout Guidelines that position other children; bind
     * requires both, in that order.
     */
    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final ImageView ivCollection;

    @NonNull
    public final TextView tvChange;

    @NonNull
    public final TextView tvCirculation;

    @NonNull
    public final TextView tvMargin;

    @NonNull
    public final TextView tvMarket;

    @NonNull
    public final TextView tvMonthlyChange;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvRightArea;

    @NonNull
    public final TextView tvTurnover;

    /**
     * The private constructor is reached only from bind, after all eleven lookups have returned
     * non-null views. Its parameter order must match the call in bind, because most parameters
     * share the TextView type.
     */
    private ItemExchangeDrawerBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guideline1, @NonNull Guideline guideline2,
            @NonNull ImageView ivCollection, @NonNull TextView tvChange,
            @NonNull TextView tvCirculation, @NonNull TextView tvMargin,
            @NonNull TextView tvMarket, @NonNull TextView tvMonthlyChange,
            @NonNull TextView tvPrice, @NonNull TextView tvRightArea,
            @NonNull TextView tvTurnover) {
        this.rootView = rootView;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.ivCollection = ivCollection;
        this.tvChange = tvChange;
        this.tvCirculation = tvCirculation;
        this.tvMargin = tvMargin;
        this.tvMarket = tvMarket;
        this.tvMonthlyChange = tvMonthlyChange;
        this.tvPrice = tvPrice;
        this.tvRightArea = tvRightArea;
        this.tvTurnover = tvTurnover;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExchangeDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is detached and gets no LayoutParams from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExchangeDrawerBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the inflater returns the layout root itself; addView
        // then attaches it when asked. With attachToParent true and a null parent, addView throws.
        View root = inflater.inflate(R.layout.item_exchange_drawer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemExchangeDrawerBinding bind(@NonNull View rootView) {
        // Look up each required child in turn; the first missing one is reported by its resource name.
        int id;
        // The block exits on the first null lookup with id still set to that lookup. For example,
        // if tv_price and tv_turnover were both missing, the seven lookups before tv_price succeed
        // and only tv_price is reported.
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

            id = R.id.iv_collection;
            ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
            if (ivCollection == null) {
                break missingId;
            }

            id = R.id.tv_change;
            TextView tvChange = ViewBindings.findChildViewById(rootView, id);
            if (tvChange == null) {
                break missingId;
            }

            id = R.id.tv_circulation;
            TextView tvCirculation = ViewBindings.findChildViewById(rootView, id);
            if (tvCirculation == null) {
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

            id = R.id.tv_monthly_change;
            TextView tvMonthlyChange = ViewBindings.findChildViewById(rootView, id);
            if (tvMonthlyChange == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_right_area;
            TextView tvRightArea = ViewBindings.findChildViewById(rootView, id);
            if (tvRightArea == null) {
                break missingId;
            }

            id = R.id.tv_turnover;
            TextView tvTurnover = ViewBindings.findChildViewById(rootView, id);
            if (tvTurnover == null) {
                break missingId;
            }

            // Throws ClassCastException if the root view is not a ConstraintLayout, even after
            // every child has been found.
            return new ItemExchangeDrawerBinding((ConstraintLayout) rootView, guideline1, guideline2,
                    ivCollection, tvChange, tvCirculation, tvMargin, tvMarket, tvMonthlyChange,
                    tvPrice, tvRightArea, tvTurnover);
        }
        // Converts the stored id to its resource name so the exception shows which required view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

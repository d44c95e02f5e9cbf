/*
 * Binds the item_market_making_record layout, which has a ConstraintLayout root and thirteen
 * required children: a plain View divider, an ImageView and eleven TextViews, four pairs of which
 * are label and value for assets value, base amount, quote amount and time. Both inflate overloads
 * build the tree and pass it to bind. bind looks up every child in declaration order and either
 * returns a fully populated binding or throws, naming the first ID it could not find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemMarketMakingRecordBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the view it receives to ConstraintLayout, so a different
     * root type fails at construction time.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so bind accepts a view of any class under divider_line and checks only
     * that the ID exists.
     */
    @NonNull
    public final View dividerLine;

    @NonNull
    public final ImageView ivCoin;

    /**
     * Label fields hold static captions and the matching Value fields hold per-record text. bind
     * requires both views of each pair.
     */
    @NonNull
    public final TextView tvAssetsValueLabel;

    @NonNull
    public final TextView tvAssetsValueValue;

    @NonNull
    public final TextView tvBaseAssetsAmountLabel;

    @NonNull
    public final TextView tvBaseAssetsAmountValue;

    @NonNull
    public final TextView tvLiquidityOperation;

    @NonNull
    public final TextView tvMarket;

    @NonNull
    public final TextView tvMonth;

    @NonNull
    public final TextView tvQuoteAssetsAmountLabel;

    @NonNull
    public final TextView tvQuoteAssetsAmountValue;

    @NonNull
    public final TextView tvTimeLabel;

    @NonNull
    public final TextView tvTimeValue;

    /**
     * Private, so instances come only from bind after all thirteen lookups succeeded. Arguments
     * are stored as given, without further checks.
     */
    private ItemMarketMakingRecordBinding(@NonNull ConstraintLayout rootView,
            @NonNull View dividerLine, @NonNull ImageView ivCoin,
            @NonNull TextView tvAssetsValueLabel, @NonNull TextView tvAssetsValueValue,
            @NonNull TextView tvBaseAssetsAmountLabel, @NonNull TextView tvBaseAssetsAmountValue,
            @NonNull TextView tvLiquidityOperation, @NonNull TextView tvMarket,
            @NonNull TextView tvMonth, @NonNull TextView tvQuoteAssetsAmountLabel,
            @NonNull TextView tvQuoteAssetsAmountValue, @NonNull TextView tvTimeLabel,
            @NonNull TextView tvTimeValue) {
        this.rootView = rootView;
        this.dividerLine = dividerLine;
        this.ivCoin = ivCoin;
        this.tvAssetsValueLabel = tvAssetsValueLabel;
        this.tvAssetsValueValue = tvAssetsValueValue;
        this.tvBaseAssetsAmountLabel = tvBaseAssetsAmountLabel;
        this.tvBaseAssetsAmountValue = tvBaseAssetsAmountValue;
        this.tvLiquidityOperation = tvLiquidityOperation;
        this.tvMarket = tvMarket;
        this.tvMonth = tvMonth;
        this.tvQuoteAssetsAmountLabel = tvQuoteAssetsAmountLabel;
        this.tvQuoteAssetsAmountValue = tvQuoteAssetsAmountValue;
        this.tvTimeLabel = tvTimeLabel;
        this.tvTimeValue = tvTimeValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no parent-derived LayoutParams are generated and the root stays
     * detached.
     */
    @NonNull
    public static ItemMarketMakingRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed to the inflater only for layout parameters, and attaching happens below.
     * When attachToParent is true, parent must be non-null, otherwise addView throws
     * NullPointerException.
     */
    @NonNull
    public static ItemMarketMakingRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_market_making_record, parent, false);
        // Adding the view after inflation keeps root as the layout's own top view. Letting the
        // inflater attach it would return the parent, and bind would search the wrong tree.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already inflated item_market_making_record tree, for instance a reused one, and
     * performs a fresh lookup for every child on each call.
     */
    @NonNull
    public static ItemMarketMakingRecordBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // Each failed lookup breaks out of this labeled block, leaving id on the ID just tried.
        // For example, if divider_line and iv_coin are found but tv_assets_value_label is not, id
        // equals R.id.tv_assets_value_label after the break.
        missingId: {
            id = R.id.divider_line;
            // findChildViewById returns null when no view under rootView has the ID. With a
            // View-typed local, any class is accepted here, whereas the later TextView locals
            // throw ClassCastException on a mismatched type.
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.id.iv_coin;
            ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin == null) {
                break missingId;
            }

            id = R.id.tv_assets_value_label;
            TextView tvAssetsValueLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAssetsValueLabel == null) {
                break missingId;
            }

            id = R.id.tv_assets_value_value;
            TextView tvAssetsValueValue = ViewBindings.findChildViewById(rootView, id);
            if (tvAssetsValueValue == null) {
                break missingId;
            }

            id = R.id.tv_base_assets_amount_label;
            TextView tvBaseAssetsAmountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvBaseAssetsAmountLabel == null) {
                break missingId;
            }

            id = R.id.tv_base_assets_amount_value;
            TextView tvBaseAssetsAmountValue = ViewBindings.findChildViewById(rootView, id);
            if (tvBaseAssetsAmountValue == null) {
                break missingId;
            }

            id = R.id.tv_liquidity_operation;
            TextView tvLiquidityOperation = ViewBindings.findChildViewById(rootView, id);
            if (tvLiquidityOperation == null) {
                break missingId;
            }

            id = R.id.tv_market;
            TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
            if (tvMarket == null) {
                break missingId;
            }

            id = R.id.tv_month;
            TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvMonth == null) {
                break missingId;
            }

            id = R.id.tv_quote_assets_amount_label;
            TextView tvQuoteAssetsAmountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvQuoteAssetsAmountLabel == null) {
                break missingId;
            }

            id = R.id.tv_quote_assets_amount_value;
            TextView tvQuoteAssetsAmountValue = ViewBindings.findChildViewById(rootView, id);
            if (tvQuoteAssetsAmountValue == null) {
                break missingId;
            }

            id = R.id.tv_time_label;
            TextView tvTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeLabel == null) {
                break missingId;
            }

            id = R.id.tv_time_value;
            TextView tvTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeValue == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast throws ClassCastException if
            // rootView is not a ConstraintLayout.
            return new ItemMarketMakingRecordBinding((ConstraintLayout) rootView, dividerLine,
                    ivCoin, tvAssetsValueLabel, tvAssetsValueValue, tvBaseAssetsAmountLabel,
                    tvBaseAssetsAmountValue, tvLiquidityOperation, tvMarket, tvMonth,
                    tvQuoteAssetsAmountLabel, tvQuoteAssetsAmountValue, tvTimeLabel, tvTimeValue);
        }
        // Resolves the numeric ID to a name of the form package:id/entry so the message points to
        // the missing view by its layout name. Every bind of a tree lacking that view fails the
        // same way.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

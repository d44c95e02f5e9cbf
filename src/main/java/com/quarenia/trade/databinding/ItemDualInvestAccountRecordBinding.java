/*
 * Gives typed access to the child views of the item_dual_invest_account_record layout, so callers
 * can fill a row without their own findViewById calls. Both inflate overloads create the layout
 * root and pass it to bind. bind can also be called directly on a view that was inflated
 * elsewhere. It looks up every child by ID and passes the results to the private constructor. The
 * resulting object never changes: every field is final and set once, and getRoot returns the same
 * ConstraintLayout that bind received.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemDualInvestAccountRecordBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it as a ConstraintLayout rather than
     * a plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The two Barrier fields are ConstraintLayout helpers that position other children rather than
     * showing content. bind still treats them as required, so removing either from the layout
     * makes bind throw.
     */
    @NonNull
    public final Barrier barrier1;

    @NonNull
    public final Barrier barrier2;

    @NonNull
    public final ImageView ivMainCoin;

    @NonNull
    public final TextView tvAnnualizedYield;

    @NonNull
    public final TextView tvAnnualizedYieldLabel;

    @NonNull
    public final TextView tvLinkPrice;

    @NonNull
    public final TextView tvLinkPriceLabel;

    @NonNull
    public final TextView tvMarket;

    @NonNull
    public final TextView tvSettlementTime;

    @NonNull
    public final TextView tvSettlementTimeLabel;

    @NonNull
    public final TextView tvSubscriptionAmount;

    private ItemDualInvestAccountRecordBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrier1, @NonNull Barrier barrier2, @NonNull ImageView ivMainCoin,
            @NonNull TextView tvAnnualizedYield, @NonNull TextView tvAnnualizedYieldLabel,
            @NonNull TextView tvLinkPrice, @NonNull TextView tvLinkPriceLabel,
            @NonNull TextView tvMarket, @NonNull TextView tvSettlementTime,
            @NonNull TextView tvSettlementTimeLabel, @NonNull TextView tvSubscriptionAmount) {
        this.rootView = rootView;
        this.barrier1 = barrier1;
        this.barrier2 = barrier2;
        this.ivMainCoin = ivMainCoin;
        this.tvAnnualizedYield = tvAnnualizedYield;
        this.tvAnnualizedYieldLabel = tvAnnualizedYieldLabel;
        this.tvLinkPrice = tvLinkPrice;
        this.tvLinkPriceLabel = tvLinkPriceLabel;
        this.tvMarket = tvMarket;
        this.tvSettlementTime = tvSettlementTime;
        this.tvSettlementTimeLabel = tvSettlementTimeLabel;
        this.tvSubscriptionAmount = tvSubscriptionAmount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDualInvestAccountRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflater has no container to build LayoutParams for the root.
        // The root comes back detached, and the caller must add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDualInvestAccountRecordBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater uses parent only to build the root's
        // LayoutParams. Attaching, when requested, happens through addView below. With
        // attachToParent true, parent must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.item_dual_invest_account_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView. If a required child is missing, the exception is thrown even
        // though the root may already have been added to parent.
        return bind(root);
    }

    @NonNull
    public static ItemDualInvestAccountRecordBinding bind(@NonNull View rootView) {
        // Look up each required child in turn; the first missing one is reported by its resource name.
        int id;
        // id is reassigned before each lookup, so when a lookup breaks out, id still holds the
        // view that was not found. The lookups run in the order written: if both tv_market and
        // tv_settlement_time were absent, the message would name only tv_market.
        missingId: {
            id = R.id.barrier1;
            Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
            if (barrier1 == null) {
                break missingId;
            }

            id = R.id.barrier2;
            Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
            if (barrier2 == null) {
                break missingId;
            }

            id = R.id.iv_main_coin;
            ImageView ivMainCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivMainCoin == null) {
                break missingId;
            }

            id = R.id.tv_annualized_yield;
            TextView tvAnnualizedYield = ViewBindings.findChildViewById(rootView, id);
            if (tvAnnualizedYield == null) {
                break missingId;
            }

            id = R.id.tv_annualized_yield_label;
            TextView tvAnnualizedYieldLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAnnualizedYieldLabel == null) {
                break missingId;
            }

            id = R.id.tv_link_price;
            TextView tvLinkPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvLinkPrice == null) {
                break missingId;
            }

            id = R.id.tv_link_price_label;
            TextView tvLinkPriceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLinkPriceLabel == null) {
                break missingId;
            }

            id = R.id.tv_market;
            TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
            if (tvMarket == null) {
                break missingId;
            }

            id = R.id.tv_settlement_time;
            TextView tvSettlementTime = ViewBindings.findChildViewById(rootView, id);
            if (tvSettlementTime == null) {
                break missingId;
            }

            id = R.id.tv_settlement_time_label;
            TextView tvSettlementTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSettlementTimeLabel == null) {
                break missingId;
            }

            id = R.id.tv_subscription_amount;
            TextView tvSubscriptionAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscriptionAmount == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the supplied root is not a ConstraintLayout.
            // That can happen when bind is given a view from a different layout that happens to
            // contain the same IDs.
            return new ItemDualInvestAccountRecordBinding((ConstraintLayout) rootView, barrier1,
                    barrier2, ivMainCoin, tvAnnualizedYield, tvAnnualizedYieldLabel, tvLinkPrice,
                    tvLinkPriceLabel, tvMarket, tvSettlementTime, tvSettlementTimeLabel,
                    tvSubscriptionAmount);
        }
        // Reached only by a break out of the block above. getResourceName turns the numeric ID
        // into its full package:type/name form for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Creates a binding for the position-info panel. The panel combines layout helpers (a Barrier and
 * three Guidelines) with icon and text views. inflate creates the layout detached and passes its
 * root to bind. bind looks up the eleven children in declaration order, stops at the first missing
 * one and throws a NullPointerException naming it. Only after every lookup succeeds does it cast
 * the root to ConstraintLayout and build the holder. The file imports another package's R, so
 * resource references must pick the right R class by name.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

/**
 * Binding for include_perpetual_transaction_position_info with a ConstraintLayout root. The plain
 * R in this file is the imported com.appsflyer.R, so every app resource below is named through
 * com.quarenia.trade.play.R in full.
 */
public final class IncludePerpetualTransactionPositionInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Barrier and Guideline are ConstraintLayout helpers. They are held here so callers can adjust
     * them, for example a Guideline's position, without searching the hierarchy again.
     */
    @NonNull
    public final Barrier barrier;

    /**
     * The three guidelines are looked up one after another, so if two are missing only the
     * lower-numbered one is reported.
     */
    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final Guideline guideline3;

    @NonNull
    public final ImageView ivArrowInfo;

    @NonNull
    public final ImageView ivBurstRiskRate;

    /**
     * Typed as UnderLineTextView. The view under tv_burst_risk_rate must be that class or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final UnderLineTextView tvBurstRiskRate;

    @NonNull
    public final TextView tvLiqPrice;

    @NonNull
    public final TextView tvLiqPriceTitle;

    @NonNull
    public final TextView tvTotalPnl;

    /**
     * The title is an UnderLineTextView while the value tv_total_pnl is a plain TextView. Both
     * casts happen at their assignments in bind.
     */
    @NonNull
    public final UnderLineTextView tvTotalPnlTitle;

    private IncludePerpetualTransactionPositionInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrier, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
            @NonNull Guideline guideline3, @NonNull ImageView ivArrowInfo,
            @NonNull ImageView ivBurstRiskRate, @NonNull UnderLineTextView tvBurstRiskRate,
            @NonNull TextView tvLiqPrice, @NonNull TextView tvLiqPriceTitle,
            @NonNull TextView tvTotalPnl, @NonNull UnderLineTextView tvTotalPnlTitle) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.ivArrowInfo = ivArrowInfo;
        this.ivBurstRiskRate = ivBurstRiskRate;
        this.tvBurstRiskRate = tvBurstRiskRate;
        this.tvLiqPrice = tvLiqPrice;
        this.tvLiqPriceTitle = tvLiqPriceTitle;
        this.tvTotalPnl = tvTotalPnl;
        this.tvTotalPnlTitle = tvTotalPnlTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludePerpetualTransactionPositionInfoBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the root gets no LayoutParams from its XML layout_ attributes. The
        // caller supplies them when adding getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludePerpetualTransactionPositionInfoBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is named through the fully qualified app R because the simple name R in this
        // file refers to the imported class.
        View root = inflater.inflate(com.quarenia.trade.play.R.layout.include_perpetual_transaction_position_info,
                parent, false);
        // Attaching only after inflating with attachToRoot false keeps root pointing at the new
        // ConstraintLayout. With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludePerpetualTransactionPositionInfoBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one leaves the block with its id.
        int id;
        missingId: {
            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            // From here on, ids come from com.quarenia.trade.play.R.
            id = com.quarenia.trade.play.R.id.guideline1;
            // The Guideline type is applied at this assignment. A view of another class under
            // guideline1 throws ClassCastException rather than breaking out to the message below.
            Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = com.quarenia.trade.play.R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = com.quarenia.trade.play.R.id.guideline3;
            Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
            if (guideline3 == null) {
                break missingId;
            }

            id = com.quarenia.trade.play.R.id.iv_arrow_info;
            ImageView ivArrowInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowInfo == null) {
                break missingId;
            }

            id = com.quarenia.trade.play.R.id.iv_burst_risk_rate;
            ImageView ivBurstRiskRate = ViewBindings.findChildViewById(rootView, id);
            if (ivBurstRiskRate == null) {
                break missingId;
            }

            id = com.quarenia.trade.play.R.id.tv_burst_risk_rate;
            UnderLineTextView tvBurstRiskRate = ViewBindings.findChildViewById(rootView, id);
            if (tvBurstRiskRate == null) {
                break missingId;
            }

            id = com.quarenia.trade.play.R.id.tv_liq_price;
            TextView tvLiqPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvLiqPrice == null) {
                break missingId;
            }

            id = com.quarenia.trade.play.R.id.tv_liq_price_title;
            TextView tvLiqPriceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLiqPriceTitle == null) {
                break missingId;
            }

            id = com.quarenia.trade.play.R.id.tv_total_pnl;
            TextView tvTotalPnl = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPnl == null) {
                break missingId;
            }

            id = com.quarenia.trade.play.R.id.tv_total_pnl_title;
            UnderLineTextView tvTotalPnlTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPnlTitle == null) {
                break missingId;
            }

            // The root cast comes after all eleven lookups, so a missing child is reported before
            // a root that is not a ConstraintLayout.
            return new IncludePerpetualTransactionPositionInfoBinding((ConstraintLayout) rootView,
                    barrier, guideline1, guideline2, guideline3, ivArrowInfo, ivBurstRiskRate,
                    tvBurstRiskRate, tvLiqPrice, tvLiqPriceTitle, tvTotalPnl, tvTotalPnlTitle);
        }
        // Reached only by a break, with id set to the lookup that failed. getResources on the root
        // view resolves the id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the item_perpetual_current_position layout: it resolves each required descendant once and
 * keeps it in a public final field for callers to read and update. Both inflate overloads end in
 * bind, and bind can also be called on a view inflated elsewhere from the same layout. bind
 * resolves the IDs one after another, in the same order as the fields, and stops at the first
 * absent one, throwing with its resource name. So a binding object exists only when every view is
 * present. The root is checked to be a ConstraintLayout only at the final constructor call, and
 * getRoot returns it.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.modules.perpetual.widget.PositionBar;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

/**
 * Holds only view references, each set once in the constructor; nothing here listens to or changes
 * the views, so all behaviour belongs to whatever reads these fields.
 */
public final class ItemPerpetualCurrentPositionBinding implements ViewBinding {
    /**
     * No public field aliases the root; it is reached only through getRoot.
     */
    @NonNull private final ConstraintLayout rootView;

    /**
     * The Barrier fields and guideline are ConstraintLayout helpers, yet bind requires each one,
     * so dropping any of them from the layout breaks binding.
     */
    @NonNull public final Barrier barrierOne;

    @NonNull public final Barrier barrierPositionAmount;

    @NonNull public final Barrier barrierThree;

    @NonNull public final Barrier barrierTwo;

    /**
     * Declared as a plain View, so any view class may carry divider_area, but callers get only
     * View methods unless they cast.
     */
    @NonNull public final View dividerArea;

    /**
     * Typed as TextView, so a non-TextView under divider_profit_loss makes bind fail with
     * ClassCastException.
     */
    @NonNull public final TextView dividerProfitLoss;

    @NonNull public final Guideline guideline;

    /**
     * Each ImageView field needs an ImageView or a subclass under its ID.
     */
    @NonNull public final ImageView ivAdjustMargin;

    @NonNull public final ImageView ivCurrentPositionMark;

    @NonNull public final ImageView ivPnlPriceType;

    @NonNull public final ImageView ivProfitRatePriceType;

    @NonNull public final ImageView ivShare;

    @NonNull public final LinearLayout llOperation;

    /**
     * The custom PositionBar class; the cast at its lookup requires the view with position_bar to
     * be that class or a subclass.
     */
    @NonNull public final PositionBar positionBar;

    @NonNull public final TextView tvAveragePrice;

    /**
     * Every field ending in Label is typed UnderLineTextView, while its value partner is a plain
     * TextView; a plain TextView placed under a label ID fails the cast in bind.
     */
    @NonNull public final UnderLineTextView tvAveragePriceLabel;

    @NonNull public final TextView tvBreakEvenPrice;

    @NonNull public final UnderLineTextView tvBreakEvenPriceLabel;

    @NonNull public final TextView tvFlatPosition;

    @NonNull public final TextView tvFlatPositionAll;

    /**
     * Typed TextWithDrawableView rather than TextView, so only that class or a subclass satisfies
     * tv_leverage.
     */
    @NonNull public final TextWithDrawableView tvLeverage;

    @NonNull public final TextView tvLiqPrice;

    @NonNull public final UnderLineTextView tvLiqPriceLabel;

    @NonNull public final TextView tvMarket;

    @NonNull public final TextView tvPositionAmount;

    @NonNull public final UnderLineTextView tvPositionAmountLabel;

    @NonNull public final TextView tvPositionMargin;

    @NonNull public final UnderLineTextView tvPositionMarginLabel;

    @NonNull public final TextView tvProfitRate;

    @NonNull public final UnderLineTextView tvProfitRateLabel;

    @NonNull public final TextView tvSide;

    @NonNull public final TextView tvStopLoss;

    @NonNull public final TextView tvTakeProfit;

    @NonNull public final UnderLineTextView tvTakeProfitOrStopLossLabel;

    /**
     * A separate ID and view from tvTakeProfitOrStopLossLabel; bind requires both.
     */
    @NonNull public final TextView tvTakeProfitStopLoss;

    @NonNull public final TextView tvTime;

    @NonNull public final TextView tvTotalPnl;

    @NonNull public final UnderLineTextView tvTotalPnlLabel;

    private ItemPerpetualCurrentPositionBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrierOne, @NonNull Barrier barrierPositionAmount,
            @NonNull Barrier barrierThree, @NonNull Barrier barrierTwo,
            @NonNull View dividerArea, @NonNull TextView dividerProfitLoss,
            @NonNull Guideline guideline,
            @NonNull ImageView ivAdjustMargin, @NonNull ImageView ivCurrentPositionMark,
            @NonNull ImageView ivPnlPriceType, @NonNull ImageView ivProfitRatePriceType,
            @NonNull ImageView ivShare, @NonNull LinearLayout llOperation,
            @NonNull PositionBar positionBar, @NonNull TextView tvAveragePrice,
            @NonNull UnderLineTextView tvAveragePriceLabel, @NonNull TextView tvBreakEvenPrice,
            @NonNull UnderLineTextView tvBreakEvenPriceLabel, @NonNull TextView tvFlatPosition,
            @NonNull TextView tvFlatPositionAll, @NonNull TextWithDrawableView tvLeverage,
            @NonNull TextView tvLiqPrice, @NonNull UnderLineTextView tvLiqPriceLabel,
            @NonNull TextView tvMarket, @NonNull TextView tvPositionAmount,
            @NonNull UnderLineTextView tvPositionAmountLabel, @NonNull TextView tvPositionMargin,
            @NonNull UnderLineTextView tvPositionMarginLabel, @NonNull TextView tvProfitRate,
            @NonNull UnderLineTextView tvProfitRateLabel, @NonNull TextView tvSide,
            @NonNull TextView tvStopLoss, @NonNull TextView tvTakeProfit,
            @NonNull UnderLineTextView tvTakeProfitOrStopLossLabel,
            @NonNull TextView tvTakeProfitStopLoss, @NonNull TextView tvTime,
            @NonNull TextView tvTotalPnl, @NonNull UnderLineTextView tvTotalPnlLabel) {
        this.rootView = rootView;
        this.barrierOne = barrierOne;
        this.barrierPositionAmount = barrierPositionAmount;
        this.barrierThree = barrierThree;
        this.barrierTwo = barrierTwo;
        this.dividerArea = dividerArea;
        this.dividerProfitLoss = dividerProfitLoss;
        this.guideline = guideline;
        this.ivAdjustMargin = ivAdjustMargin;
        this.ivCurrentPositionMark = ivCurrentPositionMark;
        this.ivPnlPriceType = ivPnlPriceType;
        this.ivProfitRatePriceType = ivProfitRatePriceType;
        this.ivShare = ivShare;
        this.llOperation = llOperation;
        this.positionBar = positionBar;
        this.tvAveragePrice = tvAveragePrice;
        this.tvAveragePriceLabel = tvAveragePriceLabel;
        this.tvBreakEvenPrice = tvBreakEvenPrice;
        this.tvBreakEvenPriceLabel = tvBreakEvenPriceLabel;
        this.tvFlatPosition = tvFlatPosition;
        this.tvFlatPositionAll = tvFlatPositionAll;
        this.tvLeverage = tvLeverage;
        this.tvLiqPrice = tvLiqPrice;
        this.tvLiqPriceLabel = tvLiqPriceLabel;
        this.tvMarket = tvMarket;
        this.tvPositionAmount = tvPositionAmount;
        this.tvPositionAmountLabel = tvPositionAmountLabel;
        this.tvPositionMargin = tvPositionMargin;
        this.tvPositionMarginLabel = tvPositionMarginLabel;
        this.tvProfitRate = tvProfitRate;
        this.tvProfitRateLabel = tvProfitRateLabel;
        this.tvSide = tvSide;
        this.tvStopLoss = tvStopLoss;
        this.tvTakeProfit = tvTakeProfit;
        this.tvTakeProfitOrStopLossLabel = tvTakeProfitOrStopLossLabel;
        this.tvTakeProfitStopLoss = tvTakeProfitStopLoss;
        this.tvTime = tvTime;
        this.tvTotalPnl = tvTotalPnl;
        this.tvTotalPnlLabel = tvTotalPnlLabel;
    }

    /**
     * Returns the same ConstraintLayout reference on every call; the narrowed return type spares
     * callers a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's own layout_width and layout_height attributes are not
     * turned into LayoutParams; the container that later adds the view decides them.
     */
    @NonNull
    public static ItemPerpetualCurrentPositionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPerpetualCurrentPositionBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root, not parent. A
        // given parent still lets the inflater build LayoutParams of the parent's type.
        View root = inflater.inflate(R.layout.item_perpetual_current_position, parent, false);
        // parent must be non-null whenever attachToParent is true; addView is called on it without
        // a check.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after addView, so a layout that lacks a required view is already
        // attached when the exception is thrown.
        return bind(root);
    }

    /**
     * rootView must be the root of a tree carrying these IDs with matching view classes; lookups
     * search only below the given view, so passing one of its children fails.
     */
    @NonNull
    public static ItemPerpetualCurrentPositionBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one is reported by its ID.
        int id;
        // Every break out of this block lands on the throw below, with id set to the ID that was
        // not found; the block cannot fall through because it ends in return.
        missingId: {
            id = R.id.barrier_one;
            // The declared type of each local fixes the cast applied to the generic result, so a
            // wrongly typed view throws ClassCastException here rather than the missing-ID
            // exception.
            Barrier barrierOne = ViewBindings.findChildViewById(rootView, id);
            if (barrierOne == null) {
                break missingId;
            }

            id = R.id.barrier_position_amount;
            Barrier barrierPositionAmount = ViewBindings.findChildViewById(rootView, id);
            if (barrierPositionAmount == null) {
                break missingId;
            }

            id = R.id.barrier_three;
            Barrier barrierThree = ViewBindings.findChildViewById(rootView, id);
            if (barrierThree == null) {
                break missingId;
            }

            id = R.id.barrier_two;
            Barrier barrierTwo = ViewBindings.findChildViewById(rootView, id);
            if (barrierTwo == null) {
                break missingId;
            }

            id = R.id.divider_area;
            // Declared as View, so this lookup accepts whatever class the layout uses for
            // divider_area; it can fail only by absence, never by type.
            View dividerArea = ViewBindings.findChildViewById(rootView, id);
            if (dividerArea == null) {
                break missingId;
            }

            id = R.id.divider_profit_loss;
            TextView dividerProfitLoss = ViewBindings.findChildViewById(rootView, id);
            if (dividerProfitLoss == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.iv_adjust_margin;
            ImageView ivAdjustMargin = ViewBindings.findChildViewById(rootView, id);
            if (ivAdjustMargin == null) {
                break missingId;
            }

            id = R.id.iv_current_position_mark;
            ImageView ivCurrentPositionMark = ViewBindings.findChildViewById(rootView, id);
            if (ivCurrentPositionMark == null) {
                break missingId;
            }

            id = R.id.iv_pnl_price_type;
            ImageView ivPnlPriceType = ViewBindings.findChildViewById(rootView, id);
            if (ivPnlPriceType == null) {
                break missingId;
            }

            id = R.id.iv_profit_rate_price_type;
            ImageView ivProfitRatePriceType = ViewBindings.findChildViewById(rootView, id);
            if (ivProfitRatePriceType == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.ll_operation;
            LinearLayout llOperation = ViewBindings.findChildViewById(rootView, id);
            if (llOperation == null) {
                break missingId;
            }

            id = R.id.position_bar;
            // If the layout renames position_bar, binding stops here before any tv_ view is
            // checked.
            PositionBar positionBar = ViewBindings.findChildViewById(rootView, id);
            if (positionBar == null) {
                break missingId;
            }

            id = R.id.tv_average_price;
            TextView tvAveragePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvAveragePrice == null) {
                break missingId;
            }

            id = R.id.tv_average_price_label;
            // The first UnderLineTextView lookup; each Label lookup below requires that class or a
            // subclass in the same way.
            UnderLineTextView tvAveragePriceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAveragePriceLabel == null) {
                break missingId;
            }

            id = R.id.tv_break_even_price;
            TextView tvBreakEvenPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvBreakEvenPrice == null) {
                break missingId;
            }

            id = R.id.tv_break_even_price_label;
            UnderLineTextView tvBreakEvenPriceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvBreakEvenPriceLabel == null) {
                break missingId;
            }

            id = R.id.tv_flat_position;
            TextView tvFlatPosition = ViewBindings.findChildViewById(rootView, id);
            if (tvFlatPosition == null) {
                break missingId;
            }

            id = R.id.tv_flat_position_all;
            TextView tvFlatPositionAll = ViewBindings.findChildViewById(rootView, id);
            if (tvFlatPositionAll == null) {
                break missingId;
            }

            id = R.id.tv_leverage;
            // Resolves tv_leverage as TextWithDrawableView, so a plain TextView with this ID fails
            // at this assignment.
            TextWithDrawableView tvLeverage = ViewBindings.findChildViewById(rootView, id);
            if (tvLeverage == null) {
                break missingId;
            }

            id = R.id.tv_liq_price;
            TextView tvLiqPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvLiqPrice == null) {
                break missingId;
            }

            id = R.id.tv_liq_price_label;
            UnderLineTextView tvLiqPriceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLiqPriceLabel == null) {
                break missingId;
            }

            id = R.id.tv_market;
            TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
            if (tvMarket == null) {
                break missingId;
            }

            id = R.id.tv_position_amount;
            TextView tvPositionAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionAmount == null) {
                break missingId;
            }

            id = R.id.tv_position_amount_label;
            UnderLineTextView tvPositionAmountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionAmountLabel == null) {
                break missingId;
            }

            id = R.id.tv_position_margin;
            TextView tvPositionMargin = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionMargin == null) {
                break missingId;
            }

            id = R.id.tv_position_margin_label;
            UnderLineTextView tvPositionMarginLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionMarginLabel == null) {
                break missingId;
            }

            id = R.id.tv_profit_rate;
            TextView tvProfitRate = ViewBindings.findChildViewById(rootView, id);
            if (tvProfitRate == null) {
                break missingId;
            }

            id = R.id.tv_profit_rate_label;
            UnderLineTextView tvProfitRateLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvProfitRateLabel == null) {
                break missingId;
            }

            id = R.id.tv_side;
            TextView tvSide = ViewBindings.findChildViewById(rootView, id);
            if (tvSide == null) {
                break missingId;
            }

            id = R.id.tv_stop_loss;
            TextView tvStopLoss = ViewBindings.findChildViewById(rootView, id);
            if (tvStopLoss == null) {
                break missingId;
            }

            id = R.id.tv_take_profit;
            TextView tvTakeProfit = ViewBindings.findChildViewById(rootView, id);
            if (tvTakeProfit == null) {
                break missingId;
            }

            id = R.id.tv_take_profit_or_stop_loss_label;
            UnderLineTextView tvTakeProfitOrStopLossLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTakeProfitOrStopLossLabel == null) {
                break missingId;
            }

            // A different ID from tv_take_profit_or_stop_loss_label just above; if both are
            // missing, the message names the label, because it is looked up first.
            id = R.id.tv_take_profit_stop_loss;
            TextView tvTakeProfitStopLoss = ViewBindings.findChildViewById(rootView, id);
            if (tvTakeProfitStopLoss == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_total_pnl;
            TextView tvTotalPnl = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPnl == null) {
                break missingId;
            }

            // The final lookup; passing it means every field can be filled.
            id = R.id.tv_total_pnl_label;
            UnderLineTextView tvTotalPnlLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPnlLabel == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups. A root that is not a ConstraintLayout
            // but has every child still throws ClassCastException at this point instead of the
            // missing-view exception.
            return new ItemPerpetualCurrentPositionBinding((ConstraintLayout) rootView, barrierOne,
                    barrierPositionAmount, barrierThree, barrierTwo, dividerArea, dividerProfitLoss,
                    guideline, ivAdjustMargin, ivCurrentPositionMark, ivPnlPriceType,
                    ivProfitRatePriceType, ivShare, llOperation, positionBar, tvAveragePrice,
                    tvAveragePriceLabel, tvBreakEvenPrice, tvBreakEvenPriceLabel, tvFlatPosition,
                    tvFlatPositionAll, tvLeverage, tvLiqPrice, tvLiqPriceLabel, tvMarket,
                    tvPositionAmount, tvPositionAmountLabel, tvPositionMargin, tvPositionMarginLabel,
                    tvProfitRate, tvProfitRateLabel, tvSide, tvStopLoss, tvTakeProfit,
                    tvTakeProfitOrStopLossLabel, tvTakeProfitStopLoss, tvTime, tvTotalPnl,
                    tvTotalPnlLabel);
        }
        // Worked case: if every view except tv_liq_price_label is present, id still equals
        // R.id.tv_liq_price_label, and the message ends with that full resource name in
        // package:id/tv_liq_price_label form.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first absent ID in lookup order is reported. If tv_market were also missing, it
        // would surface only after tv_liq_price_label is restored, since tv_market is looked up
        // later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

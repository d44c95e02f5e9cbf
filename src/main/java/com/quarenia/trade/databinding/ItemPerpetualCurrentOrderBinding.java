/*
 * Wraps the item_perpetual_current_order layout: it finds each required child view once and keeps
 * it in a public final field, so callers can reach it without repeated ID searches. Instances come
 * only from bind. Either inflate overload reaches bind after inflating the layout, or a caller can
 * call bind on a view already inflated from that layout. bind looks the children up in a fixed
 * order and throws on the first ID it cannot find, so a constructed object never holds a null
 * view. getRoot returns the ConstraintLayout at the top of the layout, which is also exposed as
 * item.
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

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

/**
 * Implements ViewBinding so that code holding only that interface can still reach the root through
 * getRoot; it holds no state beyond the view references fixed at construction.
 */
public final class ItemPerpetualCurrentOrderBinding implements ViewBinding {
    /**
     * Private and reached through getRoot; bind stores the same object here and in item.
     */
    @NonNull private final ConstraintLayout rootView;

    /**
     * The Barrier fields and guideline are ConstraintLayout helper views, yet bind requires each
     * one, so removing one from the layout makes bind throw just as a missing visible view would.
     */
    @NonNull public final Barrier barrierDelegationPrice;

    @NonNull public final Barrier barrierStopLossLabel;

    @NonNull public final Barrier barrierTakeProfitOrStopLoss;

    @NonNull public final Barrier barrierTriggerPrice;

    /**
     * The three buttons are typed as FillButton. If the layout gives one of these IDs a view of
     * another class, the implicit cast at the assignment in bind fails with ClassCastException
     * instead of the missing-view exception.
     */
    @NonNull public final FillButton btnCancel;

    @NonNull public final FillButton btnEdit;

    @NonNull public final FillButton btnProfitLoss;

    /**
     * Typed as TextView, so the layout entry with this ID must be a TextView or a subclass, or its
     * assignment in bind fails.
     */
    @NonNull public final TextView dividerProfitLoss;

    @NonNull public final Guideline guideline;

    @NonNull public final ImageView ivSystemOrder;

    @NonNull public final LinearLayout llButtons;

    /**
     * Not looked up by ID: bind assigns the root itself here, so item and getRoot() return the
     * same ConstraintLayout.
     */
    @NonNull public final ConstraintLayout item;

    @NonNull public final TextView tvLabelLeft1;

    @NonNull public final TextView tvLabelLeft2;

    @NonNull public final TextView tvLabelRight1;

    @NonNull public final TextView tvMarket;

    @NonNull public final TextView tvOrderType;

    @NonNull public final TextView tvReducePosition;

    @NonNull public final TextView tvSide;

    @NonNull public final TextView tvStopLoss;

    @NonNull public final TextView tvTakeProfit;

    @NonNull public final TextView tvTakeProfitOrStopLossLabel;

    @NonNull public final TextView tvTime;

    @NonNull public final TextView tvValueLeft1;

    @NonNull public final TextView tvValueLeft2;

    @NonNull public final TextView tvValueRight1;

    private ItemPerpetualCurrentOrderBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrierDelegationPrice, @NonNull Barrier barrierStopLossLabel,
            @NonNull Barrier barrierTakeProfitOrStopLoss, @NonNull Barrier barrierTriggerPrice,
            @NonNull FillButton btnCancel, @NonNull FillButton btnEdit,
            @NonNull FillButton btnProfitLoss, @NonNull TextView dividerProfitLoss,
            @NonNull Guideline guideline, @NonNull ImageView ivSystemOrder,
            @NonNull LinearLayout llButtons, @NonNull ConstraintLayout item,
            @NonNull TextView tvLabelLeft1, @NonNull TextView tvLabelLeft2,
            @NonNull TextView tvLabelRight1, @NonNull TextView tvMarket,
            @NonNull TextView tvOrderType, @NonNull TextView tvReducePosition,
            @NonNull TextView tvSide, @NonNull TextView tvStopLoss, @NonNull TextView tvTakeProfit,
            @NonNull TextView tvTakeProfitOrStopLossLabel, @NonNull TextView tvTime,
            @NonNull TextView tvValueLeft1, @NonNull TextView tvValueLeft2,
            @NonNull TextView tvValueRight1) {
        this.rootView = rootView;
        this.barrierDelegationPrice = barrierDelegationPrice;
        this.barrierStopLossLabel = barrierStopLossLabel;
        this.barrierTakeProfitOrStopLoss = barrierTakeProfitOrStopLoss;
        this.barrierTriggerPrice = barrierTriggerPrice;
        this.btnCancel = btnCancel;
        this.btnEdit = btnEdit;
        this.btnProfitLoss = btnProfitLoss;
        this.dividerProfitLoss = dividerProfitLoss;
        this.guideline = guideline;
        this.ivSystemOrder = ivSystemOrder;
        this.llButtons = llButtons;
        this.item = item;
        this.tvLabelLeft1 = tvLabelLeft1;
        this.tvLabelLeft2 = tvLabelLeft2;
        this.tvLabelRight1 = tvLabelRight1;
        this.tvMarket = tvMarket;
        this.tvOrderType = tvOrderType;
        this.tvReducePosition = tvReducePosition;
        this.tvSide = tvSide;
        this.tvStopLoss = tvStopLoss;
        this.tvTakeProfit = tvTakeProfit;
        this.tvTakeProfitOrStopLossLabel = tvTakeProfitOrStopLossLabel;
        this.tvTime = tvTime;
        this.tvValueLeft1 = tvValueLeft1;
        this.tvValueLeft2 = tvValueLeft2;
        this.tvValueRight1 = tvValueRight1;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers that need
     * layout-specific calls on the root need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false). With no parent, the inflater cannot turn the root's
     * layout_width and layout_height attributes into LayoutParams, so whichever container later
     * adds the view decides them.
     */
    @NonNull
    public static ItemPerpetualCurrentOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPerpetualCurrentOrderBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches by hand below, so the value bound
        // is the inflated layout root rather than parent. The parent is still passed so the
        // inflater can build LayoutParams of the parent's type.
        View root = inflater.inflate(R.layout.item_perpetual_current_order, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a layout that lacks a required view throws with its root
        // already added to parent.
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout, because it is cast to one, and every required ID must
     * exist among its descendants.
     */
    @NonNull
    public static ItemPerpetualCurrentOrderBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one is reported by its ID.
        int id;
        // Each break leaves this labeled block and jumps past the constructor to the throw below,
        // with id still holding the ID just tried; the block cannot finish normally because it
        // ends in return.
        missingId: {
            id = R.id.barrier_delegation_price;
            // Searches below rootView, not rootView itself, and the generic result is cast to
            // Barrier at this assignment.
            Barrier barrierDelegationPrice = ViewBindings.findChildViewById(rootView, id);
            if (barrierDelegationPrice == null) {
                break missingId;
            }

            id = R.id.barrier_stop_loss_label;
            Barrier barrierStopLossLabel = ViewBindings.findChildViewById(rootView, id);
            if (barrierStopLossLabel == null) {
                break missingId;
            }

            id = R.id.barrier_take_profit_or_stop_loss;
            Barrier barrierTakeProfitOrStopLoss = ViewBindings.findChildViewById(rootView, id);
            if (barrierTakeProfitOrStopLoss == null) {
                break missingId;
            }

            id = R.id.barrier_trigger_price;
            Barrier barrierTriggerPrice = ViewBindings.findChildViewById(rootView, id);
            if (barrierTriggerPrice == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            FillButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_edit;
            FillButton btnEdit = ViewBindings.findChildViewById(rootView, id);
            if (btnEdit == null) {
                break missingId;
            }

            id = R.id.btn_profit_loss;
            FillButton btnProfitLoss = ViewBindings.findChildViewById(rootView, id);
            if (btnProfitLoss == null) {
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

            id = R.id.iv_system_order;
            ImageView ivSystemOrder = ViewBindings.findChildViewById(rootView, id);
            if (ivSystemOrder == null) {
                break missingId;
            }

            id = R.id.ll_buttons;
            LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
            if (llButtons == null) {
                break missingId;
            }

            // The cast happens partway through the lookups. A root that is not a ConstraintLayout
            // passes the lookups above, then fails here with ClassCastException, so the tv_ IDs
            // below are never checked.
            ConstraintLayout item = (ConstraintLayout) rootView;

            id = R.id.tv_label_left_1;
            TextView tvLabelLeft1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelLeft1 == null) {
                break missingId;
            }

            id = R.id.tv_label_left_2;
            TextView tvLabelLeft2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelLeft2 == null) {
                break missingId;
            }

            id = R.id.tv_label_right_1;
            TextView tvLabelRight1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelRight1 == null) {
                break missingId;
            }

            id = R.id.tv_market;
            TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
            if (tvMarket == null) {
                break missingId;
            }

            id = R.id.tv_order_type;
            TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderType == null) {
                break missingId;
            }

            id = R.id.tv_reduce_position;
            TextView tvReducePosition = ViewBindings.findChildViewById(rootView, id);
            if (tvReducePosition == null) {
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
            TextView tvTakeProfitOrStopLossLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTakeProfitOrStopLossLabel == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_value_left_1;
            TextView tvValueLeft1 = ViewBindings.findChildViewById(rootView, id);
            if (tvValueLeft1 == null) {
                break missingId;
            }

            id = R.id.tv_value_left_2;
            TextView tvValueLeft2 = ViewBindings.findChildViewById(rootView, id);
            if (tvValueLeft2 == null) {
                break missingId;
            }

            id = R.id.tv_value_right_1;
            TextView tvValueRight1 = ViewBindings.findChildViewById(rootView, id);
            if (tvValueRight1 == null) {
                break missingId;
            }

            // The root is cast a second time here; item already holds the same reference.
            return new ItemPerpetualCurrentOrderBinding((ConstraintLayout) rootView,
                    barrierDelegationPrice, barrierStopLossLabel, barrierTakeProfitOrStopLoss,
                    barrierTriggerPrice, btnCancel, btnEdit, btnProfitLoss, dividerProfitLoss,
                    guideline, ivSystemOrder, llButtons, item, tvLabelLeft1, tvLabelLeft2,
                    tvLabelRight1, tvMarket, tvOrderType, tvReducePosition, tvSide, tvStopLoss,
                    tvTakeProfit, tvTakeProfitOrStopLossLabel, tvTime, tvValueLeft1, tvValueLeft2,
                    tvValueRight1);
        }
        // Example: if tv_order_type is absent but every earlier ID resolves, id still equals
        // R.id.tv_order_type. getResourceName then gives its full name, in
        // package:id/tv_order_type form, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view in lookup order is named, so restoring it may expose the
        // next missing one on the following run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds the views of one spot-account list row. inflate builds item_spot_account into a view tree
 * and passes the root to bind, which finds each required child by id and stores it with the root
 * in final fields set once by the private constructor. Callers can inflate a fresh row, or call
 * bind directly on a view they already hold, such as a recycled row; both paths end in the same
 * lookups. containerLayout is not a child lookup but the root itself, so it and getRoot() return
 * the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

/**
 * 币币账户列表中的项
 */
public final class ItemSpotAccountBinding implements ViewBinding {

    /**
     * Root of the inflated tree, returned by getRoot(); the same instance as containerLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Barriers are ConstraintLayout helpers that place sibling views and show no content; they are
     * bound like any other required child, so removing one from the layout makes bind throw.
     */
    @NonNull
    public final Barrier barrier1;

    @NonNull
    public final Barrier barrier2;

    /**
     * Taken by casting rootView in bind rather than by id lookup, so this is the root, not a
     * nested container.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final ImageView ivActivity;

    @NonNull
    public final ImageView ivCoin;

    @NonNull
    public final ImageView ivMining;

    @NonNull
    public final TextView tvAvailableAmount;

    /**
     * The lookup result is assigned to UnderLineTextView, so the tv_coin element in the layout
     * must be that class or a subclass, or binding fails with ClassCastException.
     */
    @NonNull
    public final UnderLineTextView tvCoin;

    @NonNull
    public final TextView tvCurrencyAmount;

    /**
     * Needs a TextWithDrawableView in the layout for the same reason as tvCoin.
     */
    @NonNull
    public final TextWithDrawableView tvFrozenAmount;

    @NonNull
    public final TextView tvPositionProfitAndLoss;

    @NonNull
    public final TextView tvPositionProfitAndLossValue;

    /**
     * Private, so instances come only from bind; the argument order must match the field order,
     * because several parameters share a type and a swap would still compile.
     */
    private ItemSpotAccountBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull Barrier barrier1,
            @NonNull Barrier barrier2,
            @NonNull ConstraintLayout containerLayout,
            @NonNull ImageView ivActivity,
            @NonNull ImageView ivCoin,
            @NonNull ImageView ivMining,
            @NonNull TextView tvAvailableAmount,
            @NonNull UnderLineTextView tvCoin,
            @NonNull TextView tvCurrencyAmount,
            @NonNull TextWithDrawableView tvFrozenAmount,
            @NonNull TextView tvPositionProfitAndLoss,
            @NonNull TextView tvPositionProfitAndLossValue) {
        this.rootLayout = rootLayout;
        this.barrier1 = barrier1;
        this.barrier2 = barrier2;
        this.containerLayout = containerLayout;
        this.ivActivity = ivActivity;
        this.ivCoin = ivCoin;
        this.ivMining = ivMining;
        this.tvAvailableAmount = tvAvailableAmount;
        this.tvCoin = tvCoin;
        this.tvCurrencyAmount = tvCurrencyAmount;
        this.tvFrozenAmount = tvFrozenAmount;
        this.tvPositionProfitAndLoss = tvPositionProfitAndLoss;
        this.tvPositionProfitAndLossValue = tvPositionProfitAndLossValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemSpotAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters from the XML have no parent to resolve
        // against, and the row stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSpotAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; parent only supplies LayoutParams for the
        // root, and attaching is done separately below.
        View root = inflater.inflate(R.layout.item_spot_account, parent, false);
        // attachToParent set to true requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths finish here, so a missing child throws even after the root has been
        // added to parent.
        return bind(root);
    }

    @NonNull
    public static ItemSpotAccountBinding bind(@NonNull View rootView) {
        // On the first missing child view, breaks out with its id
        int id;
        missingId: {
            // Each lookup sets id before searching, so after a break id names the first absent
            // view. For example, if barrier1 exists and barrier2 does not, id is left at
            // R.id.barrier2 and no later lookup runs.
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

            // Casts the root itself; a root that is not a ConstraintLayout throws
            // ClassCastException here, before the remaining lookups.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = R.id.iv_activity;
            ImageView ivActivity = ViewBindings.findChildViewById(rootView, id);
            if (ivActivity == null) {
                break missingId;
            }

            id = R.id.iv_coin;
            ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin == null) {
                break missingId;
            }

            id = R.id.iv_mining;
            ImageView ivMining = ViewBindings.findChildViewById(rootView, id);
            if (ivMining == null) {
                break missingId;
            }

            id = R.id.tv_available_amount;
            TextView tvAvailableAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableAmount == null) {
                break missingId;
            }

            id = R.id.tv_coin;
            UnderLineTextView tvCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvCoin == null) {
                break missingId;
            }

            id = R.id.tv_currency_amount;
            TextView tvCurrencyAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrencyAmount == null) {
                break missingId;
            }

            id = R.id.tv_frozen_amount;
            TextWithDrawableView tvFrozenAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvFrozenAmount == null) {
                break missingId;
            }

            id = R.id.tv_position_profit_and_loss;
            TextView tvPositionProfitAndLoss = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionProfitAndLoss == null) {
                break missingId;
            }

            id = R.id.tv_position_profit_and_loss_value;
            TextView tvPositionProfitAndLossValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionProfitAndLossValue == null) {
                break missingId;
            }

            // rootView is cast again for the rootLayout field, which is why rootLayout and
            // containerLayout end up as one object.
            return new ItemSpotAccountBinding((ConstraintLayout) rootView, barrier1, barrier2,
                    containerLayout, ivActivity, ivCoin, ivMining, tvAvailableAmount, tvCoin,
                    tvCurrencyAmount, tvFrozenAmount, tvPositionProfitAndLoss,
                    tvPositionProfitAndLossValue);
        }
        // Reached only through a break; getResourceName turns the int id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Binding fails as a whole instead of returning a holder with some views unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

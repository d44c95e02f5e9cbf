/*
 * Keeps typed references to the three barriers and eleven text views of the
 * popupwindow_exchange_function_area layout. Either inflate overload creates the layout and passes
 * its root to bind, and bind can also be called on a root that already exists. bind resolves every
 * id in one fixed pass and returns an instance only when all fourteen children were found.
 * Otherwise it throws a NullPointerException naming the first id in that pass that had no view.
 * The fields are final, public and set once in the private constructor, so the binding holds no
 * state beyond these references.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupwindowExchangeFunctionAreaBinding implements ViewBinding {
    /**
     * The inflated root. bind casts it to ConstraintLayout, so the layout's top element must be
     * that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Barrier is a ConstraintLayout helper, not a visible widget, yet bind treats all three
     * barriers as required. Removing one of their ids from the layout makes bind throw.
     */
    @NonNull
    public final Barrier barrierFirstLine;

    @NonNull
    public final Barrier barrierSecondLine;

    @NonNull
    public final Barrier barrierThirdLine;

    /**
     * The eleven TextView fields share one type and differ only by the id bind used to find them.
     */
    @NonNull
    public final TextView tvCoinInformation;

    @NonNull
    public final TextView tvCollection;

    @NonNull
    public final TextView tvDeposit;

    @NonNull
    public final TextView tvFunctionArea;

    @NonNull
    public final TextView tvMarginData;

    @NonNull
    public final TextView tvMarginTutorial;

    @NonNull
    public final TextView tvProfitAndLoss;

    @NonNull
    public final TextView tvTradeActivity;

    @NonNull
    public final TextView tvTransactionSettings;

    @NonNull
    public final TextView tvTransactionStatistics;

    @NonNull
    public final TextView tvWithdrawOrTransfer;

    /**
     * Arguments are positional, and most have the same type. Swapping two TextView arguments in
     * the call from bind would still compile but would bind the wrong views to these fields.
     */
    private PopupwindowExchangeFunctionAreaBinding(@NonNull ConstraintLayout rootView,
                                                   @NonNull Barrier barrierFirstLine,
                                                   @NonNull Barrier barrierSecondLine,
                                                   @NonNull Barrier barrierThirdLine,
                                                   @NonNull TextView tvCoinInformation,
                                                   @NonNull TextView tvCollection, @NonNull TextView tvDeposit,
                                                   @NonNull TextView tvFunctionArea,
                                                   @NonNull TextView tvMarginData,
                                                   @NonNull TextView tvMarginTutorial,
                                                   @NonNull TextView tvProfitAndLoss,
                                                   @NonNull TextView tvTradeActivity,
                                                   @NonNull TextView tvTransactionSettings,
                                                   @NonNull TextView tvTransactionStatistics,
                                                   @NonNull TextView tvWithdrawOrTransfer) {
        this.rootView = rootView;
        this.barrierFirstLine = barrierFirstLine;
        this.barrierSecondLine = barrierSecondLine;
        this.barrierThirdLine = barrierThirdLine;
        this.tvCoinInformation = tvCoinInformation;
        this.tvCollection = tvCollection;
        this.tvDeposit = tvDeposit;
        this.tvFunctionArea = tvFunctionArea;
        this.tvMarginData = tvMarginData;
        this.tvMarginTutorial = tvMarginTutorial;
        this.tvProfitAndLoss = tvProfitAndLoss;
        this.tvTradeActivity = tvTradeActivity;
        this.tvTransactionSettings = tvTransactionSettings;
        this.tvTransactionStatistics = tvTransactionStatistics;
        this.tvWithdrawOrTransfer = tvWithdrawOrTransfer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupwindowExchangeFunctionAreaBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the returned root has no container layout params
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupwindowExchangeFunctionAreaBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout root itself, which bind
        // needs. When attachToParent is true, the root is added to the parent afterwards.
        View root = inflater.inflate(R.layout.popupwindow_exchange_function_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupwindowExchangeFunctionAreaBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after an early exit it still holds the id that failed.
        int id;
        // Each lookup that returns null breaks out of this block; only a complete pass reaches the
        // return inside it.
        missingId:
        {
            // When several ids are absent, the one reported is the first in this sequence: the
            // three barriers, then the text views from tv_coin_information through
            // tv_withdraw_or_transfer.
            id = R.id.barrier_first_line;
            // The cast fails with ClassCastException if the view carrying this id is not a
            // Barrier. That failure bypasses the missing-id message.
            Barrier barrierFirstLine = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrierFirstLine == null) {
                break missingId;
            }
            id = R.id.barrier_second_line;
            Barrier barrierSecondLine = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrierSecondLine == null) {
                break missingId;
            }
            id = R.id.barrier_third_line;
            Barrier barrierThirdLine = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrierThirdLine == null) {
                break missingId;
            }
            id = R.id.tv_coin_information;
            // Every TextView lookup below repeats the same pattern: assign id, search the root's
            // descendants, cast, and break out on null.
            TextView tvCoinInformation = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCoinInformation == null) {
                break missingId;
            }
            id = R.id.tv_collection;
            TextView tvCollection = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCollection == null) {
                break missingId;
            }
            id = R.id.tv_deposit;
            TextView tvDeposit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDeposit == null) {
                break missingId;
            }
            id = R.id.tv_function_area;
            TextView tvFunctionArea = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFunctionArea == null) {
                break missingId;
            }
            id = R.id.tv_margin_data;
            TextView tvMarginData = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMarginData == null) {
                break missingId;
            }
            id = R.id.tv_margin_tutorial;
            TextView tvMarginTutorial = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMarginTutorial == null) {
                break missingId;
            }
            id = R.id.tv_profit_and_loss;
            TextView tvProfitAndLoss = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProfitAndLoss == null) {
                break missingId;
            }
            id = R.id.tv_trade_activity;
            TextView tvTradeActivity = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTradeActivity == null) {
                break missingId;
            }
            id = R.id.tv_transaction_settings;
            TextView tvTransactionSettings = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTransactionSettings == null) {
                break missingId;
            }
            id = R.id.tv_transaction_statistics;
            TextView tvTransactionStatistics = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTransactionStatistics == null) {
                break missingId;
            }
            id = R.id.tv_withdraw_or_transfer;
            TextView tvWithdrawOrTransfer = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWithdrawOrTransfer == null) {
                break missingId;
            }
            // Reached only when all fourteen lookups are non-null. The root is cast to the
            // ConstraintLayout type that getRoot returns.
            return new PopupwindowExchangeFunctionAreaBinding((ConstraintLayout) rootView, barrierFirstLine,
                    barrierSecondLine, barrierThirdLine, tvCoinInformation, tvCollection, tvDeposit,
                    tvFunctionArea, tvMarginData, tvMarginTutorial, tvProfitAndLoss, tvTradeActivity,
                    tvTransactionSettings, tvTransactionStatistics, tvWithdrawOrTransfer);
        }
        // For example, if only tv_deposit is missing, the loop stops there with id equal to
        // R.id.tv_deposit. The exception then reads the fixed prefix followed by the
        // package:id/tv_deposit resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

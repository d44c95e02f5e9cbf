/*
 * Binds the activity_small_exchange layout to eleven typed fields beneath a LinearLayout root: a
 * RecyclerView, a select-all check box, six TextViews, a ConstraintLayout, a divider View and
 * emptyView. Callers create it with inflate, which builds the tree and delegates to bind, or call
 * bind on a root they already have. bind checks each ID in field order and throws at the first
 * missing one, so an instance only exists when all eleven children are present.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.base.component.widget.QuareNiaEmptyView;
import com.quarenia.trade.play.R;

public final class ActivitySmallExchangeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnExchange;

    @NonNull
    public final AppCompatCheckBox cbSelectAll;

    @NonNull
    public final TextView countAll;

    @NonNull
    public final QuareNiaEmptyView emptyView;

    @NonNull
    public final TextView exchangeUnit;

    @NonNull
    public final TextView expectedExchanged;

    @NonNull
    public final ConstraintLayout llBottom;

    @NonNull
    public final RecyclerView rcvSmallCoin;

    @NonNull
    public final TextView totalAmount;

    @NonNull
    public final TextView tvCoinType;

    /**
     * Held as a plain View, so bind accepts whatever widget carries view_divider and checks no
     * narrower type.
     */
    @NonNull
    public final View viewDivider;

    /**
     * Private, so instances only come from bind, which has already checked each argument for null.
     */
    private ActivitySmallExchangeBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnExchange, @NonNull AppCompatCheckBox cbSelectAll,
            @NonNull TextView countAll, @NonNull QuareNiaEmptyView emptyView,
            @NonNull TextView exchangeUnit, @NonNull TextView expectedExchanged,
            @NonNull ConstraintLayout llBottom, @NonNull RecyclerView rcvSmallCoin,
            @NonNull TextView totalAmount, @NonNull TextView tvCoinType, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.btnExchange = btnExchange;
        this.cbSelectAll = cbSelectAll;
        this.countAll = countAll;
        this.emptyView = emptyView;
        this.exchangeUnit = exchangeUnit;
        this.expectedExchanged = expectedExchanged;
        this.llBottom = llBottom;
        this.rcvSmallCoin = rcvSmallCoin;
        this.totalAmount = totalAmount;
        this.tvCoinType = tvCoinType;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySmallExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, leaving the caller to place the returned
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySmallExchangeBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than the parent,
        // and bind needs that root as the LinearLayout it casts. Attaching then happens by hand.
        View root = inflater.inflate(R.layout.activity_small_exchange, parent, false);
        // A true flag with a null parent fails here, because addView is called on parent directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySmallExchangeBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup so that, on a break, it identifies the failing
        // view. For example, if the first four views exist but exchange_unit does not, id holds
        // R.id.exchange_unit and the message names it.
        missingId:
        {
            id = R.id.btn_exchange;
            TextView btnExchange = ViewBindings.findChildViewById(rootView, id);
            if (btnExchange == null) {
                break missingId;
            }

            id = R.id.cb_select_all;
            AppCompatCheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (cbSelectAll == null) {
                break missingId;
            }

            id = R.id.count_all;
            TextView countAll = ViewBindings.findChildViewById(rootView, id);
            if (countAll == null) {
                break missingId;
            }

            id = R.id.empty_view;
            QuareNiaEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.exchange_unit;
            TextView exchangeUnit = ViewBindings.findChildViewById(rootView, id);
            if (exchangeUnit == null) {
                break missingId;
            }

            id = R.id.expected_exchanged;
            TextView expectedExchanged = ViewBindings.findChildViewById(rootView, id);
            if (expectedExchanged == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            ConstraintLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.rcv_small_coin;
            RecyclerView rcvSmallCoin = ViewBindings.findChildViewById(rootView, id);
            if (rcvSmallCoin == null) {
                break missingId;
            }

            id = R.id.total_amount;
            TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
            if (totalAmount == null) {
                break missingId;
            }

            id = R.id.tv_coin_type;
            TextView tvCoinType = ViewBindings.findChildViewById(rootView, id);
            if (tvCoinType == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // The cast assumes rootView is a LinearLayout. A root of any other type throws
            // ClassCastException here, after all lookups have passed.
            return new ActivitySmallExchangeBinding((LinearLayout) rootView, btnExchange,
                    cbSelectAll, countAll, emptyView, exchangeUnit, expectedExchanged, llBottom,
                    rcvSmallCoin, totalAmount, tvCoinType, viewDivider);
        }
        // getResourceName yields the full package:type/entry form, so the message reads "Missing
        // required view with ID: " followed by the package and id/exchange_unit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the views of the fragment_trade_main_current_subtab_list layout to typed fields. Both
 * inflate overloads inflate the layout and pass its root to bind. bind looks up each required
 * child by id in a fixed order and casts it to its declared type. It then either builds the
 * binding or throws, naming the resource of the first id it could not find. The root itself must
 * be a ConsecutiveScrollerLayout, because bind casts it to that type.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.recyclerview.SimpleLoadMoreRecyclerView;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private, so every public field holds a
 * view that bind has already found to be non-null.
 */
public final class FragmentTradeMainCurrentSubtabListBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; typed as ConsecutiveScrollerLayout because
     * bind casts the root to that type before building the binding.
     */
    @NonNull
    private final ConsecutiveScrollerLayout rootView;

    @NonNull
    public final ConstraintLayout clGuide;

    @NonNull
    public final FrameLayout flEmptyView;

    @NonNull
    public final SimpleLoadMoreRecyclerView rvData;

    @NonNull
    public final TextView tvBuyCoin;

    @NonNull
    public final TextView tvDeposit;

    @NonNull
    public final TextView tvTitle1;

    @NonNull
    public final TextView tvTransfer;

    /**
     * Receives views that bind has already checked for null and stores the root and the exposed
     * views; it does no lookups of its own.
     */
    private FragmentTradeMainCurrentSubtabListBinding(@NonNull ConsecutiveScrollerLayout rootView,
            @NonNull ConstraintLayout clGuide, @NonNull ConsecutiveScrollerLayout flContent,
            @NonNull FrameLayout flEmptyView, @NonNull SimpleLoadMoreRecyclerView rvData,
            @NonNull TextView tvBuyCoin, @NonNull TextView tvDeposit, @NonNull TextView tvEmpty,
            @NonNull TextView tvTitle1, @NonNull TextView tvTitle2, @NonNull TextView tvTransfer) {
        this.rootView = rootView;
        this.clGuide = clGuide;
        this.flEmptyView = flEmptyView;
        this.rvData = rvData;
        this.tvBuyCoin = tvBuyCoin;
        this.tvDeposit = tvDeposit;
        this.tvTitle1 = tvTitle1;
        this.tvTransfer = tvTransfer;
    }

    @Override
    @NonNull
    public ConsecutiveScrollerLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's layout_* attributes have no parent to resolve against
     * and the root is left detached.
     */
    @NonNull
    public static FragmentTradeMainCurrentSubtabListBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTradeMainCurrentSubtabListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attachToParent false lets the parent supply layout
        // params without adding the root; the root is added below only on request, so a true flag
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_trade_main_current_subtab_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the root was attached, so a layout lacking any required id
        // fails here before the caller sees a binding.
        return bind(root);
    }

    @NonNull
    public static FragmentTradeMainCurrentSubtabListBinding bind(@NonNull View rootView) {
        // On a missing view, break out and report the id that was looked up last.
        int id;
        missingId: {
            // Assigning id before each lookup is what lets the throw below name the right view: if
            // cl_guide is found but fl_empty_view is not, id still holds R.id.fl_empty_view when
            // the block is left.
            id = R.id.cl_guide;
            // Each cast assumes the view with that id has the declared type; a view of another
            // type throws ClassCastException instead of the missing-view error.
            ConstraintLayout clGuide = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_guide);
            if (clGuide == null) {
                break missingId;
            }

            // The root itself serves as flContent; findChildViewById searches below the root, so
            // the root is taken by a direct cast rather than a lookup.
            ConsecutiveScrollerLayout flContent = (ConsecutiveScrollerLayout) rootView;

            id = R.id.fl_empty_view;
            FrameLayout flEmptyView = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fl_empty_view);
            if (flEmptyView == null) {
                break missingId;
            }

            id = R.id.rv_data;
            SimpleLoadMoreRecyclerView rvData = (SimpleLoadMoreRecyclerView) ViewBindings.findChildViewById(rootView,
                    R.id.rv_data);
            if (rvData == null) {
                break missingId;
            }

            id = R.id.tv_buy_coin;
            TextView tvBuyCoin = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_buy_coin);
            if (tvBuyCoin == null) {
                break missingId;
            }

            id = R.id.tv_deposit;
            TextView tvDeposit = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_deposit);
            if (tvDeposit == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_empty);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tv_title_1;
            TextView tvTitle1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title_1);
            if (tvTitle1 == null) {
                break missingId;
            }

            id = R.id.tv_title_2;
            TextView tvTitle2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title_2);
            if (tvTitle2 == null) {
                break missingId;
            }

            id = R.id.tv_transfer;
            TextView tvTransfer = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_transfer);
            if (tvTransfer == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null views.
            return new FragmentTradeMainCurrentSubtabListBinding((ConsecutiveScrollerLayout) rootView,
                    clGuide, flContent, flEmptyView, rvData, tvBuyCoin, tvDeposit, tvEmpty, tvTitle1,
                    tvTitle2, tvTransfer);
        }
        // getResourceName turns the int id into its full resource name, in the form
        // package:id/tv_transfer, so the message says which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a caller never gets a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

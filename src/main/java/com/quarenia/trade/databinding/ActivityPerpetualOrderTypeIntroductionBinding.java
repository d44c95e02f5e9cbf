/*
 * Binds the views of the perpetual order type introduction layout to typed fields, so callers
 * reach them without repeated lookups. Either inflate overload builds the layout's root and passes
 * it to bind. bind looks up twenty required child ids in a fixed order and builds the binding only
 * when every one is found. The first absent id stops bind and is reported by its resource name in
 * a NullPointerException, so a partly filled binding is never returned. getRoot hands back the
 * LinearLayout that bind received.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one final reference per required view. Each field is set once in the private constructor
 * and never reassigned, so the fields keep pointing at the views found at bind time.
 */
public final class ActivityPerpetualOrderTypeIntroductionBinding implements ViewBinding {

    /**
     * Root of the layout, kept private and exposed only through getRoot; bind casts the view it
     * receives to LinearLayout before storing it here.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clStatusAndAction;

    /**
     * The divider fields are typed as plain View, so their lookups in bind cannot fail on a type
     * mismatch, only on a missing id.
     */
    @NonNull
    public final View dividerLimit;

    @NonNull
    public final View dividerMarket;

    @NonNull
    public final View dividerStopLimit;

    @NonNull
    public final View dividerStopMarket;

    /**
     * In bind, each arrow id is assigned to an ImageView local, so a view of another type under
     * one of these ids throws ClassCastException there.
     */
    @NonNull
    public final ImageView ivArrowLimit;

    @NonNull
    public final ImageView ivArrowMarket;

    @NonNull
    public final ImageView ivArrowStopLimit;

    @NonNull
    public final ImageView ivArrowStopMarket;

    @NonNull
    public final ImageView ivBack;

    /**
     * Each order type has a label and a content TextView: limit, market, stop limit and stop
     * market, plus one title.
     */
    @NonNull
    public final TextView tvLimitContent;

    @NonNull
    public final TextView tvLimitLabel;

    @NonNull
    public final TextView tvMarketContent;

    @NonNull
    public final TextView tvMarketLabel;

    @NonNull
    public final TextView tvStopLimitContent;

    @NonNull
    public final TextView tvStopLimitLabel;

    @NonNull
    public final TextView tvStopMarketContent;

    @NonNull
    public final TextView tvStopMarketLabel;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which has already rejected every null lookup
     * before calling this.
     */
    private ActivityPerpetualOrderTypeIntroductionBinding(@NonNull LinearLayout rootView,
        @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clStatusAndAction,
        @NonNull View dividerLimit, @NonNull View dividerMarket, @NonNull View dividerStopLimit,
        @NonNull View dividerStopMarket, @NonNull ImageView ivArrowLimit,
        @NonNull ImageView ivArrowMarket, @NonNull ImageView ivArrowStopLimit,
        @NonNull ImageView ivArrowStopMarket, @NonNull ImageView ivBack,
        @NonNull TextView tvLimitContent, @NonNull TextView tvLimitLabel,
        @NonNull TextView tvMarketContent, @NonNull TextView tvMarketLabel,
        @NonNull TextView tvStopLimitContent, @NonNull TextView tvStopLimitLabel,
        @NonNull TextView tvStopMarketContent, @NonNull TextView tvStopMarketLabel,
        @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.clStatusAndAction = clStatusAndAction;
        this.dividerLimit = dividerLimit;
        this.dividerMarket = dividerMarket;
        this.dividerStopLimit = dividerStopLimit;
        this.dividerStopMarket = dividerStopMarket;
        this.ivArrowLimit = ivArrowLimit;
        this.ivArrowMarket = ivArrowMarket;
        this.ivArrowStopLimit = ivArrowStopLimit;
        this.ivArrowStopMarket = ivArrowStopMarket;
        this.ivBack = ivBack;
        this.tvLimitContent = tvLimitContent;
        this.tvLimitLabel = tvLimitLabel;
        this.tvMarketContent = tvMarketContent;
        this.tvMarketLabel = tvMarketLabel;
        this.tvStopLimitContent = tvStopLimitContent;
        this.tvStopLimitLabel = tvStopLimitLabel;
        this.tvStopMarketContent = tvStopMarketContent;
        this.tvStopMarketLabel = tvStopMarketLabel;
        this.tvTitle = tvTitle;
    }

    /**
     * Works on any view whose children include all twenty ids, not only one made by inflate.
     * rootView itself must be a LinearLayout, or the cast at the return throws.
     */
    @NonNull
    public static ActivityPerpetualOrderTypeIntroductionBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Each failed lookup breaks out of this labeled block. That skips the return below and
        // falls through to the throw, with id still set to the view that was not found.
        missingId: {
            id = R.id.cl_content;
            // findChildViewById is generic, so the result is cast to ConstraintLayout at this
            // assignment; a view of another type under this id throws ClassCastException rather
            // than giving null.
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.cl_status_and_action;
            ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
            if (clStatusAndAction == null) {
                break missingId;
            }

            // For example, if divider_limit is absent, the lookups for cl_content and
            // cl_status_and_action have already passed and id is left at R.id.divider_limit. The
            // exception names divider_limit, and the seventeen later ids are never checked.
            id = R.id.divider_limit;
            View dividerLimit = ViewBindings.findChildViewById(rootView, id);
            if (dividerLimit == null) {
                break missingId;
            }

            id = R.id.divider_market;
            View dividerMarket = ViewBindings.findChildViewById(rootView, id);
            if (dividerMarket == null) {
                break missingId;
            }

            id = R.id.divider_stop_limit;
            View dividerStopLimit = ViewBindings.findChildViewById(rootView, id);
            if (dividerStopLimit == null) {
                break missingId;
            }

            id = R.id.divider_stop_market;
            View dividerStopMarket = ViewBindings.findChildViewById(rootView, id);
            if (dividerStopMarket == null) {
                break missingId;
            }

            id = R.id.iv_arrow_limit;
            ImageView ivArrowLimit = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowLimit == null) {
                break missingId;
            }

            id = R.id.iv_arrow_market;
            ImageView ivArrowMarket = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowMarket == null) {
                break missingId;
            }

            id = R.id.iv_arrow_stop_limit;
            ImageView ivArrowStopLimit = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowStopLimit == null) {
                break missingId;
            }

            id = R.id.iv_arrow_stop_market;
            ImageView ivArrowStopMarket = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowStopMarket == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_limit_content;
            TextView tvLimitContent = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitContent == null) {
                break missingId;
            }

            id = R.id.tv_limit_label;
            TextView tvLimitLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitLabel == null) {
                break missingId;
            }

            id = R.id.tv_market_content;
            TextView tvMarketContent = ViewBindings.findChildViewById(rootView, id);
            if (tvMarketContent == null) {
                break missingId;
            }

            id = R.id.tv_market_label;
            TextView tvMarketLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvMarketLabel == null) {
                break missingId;
            }

            id = R.id.tv_stop_limit_content;
            TextView tvStopLimitContent = ViewBindings.findChildViewById(rootView, id);
            if (tvStopLimitContent == null) {
                break missingId;
            }

            id = R.id.tv_stop_limit_label;
            TextView tvStopLimitLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvStopLimitLabel == null) {
                break missingId;
            }

            id = R.id.tv_stop_market_content;
            TextView tvStopMarketContent = ViewBindings.findChildViewById(rootView, id);
            if (tvStopMarketContent == null) {
                break missingId;
            }

            id = R.id.tv_stop_market_label;
            TextView tvStopMarketLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvStopMarketLabel == null) {
                break missingId;
            }

            // tv_title is the last lookup, so reaching the return means all twenty views were
            // found.
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast comes only after every lookup has passed, so a root of the wrong type shows
            // up as ClassCastException only when all children exist.
            return new ActivityPerpetualOrderTypeIntroductionBinding((LinearLayout) rootView,
                clContent, clStatusAndAction, dividerLimit, dividerMarket, dividerStopLimit,
                dividerStopMarket, ivArrowLimit, ivArrowMarket, ivArrowStopLimit,
                ivArrowStopMarket, ivBack, tvLimitContent, tvLimitLabel, tvMarketContent,
                tvMarketLabel, tvStopLimitContent, tvStopLimitLabel, tvStopMarketContent,
                tvStopMarketLabel, tvTitle);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message names the layout id instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityPerpetualOrderTypeIntroductionBinding inflate(
        @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPerpetualOrderTypeIntroductionBinding inflate(
        @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params suited to
        // parent from the root's layout attributes without adding the view yet.
        View root = inflater.inflate(R.layout.activity_perpetual_order_type_introduction, parent,
            false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException. The view is added before bind runs, so it stays attached even if
        // bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the same root instance on every call.
        return rootView;
    }
}

/*
 * Binds the profit-rate marker view layout: a LinearLayout root containing an arrow image, a
 * nested LinearLayout, date and value texts, and an ImageView held in viewDot. inflate hands the
 * new root to bind, which looks up the five children by ID in declaration order and throws on the
 * first missing one. A holder that is returned therefore has every field set.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutStrategyProfitRateMarkerViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    /**
     * Found by the ll_content ID, separately from the root LinearLayout held in rootView.
     */
    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvValue;

    /**
     * Typed as ImageView, so the view with ID view_dot must be an ImageView or a subclass.
     */
    @NonNull
    public final ImageView viewDot;

    private LayoutStrategyProfitRateMarkerViewBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivArrow, @NonNull LinearLayout llContent, @NonNull TextView tvDate,
            @NonNull TextView tvValue, @NonNull ImageView viewDot) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.llContent = llContent;
        this.tvDate = tvDate;
        this.tvValue = tvValue;
        this.viewDot = viewDot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutStrategyProfitRateMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving the root detached and without
        // parent-derived LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutStrategyProfitRateMarkerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing true for attachToRoot would make inflate return the parent, so false is passed
        // and addView attaches the root. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_strategy_profit_rate_marker_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutStrategyProfitRateMarkerViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_value;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            id = R.id.view_dot;
            // The result of findChildViewById is cast to ImageView on assignment, so a view_dot of
            // another type throws ClassCastException here rather than reaching the missing-view
            // path.
            ImageView viewDot = ViewBindings.findChildViewById(rootView, id);
            if (viewDot == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all five lookups succeed.
            return new LayoutStrategyProfitRateMarkerViewBinding((LinearLayout) rootView, ivArrow,
                    llContent, tvDate, tvValue, viewDot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

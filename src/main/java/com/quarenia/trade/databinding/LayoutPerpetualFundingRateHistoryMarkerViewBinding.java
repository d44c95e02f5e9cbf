/*
 * Gives typed access to a marker layout with a LinearLayout root that holds a ConstraintLayout
 * content area, two text views and two plain views. inflate builds the layout, optionally attaches
 * it to a parent and passes the inflated root to bind. bind resolves the five children by id in a
 * fixed order and constructs the binding only when all of them are found. If any is absent, a
 * NullPointerException names it by resource name.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutPerpetualFundingRateHistoryMarkerViewBinding implements ViewBinding {
    /**
     * Same object as the view passed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout llContent;

    @NonNull
    public final TextView tvRate;

    @NonNull
    public final TextView tvTime;

    /**
     * Kept as plain View references, so bind accepts any view class for these two ids.
     */
    @NonNull
    public final View viewDot;

    @NonNull
    public final View viewGreenDot;

    private LayoutPerpetualFundingRateHistoryMarkerViewBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout llContent,
            @NonNull TextView tvRate,
            @NonNull TextView tvTime,
            @NonNull View viewDot,
            @NonNull View viewGreenDot) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.tvRate = tvRate;
        this.tvTime = tvTime;
        this.viewDot = viewDot;
        this.viewGreenDot = viewGreenDot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPerpetualFundingRateHistoryMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no layout parameters are generated for the root and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPerpetualFundingRateHistoryMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false whatever the flag says, so the parent contributes only layout
        // parameters and the result is the inflated root. Passing true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.layout_perpetual_funding_rate_history_marker_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPerpetualFundingRateHistoryMarkerViewBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // id is reassigned before each lookup, so a break leaves it holding the id that failed.
        // For example, if tv_rate is absent, tv_time and both dot views are never searched.
        missingId: {
            id = R.id.ll_content;
            ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.tv_rate;
            TextView tvRate = ViewBindings.findChildViewById(rootView, id);
            if (tvRate == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.view_dot;
            View viewDot = ViewBindings.findChildViewById(rootView, id);
            if (viewDot == null) {
                break missingId;
            }

            id = R.id.view_green_dot;
            View viewGreenDot = ViewBindings.findChildViewById(rootView, id);
            if (viewGreenDot == null) {
                break missingId;
            }

            // Throws ClassCastException when a root that is not a LinearLayout is passed to bind,
            // even after all five children were found.
            return new LayoutPerpetualFundingRateHistoryMarkerViewBinding((LinearLayout) rootView, llContent, tvRate,
                    tvTime, viewDot, viewGreenDot);
        }
        // getResourceName turns the integer id into its package-qualified name, so the message
        // shows the layout id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

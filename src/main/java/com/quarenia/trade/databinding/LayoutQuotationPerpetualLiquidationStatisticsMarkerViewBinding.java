/*
 * Holds the views of a LinearLayout-rooted layout with three label and value text pairs, two
 * icons, a time text, and dot and line views. Creation always runs through bind, either directly
 * or from an inflate overload after the layout resource is inflated. bind finds each required
 * child by id in the order the fields are declared, builds the binding only when all twelve are
 * found, and otherwise throws a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutQuotationPerpetualLiquidationStatisticsMarkerViewBinding implements ViewBinding {

    /**
     * Returned by getRoot; the constructor receives it as rootView after bind casts the root to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView ivLongLiquidation;

    @NonNull
    public final ImageView ivShortLiquidation;

    /**
     * The element with id ll_content must be a ConstraintLayout, since bind's assignment casts the
     * lookup result to this type.
     */
    @NonNull
    public final ConstraintLayout llContent;

    @NonNull
    public final TextView tvLongLiquidationLabel;

    @NonNull
    public final TextView tvLongLiquidationValue;

    @NonNull
    public final TextView tvShortLiquidationLabel;

    @NonNull
    public final TextView tvShortLiquidationValue;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTotalLiquidationLabel;

    @NonNull
    public final TextView tvTotalLiquidationValue;

    /**
     * viewDot and viewLine are typed as plain View, so their lookups accept any view class.
     */
    @NonNull
    public final View viewDot;

    @NonNull
    public final View viewLine;

    /**
     * Private and reached only from bind once every argument is non-null; its parameter order must
     * match bind's argument list, since several parameters share the TextView type and a swapped
     * pair would still type-check.
     */
    private LayoutQuotationPerpetualLiquidationStatisticsMarkerViewBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivLongLiquidation,
            @NonNull ImageView ivShortLiquidation,
            @NonNull ConstraintLayout llContent,
            @NonNull TextView tvLongLiquidationLabel,
            @NonNull TextView tvLongLiquidationValue,
            @NonNull TextView tvShortLiquidationLabel,
            @NonNull TextView tvShortLiquidationValue,
            @NonNull TextView tvTime,
            @NonNull TextView tvTotalLiquidationLabel,
            @NonNull TextView tvTotalLiquidationValue,
            @NonNull View viewDot,
            @NonNull View viewLine) {
        this.rootLayout = rootView;
        this.ivLongLiquidation = ivLongLiquidation;
        this.ivShortLiquidation = ivShortLiquidation;
        this.llContent = llContent;
        this.tvLongLiquidationLabel = tvLongLiquidationLabel;
        this.tvLongLiquidationValue = tvLongLiquidationValue;
        this.tvShortLiquidationLabel = tvShortLiquidationLabel;
        this.tvShortLiquidationValue = tvShortLiquidationValue;
        this.tvTime = tvTime;
        this.tvTotalLiquidationLabel = tvTotalLiquidationLabel;
        this.tvTotalLiquidationValue = tvTotalLiquidationValue;
        this.viewDot = viewDot;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Delegates with a null parent and no attaching, so the root is returned without container
     * LayoutParams.
     */
    @NonNull
    public static LayoutQuotationPerpetualLiquidationStatisticsMarkerViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must not be null, as parent.addView is called on it.
     */
    @NonNull
    public static LayoutQuotationPerpetualLiquidationStatisticsMarkerViewBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's own root; a non-null parent
        // still supplies LayoutParams built from the root's layout_ attributes.
        View root = inflater.inflate(R.layout.layout_quotation_perpetual_liquidation_statistics_marker_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view tree whose top view is a LinearLayout containing all twelve ids below it,
     * whether inflated here or elsewhere.
     */
    @NonNull
    public static LayoutQuotationPerpetualLiquidationStatisticsMarkerViewBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id set to the id just tried, so later ids are neither
        // checked nor reported.
        missingId: {
            id = R.id.iv_long_liquidation;
            ImageView ivLongLiquidation = ViewBindings.findChildViewById(rootView, id);
            if (ivLongLiquidation == null) {
                break missingId;
            }

            id = R.id.iv_short_liquidation;
            ImageView ivShortLiquidation = ViewBindings.findChildViewById(rootView, id);
            if (ivShortLiquidation == null) {
                break missingId;
            }

            id = R.id.ll_content;
            ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.tv_long_liquidation_label;
            TextView tvLongLiquidationLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLongLiquidationLabel == null) {
                break missingId;
            }

            id = R.id.tv_long_liquidation_value;
            TextView tvLongLiquidationValue = ViewBindings.findChildViewById(rootView, id);
            if (tvLongLiquidationValue == null) {
                break missingId;
            }

            id = R.id.tv_short_liquidation_label;
            TextView tvShortLiquidationLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvShortLiquidationLabel == null) {
                break missingId;
            }

            id = R.id.tv_short_liquidation_value;
            TextView tvShortLiquidationValue = ViewBindings.findChildViewById(rootView, id);
            if (tvShortLiquidationValue == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_total_liquidation_label;
            TextView tvTotalLiquidationLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalLiquidationLabel == null) {
                break missingId;
            }

            id = R.id.tv_total_liquidation_value;
            TextView tvTotalLiquidationValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalLiquidationValue == null) {
                break missingId;
            }

            id = R.id.view_dot;
            View viewDot = ViewBindings.findChildViewById(rootView, id);
            if (viewDot == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null; the LinearLayout cast of
            // rootView happens here.
            return new LayoutQuotationPerpetualLiquidationStatisticsMarkerViewBinding((LinearLayout) rootView,
                    ivLongLiquidation, ivShortLiquidation, llContent, tvLongLiquidationLabel, tvLongLiquidationValue,
                    tvShortLiquidationLabel, tvShortLiquidationValue, tvTime, tvTotalLiquidationLabel,
                    tvTotalLiquidationValue, viewDot, viewLine);
        }
        // Example: with view_line missing and all else present, eleven lookups pass, id is
        // R.id.view_line at the break, and getResourceName turns it into the qualified name ending
        // in id/view_line for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

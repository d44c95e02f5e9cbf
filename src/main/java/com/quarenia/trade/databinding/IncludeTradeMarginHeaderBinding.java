/*
 * Binds the include_trade_margin_header layout, whose root is a ConstraintLayout, to typed fields.
 * bind looks up seven ids below the root in a fixed order: a divider, a Group, two ImageViews, two
 * TextViews and an UnderLineDigitalTextView. It throws with the resource name of the first missing
 * id. IncludeTradeContentBinding.bind runs this bind on its include_trade_margin_header view, so
 * the same ids must exist there.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.UnderLineDigitalTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind can create an instance, through the private constructor, so the exposed fields are
 * non-null.
 */
public final class IncludeTradeMarginHeaderBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root to ConstraintLayout when passing it in.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group, which applies its visibility and elevation to the views it
     * references.
     */
    @NonNull
    public final Group groupMarginInfo;

    @NonNull
    public final ImageView ivAutoModelArrow;

    @NonNull
    public final ImageView ivMarginInfoArrow;

    @NonNull
    public final TextView tvAutoModel;

    @NonNull
    public final TextView tvLoan;

    @NonNull
    public final UnderLineDigitalTextView tvRiskRate;

    /**
     * Receives views that bind has already checked and stores the root and the exposed views.
     */
    private IncludeTradeMarginHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull View dividerMarginInfo, @NonNull Group groupMarginInfo,
            @NonNull ImageView ivAutoModelArrow, @NonNull ImageView ivMarginInfoArrow,
            @NonNull TextView tvAutoModel, @NonNull TextView tvLoan,
            @NonNull UnderLineDigitalTextView tvRiskRate) {
        this.rootView = rootView;
        this.groupMarginInfo = groupMarginInfo;
        this.ivAutoModelArrow = ivAutoModelArrow;
        this.ivMarginInfoArrow = ivMarginInfoArrow;
        this.tvAutoModel = tvAutoModel;
        this.tvLoan = tvLoan;
        this.tvRiskRate = tvRiskRate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeTradeMarginHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, leaving the root detached and without parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeTradeMarginHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false for the inflate call itself; addView below does the
        // attaching, so a true flag with a null parent cannot succeed.
        View root = inflater.inflate(R.layout.include_trade_margin_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeTradeMarginHeaderBinding bind(@NonNull View rootView) {
        // On a missing view, break out and report the id that was looked up last.
        int id;
        missingId: {
            // id is set before each lookup so that leaving the block names the view just tried,
            // for example R.id.group_margin_info when only the divider was found.
            id = R.id.divider_margin_info;
            // Looked up as a plain View with no cast, so any view type with this id satisfies
            // bind; only its presence is required.
            View dividerMarginInfo = ViewBindings.findChildViewById(rootView, R.id.divider_margin_info);
            if (dividerMarginInfo == null) {
                break missingId;
            }

            id = R.id.group_margin_info;
            Group groupMarginInfo = (Group) ViewBindings.findChildViewById(rootView, R.id.group_margin_info);
            if (groupMarginInfo == null) {
                break missingId;
            }

            id = R.id.iv_auto_model_arrow;
            ImageView ivAutoModelArrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_auto_model_arrow);
            if (ivAutoModelArrow == null) {
                break missingId;
            }

            id = R.id.iv_margin_info_arrow;
            ImageView ivMarginInfoArrow = (ImageView) ViewBindings.findChildViewById(rootView,
                    R.id.iv_margin_info_arrow);
            if (ivMarginInfoArrow == null) {
                break missingId;
            }

            id = R.id.tv_auto_model;
            TextView tvAutoModel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_auto_model);
            if (tvAutoModel == null) {
                break missingId;
            }

            id = R.id.tv_loan;
            TextView tvLoan = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_loan);
            if (tvLoan == null) {
                break missingId;
            }

            id = R.id.tv_risk_rate;
            // The cast requires tv_risk_rate to be an UnderLineDigitalTextView; another type
            // throws ClassCastException rather than the missing-view error.
            UnderLineDigitalTextView tvRiskRate = (UnderLineDigitalTextView) ViewBindings.findChildViewById(rootView,
                    R.id.tv_risk_rate);
            if (tvRiskRate == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout, even after all seven lookups succeeded.
            return new IncludeTradeMarginHeaderBinding((ConstraintLayout) rootView, dividerMarginInfo,
                    groupMarginInfo, ivAutoModelArrow, ivMarginInfoArrow, tvAutoModel, tvLoan,
                    tvRiskRate);
        }
        // Resolves the last tried id to a full resource name, such as package:id/tv_loan, so the
        // exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds non-null references to nineteen child views of R.layout.activity_market_quotation_settings
 * under a LinearLayout root: five ConstraintLayouts, one ImageView, four SwitchButtons from the
 * kyleduo switchbutton library and nine TextViews. The inflate overloads create the tree and hand
 * it to bind. bind checks each id in turn and stops at the first absent one with a
 * NullPointerException. Otherwise it passes all nineteen views to the private constructor, after
 * which the public fields are read directly and getRoot returns the tree's root.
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
import com.kyleduo.switchbutton.SwitchButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets code obtain the root through getRoot without knowing this concrete
 * class.
 */
public final class ActivityMarketQuotationSettingsBinding implements ViewBinding {
    /**
     * The rootView given to bind, after its cast; it is an ancestor of every other field's view,
     * since each of those was found beneath it.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ConstraintLayout clStatusAndAction;

    /**
     * This field and the next three are typed ConstraintLayout, so the views with these ids must
     * be ConstraintLayout or a subclass, or the casts in bind throw ClassCastException.
     */
    @NonNull
    public final ConstraintLayout flNewAssetUp;

    @NonNull
    public final ConstraintLayout flPositionCoinType;

    @NonNull
    public final ConstraintLayout flPriceBreakthrough;

    @NonNull
    public final ConstraintLayout flSelfSelectedCoinType;

    @NonNull
    public final ImageView ivBack;

    /**
     * The four sw fields hold the kyleduo SwitchButton type, so a plain Android Switch carrying
     * one of these ids would fail its cast in bind.
     */
    @NonNull
    public final SwitchButton swBreakThrough;

    @NonNull
    public final SwitchButton swNewAssetUp;

    @NonNull
    public final SwitchButton swPositionCoinType;

    @NonNull
    public final SwitchButton swSelfSelectedCoinType;

    @NonNull
    public final TextView tvBreakThroughTips;

    @NonNull
    public final TextView tvNewAssetUp;

    @NonNull
    public final TextView tvNewAssetUpTips;

    @NonNull
    public final TextView tvPositionCoinType;

    @NonNull
    public final TextView tvPositionCoinTypeTips;

    @NonNull
    public final TextView tvPriceBreakthrough;

    @NonNull
    public final TextView tvSelfSelectedCoinType;

    @NonNull
    public final TextView tvSelfSelectedCoinTypeTips;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private and reached only from bind, so no instance exists with a missing view; the parameter
     * order matches the order of the field declarations.
     */
    private ActivityMarketQuotationSettingsBinding(@NonNull LinearLayout root, @NonNull ConstraintLayout clStatusAndAction, @NonNull ConstraintLayout flNewAssetUp, @NonNull ConstraintLayout flPositionCoinType, @NonNull ConstraintLayout flPriceBreakthrough, @NonNull ConstraintLayout flSelfSelectedCoinType, @NonNull ImageView ivBack, @NonNull SwitchButton swBreakThrough, @NonNull SwitchButton swNewAssetUp, @NonNull SwitchButton swPositionCoinType, @NonNull SwitchButton swSelfSelectedCoinType, @NonNull TextView tvBreakThroughTips, @NonNull TextView tvNewAssetUp, @NonNull TextView tvNewAssetUpTips, @NonNull TextView tvPositionCoinType, @NonNull TextView tvPositionCoinTypeTips, @NonNull TextView tvPriceBreakthrough, @NonNull TextView tvSelfSelectedCoinType, @NonNull TextView tvSelfSelectedCoinTypeTips, @NonNull TextView tvTitle) {
        this.root = root;
        this.clStatusAndAction = clStatusAndAction;
        this.flNewAssetUp = flNewAssetUp;
        this.flPositionCoinType = flPositionCoinType;
        this.flPriceBreakthrough = flPriceBreakthrough;
        this.flSelfSelectedCoinType = flSelfSelectedCoinType;
        this.ivBack = ivBack;
        this.swBreakThrough = swBreakThrough;
        this.swNewAssetUp = swNewAssetUp;
        this.swPositionCoinType = swPositionCoinType;
        this.swSelfSelectedCoinType = swSelfSelectedCoinType;
        this.tvBreakThroughTips = tvBreakThroughTips;
        this.tvNewAssetUp = tvNewAssetUp;
        this.tvNewAssetUpTips = tvNewAssetUpTips;
        this.tvPositionCoinType = tvPositionCoinType;
        this.tvPositionCoinTypeTips = tvPositionCoinTypeTips;
        this.tvPriceBreakthrough = tvPriceBreakthrough;
        this.tvSelfSelectedCoinType = tvSelfSelectedCoinType;
        this.tvSelfSelectedCoinTypeTips = tvSelfSelectedCoinTypeTips;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityMarketQuotationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for the three-argument form with no parent and attachToParent false; the
        // returned root is not attached to any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMarketQuotationSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                                 ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the returned view is always the layout's own root;
        // attaching it by hand afterwards keeps bind working on that root instead of on parent.
        View root = inflater.inflate(R.layout.activity_market_quotation_settings, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMarketQuotationSettingsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; because the assignment comes before each search,
        // a break leaves the first missing id here.
        int id;
        // Lookups run in field order and the first null ends the block, so when several views are
        // missing only the earliest in this sequence is reported; reordering the lookups changes
        // which id appears in the message.
        missingId: {
            id = R.id.cl_status_and_action;
            // The search covers only views below rootView, so ids that other layouts also use,
            // such as iv_back and tv_title, resolve to this tree's views alone; rootView itself is
            // never matched.
            ConstraintLayout clStatusAndAction = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clStatusAndAction == null) {
                break missingId;
            }

            id = R.id.fl_new_asset_up;
            ConstraintLayout flNewAssetUp = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (flNewAssetUp == null) {
                break missingId;
            }

            id = R.id.fl_position_coin_type;
            ConstraintLayout flPositionCoinType = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (flPositionCoinType == null) {
                break missingId;
            }

            id = R.id.fl_price_breakthrough;
            ConstraintLayout flPriceBreakthrough = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (flPriceBreakthrough == null) {
                break missingId;
            }

            id = R.id.fl_self_selected_coin_type;
            ConstraintLayout flSelfSelectedCoinType = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (flSelfSelectedCoinType == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.sw_break_through;
            // Example: with every ConstraintLayout and iv_back present but sw_break_through
            // absent, id is R.id.sw_break_through at this break and the remaining twelve lookups
            // are skipped.
            SwitchButton swBreakThrough = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
            if (swBreakThrough == null) {
                break missingId;
            }

            id = R.id.sw_new_asset_up;
            SwitchButton swNewAssetUp = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
            if (swNewAssetUp == null) {
                break missingId;
            }

            id = R.id.sw_position_coin_type;
            SwitchButton swPositionCoinType = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
            if (swPositionCoinType == null) {
                break missingId;
            }

            id = R.id.sw_self_selected_coin_type;
            SwitchButton swSelfSelectedCoinType = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
            if (swSelfSelectedCoinType == null) {
                break missingId;
            }

            id = R.id.tv_break_through_tips;
            TextView tvBreakThroughTips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBreakThroughTips == null) {
                break missingId;
            }

            id = R.id.tv_new_asset_up;
            TextView tvNewAssetUp = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNewAssetUp == null) {
                break missingId;
            }

            id = R.id.tv_new_asset_up_tips;
            TextView tvNewAssetUpTips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNewAssetUpTips == null) {
                break missingId;
            }

            id = R.id.tv_position_coin_type;
            TextView tvPositionCoinType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPositionCoinType == null) {
                break missingId;
            }

            id = R.id.tv_position_coin_type_tips;
            TextView tvPositionCoinTypeTips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPositionCoinTypeTips == null) {
                break missingId;
            }

            id = R.id.tv_price_breakthrough;
            TextView tvPriceBreakthrough = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPriceBreakthrough == null) {
                break missingId;
            }

            id = R.id.tv_self_selected_coin_type;
            TextView tvSelfSelectedCoinType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSelfSelectedCoinType == null) {
                break missingId;
            }

            id = R.id.tv_self_selected_coin_type_tips;
            TextView tvSelfSelectedCoinTypeTips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSelfSelectedCoinTypeTips == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Runs only after all nineteen views were found; the cast requires the layout's root
            // to be a LinearLayout, else ClassCastException.
            return new ActivityMarketQuotationSettingsBinding((LinearLayout) rootView, clStatusAndAction,
                    flNewAssetUp, flPositionCoinType, flPriceBreakthrough, flSelfSelectedCoinType,
                    ivBack, swBreakThrough, swNewAssetUp, swPositionCoinType, swSelfSelectedCoinType,
                    tvBreakThroughTips, tvNewAssetUp, tvNewAssetUpTips, tvPositionCoinType,
                    tvPositionCoinTypeTips, tvPriceBreakthrough, tvSelfSelectedCoinType,
                    tvSelfSelectedCoinTypeTips, tvTitle);
        }
        // Executed only through a break; the numeric id becomes its package:type/entry resource
        // name for the message, and the NullPointerException propagates to whichever inflate or
        // bind call started this.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the views of the dialog_fragment_spot_grid_terminate layout, whose
 * root is a ConstraintLayout. inflate inflates the layout and passes the root to bind, and bind
 * can also be used on a view inflated elsewhere. bind resolves 28 required child views by ID, one
 * after another, and constructs the binding only when all of them are found. The first ID that
 * cannot be found is reported in a NullPointerException, and no object is created.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The private constructor means bind is the only way to obtain an instance, so every instance has
 * passed all 28 lookups.
 */
public final class DialogFragmentSpotGridTerminateBinding implements ViewBinding {
    /**
     * The root ConstraintLayout is returned by getRoot and is not exposed as a public field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * clBoth, clBuy and clSell are ConstraintLayouts nested under the root. bind finds them by
     * searching below the root, the same way it finds leaf views.
     */
    @NonNull
    public final ConstraintLayout clBoth;

    @NonNull
    public final ConstraintLayout clBuy;

    @NonNull
    public final ConstraintLayout clSell;

    /**
     * divider and dividerAsset are separate Views with distinct IDs. Because both are plain View,
     * bind would not notice if their IDs were swapped in the layout.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final View dividerAsset;

    @NonNull
    public final FrameLayout flHeader;

    /**
     * Seven ImageViews are bound. The only thing checked is that each ID resolves to an ImageView;
     * images and visibility are left to the code holding the binding.
     */
    @NonNull
    public final ImageView ivBothBuyAsset;

    @NonNull
    public final ImageView ivBothSellAsset;

    @NonNull
    public final ImageView ivBuyAsset;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivSelectBuyAsset;

    @NonNull
    public final ImageView ivSelectSellAsset;

    @NonNull
    public final ImageView ivSellAsset;

    /**
     * The TextViews follow the same pattern as the ImageViews. For example, tvBuyAsset and
     * tvBuyAssetValue are separate views, and each one must be present.
     */
    @NonNull
    public final TextView tvBothBuyAsset;

    @NonNull
    public final TextView tvBothSellAsset;

    @NonNull
    public final TextView tvBuyAsset;

    @NonNull
    public final TextView tvBuyAssetValue;

    /**
     * tvNegative and tvPositive get no listeners in this class. Any click behaviour comes from
     * code that holds the binding.
     */
    @NonNull
    public final TextView tvNegative;

    @NonNull
    public final TextView tvPositive;

    @NonNull
    public final TextView tvQuestion;

    @NonNull
    public final TextView tvSelectBuyAsset;

    @NonNull
    public final TextView tvSelectBuyTip;

    @NonNull
    public final TextView tvSelectSellAsset;

    @NonNull
    public final TextView tvSelectSellTip;

    @NonNull
    public final TextView tvSellAsset;

    @NonNull
    public final TextView tvSellAssetValue;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    /**
     * Assignment only. Non-null values are guaranteed by the order in bind, which calls this after
     * the last successful lookup.
     */
    private DialogFragmentSpotGridTerminateBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBoth, @NonNull ConstraintLayout clBuy,
            @NonNull ConstraintLayout clSell, @NonNull View divider,
            @NonNull View dividerAsset, @NonNull FrameLayout flHeader,
            @NonNull ImageView ivBothBuyAsset, @NonNull ImageView ivBothSellAsset,
            @NonNull ImageView ivBuyAsset, @NonNull ImageView ivClose,
            @NonNull ImageView ivSelectBuyAsset, @NonNull ImageView ivSelectSellAsset,
            @NonNull ImageView ivSellAsset, @NonNull TextView tvBothBuyAsset,
            @NonNull TextView tvBothSellAsset, @NonNull TextView tvBuyAsset,
            @NonNull TextView tvBuyAssetValue, @NonNull TextView tvNegative,
            @NonNull TextView tvPositive, @NonNull TextView tvQuestion,
            @NonNull TextView tvSelectBuyAsset, @NonNull TextView tvSelectBuyTip,
            @NonNull TextView tvSelectSellAsset, @NonNull TextView tvSelectSellTip,
            @NonNull TextView tvSellAsset, @NonNull TextView tvSellAssetValue,
            @NonNull TextView tvTip, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clBoth = clBoth;
        this.clBuy = clBuy;
        this.clSell = clSell;
        this.divider = divider;
        this.dividerAsset = dividerAsset;
        this.flHeader = flHeader;
        this.ivBothBuyAsset = ivBothBuyAsset;
        this.ivBothSellAsset = ivBothSellAsset;
        this.ivBuyAsset = ivBuyAsset;
        this.ivClose = ivClose;
        this.ivSelectBuyAsset = ivSelectBuyAsset;
        this.ivSelectSellAsset = ivSelectSellAsset;
        this.ivSellAsset = ivSellAsset;
        this.tvBothBuyAsset = tvBothBuyAsset;
        this.tvBothSellAsset = tvBothSellAsset;
        this.tvBuyAsset = tvBuyAsset;
        this.tvBuyAssetValue = tvBuyAssetValue;
        this.tvNegative = tvNegative;
        this.tvPositive = tvPositive;
        this.tvQuestion = tvQuestion;
        this.tvSelectBuyAsset = tvSelectBuyAsset;
        this.tvSelectBuyTip = tvSelectBuyTip;
        this.tvSelectSellAsset = tvSelectSellAsset;
        this.tvSelectSellTip = tvSelectSellTip;
        this.tvSellAsset = tvSellAsset;
        this.tvSellAssetValue = tvSellAssetValue;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the exact view given to bind. This is the view to add to a parent or return as
     * content.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the caller decides where the root goes and
     * what layout params it gets.
     */
    @NonNull
    public static DialogFragmentSpotGridTerminateBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is invoked on it
     * without a check.
     */
    @NonNull
    public static DialogFragmentSpotGridTerminateBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach. That way root is the layout's own root, and
        // parent only supplies matching layout params.
        View root = inflater.inflate(R.layout.dialog_fragment_spot_grid_terminate, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so a binding failure can still leave the root inside
            // parent.
            parent.addView(root);
        }
        // The freshly inflated root goes through the same checks as a caller-supplied view.
        return bind(root);
    }

    @NonNull
    public static DialogFragmentSpotGridTerminateBinding bind(@NonNull View rootView) {
        // Kept outside the block so the failing ID is still available after break.
        int id;
        // Each step records its ID in id and then searches the descendants of rootView. A null
        // result jumps past the constructor call. Lookups run in the listed order, so when several
        // views are missing, the error names the earliest: with cl_both and tv_tip both absent,
        // cl_both is reported.
        missingId: {
            id = R.id.cl_both;
            ConstraintLayout clBoth = ViewBindings.findChildViewById(rootView, id);
            if (clBoth == null) {
                break missingId;
            }

            id = R.id.cl_buy;
            ConstraintLayout clBuy = ViewBindings.findChildViewById(rootView, id);
            if (clBuy == null) {
                break missingId;
            }

            id = R.id.cl_sell;
            ConstraintLayout clSell = ViewBindings.findChildViewById(rootView, id);
            if (clSell == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.divider_asset;
            View dividerAsset = ViewBindings.findChildViewById(rootView, id);
            if (dividerAsset == null) {
                break missingId;
            }

            id = R.id.fl_header;
            FrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
            if (flHeader == null) {
                break missingId;
            }

            // Lookups are typed by assignment. A view of the wrong class at one of these IDs
            // throws ClassCastException here instead of the missing-view exception.
            id = R.id.iv_both_buy_asset;
            ImageView ivBothBuyAsset = ViewBindings.findChildViewById(rootView, id);
            if (ivBothBuyAsset == null) {
                break missingId;
            }

            id = R.id.iv_both_sell_asset;
            ImageView ivBothSellAsset = ViewBindings.findChildViewById(rootView, id);
            if (ivBothSellAsset == null) {
                break missingId;
            }

            id = R.id.iv_buy_asset;
            ImageView ivBuyAsset = ViewBindings.findChildViewById(rootView, id);
            if (ivBuyAsset == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_select_buy_asset;
            ImageView ivSelectBuyAsset = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectBuyAsset == null) {
                break missingId;
            }

            id = R.id.iv_select_sell_asset;
            ImageView ivSelectSellAsset = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectSellAsset == null) {
                break missingId;
            }

            id = R.id.iv_sell_asset;
            ImageView ivSellAsset = ViewBindings.findChildViewById(rootView, id);
            if (ivSellAsset == null) {
                break missingId;
            }

            id = R.id.tv_both_buy_asset;
            TextView tvBothBuyAsset = ViewBindings.findChildViewById(rootView, id);
            if (tvBothBuyAsset == null) {
                break missingId;
            }

            id = R.id.tv_both_sell_asset;
            TextView tvBothSellAsset = ViewBindings.findChildViewById(rootView, id);
            if (tvBothSellAsset == null) {
                break missingId;
            }

            id = R.id.tv_buy_asset;
            TextView tvBuyAsset = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyAsset == null) {
                break missingId;
            }

            id = R.id.tv_buy_asset_value;
            TextView tvBuyAssetValue = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyAssetValue == null) {
                break missingId;
            }

            id = R.id.tv_negative;
            TextView tvNegative = ViewBindings.findChildViewById(rootView, id);
            if (tvNegative == null) {
                break missingId;
            }

            id = R.id.tv_positive;
            TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
            if (tvPositive == null) {
                break missingId;
            }

            id = R.id.tv_question;
            TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion == null) {
                break missingId;
            }

            id = R.id.tv_select_buy_asset;
            TextView tvSelectBuyAsset = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectBuyAsset == null) {
                break missingId;
            }

            id = R.id.tv_select_buy_tip;
            TextView tvSelectBuyTip = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectBuyTip == null) {
                break missingId;
            }

            id = R.id.tv_select_sell_asset;
            TextView tvSelectSellAsset = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectSellAsset == null) {
                break missingId;
            }

            id = R.id.tv_select_sell_tip;
            TextView tvSelectSellTip = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectSellTip == null) {
                break missingId;
            }

            id = R.id.tv_sell_asset;
            TextView tvSellAsset = ViewBindings.findChildViewById(rootView, id);
            if (tvSellAsset == null) {
                break missingId;
            }

            id = R.id.tv_sell_asset_value;
            TextView tvSellAssetValue = ViewBindings.findChildViewById(rootView, id);
            if (tvSellAssetValue == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Runs only after all 28 views have been found. The cast requires the root itself to
            // be a ConstraintLayout; otherwise it throws ClassCastException.
            return new DialogFragmentSpotGridTerminateBinding((ConstraintLayout) rootView, clBoth,
                clBuy, clSell, divider, dividerAsset, flHeader, ivBothBuyAsset, ivBothSellAsset,
                ivBuyAsset, ivClose, ivSelectBuyAsset, ivSelectSellAsset, ivSellAsset,
                tvBothBuyAsset, tvBothSellAsset, tvBuyAsset, tvBuyAssetValue, tvNegative,
                tvPositive, tvQuestion, tvSelectBuyAsset, tvSelectBuyTip, tvSelectSellAsset,
                tvSelectSellTip, tvSellAsset, tvSellAssetValue, tvTip, tvTitle);
        }
        // The resource name is looked up only on failure, so successful binds never touch
        // Resources for names.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so a caller cannot end up holding a binding with unset
        // fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

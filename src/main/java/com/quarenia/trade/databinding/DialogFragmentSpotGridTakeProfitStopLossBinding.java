/*
 * Holds typed references to the views of the dialog_fragment_spot_grid_take_profit_stop_loss
 * layout, whose root is a ConstraintLayout. Callers can call inflate, which inflates the layout
 * and hands the new root to bind. Callers that already have an inflated view can call bind
 * directly. bind looks up each required child by ID in a fixed order and builds the object only
 * after every lookup has returned a view, so every public field is non-null afterwards. A missing
 * view stops binding with a NullPointerException that names the first ID not found.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

/**
 * Instances come only from bind, because the constructor is private. Implementing ViewBinding lets
 * generic code reach the inflated root through getRoot.
 */
public final class DialogFragmentSpotGridTakeProfitStopLossBinding implements ViewBinding {
    /**
     * The inflated root is kept private and exposed through getRoot, unlike the child views, which
     * are public fields.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    /**
     * The two ClearEditText fields are the only editable views in this binding. Everything else is
     * a container, an image, a divider or a TextView.
     */
    @NonNull
    public final ClearEditText etStopLossPrice;

    @NonNull
    public final ClearEditText etStopProfitPrice;

    @NonNull
    public final FrameLayout flHeader;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llStopLossPrice;

    @NonNull
    public final LinearLayout llStopProfitPrice;

    /**
     * The label and value TextViews come in pairs for the highest, last and lowest price. bind
     * requires both views of each pair, so a layout with only the value view fails to bind.
     */
    @NonNull
    public final TextView tvHighestPriceLabel;

    @NonNull
    public final TextView tvHighestPriceValue;

    @NonNull
    public final TextView tvLastPriceLabel;

    @NonNull
    public final TextView tvLastPriceValue;

    @NonNull
    public final TextView tvLowestPriceLabel;

    @NonNull
    public final TextView tvLowestPriceValue;

    /**
     * tvNegative and tvPositive are plain TextViews, and nothing in this class attaches click
     * handling to them, so that is left to whoever holds the binding.
     */
    @NonNull
    public final TextView tvNegative;

    @NonNull
    public final TextView tvPositive;

    /**
     * The error TextViews for both price rows are looked up like every other view, so they must
     * exist in the layout even while they are not shown.
     */
    @NonNull
    public final TextView tvStopLossError;

    /**
     * Both price titles are typed as UnderLineTextView. If a view of another class sits at that
     * ID, bind fails with a ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final UnderLineTextView tvStopLossPriceTitle;

    @NonNull
    public final TextView tvStopLossPriceUnit;

    @NonNull
    public final TextView tvStopProfitError;

    @NonNull
    public final UnderLineTextView tvStopProfitPriceTitle;

    @NonNull
    public final TextView tvStopProfitPriceUnit;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only stores the references. All null checks happen in bind before this runs, which is what
     * makes the NonNull parameter annotations hold.
     */
    private DialogFragmentSpotGridTakeProfitStopLossBinding(@NonNull ConstraintLayout rootView,
            @NonNull View divider, @NonNull ClearEditText etStopLossPrice,
            @NonNull ClearEditText etStopProfitPrice, @NonNull FrameLayout flHeader,
            @NonNull ImageView ivClose, @NonNull LinearLayout llStopLossPrice,
            @NonNull LinearLayout llStopProfitPrice, @NonNull TextView tvHighestPriceLabel,
            @NonNull TextView tvHighestPriceValue, @NonNull TextView tvLastPriceLabel,
            @NonNull TextView tvLastPriceValue, @NonNull TextView tvLowestPriceLabel,
            @NonNull TextView tvLowestPriceValue, @NonNull TextView tvNegative,
            @NonNull TextView tvPositive, @NonNull TextView tvStopLossError,
            @NonNull UnderLineTextView tvStopLossPriceTitle, @NonNull TextView tvStopLossPriceUnit,
            @NonNull TextView tvStopProfitError, @NonNull UnderLineTextView tvStopProfitPriceTitle,
            @NonNull TextView tvStopProfitPriceUnit, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.divider = divider;
        this.etStopLossPrice = etStopLossPrice;
        this.etStopProfitPrice = etStopProfitPrice;
        this.flHeader = flHeader;
        this.ivClose = ivClose;
        this.llStopLossPrice = llStopLossPrice;
        this.llStopProfitPrice = llStopProfitPrice;
        this.tvHighestPriceLabel = tvHighestPriceLabel;
        this.tvHighestPriceValue = tvHighestPriceValue;
        this.tvLastPriceLabel = tvLastPriceLabel;
        this.tvLastPriceValue = tvLastPriceValue;
        this.tvLowestPriceLabel = tvLowestPriceLabel;
        this.tvLowestPriceValue = tvLowestPriceValue;
        this.tvNegative = tvNegative;
        this.tvPositive = tvPositive;
        this.tvStopLossError = tvStopLossError;
        this.tvStopLossPriceTitle = tvStopLossPriceTitle;
        this.tvStopLossPriceUnit = tvStopLossPriceUnit;
        this.tvStopProfitError = tvStopProfitError;
        this.tvStopProfitPriceTitle = tvStopProfitPriceTitle;
        this.tvStopProfitPriceUnit = tvStopProfitPriceUnit;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same view that was passed to bind. Callers should use this, not one of the child
     * fields, as the layout's content.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This form passes no parent, so the root gets no layout params from a parent and is not
     * attached anywhere; the caller must place it.
     */
    @NonNull
    public static DialogFragmentSpotGridTakeProfitStopLossBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always passed as false to the inflater, and attaching is done by hand
     * afterwards. This keeps the value returned by the inflater the layout root itself rather than
     * the parent, which is what bind needs.
     */
    @NonNull
    public static DialogFragmentSpotGridTakeProfitStopLossBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent even when not attaching lets LayoutInflater build layout params for the
        // root that match the parent's class.
        View root = inflater.inflate(R.layout.dialog_fragment_spot_grid_take_profit_stop_loss,
            parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is bound after any attaching, so a bind failure can leave the new root already
        // added to parent.
        return bind(root);
    }

    @NonNull
    public static DialogFragmentSpotGridTakeProfitStopLossBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that, after a break, it still holds the ID
        // whose lookup failed.
        int id;
        // Each lookup sets id first and then searches the descendants of rootView. The first null
        // result breaks out of the block and skips construction. Order only decides which ID the
        // error names: if both divider and tv_title are missing, the message names divider,
        // because it is checked first.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.et_stop_loss_price;
            ClearEditText etStopLossPrice = ViewBindings.findChildViewById(rootView, id);
            if (etStopLossPrice == null) {
                break missingId;
            }

            id = R.id.et_stop_profit_price;
            ClearEditText etStopProfitPrice = ViewBindings.findChildViewById(rootView, id);
            if (etStopProfitPrice == null) {
                break missingId;
            }

            id = R.id.fl_header;
            FrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
            if (flHeader == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_stop_loss_price;
            LinearLayout llStopLossPrice = ViewBindings.findChildViewById(rootView, id);
            if (llStopLossPrice == null) {
                break missingId;
            }

            id = R.id.ll_stop_profit_price;
            LinearLayout llStopProfitPrice = ViewBindings.findChildViewById(rootView, id);
            if (llStopProfitPrice == null) {
                break missingId;
            }

            id = R.id.tv_highest_price_label;
            TextView tvHighestPriceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvHighestPriceLabel == null) {
                break missingId;
            }

            id = R.id.tv_highest_price_value;
            TextView tvHighestPriceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvHighestPriceValue == null) {
                break missingId;
            }

            id = R.id.tv_last_price_label;
            TextView tvLastPriceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLastPriceLabel == null) {
                break missingId;
            }

            id = R.id.tv_last_price_value;
            TextView tvLastPriceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvLastPriceValue == null) {
                break missingId;
            }

            id = R.id.tv_lowest_price_label;
            TextView tvLowestPriceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLowestPriceLabel == null) {
                break missingId;
            }

            id = R.id.tv_lowest_price_value;
            TextView tvLowestPriceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvLowestPriceValue == null) {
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

            id = R.id.tv_stop_loss_error;
            TextView tvStopLossError = ViewBindings.findChildViewById(rootView, id);
            if (tvStopLossError == null) {
                break missingId;
            }

            id = R.id.tv_stop_loss_price_title;
            // findChildViewById returns whatever type the assignment expects, so the
            // UnderLineTextView type is checked here, when the result is assigned, not inside the
            // lookup.
            UnderLineTextView tvStopLossPriceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStopLossPriceTitle == null) {
                break missingId;
            }

            id = R.id.tv_stop_loss_price_unit;
            TextView tvStopLossPriceUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvStopLossPriceUnit == null) {
                break missingId;
            }

            id = R.id.tv_stop_profit_error;
            TextView tvStopProfitError = ViewBindings.findChildViewById(rootView, id);
            if (tvStopProfitError == null) {
                break missingId;
            }

            id = R.id.tv_stop_profit_price_title;
            UnderLineTextView tvStopProfitPriceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStopProfitPriceTitle == null) {
                break missingId;
            }

            id = R.id.tv_stop_profit_price_unit;
            TextView tvStopProfitPriceUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvStopProfitPriceUnit == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all 22 lookups have succeeded. The cast assumes the root is a
            // ConstraintLayout; a root of any other class throws ClassCastException here.
            return new DialogFragmentSpotGridTakeProfitStopLossBinding((ConstraintLayout) rootView,
                divider, etStopLossPrice, etStopProfitPrice, flHeader, ivClose, llStopLossPrice,
                llStopProfitPrice, tvHighestPriceLabel, tvHighestPriceValue, tvLastPriceLabel,
                tvLastPriceValue, tvLowestPriceLabel, tvLowestPriceValue, tvNegative, tvPositive,
                tvStopLossError, tvStopLossPriceTitle, tvStopLossPriceUnit, tvStopProfitError,
                tvStopProfitPriceTitle, tvStopProfitPriceUnit, tvTitle);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message points at a layout entry instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is ever returned. The caller gets this exception instead of an object
        // with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

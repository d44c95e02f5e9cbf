/*
 * Turns the root of an item_trade_history_order row into a binding whose public fields give direct
 * access to the row's text views and two question icons. Both inflate methods create the layout
 * without attaching it during inflation, optionally add it to a parent, and then delegate to bind.
 * bind checks eighteen child ids one at a time, breaking out at the first one absent and throwing
 * with that id's resource name. When all are found, it casts the root to ConstraintLayout and
 * passes every view to the private constructor, which copies the exposed ones into final fields.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.DigitalFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTradeHistoryOrderBinding implements ViewBinding {
    /**
     * Root view of the row; getRoot returns it, and it is the same object bind was given, cast to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootLayout;

    /**
     * The two question icons are the only ImageViews exposed; bind also requires iv_go_detail to
     * be present, though no field holds it.
     */
    public final ImageView dealStatusQuestionIcon;
    public final ImageView orderQuestionIcon;
    public final DigitalFontTextView dealAmountText;
    public final TextView dealAmountLabel;
    public final DigitalFontTextView delegationAmountText;
    public final TextView delegationAmountLabel;
    public final DigitalFontTextView delegationPriceText;
    public final TextView delegationPriceLabel;
    public final TextView marginText;
    public final TextView marketText;
    /**
     * The status value and its label are the fields that ItemTradeCurrentOrderBinding lacks; the
     * other text fields mirror that binding's names and types.
     */
    public final TextView statusText;
    public final TextView statusLabel;
    public final TextView timeText;
    public final TextView tradeOrderTypeText;
    public final TextView tradeTypeText;
    public final DigitalFontTextView triggerPriceText;
    public final TextView triggerPriceLabel;
    /**
     * Private and called only from bind once every lookup has produced a non-null view, so every
     * field is non-null after construction.
     */
    private ItemTradeHistoryOrderBinding(ConstraintLayout rootLayout, View divider, ImageView ivDealStatusQuestion,
                                         ImageView ivGoDetail, ImageView ivOrderQuestion, DigitalFontTextView tvDealAmount,
                                         TextView tvDealAmountLabel, DigitalFontTextView tvDelegationAmount,
                                         TextView tvDelegationAmountLabel, DigitalFontTextView tvDelegationPrice,
                                         TextView tvDelegationPriceLabel, TextView tvMargin, TextView tvMarket,
                                         TextView tvStatus, TextView tvStatusLabel, TextView tvTime,
                                         TextView tvTradeOrderType, TextView tvTradeType, DigitalFontTextView tvTriggerPrice,
                                         TextView tvTriggerPriceLabel) {
        this.rootLayout = rootLayout;
        this.dealStatusQuestionIcon = ivDealStatusQuestion;
        this.orderQuestionIcon = ivOrderQuestion;
        this.dealAmountText = tvDealAmount;
        this.dealAmountLabel = tvDealAmountLabel;
        this.delegationAmountText = tvDelegationAmount;
        this.delegationAmountLabel = tvDelegationAmountLabel;
        this.delegationPriceText = tvDelegationPrice;
        this.delegationPriceLabel = tvDelegationPriceLabel;
        this.marginText = tvMargin;
        this.marketText = tvMarket;
        this.statusText = tvStatus;
        this.statusLabel = tvStatusLabel;
        this.timeText = tvTime;
        this.tradeOrderTypeText = tvTradeOrderType;
        this.tradeTypeText = tvTradeType;
        this.triggerPriceText = tvTriggerPrice;
        this.triggerPriceLabel = tvTriggerPriceLabel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ItemTradeHistoryOrderBinding inflate(LayoutInflater inflater) {
        // Uses a null parent and no attachment; layout params from a parent are not applied, and
        // addView is never called.
        return inflate(inflater, null, false);
    }

    public static ItemTradeHistoryOrderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value as the row's own root; inflating with true
        // would return the parent, and bind would then search the wrong view.
        View root = inflater.inflate(R.layout.item_trade_history_order, parent, false);
        // Requires a non-null parent whenever attachToParent is true, since addView is invoked on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Attaching before bind does not change the result, because bind searches only within the
        // row's root.
        return bind(root);
    }

    public static ItemTradeHistoryOrderBinding bind(View rootView) {
        int id;
        // The labeled block gives a single exit for every failed lookup: id is assigned before
        // each search, so after a break it still names the missing view.
        missingId:
        {
            // Ids are searched in alphabetical order of name, so the first absent one in that
            // order is the only one reported.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.iv_deal_status_question;
            ImageView ivDealStatusQuestion = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDealStatusQuestion == null) {
                break missingId;
            }
            // For example, if the layout lacks iv_go_detail, the search returns null here, the
            // block exits with id equal to R.id.iv_go_detail, and the exception names it.
            id = R.id.iv_go_detail;
            ImageView ivGoDetail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivGoDetail == null) {
                break missingId;
            }
            id = R.id.iv_order_question;
            ImageView ivOrderQuestion = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivOrderQuestion == null) {
                break missingId;
            }
            id = R.id.tv_deal_amount;
            // A view that exists under this id but is not a DigitalFontTextView fails the cast
            // with ClassCastException, not the missing-view error.
            DigitalFontTextView tvDealAmount = (DigitalFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDealAmount == null) {
                break missingId;
            }
            id = R.id.tv_deal_amount_label;
            TextView tvDealAmountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDealAmountLabel == null) {
                break missingId;
            }
            id = R.id.tv_delegation_amount;
            DigitalFontTextView tvDelegationAmount = (DigitalFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDelegationAmount == null) {
                break missingId;
            }
            id = R.id.tv_delegation_amount_label;
            TextView tvDelegationAmountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDelegationAmountLabel == null) {
                break missingId;
            }
            id = R.id.tv_delegation_price;
            DigitalFontTextView tvDelegationPrice = (DigitalFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDelegationPrice == null) {
                break missingId;
            }
            id = R.id.tv_delegation_price_label;
            TextView tvDelegationPriceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDelegationPriceLabel == null) {
                break missingId;
            }
            id = R.id.tv_margin;
            TextView tvMargin = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMargin == null) {
                break missingId;
            }
            id = R.id.tv_market;
            TextView tvMarket = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMarket == null) {
                break missingId;
            }
            id = R.id.tv_status;
            // tv_status and tv_status_label are checked separately, so a layout with the value but
            // no label still fails.
            TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }
            id = R.id.tv_status_label;
            TextView tvStatusLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStatusLabel == null) {
                break missingId;
            }
            id = R.id.tv_time;
            TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }
            id = R.id.tv_trade_order_type;
            TextView tvTradeOrderType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTradeOrderType == null) {
                break missingId;
            }
            id = R.id.tv_trade_type;
            TextView tvTradeType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTradeType == null) {
                break missingId;
            }
            id = R.id.tv_trigger_price;
            DigitalFontTextView tvTriggerPrice = (DigitalFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTriggerPrice == null) {
                break missingId;
            }
            // Last of the eighteen lookups; reaching the return below means none were null.
            id = R.id.tv_trigger_price_label;
            TextView tvTriggerPriceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTriggerPriceLabel == null) {
                break missingId;
            }

            // The root cast comes after all lookups, so a root that is not a ConstraintLayout
            // fails here with ClassCastException.
            return new ItemTradeHistoryOrderBinding((ConstraintLayout) rootView, divider, ivDealStatusQuestion,
                    ivGoDetail, ivOrderQuestion, tvDealAmount, tvDealAmountLabel,
                    tvDelegationAmount, tvDelegationAmountLabel, tvDelegationPrice,
                    tvDelegationPriceLabel, tvMargin, tvMarket, tvStatus,
                    tvStatusLabel, tvTime, tvTradeOrderType, tvTradeType, tvTriggerPrice,
                    tvTriggerPriceLabel);
        }
        // Only reached through a break; getResourceName turns the stored int into the
        // package-qualified id name used in the message.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}

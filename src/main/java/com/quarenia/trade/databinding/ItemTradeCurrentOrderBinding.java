/*
 * Holds typed references to the views of one current-order row, built from the
 * item_trade_current_order layout. Callers either inflate the layout, which then goes straight to
 * bind, or call bind on an existing root. bind searches for fifteen child ids one after another;
 * the first id not found aborts the search, and its resource name goes into a
 * NullPointerException. Only when all are present is the root cast to ConstraintLayout and the
 * binding built. The public fields expose the price, amount, type, time, market and margin text
 * views, the cancel control and the labels paired with the amounts and prices.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.DigitalFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTradeCurrentOrderBinding implements ViewBinding {
    /**
     * Root of the row, returned by getRoot; set from the view given to bind once it has been cast
     * to ConstraintLayout.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Declared as a plain TextView, so any TextView subclass placed under tv_cancel_order in the
     * layout satisfies the cast in bind.
     */
    public final TextView cancelOrderText;
    /**
     * The amount, delegation price and trigger price values use DigitalFontTextView, while their
     * paired labels stay plain TextView; the casts in bind require the layout to match these
     * types.
     */
    public final DigitalFontTextView dealAmountText;
    public final TextView dealAmountLabel;
    public final DigitalFontTextView delegationAmountText;
    public final TextView delegationAmountLabel;
    public final DigitalFontTextView delegationPriceText;
    public final TextView delegationPriceLabel;
    public final TextView marginText;
    public final TextView marketText;
    public final TextView timeText;
    public final TextView tradeOrderTypeText;
    public final TextView tradeTypeText;
    public final DigitalFontTextView triggerPriceText;
    public final TextView triggerPriceLabel;
    /**
     * Private; its only caller is bind, and only after all lookups have returned non-null views.
     */
    private ItemTradeCurrentOrderBinding(ConstraintLayout rootLayout, View divider, TextView cancelOrder, DigitalFontTextView tvDealAmount,
                                         TextView tvDealAmountLabel, DigitalFontTextView tvDelegationAmount, TextView tvDelegationAmountLabel,
                                         DigitalFontTextView tvDelegationPrice, TextView tvDelegationPriceLabel, TextView tvMargin,
                                         TextView tvMarket, TextView tvTime, TextView tvTradeOrderType, TextView tvTradeType,
                                         DigitalFontTextView tvTriggerPrice, TextView tvTriggerPriceLabel) {
        this.rootLayout = rootLayout;
        this.cancelOrderText = cancelOrder;
        this.dealAmountText = tvDealAmount;
        this.dealAmountLabel = tvDealAmountLabel;
        this.delegationAmountText = tvDelegationAmount;
        this.delegationAmountLabel = tvDelegationAmountLabel;
        this.delegationPriceText = tvDelegationPrice;
        this.delegationPriceLabel = tvDelegationPriceLabel;
        this.marginText = tvMargin;
        this.marketText = tvMarket;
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

    public static ItemTradeCurrentOrderBinding inflate(LayoutInflater inflater) {
        // Null parent with false: no parent layout params are applied, and the addView branch is
        // skipped, so no parent is needed.
        return inflate(inflater, null, false);
    }

    public static ItemTradeCurrentOrderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the row's own root; if it were true,
        // inflate would return the parent, and bind would search the parent instead of the row.
        View root = inflater.inflate(R.layout.item_trade_current_order, parent, false);
        // A caller that passes true must also pass a non-null parent, since addView is then called
        // on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTradeCurrentOrderBinding bind(View rootView) {
        int id;
        // Each step records its id before the lookup, so breaking out of this block leaves id
        // pointing at the view that was missing; the throw below reads it.
        missingId:
        {
            // Ids are checked in alphabetical order of name; with both tv_time and tv_trade_type
            // absent, the break happens at tv_time, and only that id is reported.
            id = R.id.divider;
            // The divider is kept as a plain View, so any view type with this id passes; its
            // absence still aborts binding.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.tv_cancel_order;
            TextView cancelOrder = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelOrder == null) {
                break missingId;
            }
            id = R.id.tv_deal_amount;
            // If a view with this id exists but is not a DigitalFontTextView, the cast throws
            // ClassCastException instead of the missing-view exception.
            DigitalFontTextView dealAmount = (DigitalFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (dealAmount == null) {
                break missingId;
            }
            id = R.id.tv_deal_amount_label;
            TextView dealAmountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dealAmountLabel == null) {
                break missingId;
            }
            id = R.id.tv_delegation_amount;
            DigitalFontTextView delegationAmount = (DigitalFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (delegationAmount == null) {
                break missingId;
            }
            id = R.id.tv_delegation_amount_label;
            TextView delegationAmountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (delegationAmountLabel == null) {
                break missingId;
            }
            id = R.id.tv_delegation_price;
            DigitalFontTextView delegationPrice = (DigitalFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (delegationPrice == null) {
                break missingId;
            }
            id = R.id.tv_delegation_price_label;
            TextView delegationPriceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (delegationPriceLabel == null) {
                break missingId;
            }
            id = R.id.tv_margin;
            TextView margin = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (margin == null) {
                break missingId;
            }
            id = R.id.tv_market;
            TextView market = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (market == null) {
                break missingId;
            }
            id = R.id.tv_time;
            TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }
            id = R.id.tv_trade_order_type;
            TextView tradeOrderType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tradeOrderType == null) {
                break missingId;
            }
            id = R.id.tv_trade_type;
            TextView tradeType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tradeType == null) {
                break missingId;
            }
            id = R.id.tv_trigger_price;
            DigitalFontTextView triggerPrice = (DigitalFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (triggerPrice == null) {
                break missingId;
            }
            // Last lookup; passing it means all fifteen ids were found, so the constructor below
            // receives no nulls.
            id = R.id.tv_trigger_price_label;
            TextView triggerPriceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (triggerPriceLabel == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, so a root of another type fails with
            // ClassCastException only after every child has been found.
            return new ItemTradeCurrentOrderBinding((ConstraintLayout) rootView, divider, cancelOrder,
                    dealAmount, dealAmountLabel, delegationAmount, delegationAmountLabel,
                    delegationPrice, delegationPriceLabel, margin, market,
                    time, tradeOrderType, tradeType, triggerPrice,
                    triggerPriceLabel);
        }
        // Reached only by a break; for example, a missing tv_trigger_price_label leaves id at that
        // value, and getResourceName gives its package-qualified name, ending in
        // ":id/tv_trigger_price_label".
        String missingId2 = rootView.getResources().getResourceName(id);
        // Signals a layout that does not match the binding, as a NullPointerException carrying the
        // missing id's name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}

/*
 * Binds the item_exchange_current_order layout, whose children are all TextViews, to fifteen typed
 * fields. Either inflate overload creates the root from that layout and passes it to bind. bind
 * can also be used alone on a view already inflated from the same layout. It fetches every child
 * by ID in a fixed order and throws on the first that is absent. Only after all fifteen are found
 * does the private constructor run, so every field of a returned binding is non-null. The caller
 * then sets text or listeners on the fields, and getRoot gives the view to display.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemExchangeCurrentOrderBinding implements ViewBinding {
    /**
     * The layout root, returned by getRoot as a ConstraintLayout because bind casts the incoming
     * view to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * tvCancelOrder and tvEdit are TextViews like the rest of the fields; any click handling on
     * them is attached by code that uses this binding, not here.
     */
    @NonNull
    public final TextView tvCancelOrder;

    @NonNull
    public final TextView tvDealAmount;

    /**
     * Several fields come in pairs, such as tvDealAmount and tvDealAmountLabel. Each is its own
     * view, so setting text on one does not change its pair.
     */
    @NonNull
    public final TextView tvDealAmountLabel;

    @NonNull
    public final TextView tvDelegationAmount;

    @NonNull
    public final TextView tvDelegationAmountLabel;

    @NonNull
    public final TextView tvDelegationPrice;

    @NonNull
    public final TextView tvDelegationPriceLabel;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final TextView tvMargin;

    @NonNull
    public final TextView tvMarket;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTradeOrderType;

    @NonNull
    public final TextView tvTradeType;

    @NonNull
    public final TextView tvTriggerPrice;

    @NonNull
    public final TextView tvTriggerPriceLabel;

    /**
     * The constructor is private and called from bind alone. The argument order must match the
     * order bind passes its local variables, since all fifteen parameters share the TextView type.
     * A swap would compile but would assign views to the wrong fields.
     */
    private ItemExchangeCurrentOrderBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvCancelOrder, @NonNull TextView tvDealAmount,
            @NonNull TextView tvDealAmountLabel, @NonNull TextView tvDelegationAmount,
            @NonNull TextView tvDelegationAmountLabel, @NonNull TextView tvDelegationPrice,
            @NonNull TextView tvDelegationPriceLabel, @NonNull TextView tvEdit,
            @NonNull TextView tvMargin, @NonNull TextView tvMarket, @NonNull TextView tvTime,
            @NonNull TextView tvTradeOrderType, @NonNull TextView tvTradeType,
            @NonNull TextView tvTriggerPrice, @NonNull TextView tvTriggerPriceLabel) {
        this.rootView = rootView;
        this.tvCancelOrder = tvCancelOrder;
        this.tvDealAmount = tvDealAmount;
        this.tvDealAmountLabel = tvDealAmountLabel;
        this.tvDelegationAmount = tvDelegationAmount;
        this.tvDelegationAmountLabel = tvDelegationAmountLabel;
        this.tvDelegationPrice = tvDelegationPrice;
        this.tvDelegationPriceLabel = tvDelegationPriceLabel;
        this.tvEdit = tvEdit;
        this.tvMargin = tvMargin;
        this.tvMarket = tvMarket;
        this.tvTime = tvTime;
        this.tvTradeOrderType = tvTradeOrderType;
        this.tvTradeType = tvTradeType;
        this.tvTriggerPrice = tvTriggerPrice;
        this.tvTriggerPriceLabel = tvTriggerPriceLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExchangeCurrentOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with a null parent and no attaching; the returned root has no
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExchangeCurrentOrderBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout's own root and not the
        // parent. When attachToParent is true, addView attaches that root and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_exchange_current_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Called after any attaching, so if a child is missing the root may already be inside
        // parent when bind throws.
        return bind(root);
    }

    @NonNull
    public static ItemExchangeCurrentOrderBinding bind(@NonNull View rootView) {
        // Look up each required child in turn; the first missing one is reported by its resource name.
        int id;
        // id is set just before each lookup, so it names the failed lookup when control breaks
        // out. The order runs from tv_cancel_order to tv_trigger_price_label. If tv_margin and
        // tv_time were both absent, only tv_margin would be reported.
        missingId: {
            id = R.id.tv_cancel_order;
            TextView tvCancelOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelOrder == null) {
                break missingId;
            }

            id = R.id.tv_deal_amount;
            TextView tvDealAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvDealAmount == null) {
                break missingId;
            }

            id = R.id.tv_deal_amount_label;
            TextView tvDealAmountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvDealAmountLabel == null) {
                break missingId;
            }

            id = R.id.tv_delegation_amount;
            TextView tvDelegationAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvDelegationAmount == null) {
                break missingId;
            }

            id = R.id.tv_delegation_amount_label;
            TextView tvDelegationAmountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvDelegationAmountLabel == null) {
                break missingId;
            }

            id = R.id.tv_delegation_price;
            TextView tvDelegationPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvDelegationPrice == null) {
                break missingId;
            }

            id = R.id.tv_delegation_price_label;
            // A null result here means the layout has no child with this ID. The required-view
            // check covers label views as well as value views.
            TextView tvDelegationPriceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvDelegationPriceLabel == null) {
                break missingId;
            }

            id = R.id.tv_edit;
            TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            id = R.id.tv_margin;
            TextView tvMargin = ViewBindings.findChildViewById(rootView, id);
            if (tvMargin == null) {
                break missingId;
            }

            id = R.id.tv_market;
            TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
            if (tvMarket == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_trade_order_type;
            TextView tvTradeOrderType = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeOrderType == null) {
                break missingId;
            }

            id = R.id.tv_trade_type;
            TextView tvTradeType = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeType == null) {
                break missingId;
            }

            id = R.id.tv_trigger_price;
            TextView tvTriggerPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvTriggerPrice == null) {
                break missingId;
            }

            id = R.id.tv_trigger_price_label;
            TextView tvTriggerPriceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTriggerPriceLabel == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order exactly. The cast throws
            // ClassCastException if the supplied root is not a ConstraintLayout.
            return new ItemExchangeCurrentOrderBinding((ConstraintLayout) rootView, tvCancelOrder,
                    tvDealAmount, tvDealAmountLabel, tvDelegationAmount, tvDelegationAmountLabel,
                    tvDelegationPrice, tvDelegationPriceLabel, tvEdit, tvMargin, tvMarket, tvTime,
                    tvTradeOrderType, tvTradeType, tvTriggerPrice, tvTriggerPriceLabel);
        }
        // Runs only after a break. getResourceName turns the stored id into the full name that is
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

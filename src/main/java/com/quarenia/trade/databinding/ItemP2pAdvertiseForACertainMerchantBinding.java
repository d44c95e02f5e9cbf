/*
 * Holds typed references to the views of the item_p2p_advertise_for_a_certain_merchant row layout,
 * whose views include a coin icon, price, amount, limit, payment channel view and a trade button.
 * The inflate methods end in bind, which finds twelve IDs below the root in a fixed order. It then
 * either builds the instance or throws naming the first ID not found. The root is also exposed as
 * container, so both names point at one view.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.modules.p2p.home.PayChanelIdsView;
import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

/**
 * Created only through bind; every field is final and holds a non-null view before the instance is
 * returned.
 */
public final class ItemP2pAdvertiseForACertainMerchantBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView amount;

    @NonNull
    public final TextView amountLabel;

    /**
     * Narrower than ImageView: the view found under iv_coin_icon must be an AppCompatImageView or
     * a subclass, or the cast in bind throws.
     */
    @NonNull
    public final AppCompatImageView coinIcon;

    @NonNull
    public final TextView coin;

    /**
     * Same object as the private root, because bind stores the root here instead of looking up an
     * ID.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FillButton tradeOperateButton;

    @NonNull
    public final FrameLayout tradeOperateFrame;

    @NonNull
    public final PayChanelIdsView payChannelsView;

    @NonNull
    public final TextView limit;

    @NonNull
    public final TextView limitLabel;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView priceUnit;

    @NonNull
    public final View viewHelper;

    /**
     * bind follows this argument order; most slots take TextViews, so reordering would still
     * compile but swap the views behind the fields.
     */
    private ItemP2pAdvertiseForACertainMerchantBinding(@NonNull ConstraintLayout rootView, @NonNull FillButton tradeOperateButton,
                                                       @NonNull ConstraintLayout container, @NonNull FrameLayout tradeOperateFrame,
                                                       @NonNull AppCompatImageView coinIcon, @NonNull PayChanelIdsView payChanelIdsView,
                                                       @NonNull TextView amount, @NonNull TextView amountLabel, @NonNull TextView coin,
                                                       @NonNull TextView limit, @NonNull TextView limitLabel, @NonNull TextView price,
                                                       @NonNull TextView priceUnit, @NonNull View viewHelper) {
        this.rootView = rootView;
        this.tradeOperateButton = tradeOperateButton;
        this.container = container;
        this.tradeOperateFrame = tradeOperateFrame;
        this.coinIcon = coinIcon;
        this.payChannelsView = payChanelIdsView;
        this.amount = amount;
        this.amountLabel = amountLabel;
        this.coin = coin;
        this.limit = limit;
        this.limitLabel = limitLabel;
        this.price = price;
        this.priceUnit = priceUnit;
        this.viewHelper = viewHelper;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root element's layout_ attributes do not become layout
     * params until the view is added to a container.
     */
    @NonNull
    public static ItemP2pAdvertiseForACertainMerchantBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemP2pAdvertiseForACertainMerchantBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params suited to
        // parent; when attachToParent is true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.item_p2p_advertise_for_a_certain_merchant, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves each ID below rootView in order and stops at the first null, leaving id on that ID
     * for the error message.
     */
    @NonNull
    public static ItemP2pAdvertiseForACertainMerchantBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.btn_trade_operate;
            FillButton tradeOperateButton = (FillButton) ViewBindings.findChildViewById(rootView, id);
            if (tradeOperateButton != null) {
                // Once btn_trade_operate is found, the root is cast before any other lookup, so a
                // wrong root type is reported ahead of any later missing IDs.
                ConstraintLayout container = (ConstraintLayout) rootView;
                id = R.id.fl_trade_operate;
                FrameLayout tradeOperateFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (tradeOperateFrame != null) {
                    id = R.id.iv_coin_icon;
                    AppCompatImageView ivCoinIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivCoinIcon != null) {
                        id = R.id.pay_channels_view;
                        PayChanelIdsView payChannelsView = (PayChanelIdsView) ViewBindings.findChildViewById(rootView, id);
                        if (payChannelsView != null) {
                            id = R.id.tv_amount;
                            TextView tvAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvAmount != null) {
                                id = R.id.tv_amount_label;
                                TextView tvAmountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvAmountLabel != null) {
                                    id = R.id.tv_coin;
                                    TextView tvCoin = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvCoin != null) {
                                        id = R.id.tv_limit;
                                        TextView tvLimit = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvLimit != null) {
                                            id = R.id.tv_limit_label;
                                            TextView tvLimitLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvLimitLabel != null) {
                                                id = R.id.tv_price;
                                                TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvPrice != null) {
                                                    id = R.id.tv_price_unit;
                                                    TextView tvPriceUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvPriceUnit != null) {
                                                        id = R.id.view_helper;
                                                        View viewHelper = ViewBindings.findChildViewById(rootView, id);
                                                        if (viewHelper != null) {
                                                            // Reached only when all twelve lookups succeed;
                                                            // container goes into both the root slot and the
                                                            // container slot.
                                                            return new ItemP2pAdvertiseForACertainMerchantBinding(container, tradeOperateButton, container, tradeOperateFrame, ivCoinIcon, payChannelsView, tvAmount, tvAmountLabel, tvCoin, tvLimit, tvLimitLabel, tvPrice, tvPriceUnit, viewHelper);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Names the missing view by its full resource name, so a layout lacking tv_coin produces a
        // message ending in id/tv_coin.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

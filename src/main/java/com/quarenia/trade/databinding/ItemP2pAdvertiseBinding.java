/*
 * Holds typed references to the views of the item_p2p_advertise row layout, including a trade
 * button, payment channel view, icons and text fields. Both inflate methods end in bind, which can
 * also be called on an existing root. bind resolves nineteen IDs beneath the root in a fixed order
 * and casts the root to ConstraintLayout right after the first lookup. It then either returns an
 * instance with every field set or throws naming the first missing ID. container and the private
 * root refer to the same view object, so changes made through either one reach the same layout.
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
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.modules.p2p.home.PayChanelIdsView;
import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

/**
 * The private constructor means instances come only from bind, and every field is final and
 * non-null once it returns.
 */
public final class ItemP2pAdvertiseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView amount;

    @NonNull
    public final TextView amountLabel;

    @NonNull
    public final ImageView activeIcon;

    /**
     * A constraint Layer helper, bound by ID like a view; it is required, so bind throws if the
     * layout drops layer_merchant_detail.
     */
    @NonNull
    public final Layer merchantDetailLayer;

    /**
     * Not looked up by ID: bind stores the root itself here, so this is the same object getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * Typed as the shared FillButton class; a layout that declares another button class under
     * btn_trade_operate fails the cast in bind.
     */
    @NonNull
    public final FillButton tradeOperateButton;

    @NonNull
    public final FrameLayout tradeOperateFrame;

    @NonNull
    public final LinearLayout verifyRequiredLayout;

    @NonNull
    public final PayChanelIdsView payChannelsView;

    @NonNull
    public final TextView limit;

    @NonNull
    public final TextView limitLabel;

    @NonNull
    public final ImageView merchantIcon;

    @NonNull
    public final TextView merchantAccountName;

    @NonNull
    public final TextView merchantName;

    @NonNull
    public final TextView merchantDealOrdersDescribe;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView priceUnit;

    @NonNull
    public final TextView transacted;

    /**
     * Typed only as View because bind does not cast the divider or the helper, so any view class
     * is accepted for these two IDs.
     */
    @NonNull
    public final View verifyPayDivider;

    @NonNull
    public final View viewHelper;

    /**
     * Takes the root and container separately although bind passes the same object for both.
     * Argument order differs from field order, and since most arguments are TextViews, a swap
     * would compile yet wire the wrong fields.
     */
    private ItemP2pAdvertiseBinding(@NonNull ConstraintLayout rootView, @NonNull FillButton tradeOperateButton,
                                    @NonNull ConstraintLayout container, @NonNull FrameLayout tradeOperateFrame,
                                    @NonNull ImageView activeIcon, @NonNull ImageView merchantIcon,
                                    @NonNull Layer merchantDetailLayoutBinding, @NonNull LinearLayout verifyRequiredLayout,
                                    @NonNull PayChanelIdsView payChanelIdsView, @NonNull TextView amount,
                                    @NonNull TextView amountLabel, @NonNull TextView limit, @NonNull TextView limitLabel,
                                    @NonNull TextView merchantAccountName, @NonNull TextView merchantDealOrdersDescribe,
                                    @NonNull TextView merchantName, @NonNull TextView price,@NonNull TextView priceUnit,
                                    @NonNull TextView transacted, @NonNull View verifyPayDivider,
                                    @NonNull View viewHelper) {
        this.rootView = rootView;
        this.tradeOperateButton = tradeOperateButton;
        this.container = container;
        this.tradeOperateFrame = tradeOperateFrame;
        this.activeIcon = activeIcon;
        this.merchantIcon = merchantIcon;
        // The parameter name does not match its type; the argument is the Layer found under
        // layer_merchant_detail.
        this.merchantDetailLayer = merchantDetailLayoutBinding;
        this.verifyRequiredLayout = verifyRequiredLayout;
        this.payChannelsView = payChanelIdsView;
        this.amount = amount;
        this.amountLabel = amountLabel;
        this.limit = limit;
        this.limitLabel = limitLabel;
        this.merchantAccountName = merchantAccountName;
        this.merchantDealOrdersDescribe = merchantDealOrdersDescribe;
        this.merchantName = merchantName;
        this.price = price;
        this.priceUnit = priceUnit;
        this.transacted = transacted;
        this.verifyPayDivider = verifyPayDivider;
        this.viewHelper = viewHelper;
    }

    /**
     * Returns the root that bind cast to ConstraintLayout, identical to container.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root element's layout_ attributes are not turned into layout
     * params until the view is added to a container.
     */
    @NonNull
    public static ItemP2pAdvertiseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls parent.addView
     * on it.
     */
    @NonNull
    public static ItemP2pAdvertiseBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the inflater uses parent only to create layout params for
        // the root. Attaching, if asked for, happens on the next line, and the returned binding
        // always wraps the layout root, not parent.
        View root = inflater.inflate(R.layout.item_p2p_advertise, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required ID below rootView, never matching rootView itself, and stops at the
     * first null; id tracks the last ID tried so the exception names the missing view.
     */
    @NonNull
    public static ItemP2pAdvertiseBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Checked first, so a missing btn_trade_operate is reported even if later IDs are also
            // absent.
            id = R.id.btn_trade_operate;
            FillButton tradeOperateButton = (FillButton) ViewBindings.findChildViewById(rootView, id);
            if (tradeOperateButton != null) {
                // The root is cast once the button lookup succeeds. A non-ConstraintLayout root
                // that has the button therefore fails with ClassCastException before the other
                // lookups run, while a root that lacks the button reports the button instead.
                ConstraintLayout container = (ConstraintLayout) rootView;
                id = R.id.fl_trade_operate;
                FrameLayout tradeOperateFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (tradeOperateFrame != null) {
                    id = R.id.iv_active;
                    ImageView ivActive = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivActive != null) {
                        id = R.id.iv_merchant_icon;
                        ImageView ivMerchantIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (ivMerchantIcon != null) {
                            id = R.id.layer_merchant_detail;
                            Layer layoutMerchantDetail = (Layer) ViewBindings.findChildViewById(rootView, id);
                            if (layoutMerchantDetail != null) {
                                id = R.id.ll_verify_required;
                                LinearLayout llVerifyRequired = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (llVerifyRequired != null) {
                                    id = R.id.pay_channels_view;
                                    PayChanelIdsView payChannelsView = (PayChanelIdsView) ViewBindings.findChildViewById(rootView, id);
                                    if (payChannelsView != null) {
                                        id = R.id.tv_amount;
                                        TextView tvAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvAmount != null) {
                                            id = R.id.tv_amount_label;
                                            TextView tvAmountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvAmountLabel != null) {
                                                id = R.id.tv_limit;
                                                TextView tvLimit = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvLimit != null) {
                                                    id = R.id.tv_limit_label;
                                                    TextView tvLimitLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvLimitLabel != null) {
                                                        id = R.id.tv_merchant_account_name;
                                                        TextView tvMerchantAccountName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (tvMerchantAccountName != null) {
                                                            id = R.id.tv_merchant_deal_orders_describe;
                                                            TextView orders = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (orders != null) {
                                                                id = R.id.tv_merchant_name;
                                                                TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (tvName != null) {
                                                                    id = R.id.tv_price;
                                                                    TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvPrice != null) {
                                                                        id = R.id.tv_price_unit;
                                                                        TextView tvPriceUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvPriceUnit != null) {
                                                                            id = R.id.tv_transacted;
                                                                            TextView tvTransacted = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvTransacted != null) {
                                                                                id = R.id.v_verify_pay_divider;
                                                                                // No cast here, so the divider and the helper may be
                                                                                // any View subclass in the layout.
                                                                                View viewDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                if (viewDivider != null) {
                                                                                    id = R.id.view_helper;
                                                                                    View viewHelper = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (viewHelper != null) {
                                                                                        // Reached only after all nineteen lookups succeed;
                                                                                        // container fills both the root slot and the
                                                                                        // container slot.
                                                                                        return new ItemP2pAdvertiseBinding(container, tradeOperateButton, container, tradeOperateFrame, ivActive, ivMerchantIcon, layoutMerchantDetail, llVerifyRequired, payChannelsView, tvAmount, tvAmountLabel, tvLimit, tvLimitLabel, tvMerchantAccountName, orders, tvName, tvPrice, tvPriceUnit, tvTransacted, viewDivider, viewHelper);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message uses the full resource name, so a layout missing tv_limit yields text ending
        // in id/tv_limit; the exception comes from this throw, not from a dereference.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

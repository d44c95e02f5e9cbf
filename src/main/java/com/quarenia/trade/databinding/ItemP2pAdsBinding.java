/*
 * Holds typed references to every view of the item_p2p_ads row layout, found once so callers can
 * set text, flip the status switch or add listeners without repeated ID searches. Callers either
 * inflate the layout through one of the inflate methods, which both end in bind, or pass an
 * existing root view to bind directly. bind checks each required ID in a fixed order. It either
 * returns an instance with every field set, or throws an exception naming the first ID it could
 * not find. The fields point at the live views of that tree, so changes made through them show in
 * the layout.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.modules.p2p.home.PayChanelIdsView;
import com.quarenia.trade.play.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Instances come only from bind, because the constructor is private; after that every field is
 * final and non-null, so callers need no null checks.
 */
public final class ItemP2pAdsBinding implements ViewBinding {
    /**
     * The inflated or supplied root, cast to ConstraintLayout; getRoot hands it back so it can be
     * added to a parent or used as a list item view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView adDirection;

    @NonNull
    public final TextView adId;

    @NonNull
    public final TextView adIdLabel;

    @NonNull
    public final TextView amount;

    @NonNull
    public final TextView amountLabel;

    /**
     * Typed as the library SwitchButton rather than a platform switch, so a layout that declares
     * another class under sw_ad_status_switch fails the cast in bind with a ClassCastException.
     */
    @NonNull
    public final SwitchButton adStatusSwitch;

    @NonNull
    public final TextView currency;

    @NonNull
    public final ImageView editAdIcon;

    /**
     * A Guideline only positions other views and draws nothing, yet bind requires it like any
     * other ID, so removing it from the layout makes bind throw.
     */
    @NonNull
    public final Guideline guideLine;

    @NonNull
    public final TextView orderMode;

    @NonNull
    public final TextView orderModeLabel;

    @NonNull
    public final TextView payMethodLabel;

    /**
     * The field name differs from the constructor parameter and from the local in bind; the
     * constructor maps that parameter into this field.
     */
    @NonNull
    public final PayChanelIdsView payChannelView;
    @NonNull
    public final TextView price;

    @NonNull
    public final TextView priceLabel;

    @NonNull
    public final TextView publishAdLabel;

    @NonNull
    public final TextView quotaLimit;

    @NonNull
    public final TextView quotaLimitLabel;

    @NonNull
    public final TextView updateTime;

    @NonNull
    public final TextView updateTimeLabel;

    /**
     * Parameters follow this list's order, not the field declaration order; most are TextViews, so
     * swapping two arguments in bind would compile and quietly wire the wrong view to a field.
     */
    private ItemP2pAdsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adDirection,
                              @NonNull TextView adId, @NonNull TextView adIdLabel, @NonNull TextView amount,
                              @NonNull TextView amountLabel, @NonNull SwitchButton adStatusSwitch, @NonNull TextView currency,
                              @NonNull ImageView editAdIcon, @NonNull Guideline guideLine, @NonNull TextView orderMode,
                              @NonNull TextView orderModeLabel, @NonNull TextView payMethodLabel,
                              @NonNull PayChanelIdsView payChanelIdsView, @NonNull TextView price, @NonNull TextView priceLabel,
                              @NonNull TextView publishAdLabel, @NonNull TextView quotaLimit, @NonNull TextView quotaLimitLabel,
                              @NonNull TextView updateTime, @NonNull TextView updateTimeLabel) {
        this.rootView = rootView;
        this.adDirection = adDirection;

        this.adId = adId;
        this.adIdLabel = adIdLabel;
        this.amount = amount;
        this.amountLabel = amountLabel;
        this.adStatusSwitch = adStatusSwitch;
        this.currency = currency;
        this.editAdIcon = editAdIcon;
        this.guideLine = guideLine;
        this.orderMode = orderMode;
        this.orderModeLabel = orderModeLabel;
        this.payMethodLabel = payMethodLabel;
        this.payChannelView = payChanelIdsView;
        this.price = price;
        this.priceLabel = priceLabel;
        this.publishAdLabel = publishAdLabel;
        this.quotaLimit = quotaLimit;
        this.quotaLimitLabel = quotaLimitLabel;
        this.updateTime = updateTime;
        this.updateTimeLabel = updateTimeLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout_ attributes on the root element are not turned into
     * layout params until the view is added to a container.
     */
    @NonNull
    public static ItemP2pAdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since attaching calls parent.addView.
     */
    @NonNull
    public static ItemP2pAdsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root from the parent's type, while attaching is left to the explicit step below, so the
        // returned view is always the layout's own root rather than parent.
        View root = inflater.inflate(R.layout.item_p2p_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so when a required ID is missing the exception is thrown
        // with the root already added to parent.
        return bind(root);
    }

    /**
     * Searches the views below rootView, not rootView itself, for each required ID and stops at
     * the first miss; the root is cast to ConstraintLayout only after all twenty lookups succeed,
     * so a wrong root type shows up as a ClassCastException at that point.
     */
    @NonNull
    public static ItemP2pAdsBinding bind(@NonNull View rootView) {

        // id always holds the ID most recently tried, so when a lookup returns null and control
        // falls out of the nested ifs, it names exactly the view that was missing.
        int id;
        missingId:
        {
            // Lookups run in this fixed order, so if both gl_guide_line and tv_price were missing,
            // only gl_guide_line is reported because the search stops there.
            id = R.id.gl_guide_line;
            // Each cast assumes the layout declares that class for the ID; a view of a different
            // class under the same ID throws ClassCastException instead of the missing-view error.
            Guideline guideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideLine != null) {
                id = R.id.iv_edit_ad;
                ImageView editAdIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (editAdIcon != null) {
                    id = R.id.pay_channel_view;
                    PayChanelIdsView payChanelView = (PayChanelIdsView) ViewBindings.findChildViewById(rootView, id);
                    if (payChanelView != null) {

                        id = R.id.sw_ad_status_switch;
                        SwitchButton switchButton = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
                        if (switchButton != null) {
                            id = R.id.tv_ad_direction;
                            TextView adDirection = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (adDirection != null) {

                                id = R.id.tv_ad_id;
                                TextView adId = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (adId != null) {
                                    id = R.id.tv_ad_id_label;
                                    TextView adIdLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (adIdLabel != null) {
                                        id = R.id.tv_amount;
                                        TextView amount = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (amount != null) {
                                            id = R.id.tv_amount_label;
                                            TextView amountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (amountLabel != null) {
                                                id = R.id.tv_currency;
                                                TextView currency = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (currency != null) {
                                                    id = R.id.tv_order_mode;
                                                    TextView orderMode = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (orderMode != null) {
                                                        id = R.id.tv_order_mode_label;
                                                        TextView orderModeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (orderModeLabel != null) {
                                                            id = R.id.tv_pay_method_label;
                                                            TextView payMethodLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (payMethodLabel != null) {
                                                                id = R.id.tv_price;
                                                                TextView price = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (price != null) {
                                                                    id = R.id.tv_price_label;
                                                                    TextView priceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (priceLabel != null) {
                                                                        id = R.id.tv_publish_ad_label;
                                                                        TextView publishAdLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (publishAdLabel != null) {
                                                                            id = R.id.tv_quota_limit;
                                                                            TextView quotaLimit = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (quotaLimit != null) {
                                                                                id = R.id.tv_quota_limit_label;
                                                                                TextView quotaLimitLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (quotaLimitLabel != null) {
                                                                                    id = R.id.tv_update_time;
                                                                                    TextView updateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (updateTime != null) {
                                                                                        id = R.id.tv_update_time_label;
                                                                                        TextView updateTimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (updateTimeLabel != null) {
                                                                                            // Reached only when all twenty lookups found a view;
                                                                                            // the views are passed in constructor order, with
                                                                                            // the root cast here.
                                                                                            return new ItemP2pAdsBinding((ConstraintLayout) rootView, adDirection, adId, adIdLabel, amount, amountLabel, switchButton, currency, editAdIcon, guideLine, orderMode, orderModeLabel, payMethodLabel, payChanelView, price, priceLabel, publishAdLabel, quotaLimit, quotaLimitLabel, updateTime, updateTimeLabel);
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
        }
        // getResourceName returns the full name in package:type/entry form, so a layout without
        // tv_amount yields a message ending in id/tv_amount; the NullPointerException is thrown by
        // this line, not caused by a dereference.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

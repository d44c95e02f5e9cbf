/*
 * Holds the views of one small layout rooted in a LinearLayout, with two icon, label and value
 * rows, a time text and a dot view. The inflate overloads inflate the layout resource and pass the
 * result to bind, which finds each required child by id in a fixed order and either builds the
 * binding or throws naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutQuotationPerpetualDataTakerBuySellVolumeMarkerViewBinding implements ViewBinding {

    /**
     * The LinearLayout returned by getRoot; bind casts rootView to this type only after all
     * lookups succeed.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView ivTakerBuyVolume;

    @NonNull
    public final ImageView ivTakerSellVolume;

    /**
     * Typed ConstraintLayout, so the element with id ll_content must be one; a different class
     * fails the cast when bind assigns it.
     */
    @NonNull
    public final ConstraintLayout llContent;

    @NonNull
    public final TextView tvTakerBuyVolumeLabel;

    @NonNull
    public final TextView tvTakerBuyVolumeValue;

    @NonNull
    public final TextView tvTakerSellVolumeLabel;

    @NonNull
    public final TextView tvTakerSellVolumeValue;

    @NonNull
    public final TextView tvTime;

    /**
     * Typed as plain View, so any view class with id view_dot satisfies the lookup.
     */
    @NonNull
    public final View viewDot;

    /**
     * Only bind calls this, after every lookup has returned a non-null view.
     */
    private LayoutQuotationPerpetualDataTakerBuySellVolumeMarkerViewBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivTakerBuyVolume,
            @NonNull ImageView ivTakerSellVolume,
            @NonNull ConstraintLayout llContent,
            @NonNull TextView tvTakerBuyVolumeLabel,
            @NonNull TextView tvTakerBuyVolumeValue,
            @NonNull TextView tvTakerSellVolumeLabel,
            @NonNull TextView tvTakerSellVolumeValue,
            @NonNull TextView tvTime,
            @NonNull View viewDot) {
        this.rootLayout = rootView;
        this.ivTakerBuyVolume = ivTakerBuyVolume;
        this.ivTakerSellVolume = ivTakerSellVolume;
        this.llContent = llContent;
        this.tvTakerBuyVolumeLabel = tvTakerBuyVolumeLabel;
        this.tvTakerBuyVolumeValue = tvTakerBuyVolumeValue;
        this.tvTakerSellVolumeLabel = tvTakerSellVolumeLabel;
        this.tvTakerSellVolumeValue = tvTakerSellVolumeValue;
        this.tvTime = tvTime;
        this.viewDot = viewDot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Same as the three-argument form with no parent: the root gets no LayoutParams from a
     * container and is not attached.
     */
    @NonNull
    public static LayoutQuotationPerpetualDataTakerBuySellVolumeMarkerViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is required when attachToParent is true, because the view is added through
     * parent.addView.
     */
    @NonNull
    public static LayoutQuotationPerpetualDataTakerBuySellVolumeMarkerViewBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the inflated root; attaching, when requested,
        // happens on the next lines instead.
        View root = inflater.inflate(R.layout.layout_quotation_perpetual_data_taker_buy_sell_volume_marker_view,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup that returns null breaks out of the labeled block with id still set to that
     * lookup's id; if all nine succeed, the return inside the block is reached.
     */
    @NonNull
    public static LayoutQuotationPerpetualDataTakerBuySellVolumeMarkerViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_taker_buy_volume;
            ImageView ivTakerBuyVolume = ViewBindings.findChildViewById(rootView, id);
            if (ivTakerBuyVolume == null) {
                break missingId;
            }

            id = R.id.iv_taker_sell_volume;
            ImageView ivTakerSellVolume = ViewBindings.findChildViewById(rootView, id);
            if (ivTakerSellVolume == null) {
                break missingId;
            }

            id = R.id.ll_content;
            ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.tv_taker_buy_volume_label;
            TextView tvTakerBuyVolumeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTakerBuyVolumeLabel == null) {
                break missingId;
            }

            id = R.id.tv_taker_buy_volume_value;
            TextView tvTakerBuyVolumeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTakerBuyVolumeValue == null) {
                break missingId;
            }

            id = R.id.tv_taker_sell_volume_label;
            TextView tvTakerSellVolumeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTakerSellVolumeLabel == null) {
                break missingId;
            }

            id = R.id.tv_taker_sell_volume_value;
            TextView tvTakerSellVolumeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTakerSellVolumeValue == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.view_dot;
            View viewDot = ViewBindings.findChildViewById(rootView, id);
            if (viewDot == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all lookups, so a root of the
            // wrong class surfaces as a ClassCastException rather than a missing-view error.
            return new LayoutQuotationPerpetualDataTakerBuySellVolumeMarkerViewBinding((LinearLayout) rootView,
                    ivTakerBuyVolume, ivTakerSellVolume, llContent, tvTakerBuyVolumeLabel, tvTakerBuyVolumeValue,
                    tvTakerSellVolumeLabel, tvTakerSellVolumeValue, tvTime, viewDot);
        }
        // For example, if only tv_time is absent, the first seven lookups pass, id holds
        // R.id.tv_time at the break, and the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gathers the root and sixteen views of the activity_fiat_currency_record_detail layout so callers
 * fill the detail screen through fields. The views are thirteen TextViews, one ImageView and two
 * plain Views. inflate creates the layout and passes its root to bind. bind looks up each ID in a
 * fixed order and stops at the first one it cannot find. It then throws a NullPointerException
 * whose message carries that ID's resource name. When every view is found, bind passes them
 * positionally to the private constructor, and the holder keeps them as final fields for its
 * lifetime.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of activity fiat currency record detail that the code reads.
 */
public final class ActivityFiatCurrencyRecordDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView assetAmountText;

  /**
   * closeButton is a TextView rather than a Button, so callers can still attach a click listener
   * to it through View.
   */
  @NonNull
  public final TextView closeButton;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final TextView connectPartnerText;

  @NonNull
  public final TextView createTimeText;

  /**
   * partnerLogo is typed as a plain View; showing an image in it would need a cast to a narrower
   * type. The same applies to toolbar.
   */
  @NonNull
  public final View partnerLogo;

  @NonNull
  public final TextView partnerNameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView totalAssetsText;

  @NonNull
  public final TextView totalPriceText;

  @NonNull
  public final TextView unitPriceLabel;

  /**
   * There are sixteen positional parameters, and fourteen of them share the TextView or View type.
   * Keeping the call in bind in this exact order is what stops fields such as priceText and
   * totalPriceText from being swapped without any compile error.
   */
  private ActivityFiatCurrencyRecordDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionText, @NonNull TextView amountLabel, @NonNull TextView assetAmountText, @NonNull TextView closeButton, @NonNull ImageView coinIcon, @NonNull TextView connectPartnerText, @NonNull TextView createTimeText, @NonNull View partnerLogo, @NonNull TextView partnerNameText, @NonNull TextView priceText, @NonNull TextView statusText, @NonNull TextView tipText, @NonNull View toolbar, @NonNull TextView totalAssetsText, @NonNull TextView totalPriceText, @NonNull TextView unitPriceLabel) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.amountLabel = amountLabel;
    this.assetAmountText = assetAmountText;
    this.closeButton = closeButton;
    this.coinIcon = coinIcon;
    this.connectPartnerText = connectPartnerText;
    this.createTimeText = createTimeText;
    this.partnerLogo = partnerLogo;
    this.partnerNameText = partnerNameText;
    this.priceText = priceText;
    this.statusText = statusText;
    this.tipText = tipText;
    this.toolbar = toolbar;
    this.totalAssetsText = totalAssetsText;
    this.totalPriceText = totalPriceText;
    this.unitPriceLabel = unitPriceLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFiatCurrencyRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFiatCurrencyRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; adding to it happens separately below.
    View root = inflater.inflate(R.layout.activity_fiat_currency_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFiatCurrencyRecordDetailBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. After a break it still holds the ID of the view that
    // was not found, which is what the error message reports.
    int id;
    missingId: {
      id = R.id.action_text;
      // findChildViewById does not match the root itself, only views beneath it, and returns null
      // when the ID is absent.
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.amount_label;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.asset_amount_text;
      TextView assetAmountText = ViewBindings.findChildViewById(rootView, id);
      if (assetAmountText == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.coin_icon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.connect_partner_text;
      TextView connectPartnerText = ViewBindings.findChildViewById(rootView, id);
      if (connectPartnerText == null) {
        break missingId;
      }

      id = R.id.create_time_text;
      TextView createTimeText = ViewBindings.findChildViewById(rootView, id);
      if (createTimeText == null) {
        break missingId;
      }

      id = R.id.partner_logo;
      View partnerLogo = ViewBindings.findChildViewById(rootView, id);
      if (partnerLogo == null) {
        break missingId;
      }

      id = R.id.partner_name_text;
      TextView partnerNameText = ViewBindings.findChildViewById(rootView, id);
      if (partnerNameText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total_assets_text;
      TextView totalAssetsText = ViewBindings.findChildViewById(rootView, id);
      if (totalAssetsText == null) {
        break missingId;
      }

      id = R.id.total_price_text;
      TextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceText == null) {
        break missingId;
      }

      id = R.id.unit_price_label;
      TextView unitPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (unitPriceLabel == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityFiatCurrencyRecordDetailBinding((ConstraintLayout) rootView, actionText, amountLabel, assetAmountText, closeButton, coinIcon, connectPartnerText, createTimeText, partnerLogo, partnerNameText, priceText, statusText, tipText, toolbar, totalAssetsText, totalPriceText, unitPriceLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only unit_price_label is absent, all fifteen earlier lookups pass and id
    // ends as R.id.unit_price_label. The exception text then ends in that ID's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

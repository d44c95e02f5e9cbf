/*
 * Gives callers direct field access to the fiat currency partner item's views under a
 * ConstraintLayout root: two image views, a nested list and seven text views. inflate builds the
 * tree from the layout resource and passes it to bind. bind finds each of the ten children by id
 * in a fixed order and creates the binding through the private constructor only when all are
 * present; otherwise it reports the first missing id. The binding configures none of these views,
 * so the nested list's adapter and every text are set by the caller.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of item fiat currency partner that the code reads.
 */
public final class ItemFiatCurrencyPartnerBinding implements ViewBinding {
  /**
   * The view given to bind; callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivActivity;

  @NonNull
  public final ImageView ivLogo;

  /**
   * A nested list inside each item; the binding holds only the reference and leaves the adapter
   * and layout manager to the caller.
   */
  @NonNull
  public final RecyclerView rvPaymentMethods;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvAssetLimit;

  @NonNull
  public final TextView tvFiatLimit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderLimitLabel;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReferencePriceLabel;

  /**
   * The parameter order must match the call in bind, since several arguments share the TextView
   * type and a swap would still compile.
   */
  private ItemFiatCurrencyPartnerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivActivity, @NonNull ImageView ivLogo, @NonNull RecyclerView rvPaymentMethods, @NonNull TextView tvAction, @NonNull TextView tvAssetLimit, @NonNull TextView tvFiatLimit, @NonNull TextView tvName, @NonNull TextView tvOrderLimitLabel, @NonNull TextView tvPrice, @NonNull TextView tvReferencePriceLabel) {
    this.rootView = rootView;
    this.ivActivity = ivActivity;
    this.ivLogo = ivLogo;
    this.rvPaymentMethods = rvPaymentMethods;
    this.tvAction = tvAction;
    this.tvAssetLimit = tvAssetLimit;
    this.tvFiatLimit = tvFiatLimit;
    this.tvName = tvName;
    this.tvOrderLimitLabel = tvOrderLimitLabel;
    this.tvPrice = tvPrice;
    this.tvReferencePriceLabel = tvReferencePriceLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFiatCurrencyPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached item with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFiatCurrencyPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a given parent only shapes the layout parameters
    // of the root.
    View root = inflater.inflate(R.layout.item_fiat_currency_partner, parent, false);
    // A true value with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFiatCurrencyPartnerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the failing id for the message below.
    missingId: {
      id = R.id.iv_activity;
      ImageView ivActivity = ViewBindings.findChildViewById(rootView, id);
      if (ivActivity == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rv_payment_methods;
      // The result is cast to RecyclerView at the assignment, so a view with this id but another
      // class throws ClassCastException rather than the missing-id error.
      RecyclerView rvPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentMethods == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_asset_limit;
      TextView tvAssetLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetLimit == null) {
        break missingId;
      }

      id = R.id.tv_fiat_limit;
      TextView tvFiatLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvFiatLimit == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_order_limit_label;
      TextView tvOrderLimitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderLimitLabel == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_reference_price_label;
      TextView tvReferencePriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReferencePriceLabel == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind was given something other than a
      // ConstraintLayout.
      return new ItemFiatCurrencyPartnerBinding((ConstraintLayout) rootView, ivActivity, ivLogo, rvPaymentMethods, tvAction, tvAssetLimit, tvFiatLimit, tvName, tvOrderLimitLabel, tvPrice, tvReferencePriceLabel);
    }
    // Names only the first missing id: if iv_logo and tv_price are absent, iv_logo is reported
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

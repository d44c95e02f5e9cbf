/*
 * Binds the order records layout, a LinearLayout root with four frame containers and a back image.
 * bind looks up all six required children in order and throws with the resource name of the first
 * one missing. Five of them become public fields, while cl_status_and_action is checked but not
 * kept.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the four frame layouts and the back button as fields, with the root available through
 * getRoot.
 */
public final class ActivityOrderRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flConvertOrders;

  @NonNull
  public final FrameLayout flExchange;

  @NonNull
  public final FrameLayout flFiatCurrency;

  @NonNull
  public final FrameLayout flPerpetual;

  @NonNull
  public final ImageView ivBack;

  /**
   * clStatusAndAction is accepted so bind can pass every child it found, but it is not stored.
   */
  private ActivityOrderRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout clStatusAndAction, @NonNull FrameLayout flConvertOrders,
      @NonNull FrameLayout flExchange, @NonNull FrameLayout flFiatCurrency,
      @NonNull FrameLayout flPerpetual, @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.flConvertOrders = flConvertOrders;
    this.flExchange = flExchange;
    this.flFiatCurrency = flFiatCurrency;
    this.flPerpetual = flPerpetual;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not the parent, is handed to bind. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_order_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderRecordsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.cl_status_and_action;
      // Found as a FrameLayout despite its cl_ prefix; a view of another type makes this cast
      // throw ClassCastException.
      FrameLayout clStatusAndAction = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.fl_convert_orders;
      FrameLayout flConvertOrders = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
      if (flConvertOrders == null) {
        break missingId;
      }

      id = R.id.fl_exchange;
      FrameLayout flExchange = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
      if (flExchange == null) {
        break missingId;
      }

      id = R.id.fl_fiat_currency;
      FrameLayout flFiatCurrency = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
      if (flFiatCurrency == null) {
        break missingId;
      }

      id = R.id.fl_perpetual;
      FrameLayout flPerpetual = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
      if (flPerpetual == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout for this cast to succeed.
      return new ActivityOrderRecordsBinding((LinearLayout) rootView, clStatusAndAction,
          flConvertOrders, flExchange, flFiatCurrency, flPerpetual, ivBack);
    }
    // Only a break reaches here; id names the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

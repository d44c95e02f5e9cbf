/*
 * Gives typed access to the market info more-operations dialog layout: a LinearLayout root, an
 * AppCompatImageView close button and two text views. inflate loads the layout and hands its root
 * to bind. bind finds the three children in order and builds the instance only when all are
 * present; otherwise it throws a NullPointerException that names the first missing id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogFragmentMarketInfoMoreOperateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final TextView floatingWindowText;

  @NonNull
  public final TextView priceRemindText;

  private DialogFragmentMarketInfoMoreOperateBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull TextView floatingWindowText,
      @NonNull TextView priceRemindText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.floatingWindowText = floatingWindowText;
    this.priceRemindText = priceRemindText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMarketInfoMoreOperateBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMarketInfoMoreOperateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true, so bind always gets the
    // layout's root and not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.dialog_fragment_market_info_more_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMarketInfoMoreOperateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      // The generic lookup result is cast to AppCompatImageView on assignment. A view of another
      // class under iv_close therefore throws ClassCastException here instead of being reported as
      // a missing id.
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tv_floating_window;
      TextView floatingWindowText = ViewBindings.findChildViewById(rootView, id);
      if (floatingWindowText == null) {
        break missingId;
      }

      id = R.id.tv_price_remind;
      TextView priceRemindText = ViewBindings.findChildViewById(rootView, id);
      if (priceRemindText == null) {
        break missingId;
      }

      return new DialogFragmentMarketInfoMoreOperateBinding((LinearLayout) rootView, closeButton,
          floatingWindowText, priceRemindText);
    }
    // For example, if only tv_price_remind is missing, the first two lookups succeed, the return
    // is skipped, and the message names tv_price_remind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

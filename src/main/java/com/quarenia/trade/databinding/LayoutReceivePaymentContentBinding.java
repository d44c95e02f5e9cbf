/*
 * Binds the receive-payment content layout, whose root is a ConstraintLayout, to typed references
 * for ten of its child views. Both inflate methods end in bind, and callers holding an already
 * inflated view can call bind directly. bind looks up each child by id in a fixed order and builds
 * the binding only when every lookup succeeds, so a returned instance holds non-null references.
 * The first missing child ends the lookups and is reported as a NullPointerException naming its
 * id.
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
import com.quarenia.trade.widget.TextWithDrawableView;

public final class LayoutReceivePaymentContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final ImageView qrCodeCoinIcon;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView coinType;

  @NonNull
  public final TextView paymentCodeTitle;

  @NonNull
  public final TextView paymentTip;

  /**
   * The lookup in bind assigns its result to this custom widget type, so a view of another class
   * at tv_scan fails with a ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final TextWithDrawableView scan;

  @NonNull
  public final TextView userName;

  private LayoutReceivePaymentContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coinIcon, @NonNull ImageView qrCode, @NonNull ImageView qrCodeCoinIcon,
      @NonNull ImageView userAvatar, @NonNull TextView amount, @NonNull TextView coinType,
      @NonNull TextView paymentCodeTitle, @NonNull TextView paymentTip,
      @NonNull TextWithDrawableView scan, @NonNull TextView userName) {
    this.rootView = rootView;
    this.coinIcon = coinIcon;
    this.qrCode = qrCode;
    this.qrCodeCoinIcon = qrCodeCoinIcon;
    this.userAvatar = userAvatar;
    this.amount = amount;
    this.coinType = coinType;
    this.paymentCodeTitle = paymentCodeTitle;
    this.paymentTip = paymentTip;
    this.scan = scan;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReceivePaymentContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container to take layout params from and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReceivePaymentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added afterwards, so bind receives the layout's
    // own root rather than the parent. The parent is still passed so that the root's layout params
    // are generated for it. When attachToParent is true, parent must be non-null because addView
    // is called on it directly.
    View root = inflater.inflate(R.layout.layout_receive_payment_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReceivePaymentContentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first id not found.
    // If both iv_qr_code and tv_amount were absent, the error would name iv_qr_code.
    missingId: {
      id = R.id.iv_coin_icon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.iv_qr_code_coin_icon;
      ImageView qrCodeCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeCoinIcon == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.tv_coin_type;
      TextView coinType = ViewBindings.findChildViewById(rootView, id);
      if (coinType == null) {
        break missingId;
      }

      id = R.id.tv_payment_code_title;
      TextView paymentCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_payment_tip;
      TextView paymentTip = ViewBindings.findChildViewById(rootView, id);
      if (paymentTip == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextWithDrawableView scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout and runs only after
      // all ten lookups have passed.
      return new LayoutReceivePaymentContentBinding((ConstraintLayout) rootView, coinIcon, qrCode,
          qrCodeCoinIcon, userAvatar, amount, coinType, paymentCodeTitle, paymentTip, scan,
          userName);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so R.id.tv_amount yields a name ending in id/tv_amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

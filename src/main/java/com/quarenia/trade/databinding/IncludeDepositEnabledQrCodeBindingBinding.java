/*
 * Binds the QR code block of the deposit section: a coin logo, the QR image and a child view whose
 * id is root. It is reached either through its own inflate methods or from
 * IncludeDepositEnabledBinding.bind, which passes in the included view. bind looks up the three
 * children in order and throws naming the first missing one; the ConstraintLayout root is kept for
 * getRoot.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * Views of the qr code binding part of include deposit enabled, as the code reads them.
 */
public final class IncludeDepositEnabledQrCodeBindingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCoinLogo;

  @NonNull
  public final ImageView ivQrCode;

  /**
   * A child whose id is root; it is a different view from rootView, which getRoot returns.
   */
  @NonNull
  public final View root;

  private IncludeDepositEnabledQrCodeBindingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCoinLogo, @NonNull ImageView ivQrCode, @NonNull View root) {
    this.rootView = rootView;
    this.ivCoinLogo = ivCoinLogo;
    this.ivQrCode = ivQrCode;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDepositEnabledQrCodeBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDepositEnabledQrCodeBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true attachToParent needs a non-null parent for
    // the addView step.
    View root = inflater.inflate(R.layout.include_deposit_enabled_qr_code_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDepositEnabledQrCodeBindingBinding bind(@NonNull View rootView) {
    int id;
    // Every miss breaks out of the block with id set to that view's id, which the message after
    // the block then names.
    missingId: {
      id = R.id.iv_coin_logo;
      ImageView ivCoinLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinLogo == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.root;
      // R.id.root is an ordinary child id here; the search runs below rootView, so it does not
      // match rootView itself.
      View root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      // The view handed in must be a ConstraintLayout or this cast throws ClassCastException.
      return new IncludeDepositEnabledQrCodeBindingBinding((ConstraintLayout) rootView, ivCoinLogo, ivQrCode, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

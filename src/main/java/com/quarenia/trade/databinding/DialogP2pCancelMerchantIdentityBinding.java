/*
 * Binds the dialog_p2p_cancel_merchant_identity layout when only its root is needed. No child
 * views are looked up, so bind cannot fail for a missing id. The instance just wraps the
 * LinearLayout root that getRoot returns.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarenia.trade.play.R;

public final class DialogP2pCancelMerchantIdentityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogP2pCancelMerchantIdentityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogP2pCancelMerchantIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogP2pCancelMerchantIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_p2p_cancel_merchant_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogP2pCancelMerchantIdentityBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the one guard: a null root is rejected with a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    return new DialogP2pCancelMerchantIdentityBinding((LinearLayout) rootView);
  }
}

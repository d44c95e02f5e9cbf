package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quarenia.trade.play.R;

/**
 * Binds only the root of item_withdraw_confirm_info, one row of the withdraw confirm dialog (bound
 * once per include). The layout holds no child views, so bind never fails on a missing ID.
 */
public final class ItemWithdrawConfirmInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemWithdrawConfirmInfoBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawConfirmInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawConfirmInfoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_withdraw_confirm_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawConfirmInfoBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check gives a named error for null. A root that
    // is not a FrameLayout still fails on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemWithdrawConfirmInfoBinding((FrameLayout) rootView);
  }
}

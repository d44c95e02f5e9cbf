/*
 * Binds the item_deposit_withdraw_notification layout, whose whole content is a single
 * TextWithDrawableView used as the root, so the binding has no child fields and exposes only
 * getRoot. inflate creates the view and passes it to bind, which checks for null and then casts.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

public final class ItemDepositWithdrawNotificationBinding implements ViewBinding {
  @NonNull
  private final TextWithDrawableView rootView;

  private ItemDepositWithdrawNotificationBinding(@NonNull TextWithDrawableView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextWithDrawableView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepositWithdrawNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepositWithdrawNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; the view is added to parent below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_deposit_withdraw_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepositWithdrawNotificationBinding bind(@NonNull View rootView) {
    // With no children to find there is no missing-ID report; a null root fails here with the
    // message "rootView", and a root of any other type fails with ClassCastException at the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDepositWithdrawNotificationBinding((TextWithDrawableView) rootView);
  }
}

/*
 * Binds the withdraw-password reset submit layout, a LinearLayout root whose only looked-up child
 * is a confirm button. bind finds that button, reuses the root as the content layout, and throws
 * with the button's resource name if it is absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

public final class FragmentWithdrawPasswordResetSubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FillButton confirmButton;

  @NonNull
  public final LinearLayout contentLayout;

  private FragmentWithdrawPasswordResetSubmitBinding(@NonNull LinearLayout rootView,
      @NonNull FillButton confirmButton, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawPasswordResetSubmitBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawPasswordResetSubmitBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The inflated view is passed to bind, and attaching
    // is a separate step that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_withdraw_password_reset_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawPasswordResetSubmitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is the single lookup, so it is the only id the error path can ever report.
      id = R.id.btn_confirm;
      FillButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root doubles as the content layout. A root of another type fails here with a
      // ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new FragmentWithdrawPasswordResetSubmitBinding((LinearLayout) rootView, confirmButton,
          contentLayout);
    }
    // Reached only when the confirm button is missing. The message carries its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

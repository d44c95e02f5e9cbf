/*
 * Binds the withdraw-password reset confirmation layout, whose LinearLayout root holds a confirm
 * button and two checkboxes. bind finds the three children by id, reuses the root as the content
 * layout, and returns the populated holder. If any child is absent, it throws with that view's
 * resource name.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

public final class FragmentWithdrawPasswordResetConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FillButton confirmButton;

  @NonNull
  public final AppCompatCheckBox firstCheckBox;

  @NonNull
  public final AppCompatCheckBox secondCheckBox;

  @NonNull
  public final LinearLayout contentLayout;

  private FragmentWithdrawPasswordResetConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull FillButton confirmButton, @NonNull AppCompatCheckBox firstCheckBox,
      @NonNull AppCompatCheckBox secondCheckBox, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawPasswordResetConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawPasswordResetConfirmBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the inflated root itself, which bind needs. The optional
    // attach is done afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_withdraw_password_reset_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawPasswordResetConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_confirm;
      FillButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Both checkboxes are required. If cb_one is missing, cb_two is never searched and the
      // message names cb_one.
      id = R.id.cb_one;
      AppCompatCheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckBox == null) {
        break missingId;
      }

      id = R.id.cb_two;
      AppCompatCheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckBox == null) {
        break missingId;
      }

      // No lookup is made for the content layout, because the root fills that role. A root that is
      // not a LinearLayout fails here with a ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new FragmentWithdrawPasswordResetConfirmBinding((LinearLayout) rootView, confirmButton,
          firstCheckBox, secondCheckBox, contentLayout);
    }
    // Reached only through a break. id then still holds the resource id of the failed lookup,
    // which getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the withdraw-password entry form: a scrolling root, three
 * password edit layouts with their labels, a title, reset tips, a divider, a content container and
 * a confirm button. Both inflate overloads end in bind. bind looks up all eleven children under
 * the root and throws if any is absent, so each field of a constructed binding is set from a view
 * that was found. Callers read the public final fields. The class keeps no other state.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.PasswordEditLayout;
import com.quarenia.uicommon.view.button.FillButton;

public final class FragmentWithdrawPasswordInputBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FillButton confirmButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final PasswordEditLayout confirmPasswordLayout;

  @NonNull
  public final PasswordEditLayout newPasswordLayout;

  @NonNull
  public final PasswordEditLayout oldPasswordLayout;

  @NonNull
  public final TextView confirmPasswordLabel;

  @NonNull
  public final TextView newPasswordLabel;

  @NonNull
  public final TextView oldPasswordLabel;

  @NonNull
  public final TextView passwordTitle;

  @NonNull
  public final TextView resetPasswordTips;

  @NonNull
  public final View dividerView;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private FragmentWithdrawPasswordInputBinding(@NonNull NestedScrollView rootView,
      @NonNull FillButton confirmButton, @NonNull LinearLayout contentLayout,
      @NonNull PasswordEditLayout confirmPasswordLayout,
      @NonNull PasswordEditLayout newPasswordLayout,
      @NonNull PasswordEditLayout oldPasswordLayout, @NonNull TextView confirmPasswordLabel,
      @NonNull TextView newPasswordLabel, @NonNull TextView oldPasswordLabel,
      @NonNull TextView passwordTitle, @NonNull TextView resetPasswordTips,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.newPasswordLayout = newPasswordLayout;
    this.oldPasswordLayout = oldPasswordLayout;
    this.confirmPasswordLabel = confirmPasswordLabel;
    this.newPasswordLabel = newPasswordLabel;
    this.oldPasswordLabel = oldPasswordLabel;
    this.passwordTitle = passwordTitle;
    this.resetPasswordTips = resetPasswordTips;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawPasswordInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params and nothing is attached; the
    // caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The inflated view, not the parent, is what bind
    // must receive, which is why attaching is a separate addView step. That step throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_withdraw_password_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawPasswordInputBinding bind(@NonNull View rootView) {
    // id always holds the resource id of the lookup in progress. The error path after the labeled
    // block depends on it to name the missing view.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      FillButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The content layout here is a descendant found by its own id, not the root reused as in the
      // single-container layouts.
      id = R.id.cl_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.pel_confirm_password;
      PasswordEditLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.pel_new_password;
      PasswordEditLayout newPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLayout == null) {
        break missingId;
      }

      id = R.id.pel_old_password;
      PasswordEditLayout oldPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirm_password_label;
      TextView confirmPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLabel == null) {
        break missingId;
      }

      id = R.id.tv_new_password_label;
      TextView newPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLabel == null) {
        break missingId;
      }

      id = R.id.tv_old_password_label;
      TextView oldPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordLabel == null) {
        break missingId;
      }

      id = R.id.tv_password_title;
      TextView passwordTitle = ViewBindings.findChildViewById(rootView, id);
      if (passwordTitle == null) {
        break missingId;
      }

      id = R.id.tv_reset_password_tips;
      TextView resetPasswordTips = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordTips == null) {
        break missingId;
      }

      // Bound as a plain View, so a view of any type with this id satisfies the lookup.
      id = R.id.view_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView. Any other root type ends in a
      // ClassCastException here, after every child lookup has already passed.
      return new FragmentWithdrawPasswordInputBinding((NestedScrollView) rootView, confirmButton,
          contentLayout, confirmPasswordLayout, newPasswordLayout, oldPasswordLayout,
          confirmPasswordLabel, newPasswordLabel, oldPasswordLabel, passwordTitle,
          resetPasswordTips, dividerView);
    }
    // Example: if pel_new_password is absent, the confirm-password layout is found first, id is
    // left at the new-password id, and the block exits. The message names that entry, and the
    // remaining views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

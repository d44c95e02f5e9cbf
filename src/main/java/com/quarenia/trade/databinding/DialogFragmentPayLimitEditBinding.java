/*
 * Gives typed access to the dialog_fragment_pay_limit_edit layout. The ConstraintLayout root holds
 * a DigitalFontEditText amount field, a unit label, a title, back and close icons and a FillButton
 * for confirming. Each inflate overload passes the new root to bind, which looks up all six
 * children by ID. The binding is built only when every lookup succeeds; otherwise bind throws with
 * the first missing ID.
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
import com.quarenia.trade.widget.DigitalFontEditText;
import com.quarenia.uicommon.view.button.FillButton;

public final class DialogFragmentPayLimitEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FillButton btnConfirm;

  /**
   * Typed as the project's DigitalFontEditText, so bind requires the view at et_amount to be that
   * class or a subclass.
   */
  @NonNull
  public final DigitalFontEditText etAmount;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  private DialogFragmentPayLimitEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull FillButton btnConfirm, @NonNull DigitalFontEditText etAmount,
      @NonNull ImageView ivBack, @NonNull ImageView ivClose, @NonNull TextView tvTitle,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etAmount = etAmount;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPayLimitEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPayLimitEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the root is attached below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_pay_limit_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPayLimitEditBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_amount;
      // findChildViewById is generic, so the type check happens at this assignment. A view of
      // another class at et_amount throws ClassCastException before the null check is reached.
      DigitalFontEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Six lookups passed; the cast requires the root to be a ConstraintLayout.
      return new DialogFragmentPayLimitEditBinding((ConstraintLayout) rootView, btnConfirm,
          etAmount, ivBack, ivClose, tvTitle, tvUnit);
    }
    // id holds the ID that caused the break. For example, it is R.id.iv_back when btn_confirm and
    // et_amount exist but iv_back does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps one inflated layout and keeps its root plus thirteen required child views in final fields,
 * so callers reach views without repeated lookups. Control runs from either inflate overload,
 * which builds the view tree, into bind, which fetches each child by ID in a fixed order and
 * passes them all to the private constructor. Any instance that exists therefore holds references
 * bind has already checked for null. If a child is absent, bind throws a NullPointerException
 * naming the first ID it could not find.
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

public final class DialogFragmentAddMarginBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; its type matches the cast at the end of bind, so the layout's
   * top element has to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView afterAdjustLiqPriceLabel;

  @NonNull
  public final FillButton btnConfirm;

  @NonNull
  public final TextView currentPositionMarginLabel;

  /**
   * findChildViewById is generic, so the declared field type is the cast: a view with this ID that
   * is not a DigitalFontEditText raises ClassCastException instead of yielding null.
   */
  @NonNull
  public final DigitalFontEditText etInputAmount;

  @NonNull
  public final ConstraintLayout flEditAmount;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView maxCanAddLabel;

  @NonNull
  public final TextView tvAfterAdjustLiqPriceValue;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCurrentPositionMarginValue;

  @NonNull
  public final TextView tvMaxCanAddValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private so that bind is the only caller, which means every argument has passed its null check
   * first; the constructor itself stores them without checking.
   */
  private DialogFragmentAddMarginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView afterAdjustLiqPriceLabel, @NonNull FillButton btnConfirm,
      @NonNull TextView currentPositionMarginLabel, @NonNull DigitalFontEditText etInputAmount,
      @NonNull ConstraintLayout flEditAmount, @NonNull ImageView ivClose,
      @NonNull TextView maxCanAddLabel, @NonNull TextView tvAfterAdjustLiqPriceValue,
      @NonNull TextView tvAmount, @NonNull TextView tvCurrentPositionMarginValue,
      @NonNull TextView tvMaxCanAddValue, @NonNull TextView tvTitle, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.afterAdjustLiqPriceLabel = afterAdjustLiqPriceLabel;
    this.btnConfirm = btnConfirm;
    this.currentPositionMarginLabel = currentPositionMarginLabel;
    this.etInputAmount = etInputAmount;
    this.flEditAmount = flEditAmount;
    this.ivClose = ivClose;
    this.maxCanAddLabel = maxCanAddLabel;
    this.tvAfterAdjustLiqPriceValue = tvAfterAdjustLiqPriceValue;
    this.tvAmount = tvAmount;
    this.tvCurrentPositionMarginValue = tvCurrentPositionMarginValue;
    this.tvMaxCanAddValue = tvMaxCanAddValue;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAddMarginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to build LayoutParams from, so
    // the caller must size or attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAddMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because with false inflate returns
    // the layout's own root rather than the parent, and that root is the view bind must search;
    // parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.dialog_fragment_add_margin, parent, false);
    // parent is declared nullable, but it must be non-null whenever attachToParent is true, since
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAddMarginBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below while id still holds the
    // ID just tried; only a run in which all thirteen lookups succeed reaches the return.
    missingId: {
      id = R.id.after_adjust_liq_price_label;
      TextView afterAdjustLiqPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (afterAdjustLiqPriceLabel == null) {
        break missingId;
      }

      // Example: if btn_confirm is absent, the label lookup above succeeds, id becomes
      // btn_confirm, the check breaks out, and the error names btn_confirm; views after it are
      // never searched.
      id = R.id.btn_confirm;
      FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.current_position_margin_label;
      TextView currentPositionMarginLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentPositionMarginLabel == null) {
        break missingId;
      }

      id = R.id.et_input_amount;
      DigitalFontEditText etInputAmount = ViewBindings.findChildViewById(rootView, id);
      if (etInputAmount == null) {
        break missingId;
      }

      id = R.id.fl_edit_amount;
      ConstraintLayout flEditAmount = ViewBindings.findChildViewById(rootView, id);
      if (flEditAmount == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.max_can_add_label;
      TextView maxCanAddLabel = ViewBindings.findChildViewById(rootView, id);
      if (maxCanAddLabel == null) {
        break missingId;
      }

      id = R.id.tv_after_adjust_liq_price_value;
      TextView tvAfterAdjustLiqPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterAdjustLiqPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_current_position_margin_value;
      TextView tvCurrentPositionMarginValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPositionMarginValue == null) {
        break missingId;
      }

      id = R.id.tv_max_can_add_value;
      TextView tvMaxCanAddValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxCanAddValue == null) {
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

      // The cast runs only after every child has been found, so a root of the wrong class fails
      // here with ClassCastException rather than with the missing-view error.
      return new DialogFragmentAddMarginBinding((ConstraintLayout) rootView,
          afterAdjustLiqPriceLabel, btnConfirm, currentPositionMarginLabel, etInputAmount,
          flEditAmount, ivClose, maxCanAddLabel, tvAfterAdjustLiqPriceValue, tvAmount,
          tvCurrentPositionMarginValue, tvMaxCanAddValue, tvTitle, tvUnit);
    }
    // getResourceName turns the integer ID into its full package:type/entry name, so the message
    // shows the layout's ID and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the leverage dialog layout: inflate builds the tree, bind collects fifteen required
 * children by ID, and the private constructor stores them beside the root in final fields. Lookups
 * run in a fixed order, and the first ID that is not found ends bind with a NullPointerException
 * carrying that ID's resource name. Because bind is the only way to create an instance, every
 * public field refers to a view that was present when the layout was bound. getRoot hands out the
 * top ConstraintLayout for a dialog or parent to show.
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
import com.google.android.material.tabs.TabLayout;

public final class DialogFragmentAdjustLeverageBinding implements ViewBinding {
  /**
   * Only getRoot exposes this field; bind casts the incoming view to ConstraintLayout, so a layout
   * with another root class cannot produce an instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FillButton btnConfirm;

  @NonNull
  public final DigitalFontEditText etInput;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final ImageView ivTabLayoutArrowRight;

  /**
   * Typed as the Material TabLayout; if the view carrying tab_leverage is of another class, the
   * typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final TabLayout tabLeverage;

  @NonNull
  public final TextView tvEstimatedLiqPrice;

  @NonNull
  public final TextView tvEstimatedLiqPriceLabel;

  @NonNull
  public final TextView tvLeverage;

  @NonNull
  public final TextView tvLeverageUnit;

  @NonNull
  public final TextView tvRequiredMargin;

  @NonNull
  public final TextView tvRequiredMarginLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so any view class carrying view_mask satisfies the lookup; only its
   * absence makes bind fail.
   */
  @NonNull
  public final View viewMask;

  /**
   * Callers cannot reach this constructor directly, so null checks are done once in bind and not
   * repeated here.
   */
  private DialogFragmentAdjustLeverageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FillButton btnConfirm, @NonNull DigitalFontEditText etInput,
      @NonNull ImageView ivClose, @NonNull ImageView ivMinus, @NonNull ImageView ivPlus,
      @NonNull ImageView ivTabLayoutArrowRight, @NonNull TabLayout tabLeverage,
      @NonNull TextView tvEstimatedLiqPrice, @NonNull TextView tvEstimatedLiqPriceLabel,
      @NonNull TextView tvLeverage, @NonNull TextView tvLeverageUnit,
      @NonNull TextView tvRequiredMargin, @NonNull TextView tvRequiredMarginLabel,
      @NonNull TextView tvTitle, @NonNull View viewMask) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etInput = etInput;
    this.ivClose = ivClose;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.ivTabLayoutArrowRight = ivTabLayoutArrowRight;
    this.tabLeverage = tabLeverage;
    this.tvEstimatedLiqPrice = tvEstimatedLiqPrice;
    this.tvEstimatedLiqPriceLabel = tvEstimatedLiqPriceLabel;
    this.tvLeverage = tvLeverage;
    this.tvLeverageUnit = tvLeverageUnit;
    this.tvRequiredMargin = tvRequiredMargin;
    this.tvRequiredMarginLabel = tvRequiredMarginLabel;
    this.tvTitle = tvTitle;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAdjustLeverageBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves parent null and attachment off; the root then gets no LayoutParams from a container,
    // and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAdjustLeverageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than parent, which is the view
    // bind needs; parent, if given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.dialog_fragment_adjust_leverage, parent, false);
    // With attachToParent true a null parent cannot work, because addView is invoked on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAdjustLeverageBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by name.
    int id;
    // Each break leaves this block with id set to the lookup that failed; falling through every
    // check is the only path to the return statement.
    missingId: {
      id = R.id.btn_confirm;
      FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_input;
      DigitalFontEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      // The lookup order fixes which ID is reported: if both this view and tab_leverage are
      // absent, the error names iv_tab_layout_arrow_right, since tab_leverage is never reached.
      id = R.id.iv_tab_layout_arrow_right;
      ImageView ivTabLayoutArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTabLayoutArrowRight == null) {
        break missingId;
      }

      id = R.id.tab_leverage;
      TabLayout tabLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tabLeverage == null) {
        break missingId;
      }

      id = R.id.tv_estimated_liq_price;
      TextView tvEstimatedLiqPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedLiqPrice == null) {
        break missingId;
      }

      id = R.id.tv_estimated_liq_price_label;
      TextView tvEstimatedLiqPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedLiqPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_leverage;
      TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverage == null) {
        break missingId;
      }

      id = R.id.tv_leverage_unit;
      TextView tvLeverageUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverageUnit == null) {
        break missingId;
      }

      id = R.id.tv_required_margin;
      TextView tvRequiredMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvRequiredMargin == null) {
        break missingId;
      }

      id = R.id.tv_required_margin_label;
      TextView tvRequiredMarginLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRequiredMarginLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // The cast is reached only after all fifteen lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here instead.
      return new DialogFragmentAdjustLeverageBinding((ConstraintLayout) rootView, btnConfirm,
          etInput, ivClose, ivMinus, ivPlus, ivTabLayoutArrowRight, tabLeverage, tvEstimatedLiqPrice,
          tvEstimatedLiqPriceLabel, tvLeverage, tvLeverageUnit, tvRequiredMargin,
          tvRequiredMarginLabel, tvTitle, viewMask);
    }
    // The integer id becomes its full package:type/entry name, so the message points at the layout
    // ID that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of one inflated layout with a ConstraintLayout root to typed final fields. There
 * are eighteen children: a FillButton, an ImageView, three DigitalFontEditText inputs, three
 * LinearLayouts and ten TextViews. The inflate overloads inflate the layout and hand the root to
 * bind, which can also be called on its own with a root inflated elsewhere. bind looks up each
 * child by id in a fixed order and stops at the first one that is absent, naming it in a
 * NullPointerException. Only when all eighteen exist does bind call the private constructor, so a
 * returned binding never holds a null field.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.DigitalFontEditText;
import com.quarenia.uicommon.view.button.FillButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFragmentExchangePlanOrderEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FillButton btnConfirm;

  /**
   * The three DigitalFontEditText fields share one type and are told apart only by id. bind pairs
   * each with its field through that id, not through its position in the layout.
   */
  @NonNull
  public final DigitalFontEditText etDelegationAmount;

  @NonNull
  public final DigitalFontEditText etDelegationPrice;

  @NonNull
  public final DigitalFontEditText etTriggerPrice;

  @NonNull
  public final ImageView ivClose;

  /**
   * bind checks only that each of these ids exists under the root with the LinearLayout type. It
   * does not check that any edit text is nested inside a particular one of them.
   */
  @NonNull
  public final LinearLayout llDelegationAmount;

  @NonNull
  public final LinearLayout llDelegationPrice;

  @NonNull
  public final LinearLayout llTriggerPrice;

  /**
   * Ten of the fields are plain TextViews, so a swapped id in the layout compiles and binds
   * silently to the wrong field. Only a missing id or a wrong view type is caught.
   */
  @NonNull
  public final TextView tvDelegationAmountError;

  @NonNull
  public final TextView tvDelegationAmountLabel;

  @NonNull
  public final TextView tvDelegationAmountUnit;

  @NonNull
  public final TextView tvDelegationPriceLabel;

  @NonNull
  public final TextView tvDelegationPriceUnit;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTradeType;

  @NonNull
  public final TextView tvTriggerPriceLabel;

  @NonNull
  public final TextView tvTriggerPriceUnit;

  /**
   * Parameter order must match the argument order of the final call in bind. Because many
   * parameters share a type, swapping two of them in either place would still compile and assign
   * the wrong views to fields.
   */
  private DialogFragmentExchangePlanOrderEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull FillButton btnConfirm, @NonNull DigitalFontEditText etDelegationAmount,
      @NonNull DigitalFontEditText etDelegationPrice, @NonNull DigitalFontEditText etTriggerPrice,
      @NonNull ImageView ivClose, @NonNull LinearLayout llDelegationAmount,
      @NonNull LinearLayout llDelegationPrice, @NonNull LinearLayout llTriggerPrice,
      @NonNull TextView tvDelegationAmountError, @NonNull TextView tvDelegationAmountLabel,
      @NonNull TextView tvDelegationAmountUnit, @NonNull TextView tvDelegationPriceLabel,
      @NonNull TextView tvDelegationPriceUnit, @NonNull TextView tvMarket,
      @NonNull TextView tvTitle, @NonNull TextView tvTradeType,
      @NonNull TextView tvTriggerPriceLabel, @NonNull TextView tvTriggerPriceUnit) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etDelegationAmount = etDelegationAmount;
    this.etDelegationPrice = etDelegationPrice;
    this.etTriggerPrice = etTriggerPrice;
    this.ivClose = ivClose;
    this.llDelegationAmount = llDelegationAmount;
    this.llDelegationPrice = llDelegationPrice;
    this.llTriggerPrice = llTriggerPrice;
    this.tvDelegationAmountError = tvDelegationAmountError;
    this.tvDelegationAmountLabel = tvDelegationAmountLabel;
    this.tvDelegationAmountUnit = tvDelegationAmountUnit;
    this.tvDelegationPriceLabel = tvDelegationPriceLabel;
    this.tvDelegationPriceUnit = tvDelegationPriceUnit;
    this.tvMarket = tvMarket;
    this.tvTitle = tvTitle;
    this.tvTradeType = tvTradeType;
    this.tvTriggerPriceLabel = tvTriggerPriceLabel;
    this.tvTriggerPriceUnit = tvTriggerPriceUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentExchangePlanOrderEditBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller is left to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentExchangePlanOrderEditBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create layout params for the root. Attaching is always
    // left to the addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_exchange_plan_order_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentExchangePlanOrderEditBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that, when a lookup returns null, the break leaves id
    // naming exactly that view. The labelled block makes one shared error path serve all eighteen
    // checks.
    missingId: {
      id = R.id.btn_confirm;
      FillButton btnConfirm = (FillButton) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_delegation_amount;
      // A view found under this id that is not a DigitalFontEditText makes this cast throw
      // ClassCastException, which bypasses the missing-view message.
      DigitalFontEditText etDelegationAmount = (DigitalFontEditText) ViewBindings.findChildViewById(rootView, id);
      if (etDelegationAmount == null) {
        break missingId;
      }

      id = R.id.et_delegation_price;
      DigitalFontEditText etDelegationPrice = (DigitalFontEditText) ViewBindings.findChildViewById(rootView, id);
      if (etDelegationPrice == null) {
        break missingId;
      }

      id = R.id.et_trigger_price;
      DigitalFontEditText etTriggerPrice = (DigitalFontEditText) ViewBindings.findChildViewById(rootView, id);
      if (etTriggerPrice == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_delegation_amount;
      LinearLayout llDelegationAmount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDelegationAmount == null) {
        break missingId;
      }

      id = R.id.ll_delegation_price;
      LinearLayout llDelegationPrice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDelegationPrice == null) {
        break missingId;
      }

      id = R.id.ll_trigger_price;
      LinearLayout llTriggerPrice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTriggerPrice == null) {
        break missingId;
      }

      // The search never goes past the first miss. For example, if ll_trigger_price exists but
      // tv_delegation_amount_error does not, the nine lookups after it are skipped and the error
      // names tv_delegation_amount_error.
      id = R.id.tv_delegation_amount_error;
      TextView tvDelegationAmountError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationAmountError == null) {
        break missingId;
      }

      id = R.id.tv_delegation_amount_label;
      TextView tvDelegationAmountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_delegation_amount_unit;
      TextView tvDelegationAmountUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationAmountUnit == null) {
        break missingId;
      }

      id = R.id.tv_delegation_price_label;
      TextView tvDelegationPriceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_delegation_price_unit;
      TextView tvDelegationPriceUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trade_type;
      TextView tvTradeType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTradeType == null) {
        break missingId;
      }

      id = R.id.tv_trigger_price_label;
      TextView tvTriggerPriceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_trigger_price_unit;
      TextView tvTriggerPriceUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerPriceUnit == null) {
        break missingId;
      }

      // Reached only once every lookup above returned a view. The root cast throws
      // ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new DialogFragmentExchangePlanOrderEditBinding((ConstraintLayout) rootView, btnConfirm,
          etDelegationAmount, etDelegationPrice, etTriggerPrice, ivClose, llDelegationAmount,
          llDelegationPrice, llTriggerPrice, tvDelegationAmountError, tvDelegationAmountLabel,
          tvDelegationAmountUnit, tvDelegationPriceLabel, tvDelegationPriceUnit, tvMarket, tvTitle,
          tvTradeType, tvTriggerPriceLabel, tvTriggerPriceUnit);
    }
    // Resolves the id of the failed lookup to its full resource name. The resulting message then
    // names the exact view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

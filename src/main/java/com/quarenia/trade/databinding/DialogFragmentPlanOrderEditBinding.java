/*
 * Holds typed references to the views of the plan-order edit dialog layout, so callers can reach
 * them without repeated lookups. Every instance comes from bind, either directly or through one of
 * the two inflate overloads: inflate builds the view tree, then bind finds thirteen required
 * children under the ConstraintLayout root and passes them to the private constructor, or throws
 * if one is absent. Three of those children are included layouts, held as their own binding
 * objects rather than as raw views. Six views are exposed under two field names each, with both
 * fields pointing at the same object; all fields are final and set once.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class DialogFragmentPlanOrderEditBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same view that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OutlineButton cancelButton;

  @NonNull
  public final FillButton confirmButton;

  /**
   * Held as the included layout's binding, so callers reach that layout's children through this
   * object's fields instead of searching the view themselves.
   */
  @NonNull
  public final LayoutOrderEditAmountInputBinding delegationAmountInput;

  @NonNull
  public final LayoutOrderEditDelegationPriceInputBinding delegationPriceInput;

  @NonNull
  public final ImageView closeIcon;

  /** closeIcon under the name its callers use. */
  @NonNull
  public final View closeButton;

  @NonNull
  public final LinearLayout maxLayout;

  @NonNull
  public final LayoutOrderEditPriceInputBinding triggerPriceInput;

  /** triggerPriceInput under the name its callers use. */
  @NonNull
  public final LayoutOrderEditPriceInputBinding triggerPriceLayout;

  @NonNull
  public final TextView delegationAmountErrorText;

  /** delegationAmountErrorText under the name its callers use. */
  @NonNull
  public final TextView amountErrorText;

  @NonNull
  public final TextView marketText;

  @NonNull
  public final TextView maxLabelText;

  /** maxLabelText under the name its callers use. */
  @NonNull
  public final TextView maxPositionLabel;

  @NonNull
  public final TextView maxValueText;

  /** maxValueText under the name its callers use. */
  @NonNull
  public final TextView maxPositionText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tradeTypeText;

  /** tradeTypeText under the name its callers use. */
  @NonNull
  public final TextView sideText;

  /**
   * Private, so bind is the only caller, and every argument has already passed its null check; the
   * six alias fields get no argument of their own and receive the value of their primary field.
   */
  private DialogFragmentPlanOrderEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull OutlineButton cancelButton, @NonNull FillButton confirmButton,
      @NonNull LayoutOrderEditAmountInputBinding delegationAmountInput,
      @NonNull LayoutOrderEditDelegationPriceInputBinding delegationPriceInput,
      @NonNull ImageView closeIcon, @NonNull LinearLayout maxLayout,
      @NonNull LayoutOrderEditPriceInputBinding triggerPriceInput,
      @NonNull TextView delegationAmountErrorText, @NonNull TextView marketText,
      @NonNull TextView maxLabelText, @NonNull TextView maxValueText, @NonNull TextView titleText,
      @NonNull TextView tradeTypeText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.delegationAmountInput = delegationAmountInput;
    this.delegationPriceInput = delegationPriceInput;
    this.closeIcon = closeIcon;
    // Same ImageView as closeIcon, typed only as View; a listener or visibility change set through
    // either name acts on the one widget.
    this.closeButton = closeIcon;
    this.maxLayout = maxLayout;
    this.triggerPriceInput = triggerPriceInput;
    this.triggerPriceLayout = triggerPriceInput;
    this.delegationAmountErrorText = delegationAmountErrorText;
    this.amountErrorText = delegationAmountErrorText;
    this.marketText = marketText;
    this.maxLabelText = maxLabelText;
    this.maxPositionLabel = maxLabelText;
    this.maxValueText = maxValueText;
    this.maxPositionText = maxValueText;
    this.titleText = titleText;
    this.tradeTypeText = tradeTypeText;
    this.sideText = tradeTypeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPlanOrderEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params are not applied until it is added to some
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPlanOrderEditBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so parent only supplies layout params
    // for the root; the attach happens through addView, which needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_plan_order_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing-view failure leaves the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPlanOrderEditBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The success path returns from inside this labelled block, so the lines after it are reached
    // only by a break, with id still holding the lookup that came back null.
    missingId: {
      // Lookups run in alphabetical order of resource name; if both tv_market and tv_title were
      // absent, the error would name tv_market because it is checked first.
      id = R.id.btn_cancel;
      OutlineButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      FillButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.delegation_amount_input;
      View delegationAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (delegationAmountInput == null) {
        break missingId;
      }
      // The found view goes to the included layout's own binding class; the constructor stores the
      // resulting object, not the View.
      LayoutOrderEditAmountInputBinding binding_delegationAmountInput = LayoutOrderEditAmountInputBinding.bind(delegationAmountInput);

      id = R.id.delegation_price_input;
      View delegationPriceInput = ViewBindings.findChildViewById(rootView, id);
      if (delegationPriceInput == null) {
        break missingId;
      }
      LayoutOrderEditDelegationPriceInputBinding binding_delegationPriceInput = LayoutOrderEditDelegationPriceInputBinding.bind(delegationPriceInput);

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ll_max;
      LinearLayout maxLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxLayout == null) {
        break missingId;
      }

      id = R.id.trigger_price_input;
      View triggerPriceInput = ViewBindings.findChildViewById(rootView, id);
      if (triggerPriceInput == null) {
        break missingId;
      }
      LayoutOrderEditPriceInputBinding binding_triggerPriceInput = LayoutOrderEditPriceInputBinding.bind(triggerPriceInput);

      id = R.id.tv_delegation_amount_error;
      TextView delegationAmountErrorText = ViewBindings.findChildViewById(rootView, id);
      if (delegationAmountErrorText == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView marketText = ViewBindings.findChildViewById(rootView, id);
      if (marketText == null) {
        break missingId;
      }

      id = R.id.tv_max_label;
      TextView maxLabelText = ViewBindings.findChildViewById(rootView, id);
      if (maxLabelText == null) {
        break missingId;
      }

      id = R.id.tv_max_value;
      TextView maxValueText = ViewBindings.findChildViewById(rootView, id);
      if (maxValueText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_trade_type;
      TextView tradeTypeText = ViewBindings.findChildViewById(rootView, id);
      if (tradeTypeText == null) {
        break missingId;
      }

      return new DialogFragmentPlanOrderEditBinding((ConstraintLayout) rootView, cancelButton,
          confirmButton, binding_delegationAmountInput, binding_delegationPriceInput, closeIcon,
          maxLayout, binding_triggerPriceInput, delegationAmountErrorText, marketText,
          maxLabelText, maxValueText, titleText, tradeTypeText);
    }
    // getResourceName yields the package:type/entry form, so the message ends with something like
    // id/btn_cancel rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

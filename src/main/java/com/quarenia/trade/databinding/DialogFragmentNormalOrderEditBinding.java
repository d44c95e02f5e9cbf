/*
 * Binds the order edit dialog layout, including two nested included layouts, to typed fields.
 * inflate builds the tree and calls bind. bind resolves each child by ID in sorted ID order; for
 * the price and amount inputs, it passes the found view to the nested binding's own bind and keeps
 * that nested binding instead of the raw view. If an ID has no view, a NullPointerException names
 * the first one missing; otherwise the private constructor stores every reference. Field names
 * differ from their IDs here, so bind shows which ID feeds which field.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class DialogFragmentNormalOrderEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the view with ID no_deal_amount_input; its inner views are reached through
   * this object, not as fields of this class.
   */
  @NonNull
  public final LayoutOrderEditAmountInputBinding amountInput;

  /**
   * Filled from btn_cancel; confirmButton comes from btn_confirm and closeButton from iv_close.
   */
  @NonNull
  public final OutlineButton cancelButton;

  @NonNull
  public final FillButton confirmButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView currentNoDealLabel;

  @NonNull
  public final LinearLayout currentNoDealLayout;

  @NonNull
  public final TextView currentNoDealValue;

  /**
   * Filled from tv_market, just as title comes from tv_title and tradeType from tv_trade_type.
   */
  @NonNull
  public final TextView marketLabel;

  @NonNull
  public final TextView maxLabel;

  @NonNull
  public final LinearLayout maxLayout;

  @NonNull
  public final TextView maxValue;

  @NonNull
  public final TextView noDealAmountError;

  /**
   * Nested binding for the view with ID delegation_price_input, created by
   * LayoutOrderEditPriceInputBinding.bind inside this class's bind.
   */
  @NonNull
  public final LayoutOrderEditPriceInputBinding priceInput;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tradeType;

  /**
   * Receives the two nested bindings already built, with parameters in field-name order rather
   * than the ID order bind uses; private, so only bind can create an instance.
   */
  private DialogFragmentNormalOrderEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutOrderEditAmountInputBinding amountInput, @NonNull OutlineButton cancelButton,
      @NonNull FillButton confirmButton, @NonNull ImageView closeButton,
      @NonNull TextView currentNoDealLabel, @NonNull LinearLayout currentNoDealLayout,
      @NonNull TextView currentNoDealValue, @NonNull TextView marketLabel,
      @NonNull TextView maxLabel, @NonNull LinearLayout maxLayout, @NonNull TextView maxValue,
      @NonNull TextView noDealAmountError, @NonNull LayoutOrderEditPriceInputBinding priceInput,
      @NonNull TextView title, @NonNull TextView tradeType) {
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.closeButton = closeButton;
    this.currentNoDealLabel = currentNoDealLabel;
    this.currentNoDealLayout = currentNoDealLayout;
    this.currentNoDealValue = currentNoDealValue;
    this.marketLabel = marketLabel;
    this.maxLabel = maxLabel;
    this.maxLayout = maxLayout;
    this.maxValue = maxValue;
    this.noDealAmountError = noDealAmountError;
    this.priceInput = priceInput;
    this.title = title;
    this.tradeType = tradeType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentNormalOrderEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentNormalOrderEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate hands back the layout root; addView attaches it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_normal_order_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentNormalOrderEditBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // Lookups follow ID names, so btn_cancel is checked first and tv_trade_type last; when
      // several views are missing, this order decides which ID is reported.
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

      id = R.id.delegation_price_input;
      // Typed as plain View because only the include's root is needed here; the nested bind on the
      // following line resolves what is inside it.
      View priceInput = ViewBindings.findChildViewById(rootView, id);
      if (priceInput == null) {
        break missingId;
      }
      // Runs right after the null check, before iv_close and the remaining IDs are looked up.
      LayoutOrderEditPriceInputBinding binding_priceInput = LayoutOrderEditPriceInputBinding.bind(priceInput);

      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ll_current_no_deal;
      LinearLayout currentNoDealLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentNoDealLayout == null) {
        break missingId;
      }

      id = R.id.ll_max;
      LinearLayout maxLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxLayout == null) {
        break missingId;
      }

      id = R.id.no_deal_amount_input;
      // Found under the same root as the other views, then handed to the amount input's nested
      // binding below.
      View amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }
      // As with the price input, the constructor receives this nested binding, not the View found
      // by ID.
      LayoutOrderEditAmountInputBinding binding_amountInput = LayoutOrderEditAmountInputBinding.bind(amountInput);

      id = R.id.tv_current_no_deal_label;
      TextView currentNoDealLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentNoDealLabel == null) {
        break missingId;
      }

      id = R.id.tv_current_no_deal_value;
      TextView currentNoDealValue = ViewBindings.findChildViewById(rootView, id);
      if (currentNoDealValue == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView marketLabel = ViewBindings.findChildViewById(rootView, id);
      if (marketLabel == null) {
        break missingId;
      }

      id = R.id.tv_max_label;
      TextView maxLabel = ViewBindings.findChildViewById(rootView, id);
      if (maxLabel == null) {
        break missingId;
      }

      id = R.id.tv_max_value;
      TextView maxValue = ViewBindings.findChildViewById(rootView, id);
      if (maxValue == null) {
        break missingId;
      }

      id = R.id.tv_no_deal_amount_error;
      TextView noDealAmountError = ViewBindings.findChildViewById(rootView, id);
      if (noDealAmountError == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_trade_type;
      TextView tradeType = ViewBindings.findChildViewById(rootView, id);
      if (tradeType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a ConstraintLayout;
      // arguments follow the constructor's field order.
      return new DialogFragmentNormalOrderEditBinding((ConstraintLayout) rootView,
          binding_amountInput, cancelButton, confirmButton, closeButton, currentNoDealLabel,
          currentNoDealLayout, currentNoDealValue, marketLabel, maxLabel, maxLayout, maxValue,
          noDealAmountError, binding_priceInput, title, tradeType);
    }
    // Reports the readable resource name of the first failing ID, for example one ending in
    // id/ll_max, instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

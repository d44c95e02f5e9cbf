/*
 * Gives typed access to the market making record filter dialog. Its LinearLayout root holds a
 * close image, an operation RadioGroup with add, all and remove RadioButtons, FillButton confirm
 * and OutlineButton reset controls, and three text views. Either inflate overload loads the layout
 * and hands its root to bind. bind finds the ten required ids in a fixed order and builds the
 * instance only when every one is present. A missing id ends bind with a NullPointerException
 * carrying that id's resource name.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class DialogFragmentMarketMakingRecordFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RadioButton rbOperationAdd;

  @NonNull
  public final RadioButton rbOperationAll;

  @NonNull
  public final RadioButton rbOperationRemove;

  @NonNull
  public final RadioGroup rgOperationFilter;

  @NonNull
  public final FillButton confirmButton;

  @NonNull
  public final TextView marketText;

  @NonNull
  public final TextView operationLabelText;

  @NonNull
  public final OutlineButton resetButton;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments come in bind's lookup order. Three RadioButton parameters sit side by side, as do
   * two TextView ones, so swapping two of them would compile but bind the wrong view.
   */
  private DialogFragmentMarketMakingRecordFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull RadioButton rbOperationAdd,
      @NonNull RadioButton rbOperationAll, @NonNull RadioButton rbOperationRemove,
      @NonNull RadioGroup rgOperationFilter, @NonNull FillButton confirmButton,
      @NonNull TextView marketText, @NonNull TextView operationLabelText,
      @NonNull OutlineButton resetButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.rbOperationAdd = rbOperationAdd;
    this.rbOperationAll = rbOperationAll;
    this.rbOperationRemove = rbOperationRemove;
    this.rgOperationFilter = rgOperationFilter;
    this.confirmButton = confirmButton;
    this.marketText = marketText;
    this.operationLabelText = operationLabelText;
    this.resetButton = resetButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMarketMakingRecordFilterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMarketMakingRecordFilterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand only when asked. bind always gets the
    // layout's own root, and the parent, if given, only provides layout params.
    View root = inflater.inflate(R.layout.dialog_fragment_market_making_record_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMarketMakingRecordFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Lookups follow the id names in sorted order, so rb_operation_add comes before
      // rb_operation_all and then rb_operation_remove. That order alone decides which missing id
      // is reported.
      id = R.id.rb_operation_add;
      RadioButton rbOperationAdd = ViewBindings.findChildViewById(rootView, id);
      if (rbOperationAdd == null) {
        break missingId;
      }

      id = R.id.rb_operation_all;
      RadioButton rbOperationAll = ViewBindings.findChildViewById(rootView, id);
      if (rbOperationAll == null) {
        break missingId;
      }

      id = R.id.rb_operation_remove;
      RadioButton rbOperationRemove = ViewBindings.findChildViewById(rootView, id);
      if (rbOperationRemove == null) {
        break missingId;
      }

      id = R.id.rg_operation_filter;
      RadioGroup rgOperationFilter = ViewBindings.findChildViewById(rootView, id);
      if (rgOperationFilter == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      // tv_confirm is read into a FillButton and tv_reset into an OutlineButton. The generic
      // lookup casts on assignment, so a view of another class under either id throws
      // ClassCastException instead of taking the missing-id path.
      FillButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView marketText = ViewBindings.findChildViewById(rootView, id);
      if (marketText == null) {
        break missingId;
      }

      id = R.id.tv_operation_label;
      TextView operationLabelText = ViewBindings.findChildViewById(rootView, id);
      if (operationLabelText == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      OutlineButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout. Any other view type passed to bind
      // throws ClassCastException here, even after all ten children were found.
      return new DialogFragmentMarketMakingRecordFilterBinding((LinearLayout) rootView, closeButton,
          rbOperationAdd, rbOperationAll, rbOperationRemove, rgOperationFilter, confirmButton,
          marketText, operationLabelText, resetButton, titleText);
    }
    // Example: with rb_operation_remove absent, the first three lookups succeed and id is left at
    // R.id.rb_operation_remove. The message then ends with its resource name, in the form
    // package:id/rb_operation_remove.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

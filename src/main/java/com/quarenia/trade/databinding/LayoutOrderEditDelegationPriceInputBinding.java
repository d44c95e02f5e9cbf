/*
 * Binds the delegation price input layout. inflate builds the tree from its layout resource, and
 * bind looks up eight child views by id under a ConstraintLayout root. These are the text field
 * and its frame, a FloatLabelView, plus and minus buttons with their LinearLayout, a name label
 * and a click area view. The lookups run in a fixed order and stop at the first id that is not
 * found, which is reported by resource name in a NullPointerException. The finished binding only
 * holds final references; it neither reads nor changes the views.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.FloatLabelView;
import com.google.android.material.textfield.TextInputEditText;

public final class LayoutOrderEditDelegationPriceInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText inputText;

  @NonNull
  public final FrameLayout inputContainer;

  @NonNull
  public final FloatLabelView planTypeLabel;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final ImageView minusButton;

  @NonNull
  public final LinearLayout numberOperate;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View labelClickArea;

  private LayoutOrderEditDelegationPriceInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText inputText, @NonNull FrameLayout inputContainer,
      @NonNull FloatLabelView planTypeLabel, @NonNull ImageView addButton,
      @NonNull ImageView minusButton, @NonNull LinearLayout numberOperate,
      @NonNull TextView nameText, @NonNull View labelClickArea) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.inputContainer = inputContainer;
    this.planTypeLabel = planTypeLabel;
    this.addButton = addButton;
    this.minusButton = minusButton;
    this.numberOperate = numberOperate;
    this.nameText = nameText;
    this.labelClickArea = labelClickArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderEditDelegationPriceInputBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderEditDelegationPriceInputBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, parent, when given, only supplies layout params. addView
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_order_edit_delegation_price_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderEditDelegationPriceInputBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared throw. id always holds the id
    // tried last, so with et_text present and fl_input absent, the message names fl_input.
    missingId: {
      id = R.id.et_text;
      // The generic return of findChildViewById is cast to the declared type here. A view under
      // this id of a different class therefore fails with ClassCastException at this assignment,
      // not with the missing-id message.
      TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.fl_input;
      FrameLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.flv_planType;
      FloatLabelView planTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (planTypeLabel == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.ll_number_operate;
      LinearLayout numberOperate = ViewBindings.findChildViewById(rootView, id);
      if (numberOperate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.view_label_click_area;
      View labelClickArea = ViewBindings.findChildViewById(rootView, id);
      if (labelClickArea == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all eight lookups succeed, so a root
      // of another type throws ClassCastException even when every id is present.
      return new LayoutOrderEditDelegationPriceInputBinding((ConstraintLayout) rootView, inputText,
          inputContainer, planTypeLabel, addButton, minusButton, numberOperate, nameText,
          labelClickArea);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

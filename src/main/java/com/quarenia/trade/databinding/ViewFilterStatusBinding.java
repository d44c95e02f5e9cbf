/*
 * Wraps view_filter_status, a LinearLayout holding five CheckBoxes with ids cb_loan_status_all,
 * cb_loan_status_arrears, cb_loan_status_burst, cb_loan_status_finish and cb_loan_status_pass.
 * inflate produces the tree, bind resolves the boxes in that order and builds the binding, and the
 * final fields then stay fixed for the binding's life. The class only holds references, so checked
 * state and any rule linking the boxes are left to callers.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ViewFilterStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox allCheckBox;

  @NonNull
  public final CheckBox arrearsCheckBox;

  @NonNull
  public final CheckBox burstCheckBox;

  @NonNull
  public final CheckBox finishCheckBox;

  @NonNull
  public final CheckBox passCheckBox;

  private ViewFilterStatusBinding(@NonNull LinearLayout rootView, @NonNull CheckBox allCheckBox,
      @NonNull CheckBox arrearsCheckBox, @NonNull CheckBox burstCheckBox,
      @NonNull CheckBox finishCheckBox, @NonNull CheckBox passCheckBox) {
    this.rootView = rootView;
    this.allCheckBox = allCheckBox;
    this.arrearsCheckBox = arrearsCheckBox;
    this.burstCheckBox = burstCheckBox;
    this.finishCheckBox = finishCheckBox;
    this.passCheckBox = passCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the attach step under this method's
    // control; it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_filter_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterStatusBinding bind(@NonNull View rootView) {
    // Each break leaves the id of the first missing view in id.
    int id;
    // The five lookups follow the field order. With the arrears and finish boxes both absent, id
    // still holds cb_loan_status_arrears at the break, so that is the name reported.
    missingId: {
      id = R.id.cb_loan_status_all;
      CheckBox allCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (allCheckBox == null) {
        break missingId;
      }

      id = R.id.cb_loan_status_arrears;
      CheckBox arrearsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (arrearsCheckBox == null) {
        break missingId;
      }

      id = R.id.cb_loan_status_burst;
      CheckBox burstCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (burstCheckBox == null) {
        break missingId;
      }

      id = R.id.cb_loan_status_finish;
      CheckBox finishCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (finishCheckBox == null) {
        break missingId;
      }

      id = R.id.cb_loan_status_pass;
      CheckBox passCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (passCheckBox == null) {
        break missingId;
      }

      // This runs only after all five checks pass. All five arguments are CheckBoxes, so the order
      // must match the constructor's parameters, and a swap would compile and mislabel the fields.
      return new ViewFilterStatusBinding((LinearLayout) rootView, allCheckBox, arrearsCheckBox,
          burstCheckBox, finishCheckBox, passCheckBox);
    }
    // The resource name replaces the bare int id so the message shows which box is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the delegation price input layout: a ConstraintLayout root holding a name TextView, a
 * FloatLabelView, a FrameLayout around an auto-sizing text field, add and minus image views inside
 * a LinearLayout, and a plain click-area view. Either inflate overload ends in bind, which needs
 * all eight children present and fails on the first one missing. Callers reach those views only
 * through the public final fields, which are fixed for the life of the binding.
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
import com.quarenia.uicommon.view.edittext.AutoSizeTextInputEditText;

public final class LayoutPerpetualV2DelegationPriceInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoSizeTextInputEditText etText;

  @NonNull
  public final FrameLayout flInput;

  @NonNull
  public final FloatLabelView flvPlanType;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final LinearLayout llNumberOperate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewLabelClickArea;

  private LayoutPerpetualV2DelegationPriceInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoSizeTextInputEditText etText, @NonNull FrameLayout flInput,
      @NonNull FloatLabelView flvPlanType, @NonNull ImageView ivAdd, @NonNull ImageView ivMinus,
      @NonNull LinearLayout llNumberOperate, @NonNull TextView tvName,
      @NonNull View viewLabelClickArea) {
    this.rootView = rootView;
    this.etText = etText;
    this.flInput = flInput;
    this.flvPlanType = flvPlanType;
    this.ivAdd = ivAdd;
    this.ivMinus = ivMinus;
    this.llNumberOperate = llNumberOperate;
    this.tvName = tvName;
    this.viewLabelClickArea = viewLabelClickArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPerpetualV2DelegationPriceInputBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPerpetualV2DelegationPriceInputBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params. Attachment is left to the explicit
    // addView below, so the returned root is always the layout's own view.
    View root = inflater.inflate(R.layout.layout_perpetual_v2_delegation_price_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPerpetualV2DelegationPriceInputBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // The eight lookups run in the order below, and the first null ends the search. For example,
    // if both flv_planType and tv_name are absent, the exception names flv_planType, because it is
    // checked third and tv_name seventh.
    missingId: {
      id = R.id.et_text;
      AutoSizeTextInputEditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.fl_input;
      FrameLayout flInput = ViewBindings.findChildViewById(rootView, id);
      if (flInput == null) {
        break missingId;
      }

      id = R.id.flv_planType;
      FloatLabelView flvPlanType = ViewBindings.findChildViewById(rootView, id);
      if (flvPlanType == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.ll_number_operate;
      LinearLayout llNumberOperate = ViewBindings.findChildViewById(rootView, id);
      if (llNumberOperate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_label_click_area;
      View viewLabelClickArea = ViewBindings.findChildViewById(rootView, id);
      if (viewLabelClickArea == null) {
        break missingId;
      }

      return new LayoutPerpetualV2DelegationPriceInputBinding((ConstraintLayout) rootView, etText,
          flInput, flvPlanType, ivAdd, ivMinus, llNumberOperate, tvName, viewLabelClickArea);
    }
    // Reached only through a break, so id is always one of the eight ids checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

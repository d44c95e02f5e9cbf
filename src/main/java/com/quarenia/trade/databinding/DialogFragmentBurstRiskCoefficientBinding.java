/*
 * Maps the burst-risk-coefficient dialog layout onto typed fields. Most of the views come in
 * pairs: each name ending in Sub has an unsuffixed twin of the same type, so the layout holds two
 * rows of the same shape plus a title, a close icon and a footer. inflate produces the tree and
 * forwards its root to bind. bind looks up all twenty-one children in a fixed order and stops at
 * the first absent one, throwing with its resource name. An instance is built only when every
 * lookup has succeeded.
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
import com.quarenia.uicommon.view.textview.UnderLineTextView;

public final class DialogFragmentBurstRiskCoefficientBinding implements ViewBinding {
  /**
   * The layout's top element; bind casts it to ConstraintLayout, so any other root type throws
   * ClassCastException during binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container of the first row; clRiskItemSub holds the matching row whose fields all end in Sub.
   */
  @NonNull
  public final ConstraintLayout clRiskItem;

  @NonNull
  public final ConstraintLayout clRiskItemSub;

  /**
   * Declared as plain View, so its lookup accepts an element of any class with this ID, unlike the
   * typed fields, which fail on a class mismatch.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final View dividerLineSub;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRiskIcon;

  @NonNull
  public final ImageView ivRiskIconSub;

  @NonNull
  public final TextView tvFooter;

  /**
   * UnderLineTextView rather than TextView, as are the position-margin labels and their Sub twins;
   * the value fields next to them are plain TextView.
   */
  @NonNull
  public final UnderLineTextView tvMaintainMarginLabel;

  @NonNull
  public final UnderLineTextView tvMaintainMarginLabelSub;

  @NonNull
  public final TextView tvMaintainMarginValue;

  @NonNull
  public final TextView tvMaintainMarginValueSub;

  @NonNull
  public final TextView tvMarketLabel;

  @NonNull
  public final TextView tvMarketLabelSub;

  @NonNull
  public final UnderLineTextView tvPositionMarginLabel;

  @NonNull
  public final UnderLineTextView tvPositionMarginLabelSub;

  @NonNull
  public final TextView tvPositionMarginValue;

  @NonNull
  public final TextView tvPositionMarginValueSub;

  /**
   * tvRiskRate and tvRiskRateSub are the last paired fields; tvTitle after them has no twin.
   */
  @NonNull
  public final TextView tvRiskRate;

  @NonNull
  public final TextView tvRiskRateSub;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and reached only from bind; the parameter order matches the field order, so adding a
   * view means changing the fields, this signature, the assignments and the call in bind in step.
   */
  private DialogFragmentBurstRiskCoefficientBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRiskItem, @NonNull ConstraintLayout clRiskItemSub,
      @NonNull View dividerLine, @NonNull View dividerLineSub, @NonNull ImageView ivClose,
      @NonNull ImageView ivRiskIcon, @NonNull ImageView ivRiskIconSub, @NonNull TextView tvFooter,
      @NonNull UnderLineTextView tvMaintainMarginLabel,
      @NonNull UnderLineTextView tvMaintainMarginLabelSub, @NonNull TextView tvMaintainMarginValue,
      @NonNull TextView tvMaintainMarginValueSub, @NonNull TextView tvMarketLabel,
      @NonNull TextView tvMarketLabelSub, @NonNull UnderLineTextView tvPositionMarginLabel,
      @NonNull UnderLineTextView tvPositionMarginLabelSub,
      @NonNull TextView tvPositionMarginValue, @NonNull TextView tvPositionMarginValueSub,
      @NonNull TextView tvRiskRate, @NonNull TextView tvRiskRateSub, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRiskItem = clRiskItem;
    this.clRiskItemSub = clRiskItemSub;
    this.dividerLine = dividerLine;
    this.dividerLineSub = dividerLineSub;
    this.ivClose = ivClose;
    this.ivRiskIcon = ivRiskIcon;
    this.ivRiskIconSub = ivRiskIconSub;
    this.tvFooter = tvFooter;
    this.tvMaintainMarginLabel = tvMaintainMarginLabel;
    this.tvMaintainMarginLabelSub = tvMaintainMarginLabelSub;
    this.tvMaintainMarginValue = tvMaintainMarginValue;
    this.tvMaintainMarginValueSub = tvMaintainMarginValueSub;
    this.tvMarketLabel = tvMarketLabel;
    this.tvMarketLabelSub = tvMarketLabelSub;
    this.tvPositionMarginLabel = tvPositionMarginLabel;
    this.tvPositionMarginLabelSub = tvPositionMarginLabelSub;
    this.tvPositionMarginValue = tvPositionMarginValue;
    this.tvPositionMarginValueSub = tvPositionMarginValueSub;
    this.tvRiskRate = tvRiskRate;
    this.tvRiskRateSub = tvRiskRateSub;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentBurstRiskCoefficientBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places getRoot into a hierarchy
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentBurstRiskCoefficientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent is used only for layout params, and
    // requesting attachment with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_burst_risk_coefficient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentBurstRiskCoefficientBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order of the field declarations, so when more than one view is
    // absent, the error names the earliest in this order, for example cl_risk_item before
    // cl_risk_item_sub.
    missingId: {
      id = R.id.cl_risk_item;
      // Each typed lookup casts its result on assignment, so a view with this ID but another class
      // throws ClassCastException instead of taking the missing-ID path.
      ConstraintLayout clRiskItem = ViewBindings.findChildViewById(rootView, id);
      if (clRiskItem == null) {
        break missingId;
      }

      id = R.id.cl_risk_item_sub;
      ConstraintLayout clRiskItemSub = ViewBindings.findChildViewById(rootView, id);
      if (clRiskItemSub == null) {
        break missingId;
      }

      id = R.id.divider_line;
      // Works for any element class, since the declared type is View.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.divider_line_sub;
      View dividerLineSub = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineSub == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_risk_icon;
      ImageView ivRiskIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRiskIcon == null) {
        break missingId;
      }

      id = R.id.iv_risk_icon_sub;
      ImageView ivRiskIconSub = ViewBindings.findChildViewById(rootView, id);
      if (ivRiskIconSub == null) {
        break missingId;
      }

      id = R.id.tv_footer;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      // Must resolve to UnderLineTextView; a plain TextView with this ID would fail the cast.
      id = R.id.tv_maintain_margin_label;
      UnderLineTextView tvMaintainMarginLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintainMarginLabel == null) {
        break missingId;
      }

      id = R.id.tv_maintain_margin_label_sub;
      UnderLineTextView tvMaintainMarginLabelSub = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintainMarginLabelSub == null) {
        break missingId;
      }

      id = R.id.tv_maintain_margin_value;
      TextView tvMaintainMarginValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintainMarginValue == null) {
        break missingId;
      }

      id = R.id.tv_maintain_margin_value_sub;
      TextView tvMaintainMarginValueSub = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintainMarginValueSub == null) {
        break missingId;
      }

      id = R.id.tv_market_label;
      TextView tvMarketLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketLabel == null) {
        break missingId;
      }

      id = R.id.tv_market_label_sub;
      TextView tvMarketLabelSub = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketLabelSub == null) {
        break missingId;
      }

      id = R.id.tv_position_margin_label;
      UnderLineTextView tvPositionMarginLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionMarginLabel == null) {
        break missingId;
      }

      id = R.id.tv_position_margin_label_sub;
      UnderLineTextView tvPositionMarginLabelSub = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionMarginLabelSub == null) {
        break missingId;
      }

      id = R.id.tv_position_margin_value;
      TextView tvPositionMarginValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionMarginValue == null) {
        break missingId;
      }

      id = R.id.tv_position_margin_value_sub;
      TextView tvPositionMarginValueSub = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionMarginValueSub == null) {
        break missingId;
      }

      // The risk-rate pair and then the title finish the sequence; only after all twenty-one
      // succeed does execution reach the return below.
      id = R.id.tv_risk_rate;
      TextView tvRiskRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskRate == null) {
        break missingId;
      }

      id = R.id.tv_risk_rate_sub;
      TextView tvRiskRateSub = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskRateSub == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two of the same type, such as
      // a label and its Sub twin, would compile yet bind the wrong view to the field.
      return new DialogFragmentBurstRiskCoefficientBinding((ConstraintLayout) rootView, clRiskItem,
          clRiskItemSub, dividerLine, dividerLineSub, ivClose, ivRiskIcon, ivRiskIconSub, tvFooter,
          tvMaintainMarginLabel, tvMaintainMarginLabelSub, tvMaintainMarginValue,
          tvMaintainMarginValueSub, tvMarketLabel, tvMarketLabelSub, tvPositionMarginLabel,
          tvPositionMarginLabelSub, tvPositionMarginValue, tvPositionMarginValueSub, tvRiskRate,
          tvRiskRateSub, tvTitle);
    }
    // Reached only through a break, with id holding the first ID that was not found; its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the view_perpetual_experience_fee_receive_profit_condition layout and keeps typed
 * references to its ConstraintLayout root and nine looked-up children. These are a confirm button,
 * two DashLineViews, a success image, an inner content layout, a condition text view, a circle
 * indicator and two plain dash-line views. bind resolves them in a fixed order and throws naming
 * the first absent id. Four children also get a second field holding the same reference, so the
 * holder has thirteen public view fields for nine views.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.DashLineView;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class ViewPerpetualExperienceFeeReceiveProfitConditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OutlineButton btnConfirm;

  /**
   * dashLineBottom and dashLineTop are plain View lookups of dash_line_bottom and dash_line_top,
   * separate from the DashLineView fields bound to the dash_line_view ids.
   */
  @NonNull
  public final View dashLineBottom;

  @NonNull
  public final View dashLineTop;


  /** btnConfirm under the name its callers use. */

  @NonNull

  public final OutlineButton confirmButton;

  @NonNull
  public final DashLineView dashLineViewBottom;

  @NonNull
  public final DashLineView dashLineViewTop;

  @NonNull
  public final ImageView ivSuccess;


  /** ivSuccess under the name its callers use. */

  @NonNull

  public final ImageView successIcon;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final TextWithDrawableView tvCondition;


  /** tvCondition under the name its callers use. */

  @NonNull

  public final TextWithDrawableView condition;

  @NonNull
  public final View viewCircleIndicator;


  /** viewCircleIndicator under the name its callers use. */

  @NonNull

  public final View circleIndicator;

  /**
   * The last two parameters are dashLineTop then dashLineBottom, after the indicator. Callers must
   * pass them in this order, since both are View and a swap would still compile.
   */
  private ViewPerpetualExperienceFeeReceiveProfitConditionBinding(
      @NonNull ConstraintLayout rootView, @NonNull OutlineButton btnConfirm,
      @NonNull DashLineView dashLineViewBottom, @NonNull DashLineView dashLineViewTop,
      @NonNull ImageView ivSuccess, @NonNull ConstraintLayout llContent,
      @NonNull TextWithDrawableView tvCondition, @NonNull View viewCircleIndicator, @NonNull View dashLineTop, @NonNull View dashLineBottom) {
    this.dashLineBottom = dashLineBottom;
    this.dashLineTop = dashLineTop;
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    // confirmButton, successIcon, condition and circleIndicator receive the same references as
    // their paired fields, so each pair names one view.
    this.confirmButton = btnConfirm;
    this.dashLineViewBottom = dashLineViewBottom;
    this.dashLineViewTop = dashLineViewTop;
    this.ivSuccess = ivSuccess;
    this.successIcon = ivSuccess;
    this.llContent = llContent;
    this.tvCondition = tvCondition;
    this.condition = tvCondition;
    this.viewCircleIndicator = viewCircleIndicator;
    this.circleIndicator = viewCircleIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPerpetualExperienceFeeReceiveProfitConditionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPerpetualExperienceFeeReceiveProfitConditionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the method returns the layout root. With attachToParent true,
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.view_perpetual_experience_fee_receive_profit_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPerpetualExperienceFeeReceiveProfitConditionBinding bind(
      @NonNull View rootView) {
    // Set before each of the nine lookups, so a break leaves it on the missing id.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      OutlineButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.dash_line_view_bottom;
      DashLineView dashLineViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (dashLineViewBottom == null) {
        break missingId;
      }

      id = R.id.dash_line_view_top;
      DashLineView dashLineViewTop = ViewBindings.findChildViewById(rootView, id);
      if (dashLineViewTop == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.ll_content;
      // ll_content is typed ConstraintLayout here, so the view under that id must be one, or the
      // assignment throws ClassCastException.
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_condition;
      TextWithDrawableView tvCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition == null) {
        break missingId;
      }

      id = R.id.view_circle_indicator;
      View viewCircleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewCircleIndicator == null) {
        break missingId;
      }

      // The two plain dash-line views are searched last. If dash_line_top is absent, the error
      // names it even when every earlier view was found.
      id = R.id.dash_line_top;
      View dashLineTop = ViewBindings.findChildViewById(rootView, id);
      if (dashLineTop == null) {
        break missingId;
      }

      id = R.id.dash_line_bottom;

      View dashLineBottom = ViewBindings.findChildViewById(rootView, id);

      if (dashLineBottom == null) {

        break missingId;

      }


      // The root is cast only now, after every child is found, so a root of another type throws
      // ClassCastException here.
      return new ViewPerpetualExperienceFeeReceiveProfitConditionBinding(
          (ConstraintLayout) rootView, btnConfirm, dashLineViewBottom, dashLineViewTop, ivSuccess,
          llContent, tvCondition, viewCircleIndicator, dashLineTop, dashLineBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

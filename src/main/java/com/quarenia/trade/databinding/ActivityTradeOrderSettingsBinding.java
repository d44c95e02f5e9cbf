/*
 * Finds three views of R.layout.activity_trade_order_settings, an ImageView and two SwitchButtons
 * from the com.kyleduo.switchbutton library, and stores them in final fields. inflate passes the
 * new root to bind, which looks the IDs up in order and throws NullPointerException naming the
 * first absent one. Only a full match reaches the private constructor.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.kyleduo.switchbutton.SwitchButton;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of activity trade order settings that the code reads.
 */
public final class ActivityTradeOrderSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * The views under sw_spot_limit_order and sw_spot_plan_order must be SwitchButton instances. A
   * platform Switch in either place would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final SwitchButton swSpotLimitOrder;

  @NonNull
  public final SwitchButton swSpotPlanOrder;

  private ActivityTradeOrderSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull SwitchButton swSpotLimitOrder, @NonNull SwitchButton swSpotPlanOrder) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.swSpotLimitOrder = swSpotLimitOrder;
    this.swSpotPlanOrder = swSpotPlanOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTradeOrderSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout params
    // at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradeOrderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_trade_order_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root, not parent, reaches bind, because the inflater was told not to attach.
    return bind(root);
  }

  @NonNull
  public static ActivityTradeOrderSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.sw_spot_limit_order;
      SwitchButton swSpotLimitOrder = ViewBindings.findChildViewById(rootView, id);
      if (swSpotLimitOrder == null) {
        break missingId;
      }

      id = R.id.sw_spot_plan_order;
      SwitchButton swSpotPlanOrder = ViewBindings.findChildViewById(rootView, id);
      if (swSpotPlanOrder == null) {
        break missingId;
      }

      return new ActivityTradeOrderSettingsBinding((ConstraintLayout) rootView, ivBack, swSpotLimitOrder, swSpotPlanOrder);
    }
    // This line is reached only through a break, so id is the ID that was not found. For example,
    // it ends in id/sw_spot_plan_order when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

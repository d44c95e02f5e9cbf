/*
 * Finds eight views of R.layout.activity_trade_transaction_settings and keeps them in final
 * fields: two FrameLayouts, two ImageViews, three SwitchButtons and a TextView. inflate creates
 * the tree and hands its root to bind. bind looks up each ID in a fixed order and throws
 * NullPointerException with the resource name of the first one missing; otherwise it passes all
 * eight views to the private constructor. getRoot returns the ConstraintLayout root.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.kyleduo.switchbutton.SwitchButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of activity trade transaction settings that the code reads.
 */
public final class ActivityTradeTransactionSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * flAutoModel and flTransactionOrder are held as FrameLayout, so any FrameLayout subclass under
   * those IDs passes, but another ViewGroup type does not.
   */
  @NonNull
  public final FrameLayout flAutoModel;

  @NonNull
  public final FrameLayout flTransactionOrder;

  @NonNull
  public final ImageView ivAutoModelArrow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SwitchButton swKlineFloatingWindow;

  /**
   * swKlineFloatingWindow, swOrderConfirm and swUseCetAsFees share the SwitchButton type. Their
   * order among the constructor parameters must match bind's return call exactly; otherwise fields
   * point at the wrong switches with no compile error.
   */
  @NonNull
  public final SwitchButton swOrderConfirm;

  @NonNull
  public final SwitchButton swUseCetAsFees;

  /**
   * tvOrderConfirmLabel is a separate view from swOrderConfirm, and its own ID,
   * tv_order_confirm_label, must be present for bind to succeed.
   */
  @NonNull
  public final TextView tvOrderConfirmLabel;

  private ActivityTradeTransactionSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flAutoModel, @NonNull FrameLayout flTransactionOrder, @NonNull ImageView ivAutoModelArrow, @NonNull ImageView ivBack, @NonNull SwitchButton swKlineFloatingWindow, @NonNull SwitchButton swOrderConfirm, @NonNull SwitchButton swUseCetAsFees, @NonNull TextView tvOrderConfirmLabel) {
    this.rootView = rootView;
    this.flAutoModel = flAutoModel;
    this.flTransactionOrder = flTransactionOrder;
    this.ivAutoModelArrow = ivAutoModelArrow;
    this.ivBack = ivBack;
    this.swKlineFloatingWindow = swKlineFloatingWindow;
    this.swOrderConfirm = swOrderConfirm;
    this.swUseCetAsFees = swUseCetAsFees;
    this.tvOrderConfirmLabel = tvOrderConfirmLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTradeTransactionSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout_ attributes are dropped rather than converted to
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradeTransactionSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated detached, so the returned View is the layout root that bind
    // expects. Attaching happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_trade_transaction_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTradeTransactionSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow this order. If fl_auto_model and sw_order_confirm are both absent, only
      // fl_auto_model is reported, because the first break ends the block.
      id = R.id.fl_auto_model;
      FrameLayout flAutoModel = ViewBindings.findChildViewById(rootView, id);
      if (flAutoModel == null) {
        break missingId;
      }

      id = R.id.fl_transaction_order;
      FrameLayout flTransactionOrder = ViewBindings.findChildViewById(rootView, id);
      if (flTransactionOrder == null) {
        break missingId;
      }

      id = R.id.iv_auto_model_arrow;
      ImageView ivAutoModelArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoModelArrow == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.sw_kline_floating_window;
      SwitchButton swKlineFloatingWindow = ViewBindings.findChildViewById(rootView, id);
      if (swKlineFloatingWindow == null) {
        break missingId;
      }

      id = R.id.sw_order_confirm;
      SwitchButton swOrderConfirm = ViewBindings.findChildViewById(rootView, id);
      if (swOrderConfirm == null) {
        break missingId;
      }

      id = R.id.sw_use_cet_as_fees;
      SwitchButton swUseCetAsFees = ViewBindings.findChildViewById(rootView, id);
      if (swUseCetAsFees == null) {
        break missingId;
      }

      id = R.id.tv_order_confirm_label;
      TextView tvOrderConfirmLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderConfirmLabel == null) {
        break missingId;
      }

      // The cast of rootView happens after all lookups, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ActivityTradeTransactionSettingsBinding((ConstraintLayout) rootView, flAutoModel, flTransactionOrder, ivAutoModelArrow, ivBack, swKlineFloatingWindow, swOrderConfirm, swUseCetAsFees, tvOrderConfirmLabel);
    }
    // id is the last ID assigned before the break, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

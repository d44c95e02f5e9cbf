/*
 * Holds typed references to the views of the dialog_copy_trading_follow_confirm layout, so callers
 * reach them without repeated findViewById calls. Both inflate methods build that layout and pass
 * its root to bind. bind looks up each required child id, casts it, and hands all of them to the
 * private constructor. Either a complete binding comes back or a NullPointerException names the
 * first id not found, so every public field is non-null once an instance exists. getRoot returns
 * the ConstraintLayout root, which is the view to attach or set as content.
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

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Final and with a private constructor, so instances come only from bind or from the inflate
 * methods that call it.
 */
public final class DialogCopyTradingFollowConfirmBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to ConstraintLayout, so a layout with
   * any other root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's FillButton. The cast in bind throws ClassCastException if the view
   * under R.id.btn_confirm is some other class, which is a different failure from the missing-view
   * NullPointerException.
   */
  @NonNull
  public final FillButton btnConfirm;

  /**
   * Kept as a plain View with no cast, so any view class under R.id.divider is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  /**
   * The seven LinearLayout fields, llAmount through llTakeProfit, are required like the rest. bind
   * draws no link between a row and the TextViews named after it.
   */
  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llFollowMode;

  @NonNull
  public final LinearLayout llMarginLeverage;

  @NonNull
  public final LinearLayout llMarginMode;

  @NonNull
  public final LinearLayout llShareRate;

  @NonNull
  public final LinearLayout llStopLoss;

  @NonNull
  public final LinearLayout llTakeProfit;

  /**
   * Each tv...Label field pairs by name with a value TextView, but all are found directly from
   * rootView. An id moved elsewhere in the tree still resolves as long as it stays below the root.
   */
  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountLabel;

  @NonNull
  public final TextView tvFollowMode;

  @NonNull
  public final TextView tvFollowModeLabel;

  @NonNull
  public final TextView tvMarginLeverage;

  @NonNull
  public final TextView tvMarginLeverageLabel;

  @NonNull
  public final TextView tvMarginMode;

  @NonNull
  public final TextView tvMarginModeLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShareRate;

  @NonNull
  public final TextView tvShareRateLabel;

  @NonNull
  public final TextView tvStopLoss;

  @NonNull
  public final TextView tvStopLossLabel;

  @NonNull
  public final TextView tvTakeProfit;

  @NonNull
  public final TextView tvTakeProfitLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only assigns references and reads or changes nothing on the views. Being private, it is
   * reached only after every lookup in bind has passed.
   */
  private DialogCopyTradingFollowConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull FillButton btnConfirm, @NonNull View divider, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivClose, @NonNull LinearLayout llAmount, @NonNull LinearLayout llFollowMode,
      @NonNull LinearLayout llMarginLeverage, @NonNull LinearLayout llMarginMode,
      @NonNull LinearLayout llShareRate, @NonNull LinearLayout llStopLoss,
      @NonNull LinearLayout llTakeProfit, @NonNull TextView tvAmount,
      @NonNull TextView tvAmountLabel, @NonNull TextView tvFollowMode,
      @NonNull TextView tvFollowModeLabel, @NonNull TextView tvMarginLeverage,
      @NonNull TextView tvMarginLeverageLabel, @NonNull TextView tvMarginMode,
      @NonNull TextView tvMarginModeLabel, @NonNull TextView tvName,
      @NonNull TextView tvShareRate, @NonNull TextView tvShareRateLabel,
      @NonNull TextView tvStopLoss, @NonNull TextView tvStopLossLabel,
      @NonNull TextView tvTakeProfit, @NonNull TextView tvTakeProfitLabel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.divider = divider;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.llAmount = llAmount;
    this.llFollowMode = llFollowMode;
    this.llMarginLeverage = llMarginLeverage;
    this.llMarginMode = llMarginMode;
    this.llShareRate = llShareRate;
    this.llStopLoss = llStopLoss;
    this.llTakeProfit = llTakeProfit;
    this.tvAmount = tvAmount;
    this.tvAmountLabel = tvAmountLabel;
    this.tvFollowMode = tvFollowMode;
    this.tvFollowModeLabel = tvFollowModeLabel;
    this.tvMarginLeverage = tvMarginLeverage;
    this.tvMarginLeverageLabel = tvMarginLeverageLabel;
    this.tvMarginMode = tvMarginMode;
    this.tvMarginModeLabel = tvMarginModeLabel;
    this.tvName = tvName;
    this.tvShareRate = tvShareRate;
    this.tvShareRateLabel = tvShareRateLabel;
    this.tvStopLoss = tvStopLoss;
    this.tvStopLossLabel = tvStopLossLabel;
    this.tvTakeProfit = tvTakeProfit;
    this.tvTakeProfitLabel = tvTakeProfitLabel;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root instance on every call, the very view that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater does not turn the root's layout_* attributes into LayoutParams.
   * The caller attaches the returned root itself.
   */
  @NonNull
  public static DialogCopyTradingFollowConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is then called on it.
   */
  @NonNull
  public static DialogCopyTradingFollowConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build LayoutParams from the
    // parent without attaching. The returned view is therefore this layout's root rather than the
    // parent, and the addView below does any attaching.
    View root = inflater.inflate(R.layout.dialog_copy_trading_follow_confirm, parent, false);
    if (attachToParent) {
      // addView runs before bind, so if a lookup fails the exception is thrown after the root is
      // already in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed must be this layout's root: lookups search below it, and it is cast to
   * ConstraintLayout at the end.
   */
  @NonNull
  public static DialogCopyTradingFollowConfirmBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.btn_confirm;
      // The cast comes before the null check. A null result casts without error, but a view of the
      // wrong class throws ClassCastException here.
      FillButton btnConfirm = (FillButton) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_amount;
      LinearLayout llAmount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.ll_follow_mode;
      LinearLayout llFollowMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFollowMode == null) {
        break missingId;
      }

      id = R.id.ll_margin_leverage;
      LinearLayout llMarginLeverage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMarginLeverage == null) {
        break missingId;
      }

      id = R.id.ll_margin_mode;
      LinearLayout llMarginMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMarginMode == null) {
        break missingId;
      }

      id = R.id.ll_share_rate;
      LinearLayout llShareRate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llShareRate == null) {
        break missingId;
      }

      id = R.id.ll_stop_loss;
      LinearLayout llStopLoss = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llStopLoss == null) {
        break missingId;
      }

      id = R.id.ll_take_profit;
      LinearLayout llTakeProfit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTakeProfit == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_label;
      TextView tvAmountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_follow_mode;
      TextView tvFollowMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFollowMode == null) {
        break missingId;
      }

      id = R.id.tv_follow_mode_label;
      TextView tvFollowModeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFollowModeLabel == null) {
        break missingId;
      }

      id = R.id.tv_margin_leverage;
      TextView tvMarginLeverage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMarginLeverage == null) {
        break missingId;
      }

      id = R.id.tv_margin_leverage_label;
      TextView tvMarginLeverageLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMarginLeverageLabel == null) {
        break missingId;
      }

      id = R.id.tv_margin_mode;
      TextView tvMarginMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMarginMode == null) {
        break missingId;
      }

      id = R.id.tv_margin_mode_label;
      TextView tvMarginModeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMarginModeLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_share_rate;
      TextView tvShareRate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShareRate == null) {
        break missingId;
      }

      id = R.id.tv_share_rate_label;
      TextView tvShareRateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShareRateLabel == null) {
        break missingId;
      }

      id = R.id.tv_stop_loss;
      TextView tvStopLoss = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStopLoss == null) {
        break missingId;
      }

      id = R.id.tv_stop_loss_label;
      TextView tvStopLossLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStopLossLabel == null) {
        break missingId;
      }

      id = R.id.tv_take_profit;
      TextView tvTakeProfit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTakeProfit == null) {
        break missingId;
      }

      id = R.id.tv_take_profit_label;
      TextView tvTakeProfitLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTakeProfitLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded. The arguments are positional and many share
      // the TextView type, so swapping two of them compiles but binds fields to the wrong views.
      return new DialogCopyTradingFollowConfirmBinding((ConstraintLayout) rootView, btnConfirm,
          divider, ivAvatar, ivClose, llAmount, llFollowMode, llMarginLeverage, llMarginMode,
          llShareRate, llStopLoss, llTakeProfit, tvAmount, tvAmountLabel, tvFollowMode,
          tvFollowModeLabel, tvMarginLeverage, tvMarginLeverageLabel, tvMarginMode,
          tvMarginModeLabel, tvName, tvShareRate, tvShareRateLabel, tvStopLoss, tvStopLossLabel,
          tvTakeProfit, tvTakeProfitLabel, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. The
    // break is the only way here, so id is the last one assigned before it.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

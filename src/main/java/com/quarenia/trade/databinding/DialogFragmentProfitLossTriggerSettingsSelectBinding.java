/*
 * Gives typed access to the views in the dialog_fragment_profit_loss_trigger_settings_select
 * layout, whose root is a LinearLayout. It exposes three ConstraintLayout containers, each with a
 * matching checker ImageView and a text and tip TextView pair, plus a title, a close icon and a
 * divider. The inflate overloads inflate the layout and delegate to bind. bind finds each view by
 * ID in a fixed order and throws on the first one that is absent. There are no nested bindings, so
 * every field is a direct lookup under the root.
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

public final class DialogFragmentProfitLossTriggerSettingsSelectBinding implements ViewBinding {
  /**
   * Returned by getRoot. This is the View passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clProfitLoss;

  @NonNull
  public final ConstraintLayout clRate;

  @NonNull
  public final ConstraintLayout clYield;

  /**
   * Held as a plain View, so any view class with the divider ID passes the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivClose;

  /**
   * One of three ImageViews named as checkers, paired by name with clProfitLoss, clRate and
   * clYield. The binding itself sets no relation between them, so any selection state must be
   * handled by the caller.
   */
  @NonNull
  public final ImageView ivProfitLossChecker;

  @NonNull
  public final ImageView ivRateChecker;

  @NonNull
  public final ImageView ivYieldChecker;

  @NonNull
  public final TextView tvProfitLossText;

  @NonNull
  public final TextView tvProfitLossTip;

  @NonNull
  public final TextView tvRateText;

  @NonNull
  public final TextView tvRateTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYieldText;

  @NonNull
  public final TextView tvYieldTip;

  /**
   * Private, so instances only come from bind. bind reaches this only when all required views were
   * found, so no field is null.
   */
  private DialogFragmentProfitLossTriggerSettingsSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clProfitLoss, @NonNull ConstraintLayout clRate,
      @NonNull ConstraintLayout clYield, @NonNull View divider, @NonNull ImageView ivClose,
      @NonNull ImageView ivProfitLossChecker, @NonNull ImageView ivRateChecker,
      @NonNull ImageView ivYieldChecker, @NonNull TextView tvProfitLossText,
      @NonNull TextView tvProfitLossTip, @NonNull TextView tvRateText,
      @NonNull TextView tvRateTip, @NonNull TextView tvTitle, @NonNull TextView tvYieldText,
      @NonNull TextView tvYieldTip) {
    this.rootView = rootView;
    this.clProfitLoss = clProfitLoss;
    this.clRate = clRate;
    this.clYield = clYield;
    this.divider = divider;
    this.ivClose = ivClose;
    this.ivProfitLossChecker = ivProfitLossChecker;
    this.ivRateChecker = ivRateChecker;
    this.ivYieldChecker = ivYieldChecker;
    this.tvProfitLossText = tvProfitLossText;
    this.tvProfitLossTip = tvProfitLossTip;
    this.tvRateText = tvRateText;
    this.tvRateTip = tvRateTip;
    this.tvTitle = tvTitle;
    this.tvYieldText = tvYieldText;
    this.tvYieldTip = tvYieldTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, which leaves the root detached and without
   * parent-derived layout params.
   */
  @NonNull
  public static DialogFragmentProfitLossTriggerSettingsSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done by hand after inflating. A true attachToParent needs a non-null parent
   * because addView is called on it directly.
   */
  @NonNull
  public static DialogFragmentProfitLossTriggerSettingsSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching still lets the inflater build layout params of the
    // parent's type.
    View root = inflater.inflate(R.layout.dialog_fragment_profit_loss_trigger_settings_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's LinearLayout root. The cast at the return throws
   * ClassCastException otherwise, but only after all lookups succeed. Example: if iv_rate_checker
   * is absent, cl_profit_loss through iv_profit_loss_checker are found, id becomes
   * R.id.iv_rate_checker, and the exception names that resource.
   */
  @NonNull
  public static DialogFragmentProfitLossTriggerSettingsSelectBinding bind(
      @NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A break from this labeled block jumps to the error path with id still set to the failed
    // lookup.
    missingId: {
      id = R.id.cl_profit_loss;
      // findChildViewById returns null when no descendant of rootView has the ID. The declared
      // type fixes the cast applied to a found view.
      ConstraintLayout clProfitLoss = ViewBindings.findChildViewById(rootView, id);
      if (clProfitLoss == null) {
        break missingId;
      }

      id = R.id.cl_rate;
      ConstraintLayout clRate = ViewBindings.findChildViewById(rootView, id);
      if (clRate == null) {
        break missingId;
      }

      id = R.id.cl_yield;
      ConstraintLayout clYield = ViewBindings.findChildViewById(rootView, id);
      if (clYield == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_profit_loss_checker;
      ImageView ivProfitLossChecker = ViewBindings.findChildViewById(rootView, id);
      if (ivProfitLossChecker == null) {
        break missingId;
      }

      id = R.id.iv_rate_checker;
      ImageView ivRateChecker = ViewBindings.findChildViewById(rootView, id);
      if (ivRateChecker == null) {
        break missingId;
      }

      id = R.id.iv_yield_checker;
      ImageView ivYieldChecker = ViewBindings.findChildViewById(rootView, id);
      if (ivYieldChecker == null) {
        break missingId;
      }

      id = R.id.tv_profit_loss_text;
      TextView tvProfitLossText = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitLossText == null) {
        break missingId;
      }

      id = R.id.tv_profit_loss_tip;
      TextView tvProfitLossTip = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitLossTip == null) {
        break missingId;
      }

      id = R.id.tv_rate_text;
      TextView tvRateText = ViewBindings.findChildViewById(rootView, id);
      if (tvRateText == null) {
        break missingId;
      }

      id = R.id.tv_rate_tip;
      TextView tvRateTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRateTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_yield_text;
      TextView tvYieldText = ViewBindings.findChildViewById(rootView, id);
      if (tvYieldText == null) {
        break missingId;
      }

      id = R.id.tv_yield_tip;
      TextView tvYieldTip = ViewBindings.findChildViewById(rootView, id);
      if (tvYieldTip == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The argument order must match the
      // constructor's parameters, since many of them share the TextView and ImageView types.
      return new DialogFragmentProfitLossTriggerSettingsSelectBinding((LinearLayout) rootView,
          clProfitLoss, clRate, clYield, divider, ivClose, ivProfitLossChecker, ivRateChecker, ivYieldChecker, tvProfitLossText, tvProfitLossTip, tvRateText, tvRateTip, tvTitle, tvYieldText, tvYieldTip);
    }
    // Converts the numeric ID of the missing view into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported by throwing NullPointerException, so callers never get a binding
    // with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects the root and nine views of the activity_exchange_transaction_settings layout: a back
 * image, an arrow image, three layout sections held as plain Views, three SwitchButton toggles and
 * a tips TextView. inflate creates the layout and always ends in bind, which looks each view up by
 * ID in a fixed order. bind returns a holder only when all nine are present and throws a
 * NullPointerException naming the first absent one otherwise. getRoot hands back the
 * ConstraintLayout root that the caller sets as content or adds to a parent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.kyleduo.switchbutton.SwitchButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of activity exchange transaction settings that the code reads.
 */
public final class ActivityExchangeTransactionSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrowAutoAction;

  @NonNull
  public final ImageView ivBack;

  /**
   * This field is typed as a plain View, so only View methods are available on it without a cast;
   * the same holds for layoutOrderPromptSetting and layoutTransactionFees.
   */
  @NonNull
  public final View layoutMarginAutoAction;

  @NonNull
  public final View layoutOrderPromptSetting;

  @NonNull
  public final View layoutTransactionFees;

  @NonNull
  public final SwitchButton sbCetFee;

  @NonNull
  public final SwitchButton sbChartConfirmEnable;

  @NonNull
  public final SwitchButton sbOrderConfirm;

  @NonNull
  public final TextView tvOrderConfirmTips;

  /**
   * Arguments are matched by position. Three SwitchButtons sit next to each other here, so
   * swapping two of them in the call inside bind would still compile but would wire each field to
   * the wrong toggle.
   */
  private ActivityExchangeTransactionSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrowAutoAction, @NonNull ImageView ivBack, @NonNull View layoutMarginAutoAction, @NonNull View layoutOrderPromptSetting, @NonNull View layoutTransactionFees, @NonNull SwitchButton sbCetFee, @NonNull SwitchButton sbChartConfirmEnable, @NonNull SwitchButton sbOrderConfirm, @NonNull TextView tvOrderConfirmTips) {
    this.rootView = rootView;
    this.ivArrowAutoAction = ivArrowAutoAction;
    this.ivBack = ivBack;
    this.layoutMarginAutoAction = layoutMarginAutoAction;
    this.layoutOrderPromptSetting = layoutOrderPromptSetting;
    this.layoutTransactionFees = layoutTransactionFees;
    this.sbCetFee = sbCetFee;
    this.sbChartConfirmEnable = sbChartConfirmEnable;
    this.sbOrderConfirm = sbOrderConfirm;
    this.tvOrderConfirmTips = tvOrderConfirmTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeTransactionSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's own layout params from the XML until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeTransactionSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call. When attachToParent is true, the view is added
    // by addView afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_exchange_transaction_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeTransactionSettingsBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being checked, so after a break it names the first missing
    // view in declaration order. Views after that one are never looked up.
    int id;
    missingId: {
      id = R.id.iv_arrow_auto_action;
      // findChildViewById skips the root itself and searches every level beneath it, so each view
      // may be nested at any depth.
      ImageView ivArrowAutoAction = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowAutoAction == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_margin_auto_action;
      View layoutMarginAutoAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutMarginAutoAction == null) {
        break missingId;
      }

      id = R.id.layout_order_prompt_setting;
      View layoutOrderPromptSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderPromptSetting == null) {
        break missingId;
      }

      id = R.id.layout_transaction_fees;
      View layoutTransactionFees = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransactionFees == null) {
        break missingId;
      }

      id = R.id.sb_cet_fee;
      SwitchButton sbCetFee = ViewBindings.findChildViewById(rootView, id);
      if (sbCetFee == null) {
        break missingId;
      }

      id = R.id.sb_chart_confirm_enable;
      SwitchButton sbChartConfirmEnable = ViewBindings.findChildViewById(rootView, id);
      if (sbChartConfirmEnable == null) {
        break missingId;
      }

      id = R.id.sb_order_confirm;
      SwitchButton sbOrderConfirm = ViewBindings.findChildViewById(rootView, id);
      if (sbOrderConfirm == null) {
        break missingId;
      }

      id = R.id.tv_order_confirm_tips;
      TextView tvOrderConfirmTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderConfirmTips == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's root is a ConstraintLayout.
      return new ActivityExchangeTransactionSettingsBinding((ConstraintLayout) rootView, ivArrowAutoAction, ivBack, layoutMarginAutoAction, layoutOrderPromptSetting, layoutTransactionFees, sbCetFee, sbChartConfirmEnable, sbOrderConfirm, tvOrderConfirmTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If only sb_cet_fee is absent, the first five lookups pass and the block breaks with id set
    // to R.id.sb_cet_fee. The message then reads "Missing required view with ID: " followed by
    // that resource's package:id/sb_cet_fee name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

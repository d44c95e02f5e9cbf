/*
 * Gives typed, direct access to the views of the activity_copy_trading_follow layout, so callers
 * never look views up by id themselves. A caller either inflates the layout through one of the two
 * inflate overloads, which both end in bind, or hands an already inflated root straight to bind.
 * bind looks up all 42 child views by id in a fixed order and builds the object only when every
 * lookup succeeds. The first absent id stops the lookup and is reported by its resource name in a
 * NullPointerException. An instance holds nothing but these final references, and getRoot returns
 * the ConstraintLayout at the top of the tree.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.DigitalFontEditText;
import com.quarenia.uicommon.view.button.FillButton;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityCopyTradingFollowBinding implements ViewBinding {
  /**
   * The same view object that was passed to bind, cast to ConstraintLayout; it is private and
   * reached only through getRoot, while the child views are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Declared as a Barrier, so the view with id barrier_available must be a Barrier or a subclass;
   * with any other type, the typed assignment in bind fails with a ClassCastException instead of
   * returning null.
   */
  @NonNull
  public final Barrier barrierAvailable;

  @NonNull
  public final FillButton btnStartFollow;

  @NonNull
  public final AppCompatCheckBox cbProtocol;

  @NonNull
  public final ConstraintLayout clActionBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final View dividerFixedRatio;

  @NonNull
  public final View dividerMarginLeverage;

  @NonNull
  public final View dividerMarginMode;

  /**
   * Exposed as the project's DigitalFontEditText rather than a plain EditText, so callers can use
   * that widget's own members without casting.
   */
  @NonNull
  public final DigitalFontEditText etAmount;

  /**
   * This and the next two fields are ConstraintLayout Guideline helpers; they must exist in the
   * layout because bind requires them, even if callers never touch them.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelinePercent33;

  @NonNull
  public final Guideline guidelinePercent67;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llMarginLeverage;

  @NonNull
  public final LinearLayout llMarginMode;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final LinearLayout llTpSl;

  @NonNull
  public final TextView tv30dPlRate;

  @NonNull
  public final TextView tv30dPlRateLabel;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvAmountError;

  @NonNull
  public final TextView tvAmountLabel;

  @NonNull
  public final TextView tvAmountUnit;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvFixedRatioLabel;

  @NonNull
  public final TextView tvFollowerNum;

  @NonNull
  public final TextView tvFollowerNumLabel;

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
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvShareRate;

  @NonNull
  public final TextView tvShareRateLabel;

  @NonNull
  public final TextView tvTpSl;

  @NonNull
  public final TextView tvTpSlLabel;

  /**
   * Private, so the only way to get an instance is through bind, which passes a non-null view for
   * every parameter. The arguments are positional and many share a type (20 TextViews, 6
   * LinearLayouts), so swapping two of the same type still compiles but binds the wrong views. The
   * order here must therefore match the call at the end of bind.
   */
  private ActivityCopyTradingFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Barrier barrierAvailable,
      @NonNull FillButton btnStartFollow, @NonNull AppCompatCheckBox cbProtocol,
      @NonNull ConstraintLayout clActionBar, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull View dividerFixedRatio, @NonNull View dividerMarginLeverage,
      @NonNull View dividerMarginMode, @NonNull DigitalFontEditText etAmount,
      @NonNull Guideline guideline, @NonNull Guideline guidelinePercent33,
      @NonNull Guideline guidelinePercent67, @NonNull ImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull LinearLayout llAmount, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llMarginLeverage, @NonNull LinearLayout llMarginMode,
      @NonNull LinearLayout llProtocol, @NonNull LinearLayout llTpSl, @NonNull TextView tv30dPlRate,
      @NonNull TextView tv30dPlRateLabel, @NonNull TextView tvAccountName,
      @NonNull TextView tvAmountError, @NonNull TextView tvAmountLabel,
      @NonNull TextView tvAmountUnit, @NonNull TextView tvAvailable,
      @NonNull TextView tvFixedRatioLabel, @NonNull TextView tvFollowerNum,
      @NonNull TextView tvFollowerNumLabel, @NonNull TextView tvMarginLeverage,
      @NonNull TextView tvMarginLeverageLabel, @NonNull TextView tvMarginMode,
      @NonNull TextView tvMarginModeLabel, @NonNull TextView tvName, @NonNull TextView tvProtocol,
      @NonNull TextView tvShareRate, @NonNull TextView tvShareRateLabel, @NonNull TextView tvTpSl,
      @NonNull TextView tvTpSlLabel) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.barrierAvailable = barrierAvailable;
    this.btnStartFollow = btnStartFollow;
    this.cbProtocol = cbProtocol;
    this.clActionBar = clActionBar;
    this.coordinatorLayout = coordinatorLayout;
    this.dividerFixedRatio = dividerFixedRatio;
    this.dividerMarginLeverage = dividerMarginLeverage;
    this.dividerMarginMode = dividerMarginMode;
    this.etAmount = etAmount;
    this.guideline = guideline;
    this.guidelinePercent33 = guidelinePercent33;
    this.guidelinePercent67 = guidelinePercent67;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.llAmount = llAmount;
    this.llBottom = llBottom;
    this.llMarginLeverage = llMarginLeverage;
    this.llMarginMode = llMarginMode;
    this.llProtocol = llProtocol;
    this.llTpSl = llTpSl;
    this.tv30dPlRate = tv30dPlRate;
    this.tv30dPlRateLabel = tv30dPlRateLabel;
    this.tvAccountName = tvAccountName;
    this.tvAmountError = tvAmountError;
    this.tvAmountLabel = tvAmountLabel;
    this.tvAmountUnit = tvAmountUnit;
    this.tvAvailable = tvAvailable;
    this.tvFixedRatioLabel = tvFixedRatioLabel;
    this.tvFollowerNum = tvFollowerNum;
    this.tvFollowerNumLabel = tvFollowerNumLabel;
    this.tvMarginLeverage = tvMarginLeverage;
    this.tvMarginLeverageLabel = tvMarginLeverageLabel;
    this.tvMarginMode = tvMarginMode;
    this.tvMarginModeLabel = tvMarginModeLabel;
    this.tvName = tvName;
    this.tvProtocol = tvProtocol;
    this.tvShareRate = tvShareRate;
    this.tvShareRateLabel = tvShareRateLabel;
    this.tvTpSl = tvTpSl;
    this.tvTpSlLabel = tvTpSlLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCopyTradingFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopyTradingFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches separately. With true, LayoutInflater would return the
    // parent instead of the layout's root, and bind would then search and cast the wrong view. The
    // parent is still passed so the root's layout params are built for that parent type.
    View root = inflater.inflate(R.layout.activity_copy_trading_follow, parent, false);
    if (attachToParent) {
      // The root is attached only after it has been inflated with its params, so it keeps the
      // params derived from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCopyTradingFollowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labelled block acts as a forward jump: any break skips the return and lands on the throw
    // below. Labels live in a separate namespace from variables, so the String named missingId
    // after the block does not clash with it.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that was not found.
      // If all of the first 21 lookups succeed but ll_tp_sl is absent, id equals R.id.ll_tp_sl
      // when the block exits.
      id = R.id.app_bar_layout;
      // ViewBindings.findChildViewById returns null when no descendant has the id. The generic
      // result is cast to the declared type at this assignment.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.barrier_available;
      Barrier barrierAvailable = ViewBindings.findChildViewById(rootView, id);
      if (barrierAvailable == null) {
        break missingId;
      }

      id = R.id.btn_start_follow;
      FillButton btnStartFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnStartFollow == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      AppCompatCheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.cl_action_bar;
      ConstraintLayout clActionBar = ViewBindings.findChildViewById(rootView, id);
      if (clActionBar == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.divider_fixed_ratio;
      View dividerFixedRatio = ViewBindings.findChildViewById(rootView, id);
      if (dividerFixedRatio == null) {
        break missingId;
      }

      id = R.id.divider_margin_leverage;
      View dividerMarginLeverage = ViewBindings.findChildViewById(rootView, id);
      if (dividerMarginLeverage == null) {
        break missingId;
      }

      id = R.id.divider_margin_mode;
      View dividerMarginMode = ViewBindings.findChildViewById(rootView, id);
      if (dividerMarginMode == null) {
        break missingId;
      }

      id = R.id.et_amount;
      // If et_amount exists but is not a DigitalFontEditText, this line throws a
      // ClassCastException, not the missing-view exception.
      DigitalFontEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline_percent_33;
      Guideline guidelinePercent33 = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePercent33 == null) {
        break missingId;
      }

      id = R.id.guideline_percent_67;
      Guideline guidelinePercent67 = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePercent67 == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_amount;
      LinearLayout llAmount = ViewBindings.findChildViewById(rootView, id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_margin_leverage;
      LinearLayout llMarginLeverage = ViewBindings.findChildViewById(rootView, id);
      if (llMarginLeverage == null) {
        break missingId;
      }

      id = R.id.ll_margin_mode;
      LinearLayout llMarginMode = ViewBindings.findChildViewById(rootView, id);
      if (llMarginMode == null) {
        break missingId;
      }

      id = R.id.ll_protocol;
      LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.ll_tp_sl;
      LinearLayout llTpSl = ViewBindings.findChildViewById(rootView, id);
      if (llTpSl == null) {
        break missingId;
      }

      id = R.id.tv_30d_pl_rate;
      TextView tv30dPlRate = ViewBindings.findChildViewById(rootView, id);
      if (tv30dPlRate == null) {
        break missingId;
      }

      id = R.id.tv_30d_pl_rate_label;
      TextView tv30dPlRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tv30dPlRateLabel == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tv_amount_error;
      TextView tvAmountError = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountError == null) {
        break missingId;
      }

      id = R.id.tv_amount_label;
      TextView tvAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_amount_unit;
      TextView tvAmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountUnit == null) {
        break missingId;
      }

      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tv_fixed_ratio_label;
      TextView tvFixedRatioLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFixedRatioLabel == null) {
        break missingId;
      }

      id = R.id.tv_follower_num;
      TextView tvFollowerNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowerNum == null) {
        break missingId;
      }

      id = R.id.tv_follower_num_label;
      TextView tvFollowerNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowerNumLabel == null) {
        break missingId;
      }

      id = R.id.tv_margin_leverage;
      TextView tvMarginLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginLeverage == null) {
        break missingId;
      }

      id = R.id.tv_margin_leverage_label;
      TextView tvMarginLeverageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginLeverageLabel == null) {
        break missingId;
      }

      id = R.id.tv_margin_mode;
      TextView tvMarginMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginMode == null) {
        break missingId;
      }

      id = R.id.tv_margin_mode_label;
      TextView tvMarginModeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginModeLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_share_rate;
      TextView tvShareRate = ViewBindings.findChildViewById(rootView, id);
      if (tvShareRate == null) {
        break missingId;
      }

      id = R.id.tv_share_rate_label;
      TextView tvShareRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvShareRateLabel == null) {
        break missingId;
      }

      id = R.id.tv_tp_sl;
      TextView tvTpSl = ViewBindings.findChildViewById(rootView, id);
      if (tvTpSl == null) {
        break missingId;
      }

      id = R.id.tv_tp_sl_label;
      TextView tvTpSlLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTpSlLabel == null) {
        break missingId;
      }

      // Reached only when all 42 lookups have found a view. The cast on rootView throws a
      // ClassCastException if the root is not a ConstraintLayout, even when every child was found.
      return new ActivityCopyTradingFollowBinding((ConstraintLayout) rootView, appBarLayout,
          barrierAvailable, btnStartFollow, cbProtocol, clActionBar, coordinatorLayout,
          dividerFixedRatio, dividerMarginLeverage, dividerMarginMode, etAmount, guideline,
          guidelinePercent33, guidelinePercent67, ivAvatar, ivBack, ivClose, llAmount, llBottom,
          llMarginLeverage, llMarginMode, llProtocol, llTpSl, tv30dPlRate, tv30dPlRateLabel,
          tvAccountName, tvAmountError, tvAmountLabel, tvAmountUnit, tvAvailable, tvFixedRatioLabel,
          tvFollowerNum, tvFollowerNumLabel, tvMarginLeverage, tvMarginLeverageLabel,
          tvMarginMode, tvMarginModeLabel, tvName, tvProtocol, tvShareRate, tvShareRateLabel,
          tvTpSl, tvTpSlLabel);
    }
    // getResourceName returns the package-qualified name, for example one ending in
    // ":id/ll_tp_sl". Only the first missing id is named; views later in the order are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a layout that does not match this class fails at bind
    // time with the view named, not later at the first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

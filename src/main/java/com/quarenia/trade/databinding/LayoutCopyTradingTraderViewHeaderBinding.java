/*
 * Gives typed access to the views of the copy trading trader header layout. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up each required child by id in a fixed
 * order and calls the private constructor only when all were found. Since bind is the only route
 * to the constructor, every public field of an instance is non-null. A layout lacking any listed
 * id fails at bind time with an exception naming that id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.button.OutlineButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set once, so a binding stays tied to the one view tree it was built
 * from; a fresh tree needs a fresh call to bind.
 */
public final class LayoutCopyTradingTraderViewHeaderBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to ConstraintLayout; kept private and reached
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind casts the view found under btn_manager to OutlineButton, so a layout that declares
   * another view class for that id fails with ClassCastException.
   */
  @NonNull
  public final OutlineButton btnManager;

  @NonNull
  public final FrameLayout flExpectedProfit;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final TextWithDrawableView tvEndingTip;

  @NonNull
  public final TextView tvExpectProfitLabel;

  @NonNull
  public final TextView tvExpectProfitValue;

  @NonNull
  public final TextView tvFollowLabel;

  @NonNull
  public final TextView tvFollowValue;

  @NonNull
  public final TextView tvFollowersCurNum;

  @NonNull
  public final TextView tvFollowersLabel;

  @NonNull
  public final TextView tvFollowersMaxNum;

  @NonNull
  public final TextView tvProfitRatioLabel;

  @NonNull
  public final TextView tvProfitRatioValue;

  @NonNull
  public final TextView tvTraderIntroduction;

  @NonNull
  public final TextView tvTraderName;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  /**
   * Private so that only bind, after checking every lookup, can build an instance. Most parameters
   * share the type TextView, so reordering them here without matching bind's return statement
   * would still compile and silently swap fields.
   */
  private LayoutCopyTradingTraderViewHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull OutlineButton btnManager, @NonNull FrameLayout flExpectedProfit,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivExpand,
      @NonNull TextWithDrawableView tvEndingTip, @NonNull TextView tvExpectProfitLabel,
      @NonNull TextView tvExpectProfitValue, @NonNull TextView tvFollowLabel,
      @NonNull TextView tvFollowValue, @NonNull TextView tvFollowersCurNum,
      @NonNull TextView tvFollowersLabel, @NonNull TextView tvFollowersMaxNum,
      @NonNull TextView tvProfitRatioLabel, @NonNull TextView tvProfitRatioValue,
      @NonNull TextView tvTraderIntroduction, @NonNull TextView tvTraderName,
      @NonNull View viewDivider1, @NonNull View viewDivider2) {
    this.rootView = rootView;
    this.btnManager = btnManager;
    this.flExpectedProfit = flExpectedProfit;
    this.ivAvatar = ivAvatar;
    this.ivExpand = ivExpand;
    this.tvEndingTip = tvEndingTip;
    this.tvExpectProfitLabel = tvExpectProfitLabel;
    this.tvExpectProfitValue = tvExpectProfitValue;
    this.tvFollowLabel = tvFollowLabel;
    this.tvFollowValue = tvFollowValue;
    this.tvFollowersCurNum = tvFollowersCurNum;
    this.tvFollowersLabel = tvFollowersLabel;
    this.tvFollowersMaxNum = tvFollowersMaxNum;
    this.tvProfitRatioLabel = tvProfitRatioLabel;
    this.tvProfitRatioValue = tvProfitRatioValue;
    this.tvTraderIntroduction = tvTraderIntroduction;
    this.tvTraderName = tvTraderName;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and the caller
   * must add it somewhere itself.
   */
  @NonNull
  public static LayoutCopyTradingTraderViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params suited to it. attachToRoot
   * is always false, so the inflater returns the layout root itself, which bind needs, and
   * attaching is done by hand. parent must be non-null whenever attachToParent is true, as addView
   * is called on it.
   */
  @NonNull
  public static LayoutCopyTradingTraderViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_copy_trading_trader_view_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated tree; the root is cast to ConstraintLayout only in the final
   * return, so a root of another type throws ClassCastException after all lookups have succeeded.
   */
  @NonNull
  public static LayoutCopyTradingTraderViewHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup so that after a break it still holds the id that failed;
    // reaching the return inside the block skips the throw.
    missingId: {
      // Lookup order decides which id is reported: if tv_follow_label and view_divider_2 were both
      // absent, the message names tv_follow_label, because the search stops at the first null.
      id = R.id.btn_manager;
      OutlineButton btnManager = (OutlineButton) ViewBindings.findChildViewById(rootView, id);
      if (btnManager == null) {
        break missingId;
      }

      id = R.id.fl_expected_profit;
      FrameLayout flExpectedProfit = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flExpectedProfit == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.tv_ending_tip;
      TextWithDrawableView tvEndingTip = (TextWithDrawableView) ViewBindings.findChildViewById(rootView, id);
      if (tvEndingTip == null) {
        break missingId;
      }

      id = R.id.tv_expect_profit_label;
      TextView tvExpectProfitLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpectProfitLabel == null) {
        break missingId;
      }

      id = R.id.tv_expect_profit_value;
      TextView tvExpectProfitValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpectProfitValue == null) {
        break missingId;
      }

      id = R.id.tv_follow_label;
      TextView tvFollowLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFollowLabel == null) {
        break missingId;
      }

      id = R.id.tv_follow_value;
      TextView tvFollowValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFollowValue == null) {
        break missingId;
      }

      id = R.id.tv_followers_cur_num;
      TextView tvFollowersCurNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFollowersCurNum == null) {
        break missingId;
      }

      id = R.id.tv_followers_label;
      TextView tvFollowersLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFollowersLabel == null) {
        break missingId;
      }

      id = R.id.tv_followers_max_num;
      TextView tvFollowersMaxNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFollowersMaxNum == null) {
        break missingId;
      }

      id = R.id.tv_profit_ratio_label;
      TextView tvProfitRatioLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProfitRatioLabel == null) {
        break missingId;
      }

      id = R.id.tv_profit_ratio_value;
      TextView tvProfitRatioValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProfitRatioValue == null) {
        break missingId;
      }

      id = R.id.tv_trader_introduction;
      TextView tvTraderIntroduction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTraderIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_trader_name;
      TextView tvTraderName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTraderName == null) {
        break missingId;
      }

      id = R.id.view_divider_1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.view_divider_2;
      View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned a view, which is what lets the fields be
      // marked NonNull.
      return new LayoutCopyTradingTraderViewHeaderBinding((ConstraintLayout) rootView, btnManager,
          flExpectedProfit, ivAvatar, ivExpand, tvEndingTip, tvExpectProfitLabel,
          tvExpectProfitValue, tvFollowLabel, tvFollowValue, tvFollowersCurNum, tvFollowersLabel,
          tvFollowersMaxNum, tvProfitRatioLabel, tvProfitRatioValue, tvTraderIntroduction,
          tvTraderName, viewDivider1, viewDivider2);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message shows
    // the id's name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

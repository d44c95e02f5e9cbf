/*
 * Binds the copy-trading follower header layout: an avatar and an expand image plus nine text
 * views for the follow, follower-count, profit-ratio and trader name and introduction fields.
 * inflate creates the layout and passes its root to bind, which finds the eleven children one by
 * one in a fixed order. The first child that is absent ends the search with a NullPointerException
 * naming its id, so a returned binding has every field set. getRoot gives the ConstraintLayout
 * root for placing the header in a container.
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

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCopyTradingFollowerViewHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivExpand;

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

  /**
   * Private, so a binding is built only by bind after every view lookup has succeeded.
   */
  private LayoutCopyTradingFollowerViewHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivExpand, @NonNull TextView tvFollowLabel,
      @NonNull TextView tvFollowValue, @NonNull TextView tvFollowersCurNum,
      @NonNull TextView tvFollowersLabel, @NonNull TextView tvFollowersMaxNum,
      @NonNull TextView tvProfitRatioLabel, @NonNull TextView tvProfitRatioValue,
      @NonNull TextView tvTraderIntroduction, @NonNull TextView tvTraderName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivExpand = ivExpand;
    this.tvFollowLabel = tvFollowLabel;
    this.tvFollowValue = tvFollowValue;
    this.tvFollowersCurNum = tvFollowersCurNum;
    this.tvFollowersLabel = tvFollowersLabel;
    this.tvFollowersMaxNum = tvFollowersMaxNum;
    this.tvProfitRatioLabel = tvProfitRatioLabel;
    this.tvProfitRatioValue = tvProfitRatioValue;
    this.tvTraderIntroduction = tvTraderIntroduction;
    this.tvTraderName = tvTraderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCopyTradingFollowerViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCopyTradingFollowerViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater may read layout params from parent, but attaching is left to the next lines. It
    // happens only when attachToParent is true, and throws if parent is then null.
    View root = inflater.inflate(R.layout.layout_copy_trading_follower_view_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCopyTradingFollowerViewHeaderBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break reports the first view that was missing. For
    // example, if both avatar views are present but tv_follow_label is absent, the lookups after
    // it are never tried and the message names tv_follow_label.
    int id;
    missingId: {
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

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new LayoutCopyTradingFollowerViewHeaderBinding((ConstraintLayout) rootView, ivAvatar,
          ivExpand, tvFollowLabel, tvFollowValue, tvFollowersCurNum, tvFollowersLabel,
          tvFollowersMaxNum, tvProfitRatioLabel, tvProfitRatioValue, tvTraderIntroduction,
          tvTraderName);
    }
    // Converts the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

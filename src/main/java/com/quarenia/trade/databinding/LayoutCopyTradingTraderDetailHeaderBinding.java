/*
 * Binds the copy-trading trader detail header layout: back, more, share and trader avatar images
 * and a nickname text view under a ConstraintLayout root. inflate builds the layout and hands its
 * root to bind, which finds the five children in order and returns them in one object. If any
 * child is missing, bind throws a NullPointerException naming the first absent id instead of
 * returning a partly filled binding.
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

public final class LayoutCopyTradingTraderDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTraderAvatar;

  @NonNull
  public final TextView tvNickname;

  /**
   * Private, so a binding exists only after bind has found all five views.
   */
  private LayoutCopyTradingTraderDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivMore, @NonNull ImageView ivShare,
      @NonNull ImageView ivTraderAvatar, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivShare = ivShare;
    this.ivTraderAvatar = ivTraderAvatar;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCopyTradingTraderDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCopyTradingTraderDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may supply layout params, while the add to parent below runs only for attachToParent
    // true and fails if parent is null.
    View root = inflater.inflate(R.layout.layout_copy_trading_trader_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCopyTradingTraderDetailHeaderBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress. For example, if the three toolbar images are found but
    // iv_trader_avatar is not, the break leaves id at iv_trader_avatar and that name ends up in
    // the error.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_trader_avatar;
      ImageView ivTraderAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTraderAvatar == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new LayoutCopyTradingTraderDetailHeaderBinding((ConstraintLayout) rootView, ivBack,
          ivMore, ivShare, ivTraderAvatar, tvNickname);
    }
    // Runs only after a break and turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives callers direct field access to the trader info item's views: a LinearLayout root holding
 * two image views and five text views. inflate builds the tree from the layout resource and passes
 * it to bind. bind checks the seven child ids in a fixed order and builds the binding only when
 * all of them are found; otherwise it throws with the name of the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of layout copy trading trader info that the code reads.
 */
public final class ItemCopyTradingTraderInfoBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, which getRoot returns as its own type, so callers get LinearLayout
   * methods without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvFollowers;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvProfitRate;

  @NonNull
  public final TextView tvTotalProfit;

  /**
   * Private, so instances exist only after bind has found all seven children.
   */
  private ItemCopyTradingTraderInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull TextView tvNickname, @NonNull TextView tvFollowers, @NonNull ImageView ivFavorite, @NonNull TextView tvPeriod, @NonNull TextView tvProfitRate, @NonNull TextView tvTotalProfit) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.tvFollowers = tvFollowers;
    this.ivFavorite = ivFavorite;
    this.tvPeriod = tvPeriod;
    this.tvProfitRate = tvProfitRate;
    this.tvTotalProfit = tvTotalProfit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopyTradingTraderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached item with a null parent, so the root has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopyTradingTraderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; the parent, when given, only supplies layout
    // parameters here.
    View root = inflater.inflate(R.layout.item_copy_trading_trader_info, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopyTradingTraderInfoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that the error path can name it after a break.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // Returns null when no child of rootView has this id, which sends control to the error path.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_followers;
      TextView tvFollowers = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowers == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_profit_rate;
      TextView tvProfitRate = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitRate == null) {
        break missingId;
      }

      id = R.id.tv_total_profit;
      TextView tvTotalProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProfit == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException when bind is given a root of another
      // type.
      return new ItemCopyTradingTraderInfoBinding((LinearLayout) rootView, ivAvatar, tvNickname, tvFollowers, ivFavorite, tvPeriod, tvProfitRate, tvTotalProfit);
    }
    // Reached only by a break, with id holding the first missing id: for example tv_period when
    // the avatar, nickname, followers and favorite views were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a copy-trading history row whose root is a LinearLayout, unlike the ConstraintLayout roots
 * of the other row bindings here, holding an avatar ImageView and five TextViews. inflate builds
 * the layout and bind looks up the six children by ID in order, throwing on the first missing one;
 * getRoot returns the LinearLayout.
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
 * The views of layout copy trading history follow item that the code reads.
 */
public final class ItemCopyTradingHistoryFollowCopy2Binding implements ViewBinding {
  /**
   * Typed LinearLayout, so getRoot's covariant return type is LinearLayout too.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvFinishedType;

  @NonNull
  public final TextView tvFundAmount;

  @NonNull
  public final TextView tvProfit;

  @NonNull
  public final TextView tvTime;

  private ItemCopyTradingHistoryFollowCopy2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull TextView tvName, @NonNull TextView tvFinishedType, @NonNull TextView tvFundAmount, @NonNull TextView tvProfit, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvFinishedType = tvFinishedType;
    this.tvFundAmount = tvFundAmount;
    this.tvProfit = tvProfit;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopyTradingHistoryFollowCopy2Binding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopyTradingHistoryFollowCopy2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the row and not the parent.
    View root = inflater.inflate(R.layout.item_copy_trading_history_follow_copy2, parent, false);
    if (attachToParent) {
      // Only runs for attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopyTradingHistoryFollowCopy2Binding bind(@NonNull View rootView) {
    int id;
    // Order is iv_avatar, tv_name, tv_finished_type, tv_fund_amount, tv_profit, tv_time; if
    // tv_profit and tv_time are both missing, the message names tv_profit.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_finished_type;
      TextView tvFinishedType = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishedType == null) {
        break missingId;
      }

      id = R.id.tv_fund_amount;
      TextView tvFundAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFundAmount == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      TextView tvProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root really is a LinearLayout.
      return new ItemCopyTradingHistoryFollowCopy2Binding((LinearLayout) rootView, ivAvatar, tvName, tvFinishedType, tvFundAmount, tvProfit, tvTime);
    }
    // The first missing ID is converted to its resource name and appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

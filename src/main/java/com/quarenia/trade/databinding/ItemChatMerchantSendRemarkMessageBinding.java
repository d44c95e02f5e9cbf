/*
 * Binds the item_chat_merchant_send_remark_message layout: a divider, an avatar image and three
 * text views become final fields. Inflation ends in bind, which looks up each id in order under
 * the root. It builds the instance when all five exist and otherwise throws a NullPointerException
 * with the resource name of the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemChatMerchantSendRemarkMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as View, so the divider id may belong to any view class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip;

  private ItemChatMerchantSendRemarkMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ImageView ivAvatar, @NonNull TextView tvMessage,
      @NonNull TextView tvTime, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivAvatar = ivAvatar;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMerchantSendRemarkMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMerchantSendRemarkMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. The root is attached once by the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_merchant_send_remark_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMerchantSendRemarkMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Because id is updated before each search, a missing tv_message leaves id at R.id.tv_message.
    // The message then names it, and tv_time and tv_tip are never searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException.
      return new ItemChatMerchantSendRemarkMessageBinding((ConstraintLayout) rootView, divider,
          ivAvatar, tvMessage, tvTime, tvTip);
    }
    // Resolves the id to its resource name so the exception names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

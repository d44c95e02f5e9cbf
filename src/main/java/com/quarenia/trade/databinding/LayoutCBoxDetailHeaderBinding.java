/*
 * Holds typed references to the views of the layout_c_box_detail_header layout: a rounded content
 * container and eleven text views for account, amount, coin, time, greeting and send/receive
 * status. Both inflate methods build the view tree and then hand it to bind, and callers with a
 * tree that is already inflated can call bind directly. bind looks up each child by id in a fixed
 * order and builds an instance only when every one exists, so every public field of an existing
 * object is non-null. A missing child makes bind throw, and the message names the first id it
 * failed to find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.CornersRelativeLayout;

/**
 * Instances never change after bind creates them: every field is final and is set once by the
 * private constructor.
 */
public final class LayoutCBoxDetailHeaderBinding implements ViewBinding {

  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * CornersRelativeLayout is a widget from this project, and bind requires it under the id
   * cr_content.
   */
  @NonNull
  public final CornersRelativeLayout crContent;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvExpiredTime;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvGreeting;

  @NonNull
  public final TextView tvJump;

  @NonNull
  public final TextView tvReceiveStatus;

  @NonNull
  public final TextView tvReceivedProgress;

  @NonNull
  public final TextView tvReceivedTotal;

  @NonNull
  public final TextView tvSendStatus;

  /**
   * Private, so the only way to get an instance is through bind, which checks every argument for
   * null before calling this.
   */
  private LayoutCBoxDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CornersRelativeLayout crContent, @NonNull TextView tvAccount,
      @NonNull TextView tvAmount, @NonNull TextView tvCoin, @NonNull TextView tvExpiredTime,
      @NonNull TextView tvFinish, @NonNull TextView tvGreeting, @NonNull TextView tvJump,
      @NonNull TextView tvReceiveStatus, @NonNull TextView tvReceivedProgress,
      @NonNull TextView tvReceivedTotal, @NonNull TextView tvSendStatus) {
    this.rootView = rootView;
    this.crContent = crContent;
    this.tvAccount = tvAccount;
    this.tvAmount = tvAmount;
    this.tvCoin = tvCoin;
    this.tvExpiredTime = tvExpiredTime;
    this.tvFinish = tvFinish;
    this.tvGreeting = tvGreeting;
    this.tvJump = tvJump;
    this.tvReceiveStatus = tvReceiveStatus;
    this.tvReceivedProgress = tvReceivedProgress;
    this.tvReceivedTotal = tvReceivedTotal;
    this.tvSendStatus = tvSendStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the new root is left detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static LayoutCBoxDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCBoxDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater derive layout params from the
    // parent but leaves the attaching to the next step. Because of this, bind always receives the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.layout_c_box_detail_header, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCBoxDetailHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Any break out of this labeled block skips the return and falls through to the throw below,
    // with id still holding the lookup that failed.
    missingId: {
      // Lookups run in this order, so if tv_account and tv_coin are both absent, only tv_account
      // is reported.
      id = R.id.cr_content;
      CornersRelativeLayout crContent = ViewBindings.findChildViewById(rootView, id);
      if (crContent == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_expired_time;
      TextView tvExpiredTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredTime == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_greeting;
      TextView tvGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvGreeting == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.tv_receive_status;
      TextView tvReceiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_received_progress;
      TextView tvReceivedProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedProgress == null) {
        break missingId;
      }

      id = R.id.tv_received_total;
      TextView tvReceivedTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedTotal == null) {
        break missingId;
      }

      id = R.id.tv_send_status;
      TextView tvSendStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSendStatus == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout. Any other root type makes this cast throw
      // ClassCastException instead of the missing-view error.
      return new LayoutCBoxDetailHeaderBinding((LinearLayout) rootView, crContent, tvAccount,
          tvAmount, tvCoin, tvExpiredTime, tvFinish, tvGreeting, tvJump, tvReceiveStatus,
          tvReceivedProgress, tvReceivedTotal, tvSendStatus);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a failed tv_coin
    // lookup produces a message ending in id/tv_coin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a small dialog layout that holds a close image and a title text under a LinearLayout root.
 * inflate builds it from R.layout.dialog_fragment_demo_trading_adjust_margin_placeholder, and bind
 * resolves both ids or throws naming the first one missing.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogFragmentDemoTradingAdjustMarginPlaceholderBinding
    implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only through bind, so ivClose and tvTitle are already known to be non-null.
   */
  private DialogFragmentDemoTradingAdjustMarginPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentDemoTradingAdjustMarginPlaceholderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentDemoTradingAdjustMarginPlaceholderBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind receives the layout root. If attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_fragment_demo_trading_adjust_margin_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentDemoTradingAdjustMarginPlaceholderBinding bind(
      @NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // iv_close is checked before tv_title, so if both are absent the message names iv_close.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogFragmentDemoTradingAdjustMarginPlaceholderBinding((LinearLayout) rootView,
          ivClose, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

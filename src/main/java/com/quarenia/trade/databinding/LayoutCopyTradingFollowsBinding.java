/*
 * Gives typed access to the layout_copy_trading_follows layout: two image views and an included
 * section wrapped in its own binding. bind finds iv_back and iv_close, then finds
 * my_follow_order_layout as a plain View and hands it to
 * LayoutCopyTradingMyFollowOrderCopy2Binding.bind. A missing ID at either level stops binding with
 * a NullPointerException.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of layout copy trading follows that the code reads.
 */
public final class LayoutCopyTradingFollowsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView closeImage;

  /**
   * A nested binding, not a view; the included root is reached through getRoot on this field.
   */
  @NonNull
  public final LayoutCopyTradingMyFollowOrderCopy2Binding myFollowOrderLayout;

  private LayoutCopyTradingFollowsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage, @NonNull ImageView closeImage, @NonNull LayoutCopyTradingMyFollowOrderCopy2Binding myFollowOrderLayout) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.closeImage = closeImage;
    this.myFollowOrderLayout = myFollowOrderLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCopyTradingFollowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCopyTradingFollowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root because attachToRoot is false; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_copy_trading_follows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCopyTradingFollowsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.my_follow_order_layout;
      // Looked up as a plain View because the nested class binds the included root. That class
      // casts it to LinearLayout and requires its five child IDs, so a child absent inside the
      // include is reported with the inner ID, not this one.
      View myFollowOrderLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (myFollowOrderLayoutView == null) {
        break missingId;
      }
      LayoutCopyTradingMyFollowOrderCopy2Binding myFollowOrderLayout = LayoutCopyTradingMyFollowOrderCopy2Binding.bind(myFollowOrderLayoutView);

      return new LayoutCopyTradingFollowsBinding((ConstraintLayout) rootView, backImage, closeImage, myFollowOrderLayout);
    }
    // id holds the last ID looked up at this level, so the message names iv_back, iv_close or
    // my_follow_order_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

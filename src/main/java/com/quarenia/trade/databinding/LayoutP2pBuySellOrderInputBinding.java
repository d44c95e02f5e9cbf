/*
 * Gives typed access to the views of the order input layout, whose root is an EmptyWarnLayout.
 * inflate inflates the layout resource and hands the root to bind. bind finds each child by id,
 * throws naming the first one that is absent, and otherwise builds the binding. The root is
 * exposed twice, as rootView and as viewRoot, and both fields hold the same object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.trade.widget.edittext.ClearEditText;
import com.quarenia.trade.widget.linearlayout.EmptyWarnLayout;

public final class LayoutP2pBuySellOrderInputBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot, and the same object as viewRoot.
   */
  @NonNull
  public final EmptyWarnLayout rootView;

  @NonNull
  public final ClearEditText etInput;

  /**
   * ConstraintLayout applies this Group's visibility to each view the layout lists for it.
   */
  @NonNull
  public final Group groupMax;

  @NonNull
  public final TextWithDrawableView tvBalance;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvResultLabel;

  @NonNull
  public final TextView tvResultValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final View viewDivider;

  /**
   * Filled in bind by casting the root rather than by an id lookup, so it can never be the missing
   * view.
   */
  @NonNull
  public final EmptyWarnLayout viewRoot;

  /**
   * Private, so instances come only from bind after every child has been null-checked. rootView
   * and viewRoot are passed the same object.
   */
  private LayoutP2pBuySellOrderInputBinding(@NonNull EmptyWarnLayout rootView,
      @NonNull ClearEditText etInput, @NonNull Group groupMax,
      @NonNull TextWithDrawableView tvBalance, @NonNull TextView tvLimit, @NonNull TextView tvMax,
      @NonNull TextView tvResultLabel, @NonNull TextView tvResultValue, @NonNull TextView tvTitle,
      @NonNull TextView tvUnit, @NonNull View viewDivider, @NonNull EmptyWarnLayout viewRoot) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.groupMax = groupMax;
    this.tvBalance = tvBalance;
    this.tvLimit = tvLimit;
    this.tvMax = tvMax;
    this.tvResultLabel = tvResultLabel;
    this.tvResultValue = tvResultValue;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.viewDivider = viewDivider;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public EmptyWarnLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutP2pBuySellOrderInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutP2pBuySellOrderInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent=false gives the root layout params of the parent's type
    // without attaching it; attaching is done by the addView below.
    View root = inflater.inflate(R.layout.layout_p2p_buy_sell_order_input, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutP2pBuySellOrderInputBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A null lookup breaks to the throw with id still set to that child's id. Example: if et_input
    // exists but group_max does not, id holds R.id.group_max at the break, and that name is the
    // one reported.
    missingId: {
      id = R.id.et_input;
      ClearEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.group_max;
      Group groupMax = ViewBindings.findChildViewById(rootView, id);
      if (groupMax == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      // The lookup's generic result is cast at this assignment, so a view with this id of a type
      // other than TextWithDrawableView throws ClassCastException instead of yielding null.
      TextWithDrawableView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_max;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tv_result_label;
      TextView tvResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvResultLabel == null) {
        break missingId;
      }

      id = R.id.tv_result_value;
      TextView tvResultValue = ViewBindings.findChildViewById(rootView, id);
      if (tvResultValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // This cast runs only after every child lookup succeeded. A root that is not an
      // EmptyWarnLayout throws ClassCastException here rather than the missing-view error.
      EmptyWarnLayout viewRoot = (EmptyWarnLayout) rootView;

      return new LayoutP2pBuySellOrderInputBinding((EmptyWarnLayout) rootView, etInput, groupMax,
          tvBalance, tvLimit, tvMax, tvResultLabel, tvResultValue, tvTitle, tvUnit, viewDivider,
          viewRoot);
    }
    // The numeric id is turned into its full resource name, the package followed by a form such as
    // id/tv_unit, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

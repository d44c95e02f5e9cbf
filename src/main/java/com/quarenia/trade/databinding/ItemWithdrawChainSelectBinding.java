/*
 * Gives typed access to the views of the withdraw chain-select item layout. inflate builds the
 * layout and hands its root to bind, which looks up seven child views by id and stores them with
 * the root in one object whose fields are final. Callers either inflate a fresh item or bind a
 * view they already hold, then read the public fields, with getRoot supplying the ConstraintLayout
 * to place in a list or screen. Lookup stops at the first absent id and throws, so a binding that
 * is returned never holds a null view.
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

public final class ItemWithdrawChainSelectBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChecker;

  @NonNull
  public final TextView tvChainName;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvFeeTable;

  @NonNull
  public final TextView tvNetworkName;

  @NonNull
  public final TextView tvSuspend;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so instances come only from bind, which passes only views it has found.
   */
  private ItemWithdrawChainSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChecker, @NonNull TextView tvChainName, @NonNull TextView tvFee,
      @NonNull TextView tvFeeTable, @NonNull TextView tvNetworkName, @NonNull TextView tvSuspend,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivChecker = ivChecker;
    this.tvChainName = tvChainName;
    this.tvFee = tvFee;
    this.tvFeeTable = tvFeeTable;
    this.tvNetworkName = tvNetworkName;
    this.tvSuspend = tvSuspend;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawChainSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawChainSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater take layout params from
    // parent without adding the view. The add happens below only when asked, and a null parent
    // with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.item_withdraw_chain_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawChainSelectBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, so after a break it names the view that was not
    // found. For example, if iv_checker is found but tv_chain_name is not, the message names
    // tv_chain_name.
    int id;
    missingId: {
      id = R.id.iv_checker;
      ImageView ivChecker = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChecker == null) {
        break missingId;
      }

      id = R.id.tv_chain_name;
      TextView tvChainName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChainName == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView tvFee = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_fee_table;
      TextView tvFeeTable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeeTable == null) {
        break missingId;
      }

      id = R.id.tv_network_name;
      TextView tvNetworkName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkName == null) {
        break missingId;
      }

      id = R.id.tv_suspend;
      TextView tvSuspend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSuspend == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemWithdrawChainSelectBinding((ConstraintLayout) rootView, ivChecker, tvChainName,
          tvFee, tvFeeTable, tvNetworkName, tvSuspend, viewDivider);
    }
    // Reached only by a break, and turns the numeric id into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

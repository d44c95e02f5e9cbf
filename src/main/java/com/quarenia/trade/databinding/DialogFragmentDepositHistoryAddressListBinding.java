/*
 * Binds the views of the deposit history address list layout to typed fields, so callers use them
 * without their own id lookups. Both inflate methods end in bind. bind looks up the six required
 * children by id in a fixed order and builds the binding only when every one is found; otherwise
 * it throws, naming the first id that was absent.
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
import com.quarenia.trade.widget.recyclerview.WrapEmptyRecyclerView;

public final class DialogFragmentDepositHistoryAddressListBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and returned by getRoot, which narrows the
   * interface's View return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flEmpty;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final WrapEmptyRecyclerView rvAddressList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so an instance only comes from bind, after each view has been checked as non-null.
   */
  private DialogFragmentDepositHistoryAddressListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flEmpty, @NonNull ImageView ivClose,
      @NonNull WrapEmptyRecyclerView rvAddressList, @NonNull TextView tvCancel,
      @NonNull TextView tvEmpty, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flEmpty = flEmpty;
    this.ivClose = ivClose;
    this.rvAddressList = rvAddressList;
    this.tvCancel = tvCancel;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentDepositHistoryAddressListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; use the
    // three-argument form when the view will be placed in one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentDepositHistoryAddressListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the
    // parent's type but leaves attaching to the next step. attachToParent true needs a non-null
    // parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_fragment_deposit_history_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentDepositHistoryAddressListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fl_empty;
      // Lookups run in this order and stop at the first miss. If fl_empty is found but iv_close is
      // not, id still holds R.id.iv_close at the break, so the message names iv_close and the
      // later views are never searched.
      LinearLayout flEmpty = ViewBindings.findChildViewById(rootView, id);
      if (flEmpty == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_address_list;
      WrapEmptyRecyclerView rvAddressList = ViewBindings.findChildViewById(rootView, id);
      if (rvAddressList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; a root of another type fails here with
      // ClassCastException, after all lookups have passed.
      return new DialogFragmentDepositHistoryAddressListBinding((LinearLayout) rootView, flEmpty,
          ivClose, rvAddressList, tvCancel, tvEmpty, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

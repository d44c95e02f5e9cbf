/*
 * Wraps the inflated withdraw-chain-select dialog layout and gives typed references to five
 * required children: a confirm button, a close image, a list and two text views. The inflate
 * methods inflate the layout and hand the root to bind, while bind can also be used directly on a
 * view inflated elsewhere. bind stops at the first child it cannot find and throws with that
 * child's resource name.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * Instances come only from bind; each field is final and set once in the constructor.
 */
public final class DialogFragmentWithdrawChainSelectBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivClose;

  /**
   * Bound as a plain RecyclerView; any adapter for the chain rows must be set by the caller.
   */
  @NonNull
  public final RecyclerView rvSmartChain;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWarning;

  private DialogFragmentWithdrawChainSelectBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull ImageView ivClose, @NonNull RecyclerView rvSmartChain,
      @NonNull TextView tvTitle, @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.rvSmartChain = rvSmartChain;
    this.tvTitle = tvTitle;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent and leaves the view detached.
   */
  @NonNull
  public static DialogFragmentWithdrawChainSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentWithdrawChainSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_withdraw_chain_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentWithdrawChainSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is named in the exception.
    int id;
    // A failed lookup breaks here with id still set, so the code after the block knows which view
    // was missing.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_smart_chain;
      RecyclerView rvSmartChain = ViewBindings.findChildViewById(rootView, id);
      if (rvSmartChain == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // Runs only when all five views were found; the cast throws if the root is not a
      // LinearLayout.
      return new DialogFragmentWithdrawChainSelectBinding((LinearLayout) rootView, btnConfirm,
          ivClose, rvSmartChain, tvTitle, tvWarning);
    }
    // For example, a layout without rv_smart_chain would stop at the third lookup, and the message
    // would end with id/rv_smart_chain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

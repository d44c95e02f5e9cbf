/*
 * Wraps the inflated withdraw-address-select dialog layout and gives typed references to its
 * fourteen required child views, including a list, an empty-state group, a loading group and a
 * SelectorCommonView. Either inflate method inflates the layout and passes the root to bind;
 * callers that already hold an inflated view call bind directly. bind checks the children one at a
 * time in a fixed order and builds the binding only when every one is found. Showing, hiding or
 * filling these views is left to callers, because the binding only holds final references to them.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.selecor.SelectorCommonView;

/**
 * Built only through bind; every public field refers to a view that bind found beneath the root.
 */
public final class DialogFragmentWithdrawAddressSelectBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; it must be a LinearLayout because bind casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddAddress;

  @NonNull
  public final Button btnAddressManager;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final ImageView ivClose;

  /**
   * Both llEmpty and llLoading are required here even though a screen may show only one at a time;
   * bind fails if either is absent from the layout.
   */
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final ProgressBar progressbarProgress;

  /**
   * Only the RecyclerView itself is bound; no adapter or layout manager is set here, so callers
   * must supply both before it shows rows.
   */
  @NonNull
  public final RecyclerView rvAddress;

  @NonNull
  public final SelectorCommonView scvChain;

  @NonNull
  public final TextView tvSuspend;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWarning;

  @NonNull
  public final TextView txProgressTips;

  /**
   * Stores the fourteen views in the order bind passes them; the argument order must match the
   * field order.
   */
  private DialogFragmentWithdrawAddressSelectBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddAddress, @NonNull Button btnAddressManager, @NonNull Button btnConfirm,
      @NonNull ImageView emptyImage, @NonNull ImageView ivClose, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llLoading, @NonNull ProgressBar progressbarProgress,
      @NonNull RecyclerView rvAddress, @NonNull SelectorCommonView scvChain,
      @NonNull TextView tvSuspend, @NonNull TextView tvTitle, @NonNull TextView tvWarning,
      @NonNull TextView txProgressTips) {
    this.rootView = rootView;
    this.btnAddAddress = btnAddAddress;
    this.btnAddressManager = btnAddressManager;
    this.btnConfirm = btnConfirm;
    this.emptyImage = emptyImage;
    this.ivClose = ivClose;
    this.llEmpty = llEmpty;
    this.llLoading = llLoading;
    this.progressbarProgress = progressbarProgress;
    this.rvAddress = rvAddress;
    this.scvChain = scvChain;
    this.tvSuspend = tvSuspend;
    this.tvTitle = tvTitle;
    this.tvWarning = tvWarning;
    this.txProgressTips = txProgressTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the root carries no layout params until it is attached by
   * the caller.
   */
  @NonNull
  public static DialogFragmentWithdrawAddressSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentWithdrawAddressSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true, addView attaches the view
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_withdraw_address_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentWithdrawAddressSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is named in the exception.
    int id;
    // Every break leaves id set to the lookup that just failed, and that value is used after the
    // block.
    missingId: {
      id = R.id.btn_add_address;
      Button btnAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAddress == null) {
        break missingId;
      }

      id = R.id.btn_address_manager;
      Button btnAddressManager = ViewBindings.findChildViewById(rootView, id);
      if (btnAddressManager == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.progressbar_progress;
      ProgressBar progressbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (progressbarProgress == null) {
        break missingId;
      }

      id = R.id.rv_address;
      RecyclerView rvAddress = ViewBindings.findChildViewById(rootView, id);
      if (rvAddress == null) {
        break missingId;
      }

      id = R.id.scv_chain;
      // The found view is typed by its declared class, so the layout's scv_chain entry must really
      // be a SelectorCommonView.
      SelectorCommonView scvChain = ViewBindings.findChildViewById(rootView, id);
      if (scvChain == null) {
        break missingId;
      }

      id = R.id.tv_suspend;
      TextView tvSuspend = ViewBindings.findChildViewById(rootView, id);
      if (tvSuspend == null) {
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

      id = R.id.tx_progress_tips;
      TextView txProgressTips = ViewBindings.findChildViewById(rootView, id);
      if (txProgressTips == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups return non-null; the cast to LinearLayout throws
      // if the root has another type.
      return new DialogFragmentWithdrawAddressSelectBinding((LinearLayout) rootView, btnAddAddress,
          btnAddressManager, btnConfirm, emptyImage, ivClose, llEmpty, llLoading, progressbarProgress,
          rvAddress, scvChain, tvSuspend, tvTitle, tvWarning, txProgressTips);
    }
    // Turns the failing numeric id into its resource name, for example ending in id/rv_address if
    // the list were missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

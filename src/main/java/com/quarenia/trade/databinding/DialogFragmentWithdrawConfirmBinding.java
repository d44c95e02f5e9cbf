/*
 * Wraps the inflated withdraw-confirm dialog layout, whose root is a FrameLayout, and gives typed
 * references to its views. Six of its ten fields are nested ItemWithdrawConfirmInfoBinding
 * objects, one for each included info row; each is built by calling that class's bind on the child
 * view found under this layout's id. Callers reach bind through either inflate method or call it
 * directly, and any missing child makes it throw before a binding exists.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

/**
 * Built only by bind; the six item fields are nested bindings, so a caller reaches a row's inner
 * views through them rather than through this class.
 */
public final class DialogFragmentWithdrawConfirmBinding implements ViewBinding {
  /**
   * Unlike the other dialogs, this layout's root is a FrameLayout, and bind casts to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FillButton btnConfirm;

  /**
   * Like the other five item fields, wraps a separate row view; all six share one row type and
   * differ only by the id they were found under.
   */
  @NonNull
  public final ItemWithdrawConfirmInfoBinding itemActualReceive;

  @NonNull
  public final ItemWithdrawConfirmInfoBinding itemBorderedFirst;

  @NonNull
  public final ItemWithdrawConfirmInfoBinding itemBorderedSecond;

  @NonNull
  public final ItemWithdrawConfirmInfoBinding itemBorderedTag;

  @NonNull
  public final ItemWithdrawConfirmInfoBinding itemFee;

  @NonNull
  public final ItemWithdrawConfirmInfoBinding itemRemark;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBorderedInfo;

  @NonNull
  public final TextView tvWithdrawType;

  /**
   * Receives the nested bindings already built by bind, not the raw row views.
   */
  private DialogFragmentWithdrawConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull FillButton btnConfirm, @NonNull ItemWithdrawConfirmInfoBinding itemActualReceive,
      @NonNull ItemWithdrawConfirmInfoBinding itemBorderedFirst,
      @NonNull ItemWithdrawConfirmInfoBinding itemBorderedSecond,
      @NonNull ItemWithdrawConfirmInfoBinding itemBorderedTag,
      @NonNull ItemWithdrawConfirmInfoBinding itemFee,
      @NonNull ItemWithdrawConfirmInfoBinding itemRemark, @NonNull ImageView ivClose,
      @NonNull LinearLayout llBorderedInfo, @NonNull TextView tvWithdrawType) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.itemActualReceive = itemActualReceive;
    this.itemBorderedFirst = itemBorderedFirst;
    this.itemBorderedSecond = itemBorderedSecond;
    this.itemBorderedTag = itemBorderedTag;
    this.itemFee = itemFee;
    this.itemRemark = itemRemark;
    this.ivClose = ivClose;
    this.llBorderedInfo = llBorderedInfo;
    this.tvWithdrawType = tvWithdrawType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and has no container layout params.
   */
  @NonNull
  public static DialogFragmentWithdrawConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentWithdrawConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach so parent only supplies layout params; addView below attaches the
    // view and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_withdraw_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentWithdrawConfirmBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is named in the exception.
    int id;
    // Each break exits with id set to the missing view, which is then used to build the error
    // message.
    missingId: {
      id = R.id.btn_confirm;
      FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.item_actual_receive;
      // Looked up as a plain View, because the row is wrapped by its own binding rather than used
      // as a widget.
      View itemActualReceive = ViewBindings.findChildViewById(rootView, id);
      if (itemActualReceive == null) {
        break missingId;
      }
      // The nested bind runs only once the row view is known to exist; any exception it raises
      // passes out of this method unchanged.
      ItemWithdrawConfirmInfoBinding binditemActualReceive = ItemWithdrawConfirmInfoBinding.bind(itemActualReceive);

      id = R.id.item_bordered_first;
      View itemBorderedFirst = ViewBindings.findChildViewById(rootView, id);
      if (itemBorderedFirst == null) {
        break missingId;
      }
      // The same find-then-bind step repeats for each of the six rows; a missing row breaks before
      // its nested bind runs.
      ItemWithdrawConfirmInfoBinding binditemBorderedFirst = ItemWithdrawConfirmInfoBinding.bind(itemBorderedFirst);

      id = R.id.item_bordered_second;
      View itemBorderedSecond = ViewBindings.findChildViewById(rootView, id);
      if (itemBorderedSecond == null) {
        break missingId;
      }
      ItemWithdrawConfirmInfoBinding binditemBorderedSecond = ItemWithdrawConfirmInfoBinding.bind(itemBorderedSecond);

      id = R.id.item_bordered_tag;
      View itemBorderedTag = ViewBindings.findChildViewById(rootView, id);
      if (itemBorderedTag == null) {
        break missingId;
      }
      ItemWithdrawConfirmInfoBinding binditemBorderedTag = ItemWithdrawConfirmInfoBinding.bind(itemBorderedTag);

      id = R.id.item_fee;
      View itemFee = ViewBindings.findChildViewById(rootView, id);
      if (itemFee == null) {
        break missingId;
      }
      ItemWithdrawConfirmInfoBinding binditemFee = ItemWithdrawConfirmInfoBinding.bind(itemFee);

      id = R.id.item_remark;
      View itemRemark = ViewBindings.findChildViewById(rootView, id);
      if (itemRemark == null) {
        break missingId;
      }
      // By this point all six rows are found and wrapped, so only the last three plain views are
      // left to check.
      ItemWithdrawConfirmInfoBinding binditemRemark = ItemWithdrawConfirmInfoBinding.bind(itemRemark);

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_bordered_info;
      LinearLayout llBorderedInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBorderedInfo == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_type;
      TextView tvWithdrawType = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawType == null) {
        break missingId;
      }

      // Reached only when every lookup and nested bind succeeded; the root is cast to FrameLayout.
      return new DialogFragmentWithdrawConfirmBinding((FrameLayout) rootView, btnConfirm,
          binditemActualReceive, binditemBorderedFirst, binditemBorderedSecond, binditemBorderedTag,
          binditemFee, binditemRemark, ivClose, llBorderedInfo, tvWithdrawType);
    }
    // For example, if item_fee were absent, id would be R.id.item_fee here and the message would
    // end with id/item_fee.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

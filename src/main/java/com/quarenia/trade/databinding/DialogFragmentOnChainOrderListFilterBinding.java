/*
 * Gives typed access to twelve views of the on-chain order list filter layout: confirm and reset
 * buttons, a close icon, two SelectorCommonView instances and several text views. Both inflate
 * overloads pass the newly inflated root to bind. bind looks the views up one at a time and either
 * builds the binding or throws with the resource name of the first ID it could not find. The
 * private constructor sets every field once, and getRoot returns the view that bind was given.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.selecor.SelectorCommonView;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;
import com.quarenia.uicommon.view.textview.DrawableSizeableTextView;

public final class DialogFragmentOnChainOrderListFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FillButton btnConfirm;

  @NonNull
  public final OutlineButton btnReset;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SelectorCommonView scvSide;

  @NonNull
  public final SelectorCommonView scvStatus;

  /**
   * Declared with its own class rather than TextView. The lookup result is assigned to this type,
   * so a layout element of another class fails with a ClassCastException instead of the missing-ID
   * error.
   */
  @NonNull
  public final DrawableSizeableTextView tvCoinTypeFilter;

  @NonNull
  public final TextView tvCoinTypeLabel;

  @NonNull
  public final TextView tvDirectionLabel;

  @NonNull
  public final TextView tvOrderTypeFilter;

  @NonNull
  public final TextView tvOrderTypeLabel;

  @NonNull
  public final TextView tvStatusLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after each view has been checked for null.
   */
  private DialogFragmentOnChainOrderListFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FillButton btnConfirm, @NonNull OutlineButton btnReset, @NonNull ImageView ivClose,
      @NonNull SelectorCommonView scvSide, @NonNull SelectorCommonView scvStatus,
      @NonNull DrawableSizeableTextView tvCoinTypeFilter, @NonNull TextView tvCoinTypeLabel,
      @NonNull TextView tvDirectionLabel, @NonNull TextView tvOrderTypeFilter,
      @NonNull TextView tvOrderTypeLabel, @NonNull TextView tvStatusLabel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.ivClose = ivClose;
    this.scvSide = scvSide;
    this.scvStatus = scvStatus;
    this.tvCoinTypeFilter = tvCoinTypeFilter;
    this.tvCoinTypeLabel = tvCoinTypeLabel;
    this.tvDirectionLabel = tvDirectionLabel;
    this.tvOrderTypeFilter = tvOrderTypeFilter;
    this.tvOrderTypeLabel = tvOrderTypeLabel;
    this.tvStatusLabel = tvStatusLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentOnChainOrderListFilterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied with addView after inflating with false, so the value bind receives
   * is always the layout's root and never the parent. A true flag with a null parent fails at
   * addView.
   */
  @NonNull
  public static DialogFragmentOnChainOrderListFilterBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_on_chain_order_list_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentOnChainOrderListFilterBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; after a break it names the view that was not found.
    int id;
    // Every lookup breaks out of this block on null, so the code after it runs only when a view is
    // missing.
    missingId: {
      id = R.id.btn_confirm;
      FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      OutlineButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.scv_side;
      SelectorCommonView scvSide = ViewBindings.findChildViewById(rootView, id);
      if (scvSide == null) {
        break missingId;
      }

      id = R.id.scv_status;
      SelectorCommonView scvStatus = ViewBindings.findChildViewById(rootView, id);
      if (scvStatus == null) {
        break missingId;
      }

      id = R.id.tv_coin_type_filter;
      DrawableSizeableTextView tvCoinTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinTypeFilter == null) {
        break missingId;
      }

      id = R.id.tv_coin_type_label;
      TextView tvCoinTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinTypeLabel == null) {
        break missingId;
      }

      id = R.id.tv_direction_label;
      TextView tvDirectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectionLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_type_filter;
      TextView tvOrderTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTypeFilter == null) {
        break missingId;
      }

      id = R.id.tv_order_type_label;
      TextView tvOrderTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTypeLabel == null) {
        break missingId;
      }

      id = R.id.tv_status_label;
      TextView tvStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor. scvSide and scvStatus share a type, and so do
      // the six TextView parameters, so a swap compiles silently. The cast needs the root to be a
      // ConstraintLayout.
      return new DialogFragmentOnChainOrderListFilterBinding((ConstraintLayout) rootView, btnConfirm,
          btnReset, ivClose, scvSide, scvStatus, tvCoinTypeFilter, tvCoinTypeLabel,
          tvDirectionLabel, tvOrderTypeFilter, tvOrderTypeLabel, tvStatusLabel, tvTitle);
    }
    // For example, if btn_reset is absent, btn_confirm has already been found, id holds
    // R.id.btn_reset, and the message ends with id/btn_reset. Views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_on_chain_current_market_order layout: three ConstraintLayout Barrier helpers, one
 * DrawableSizeableTextView and seven plain text views. By their names, these pair a title view
 * with a value view for contract address, creation time, payment quantity and status. Both inflate
 * overloads pass the new tree to bind, which looks up all eleven children by id in declaration
 * order, stops at the first missing one and throws naming it. Only when all eleven are found is
 * the root cast and the binding built, and its final fields stay tied to that one tree.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.DrawableSizeableTextView;

public final class ItemOnChainCurrentMarketOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barriers are layout helpers that ConstraintLayout positions from the views they reference.
   * They are required here just like the text views, so a layout without one fails bind.
   */
  @NonNull
  public final Barrier barrierContractAddress;

  @NonNull
  public final Barrier barrierCreationTime;

  @NonNull
  public final Barrier barrierPaymentQuantity;

  /**
   * This is typed as DrawableSizeableTextView rather than TextView. The view with id
   * tv_contract_address must be of that class, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final DrawableSizeableTextView tvContractAddress;

  @NonNull
  public final TextView tvContractAddressTitle;

  @NonNull
  public final TextView tvCreationTime;

  @NonNull
  public final TextView tvCreationTimeTitle;

  @NonNull
  public final TextView tvPaymentQuantity;

  @NonNull
  public final TextView tvPaymentQuantityTitle;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusTitle;

  /**
   * Twelve arguments map one to one onto the twelve fields, in the same order in which bind finds
   * them after the root.
   */
  private ItemOnChainCurrentMarketOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierContractAddress, @NonNull Barrier barrierCreationTime,
      @NonNull Barrier barrierPaymentQuantity,
      @NonNull DrawableSizeableTextView tvContractAddress,
      @NonNull TextView tvContractAddressTitle, @NonNull TextView tvCreationTime,
      @NonNull TextView tvCreationTimeTitle, @NonNull TextView tvPaymentQuantity,
      @NonNull TextView tvPaymentQuantityTitle, @NonNull TextView tvStatus,
      @NonNull TextView tvStatusTitle) {
    this.rootView = rootView;
    this.barrierContractAddress = barrierContractAddress;
    this.barrierCreationTime = barrierCreationTime;
    this.barrierPaymentQuantity = barrierPaymentQuantity;
    this.tvContractAddress = tvContractAddress;
    this.tvContractAddressTitle = tvContractAddressTitle;
    this.tvCreationTime = tvCreationTime;
    this.tvCreationTimeTitle = tvCreationTimeTitle;
    this.tvPaymentQuantity = tvPaymentQuantity;
    this.tvPaymentQuantityTitle = tvPaymentQuantityTitle;
    this.tvStatus = tvStatus;
    this.tvStatusTitle = tvStatusTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnChainCurrentMarketOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnChainCurrentMarketOrderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the addView below attaches
    // the root once, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_on_chain_current_market_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnChainCurrentMarketOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The three barriers are looked up first, then the title and value views in alphabetical
      // order of id. id is assigned before each lookup, so the message names the first failure.
      // For example, it names R.id.tv_creation_time when the barriers and both contract address
      // views are present but that view is not.
      id = R.id.barrier_contract_address;
      Barrier barrierContractAddress = ViewBindings.findChildViewById(rootView, id);
      if (barrierContractAddress == null) {
        break missingId;
      }

      id = R.id.barrier_creation_time;
      Barrier barrierCreationTime = ViewBindings.findChildViewById(rootView, id);
      if (barrierCreationTime == null) {
        break missingId;
      }

      id = R.id.barrier_payment_quantity;
      Barrier barrierPaymentQuantity = ViewBindings.findChildViewById(rootView, id);
      if (barrierPaymentQuantity == null) {
        break missingId;
      }

      id = R.id.tv_contract_address;
      DrawableSizeableTextView tvContractAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvContractAddress == null) {
        break missingId;
      }

      id = R.id.tv_contract_address_title;
      TextView tvContractAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContractAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_creation_time;
      TextView tvCreationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreationTime == null) {
        break missingId;
      }

      id = R.id.tv_creation_time_title;
      TextView tvCreationTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreationTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_payment_quantity;
      TextView tvPaymentQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentQuantity == null) {
        break missingId;
      }

      id = R.id.tv_payment_quantity_title;
      TextView tvPaymentQuantityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentQuantityTitle == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_title;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed, so a missing child is reported
      // before a root of the wrong class.
      return new ItemOnChainCurrentMarketOrderBinding((ConstraintLayout) rootView,
          barrierContractAddress, barrierCreationTime, barrierPaymentQuantity, tvContractAddress,
          tvContractAddressTitle, tvCreationTime, tvCreationTimeTitle, tvPaymentQuantity,
          tvPaymentQuantityTitle, tvStatus, tvStatusTitle);
    }
    // getResourceName turns the id left by the failing step into its full package-qualified
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the market-order history item layout to typed fields, so callers can fill the
 * status, creation time, payment quantity and received quantity rows without looking up ids
 * themselves. Callers either use an inflate overload, which inflates the layout and passes the new
 * root to bind, or pass an already inflated root straight to bind. bind looks up each child id in
 * a fixed order and builds an instance only when every lookup succeeds. The first absent id stops
 * the search and is reported by resource name in a NullPointerException.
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

public final class ItemOnChainHistoryMarketOrderBinding implements ViewBinding {
  /**
   * The root of the item, handed out only through getRoot, which the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * The barriers hold no content, but bind still requires them, so a layout that drops one fails
   * at bind time rather than later when a field is first used.
   */
  @NonNull
  public final Barrier barrierCreationTime;

  @NonNull
  public final Barrier barrierPaymentQuantity;

  @NonNull
  public final Barrier barrierReceivedQuantity;

  /**
   * Each value view has a matching title view, and both are required by bind in the same way.
   */
  @NonNull
  public final TextView tvCreationTime;

  @NonNull
  public final TextView tvCreationTimeTitle;

  @NonNull
  public final TextView tvPaymentQuantity;

  @NonNull
  public final TextView tvPaymentQuantityTitle;

  @NonNull
  public final TextView tvReceivedQuantity;

  @NonNull
  public final TextView tvReceivedQuantityTitle;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusTitle;

  /**
   * Private, so instances come only from bind, where every argument was found under the same root
   * view.
   */
  private ItemOnChainHistoryMarketOrderBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Barrier barrierCreationTime, @NonNull Barrier barrierPaymentQuantity,
      @NonNull Barrier barrierReceivedQuantity, @NonNull TextView tvCreationTime,
      @NonNull TextView tvCreationTimeTitle, @NonNull TextView tvPaymentQuantity,
      @NonNull TextView tvPaymentQuantityTitle, @NonNull TextView tvReceivedQuantity,
      @NonNull TextView tvReceivedQuantityTitle, @NonNull TextView tvStatus,
      @NonNull TextView tvStatusTitle) {
    this.rootLayout = rootLayout;
    this.barrierCreationTime = barrierCreationTime;
    this.barrierPaymentQuantity = barrierPaymentQuantity;
    this.barrierReceivedQuantity = barrierReceivedQuantity;
    this.tvCreationTime = tvCreationTime;
    this.tvCreationTimeTitle = tvCreationTimeTitle;
    this.tvPaymentQuantity = tvPaymentQuantity;
    this.tvPaymentQuantityTitle = tvPaymentQuantityTitle;
    this.tvReceivedQuantity = tvReceivedQuantity;
    this.tvReceivedQuantityTitle = tvReceivedQuantityTitle;
    this.tvStatus = tvStatus;
    this.tvStatusTitle = tvStatusTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflating with no parent means layout_* attributes on the root are not turned into
   * LayoutParams, so the caller sizes the view when it attaches it.
   */
  @NonNull
  public static ItemOnChainHistoryMarketOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnChainHistoryMarketOrderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so that the root's layout attributes become
    // LayoutParams of that parent's type. Attaching is left to the step below, which is why
    // attachToRoot is always false here.
    View root = inflater.inflate(R.layout.item_on_chain_history_market_order, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind means inflate fails with the same missing-view exception as bind when
    // the layout lacks one of the ids.
    return bind(root);
  }

  @NonNull
  public static ItemOnChainHistoryMarketOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block, which skips the return and reaches the throw
    // below. id still holds the id that was just tried, so the message names the first missing
    // view in lookup order.
    missingId: {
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

      id = R.id.barrier_received_quantity;
      Barrier barrierReceivedQuantity = ViewBindings.findChildViewById(rootView, id);
      if (barrierReceivedQuantity == null) {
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

      id = R.id.tv_received_quantity;
      TextView tvReceivedQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedQuantity == null) {
        break missingId;
      }

      id = R.id.tv_received_quantity_title;
      TextView tvReceivedQuantityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedQuantityTitle == null) {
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

      // Reached only after all eleven lookups succeed. The cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new ItemOnChainHistoryMarketOrderBinding((ConstraintLayout) rootView,
          barrierCreationTime, barrierPaymentQuantity, barrierReceivedQuantity, tvCreationTime,
          tvCreationTimeTitle, tvPaymentQuantity, tvPaymentQuantityTitle, tvReceivedQuantity,
          tvReceivedQuantityTitle, tvStatus, tvStatusTitle);
    }
    // getResourceName gives the full name, so a layout without tv_status yields a message ending
    // in a name of the form package:id/tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

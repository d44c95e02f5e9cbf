/*
 * Binds the views of the plan-market order history item layout (status, trigger, effective time
 * and payment quantity rows) to typed fields. An inflate overload inflates the layout and passes
 * the new root to bind, or a caller passes an existing root to bind directly. bind requires all
 * eleven child views, checks them in a fixed order and builds the instance only if each one is
 * present. Otherwise it throws a NullPointerException naming the first missing id.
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

public final class ItemOnChainHistoryPlanMarketOrderBinding implements ViewBinding {
  /**
   * The item's root, returned by getRoot and kept private.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * The three barriers only position other views, but bind treats them as required like every
   * other id.
   */
  @NonNull
  public final Barrier barrierEffectiveTime;

  @NonNull
  public final Barrier barrierPaymentQuantity;

  @NonNull
  public final Barrier barrierTrigger;

  /**
   * Each value view pairs with a title view, for example tvTrigger with tvTriggerTitle. Both
   * halves must exist for bind to succeed.
   */
  @NonNull
  public final TextView tvEffectiveTime;

  @NonNull
  public final TextView tvEffectiveTimeTitle;

  @NonNull
  public final TextView tvPaymentQuantity;

  @NonNull
  public final TextView tvPaymentQuantityTitle;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final TextView tvTrigger;

  @NonNull
  public final TextView tvTriggerTitle;

  /**
   * Only bind calls this constructor, so every reference it receives was found under the same
   * root.
   */
  private ItemOnChainHistoryPlanMarketOrderBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Barrier barrierEffectiveTime, @NonNull Barrier barrierPaymentQuantity,
      @NonNull Barrier barrierTrigger, @NonNull TextView tvEffectiveTime,
      @NonNull TextView tvEffectiveTimeTitle, @NonNull TextView tvPaymentQuantity,
      @NonNull TextView tvPaymentQuantityTitle, @NonNull TextView tvStatus,
      @NonNull TextView tvStatusTitle, @NonNull TextView tvTrigger,
      @NonNull TextView tvTriggerTitle) {
    this.rootLayout = rootLayout;
    this.barrierEffectiveTime = barrierEffectiveTime;
    this.barrierPaymentQuantity = barrierPaymentQuantity;
    this.barrierTrigger = barrierTrigger;
    this.tvEffectiveTime = tvEffectiveTime;
    this.tvEffectiveTimeTitle = tvEffectiveTimeTitle;
    this.tvPaymentQuantity = tvPaymentQuantity;
    this.tvPaymentQuantityTitle = tvPaymentQuantityTitle;
    this.tvStatus = tvStatus;
    this.tvStatusTitle = tvStatusTitle;
    this.tvTrigger = tvTrigger;
    this.tvTriggerTitle = tvTriggerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * A null parent means the root's layout_* attributes produce no LayoutParams until the caller
   * attaches the view.
   */
  @NonNull
  public static ItemOnChainHistoryPlanMarketOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnChainHistoryPlanMarketOrderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given so that the root's LayoutParams match that container, while attachToRoot
    // stays false and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.item_on_chain_history_plan_market_order, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Failures inside bind propagate out of inflate unchanged.
    return bind(root);
  }

  @NonNull
  public static ItemOnChainHistoryPlanMarketOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each missing view breaks out of this labelled block, so the return is skipped and the throw
    // below runs. id then still holds the id of the view that was not found.
    missingId: {
      id = R.id.barrier_effective_time;
      Barrier barrierEffectiveTime = ViewBindings.findChildViewById(rootView, id);
      if (barrierEffectiveTime == null) {
        break missingId;
      }

      id = R.id.barrier_payment_quantity;
      Barrier barrierPaymentQuantity = ViewBindings.findChildViewById(rootView, id);
      if (barrierPaymentQuantity == null) {
        break missingId;
      }

      id = R.id.barrier_trigger;
      Barrier barrierTrigger = ViewBindings.findChildViewById(rootView, id);
      if (barrierTrigger == null) {
        break missingId;
      }

      id = R.id.tv_effective_time;
      TextView tvEffectiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectiveTime == null) {
        break missingId;
      }

      id = R.id.tv_effective_time_title;
      TextView tvEffectiveTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectiveTimeTitle == null) {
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

      id = R.id.tv_trigger;
      TextView tvTrigger = ViewBindings.findChildViewById(rootView, id);
      if (tvTrigger == null) {
        break missingId;
      }

      id = R.id.tv_trigger_title;
      TextView tvTriggerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemOnChainHistoryPlanMarketOrderBinding((ConstraintLayout) rootView,
          barrierEffectiveTime, barrierPaymentQuantity, barrierTrigger, tvEffectiveTime,
          tvEffectiveTimeTitle, tvPaymentQuantity, tvPaymentQuantityTitle, tvStatus,
          tvStatusTitle, tvTrigger, tvTriggerTitle);
    }
    // A layout without tv_trigger, for example, yields a message ending in a resource name of the
    // form package:id/tv_trigger.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

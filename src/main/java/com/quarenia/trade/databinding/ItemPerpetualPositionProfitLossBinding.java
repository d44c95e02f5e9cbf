/*
 * Holds typed references to the nine child views of the item_perpetual_position_profit_loss layout
 * (eight TextViews and one ImageView) plus its ConstraintLayout root. Both inflate overloads end
 * in bind, which finds each child by ID, checks it for null and builds the binding through the
 * private constructor. If any child is absent, bind throws instead.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import android.widget.ImageView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of item perpetual position profit loss that the code reads.
 */
public final class ItemPerpetualPositionProfitLossBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final TextView tvTriggerCondition;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final TextView btnToggle;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountTitle;

  @NonNull
  public final TextView tvPriceType;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameter order differs from the field declaration order. Eight parameters share the TextView
   * type, so the compiler cannot catch two of them swapped; the call in bind must follow exactly
   * this order.
   */
  private ItemPerpetualPositionProfitLossBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnEdit, @NonNull TextView btnToggle, @NonNull TextView tvAmount, @NonNull TextView tvAmountTitle, @NonNull TextView tvPriceType, @NonNull TextView tvTime, @NonNull TextView tvType, @NonNull TextView tvTriggerCondition, @NonNull ImageView ivWarning) {
    // Assignment order does not matter here, since each final field is written once.
    this.ivWarning = ivWarning;
    this.tvTriggerCondition = tvTriggerCondition;
    this.tvType = tvType;
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnToggle = btnToggle;
    this.tvAmount = tvAmount;
    this.tvAmountTitle = tvAmountTitle;
    this.tvPriceType = tvPriceType;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and leaves the root unattached, so the caller places getRoot()
   * itself.
   */
  @NonNull
  public static ItemPerpetualPositionProfitLossBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView, so a parent is required in that
   * case.
   */
  @NonNull
  public static ItemPerpetualPositionProfitLossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout root that bind casts; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.item_perpetual_position_profit_loss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children from btn_edit through iv_warning in this order, so the first absent one in
   * that order is the one reported.
   */
  @NonNull
  public static ItemPerpetualPositionProfitLossBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the code after the labeled block can name the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.btn_edit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_toggle;
      TextView btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_title;
      TextView tvAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_price_type;
      TextView tvPriceType = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceType == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_trigger_condition;
      TextView tvTriggerCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerCondition == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      // The one lookup typed as ImageView; a view of another class under this ID throws
      // ClassCastException at this assignment.
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemPerpetualPositionProfitLossBinding((ConstraintLayout) rootView, btnEdit, btnToggle, tvAmount, tvAmountTitle, tvPriceType, tvTime, tvType, tvTriggerCondition, ivWarning);
    }
    // If tv_time were the first absent view, the message would end with its full name in
    // package:type/entry form, id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

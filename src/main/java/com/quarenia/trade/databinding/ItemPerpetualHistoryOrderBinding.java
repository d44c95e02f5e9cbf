/*
 * Holds typed references to the views of the item_perpetual_history_order layout: text views for
 * labels and values, three image views, a bottom view and the root itself. inflate creates the
 * layout and hands its root to bind, and bind may also take a root inflated elsewhere. bind looks
 * up each child by id in a fixed order and returns an instance only when every lookup succeeds;
 * the first missing id ends the search with an exception naming it. container does not come from a
 * lookup but is the root view itself, so it is never reported as missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of item perpetual history order that the code reads.
 */
public final class ItemPerpetualHistoryOrderBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a root of another type fails with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up last in bind, so it is reported only when every earlier view exists.
   */
  @NonNull
  public final ImageView ivPlanFailInfo;

  @NonNull
  public final TextView tvThirdValue;

  @NonNull
  public final TextView tvSecondValue;

  @NonNull
  public final TextView tvFirstValue;

  @NonNull
  public final TextView tvTypeDetail;

  @NonNull
  public final TextView tvStatusLabel;

  @NonNull
  public final TextView tvThirdLabel;

  @NonNull
  public final TextView tvSecondLabel;

  @NonNull
  public final TextView tvFirstLabel;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final ImageView ivSystemOrder;

  @NonNull
  public final ImageView ivSystem;

  /**
   * Typed as View, yet it refers to the same object as the root, because bind assigns the root to
   * it directly.
   */
  @NonNull
  public final View container;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountTitle;

  @NonNull
  public final TextView tvDealAmount;

  @NonNull
  public final TextView tvDealAmountTitle;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final TextView tvSide;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Typed as View, so the lookup for v_bottom accepts a view of any class.
   */
  @NonNull
  public final View vBottom;

  /**
   * Parameters follow the order of the lookups in bind, not the order in which the fields are
   * declared; bind must pass its arguments in this order. The assignments below go by name, so
   * their order has no effect.
   */
  private ItemPerpetualHistoryOrderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSystem, @NonNull TextView tvAmount, @NonNull TextView tvAmountTitle, @NonNull TextView tvDealAmount, @NonNull TextView tvDealAmountTitle, @NonNull TextView tvMarket, @NonNull TextView tvPrice, @NonNull TextView tvPriceTitle, @NonNull TextView tvSide, @NonNull TextView tvStatus, @NonNull TextView tvTime, @NonNull TextView tvType, @NonNull View vBottom, @NonNull View container, @NonNull ImageView ivSystemOrder, @NonNull TextView tvCreateTime, @NonNull TextView tvFirstLabel, @NonNull TextView tvSecondLabel, @NonNull TextView tvThirdLabel, @NonNull TextView tvStatusLabel, @NonNull TextView tvTypeDetail, @NonNull TextView tvFirstValue, @NonNull TextView tvSecondValue, @NonNull TextView tvThirdValue, @NonNull ImageView ivPlanFailInfo) {
    this.ivPlanFailInfo = ivPlanFailInfo;
    this.tvThirdValue = tvThirdValue;
    this.tvSecondValue = tvSecondValue;
    this.tvFirstValue = tvFirstValue;
    this.tvTypeDetail = tvTypeDetail;
    this.tvStatusLabel = tvStatusLabel;
    this.tvThirdLabel = tvThirdLabel;
    this.tvSecondLabel = tvSecondLabel;
    this.tvFirstLabel = tvFirstLabel;
    this.tvCreateTime = tvCreateTime;
    this.ivSystemOrder = ivSystemOrder;
    this.container = container;
    this.rootView = rootView;
    this.ivSystem = ivSystem;
    this.tvAmount = tvAmount;
    this.tvAmountTitle = tvAmountTitle;
    this.tvDealAmount = tvDealAmount;
    this.tvDealAmountTitle = tvDealAmountTitle;
    this.tvMarket = tvMarket;
    this.tvPrice = tvPrice;
    this.tvPriceTitle = tvPriceTitle;
    this.tvSide = tvSide;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.vBottom = vBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerpetualHistoryOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ItemPerpetualHistoryOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout parameters, and the addView call
    // below does the attaching.
    View root = inflater.inflate(R.layout.item_perpetual_history_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs twenty-four lookups, with container filled from the root, and stops at the first id with
   * no match. For example, if tv_create_time is absent, the thirteen lookups before it succeed,
   * container is set, id is left at R.id.tv_create_time, and the exception names that id. An image
   * id that matches a view other than an ImageView fails with a ClassCastException at its
   * assignment.
   */
  @NonNull
  public static ItemPerpetualHistoryOrderBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block, skipping the return, to the code that reports
    // the id still held in id.
    missingId: {
      id = R.id.iv_system;
      ImageView ivSystem = ViewBindings.findChildViewById(rootView, id);
      if (ivSystem == null) {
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

      id = R.id.tv_deal_amount;
      TextView tvDealAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDealAmount == null) {
        break missingId;
      }

      id = R.id.tv_deal_amount_title;
      TextView tvDealAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDealAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_title;
      TextView tvPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_side;
      TextView tvSide = ViewBindings.findChildViewById(rootView, id);
      if (tvSide == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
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

      id = R.id.v_bottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is passed to bind as non-null, so container
      // cannot be missing, and id keeps the value from the previous lookup.
      View container = rootView;

      // The remaining eleven lookups follow the same pattern, so a missing view here is reported
      // only after all the views above have been found.
      id = R.id.iv_system_order;
      ImageView ivSystemOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivSystemOrder == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_first_label;
      TextView tvFirstLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstLabel == null) {
        break missingId;
      }

      id = R.id.tv_second_label;
      TextView tvSecondLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondLabel == null) {
        break missingId;
      }

      id = R.id.tv_third_label;
      TextView tvThirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdLabel == null) {
        break missingId;
      }

      id = R.id.tv_status_label;
      TextView tvStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusLabel == null) {
        break missingId;
      }

      id = R.id.tv_type_detail;
      TextView tvTypeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeDetail == null) {
        break missingId;
      }

      id = R.id.tv_first_value;
      TextView tvFirstValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstValue == null) {
        break missingId;
      }

      id = R.id.tv_second_value;
      TextView tvSecondValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondValue == null) {
        break missingId;
      }

      id = R.id.tv_third_value;
      TextView tvThirdValue = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdValue == null) {
        break missingId;
      }

      id = R.id.iv_plan_fail_info;
      ImageView ivPlanFailInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlanFailInfo == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; apart from the first two, the
      // text views are of the same type, so a swap would compile and bind the wrong views.
      return new ItemPerpetualHistoryOrderBinding((ConstraintLayout) rootView, ivSystem, tvAmount, tvAmountTitle, tvDealAmount, tvDealAmountTitle, tvMarket, tvPrice, tvPriceTitle, tvSide, tvStatus, tvTime, tvType, vBottom, container, ivSystemOrder, tvCreateTime, tvFirstLabel, tvSecondLabel, tvThirdLabel, tvStatusLabel, tvTypeDetail, tvFirstValue, tvSecondValue, tvThirdValue, ivPlanFailInfo);
    }
    // Converts the failing id to a resource name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

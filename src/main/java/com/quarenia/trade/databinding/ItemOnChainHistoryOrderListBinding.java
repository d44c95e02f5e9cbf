/*
 * Binds the views of the on-chain history order list item to typed fields: five barriers, three
 * visibility groups, a guideline, an arrow image, sixteen text views and five views whose fields
 * begin with bind. Callers either use an inflate overload, which inflates the layout and passes
 * the new root to bind, or call bind on an existing root. bind looks up all thirty-one ids in a
 * fixed order and constructs the instance only when every view is present. The first absent id
 * ends the search and is reported by name in a NullPointerException.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemOnChainHistoryOrderListBinding implements ViewBinding {
  /**
   * Returned by getRoot, and kept private so that it is reached only through the ViewBinding
   * interface.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Barriers, like the guideline below, only position other views. They are required anyway, so a
   * layout that drops one fails inside bind.
   */
  @NonNull
  public final Barrier barrierOne;

  /**
   * The five bind* fields are declared here in the reverse of their constructor parameter order.
   * Only declaration position differs, and each is still assigned from its same-named parameter.
   */
  @NonNull
  public final TextView bindHistoryOrderStatus;

  @NonNull
  public final TextView bindTimeText;

  @NonNull
  public final TextView bindSideText;

  @NonNull
  public final TextView bindOtherSideText;

  /**
   * Typed as plain View, so only View methods are available on it without a cast, and the lookup
   * accepts a view of any type with this id.
   */
  @NonNull
  public final View bindHistoryOrderSide;

  @NonNull
  public final Barrier barrierTwo;

  @NonNull
  public final Barrier barrierThree;

  @NonNull
  public final Barrier barrierFour;

  @NonNull
  public final Barrier barrierFive;

  /**
   * Setting visibility on a ConstraintLayout Group applies it to all the views the group
   * references. One call on one of these fields therefore shows or hides a whole section of the
   * row.
   */
  @NonNull
  public final Group groupMarket;

  @NonNull
  public final Group groupObtainAmount;

  @NonNull
  public final Group groupPlanMarket;

  @NonNull
  public final Guideline guideline;

  /**
   * The one image view in the row. All the remaining content views are TextViews.
   */
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDealAvgPrice;

  /**
   * Value and label views come in pairs, for example tvPayAmount with tvPayAmountLabel.
   * tvCreateTime, tvExchangeType, tvOrderType and tvTokenName have no label partner.
   */
  @NonNull
  public final TextView tvDealAvgPriceLabel;

  @NonNull
  public final TextView tvEffectiveTime;

  @NonNull
  public final TextView tvEffectiveTimeLabel;

  @NonNull
  public final TextView tvExchangeType;

  @NonNull
  public final TextView tvObtainAmount;

  @NonNull
  public final TextView tvObtainAmountLabel;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderStatusLabel;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvPayAmount;

  @NonNull
  public final TextView tvPayAmountLabel;

  @NonNull
  public final TextView tvTokenName;

  @NonNull
  public final TextView tvTriggerValue;

  @NonNull
  public final TextView tvTriggerValueLabel;

  /**
   * Parameters follow the order that bind passes its arguments, not the field order: the five
   * bind* views come last, in reverse of their declaration. Most parameters share the TextView
   * type, so two swapped arguments still compile. When adding or moving a view, the parameter
   * list, the assignments and the call in bind must be matched by position.
   */
  private ItemOnChainHistoryOrderListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Barrier barrierOne, @NonNull Barrier barrierTwo, @NonNull Barrier barrierThree,
      @NonNull Barrier barrierFour, @NonNull Barrier barrierFive, @NonNull Group groupMarket,
      @NonNull Group groupObtainAmount, @NonNull Group groupPlanMarket, @NonNull Guideline guideline,
      @NonNull ImageView ivArrow, @NonNull TextView tvCreateTime, @NonNull TextView tvDealAvgPrice,
      @NonNull TextView tvDealAvgPriceLabel, @NonNull TextView tvEffectiveTime,
      @NonNull TextView tvEffectiveTimeLabel, @NonNull TextView tvExchangeType,
      @NonNull TextView tvObtainAmount, @NonNull TextView tvObtainAmountLabel,
      @NonNull TextView tvOrderStatus, @NonNull TextView tvOrderStatusLabel,
      @NonNull TextView tvOrderType, @NonNull TextView tvPayAmount,
      @NonNull TextView tvPayAmountLabel, @NonNull TextView tvTokenName,
      @NonNull TextView tvTriggerValue, @NonNull TextView tvTriggerValueLabel, @NonNull View bindHistoryOrderSide, @NonNull TextView bindOtherSideText, @NonNull TextView bindSideText, @NonNull TextView bindTimeText, @NonNull TextView bindHistoryOrderStatus) {
    // Assignment order has no effect here. Each final field is set exactly once from the parameter
    // with the same name.
    this.bindHistoryOrderStatus = bindHistoryOrderStatus;
    this.bindTimeText = bindTimeText;
    this.bindSideText = bindSideText;
    this.bindOtherSideText = bindOtherSideText;
    this.bindHistoryOrderSide = bindHistoryOrderSide;
    this.rootLayout = rootLayout;
    this.barrierOne = barrierOne;
    this.barrierTwo = barrierTwo;
    this.barrierThree = barrierThree;
    this.barrierFour = barrierFour;
    this.barrierFive = barrierFive;
    this.groupMarket = groupMarket;
    this.groupObtainAmount = groupObtainAmount;
    this.groupPlanMarket = groupPlanMarket;
    this.guideline = guideline;
    this.ivArrow = ivArrow;
    this.tvCreateTime = tvCreateTime;
    this.tvDealAvgPrice = tvDealAvgPrice;
    this.tvDealAvgPriceLabel = tvDealAvgPriceLabel;
    this.tvEffectiveTime = tvEffectiveTime;
    this.tvEffectiveTimeLabel = tvEffectiveTimeLabel;
    this.tvExchangeType = tvExchangeType;
    this.tvObtainAmount = tvObtainAmount;
    this.tvObtainAmountLabel = tvObtainAmountLabel;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderStatusLabel = tvOrderStatusLabel;
    this.tvOrderType = tvOrderType;
    this.tvPayAmount = tvPayAmount;
    this.tvPayAmountLabel = tvPayAmountLabel;
    this.tvTokenName = tvTokenName;
    this.tvTriggerValue = tvTriggerValue;
    this.tvTriggerValueLabel = tvTriggerValueLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * With no parent, layout_* attributes on the item's root are dropped until the caller attaches
   * the view and supplies params.
   */
  @NonNull
  public static ItemOnChainHistoryOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnChainHistoryOrderListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attachToRoot false lets the root get LayoutParams suited to
    // that parent. Attaching, if requested, happens by hand just after.
    View root = inflater.inflate(R.layout.item_on_chain_history_order_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the lookups, so inflate throws the same missing-view exception when the layout
    // lacks an id.
    return bind(root);
  }

  @NonNull
  public static ItemOnChainHistoryOrderListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order: barriers, groups, guideline, arrow, the tv_* views, then the
    // bind_* views. If both tv_token_name and bind_time_text were absent, only tv_token_name would
    // be named, because its lookup comes first and breaks out of the block.
    missingId: {
      // Every failed lookup breaks to the throw after the block. id is assigned before each
      // lookup, so at that point it identifies the view that was not found.
      id = R.id.barrier1;
      Barrier barrierOne = ViewBindings.findChildViewById(rootView, id);
      if (barrierOne == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrierTwo = ViewBindings.findChildViewById(rootView, id);
      if (barrierTwo == null) {
        break missingId;
      }

      id = R.id.barrier3;
      Barrier barrierThree = ViewBindings.findChildViewById(rootView, id);
      if (barrierThree == null) {
        break missingId;
      }

      id = R.id.barrier4;
      Barrier barrierFour = ViewBindings.findChildViewById(rootView, id);
      if (barrierFour == null) {
        break missingId;
      }

      id = R.id.barrier5;
      Barrier barrierFive = ViewBindings.findChildViewById(rootView, id);
      if (barrierFive == null) {
        break missingId;
      }

      id = R.id.group_market;
      Group groupMarket = ViewBindings.findChildViewById(rootView, id);
      if (groupMarket == null) {
        break missingId;
      }

      id = R.id.group_obtain_amount;
      Group groupObtainAmount = ViewBindings.findChildViewById(rootView, id);
      if (groupObtainAmount == null) {
        break missingId;
      }

      id = R.id.group_plan_market;
      Group groupPlanMarket = ViewBindings.findChildViewById(rootView, id);
      if (groupPlanMarket == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_deal_avg_price;
      TextView tvDealAvgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDealAvgPrice == null) {
        break missingId;
      }

      id = R.id.tv_deal_avg_price_label;
      TextView tvDealAvgPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDealAvgPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_effective_time;
      TextView tvEffectiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectiveTime == null) {
        break missingId;
      }

      id = R.id.tv_effective_time_label;
      TextView tvEffectiveTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectiveTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_exchange_type;
      TextView tvExchangeType = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeType == null) {
        break missingId;
      }

      id = R.id.tv_obtain_amount;
      TextView tvObtainAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvObtainAmount == null) {
        break missingId;
      }

      id = R.id.tv_obtain_amount_label;
      TextView tvObtainAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvObtainAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_order_status_label;
      TextView tvOrderStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatusLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_pay_amount;
      TextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmount == null) {
        break missingId;
      }

      id = R.id.tv_pay_amount_label;
      TextView tvPayAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_token_name;
      TextView tvTokenName = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenName == null) {
        break missingId;
      }

      id = R.id.tv_trigger_value;
      TextView tvTriggerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerValue == null) {
        break missingId;
      }

      id = R.id.tv_trigger_value_label;
      TextView tvTriggerValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerValueLabel == null) {
        break missingId;
      }

      // Found as a plain View, so this check passes for any view type that carries the id.
      id = R.id.bind_history_order_side;
      View bindHistoryOrderSide = ViewBindings.findChildViewById(rootView, id);
      if (bindHistoryOrderSide == null) {
        break missingId;
      }

      // The four remaining bind_* lookups are typed as TextView. The variable's declared type
      // decides what findChildViewById returns.
      id = R.id.bind_other_side_text;

      TextView bindOtherSideText = ViewBindings.findChildViewById(rootView, id);

      if (bindOtherSideText == null) {

        break missingId;

      }


      id = R.id.bind_side_text;


      TextView bindSideText = ViewBindings.findChildViewById(rootView, id);


      if (bindSideText == null) {


        break missingId;


      }



      id = R.id.bind_time_text;



      TextView bindTimeText = ViewBindings.findChildViewById(rootView, id);



      if (bindTimeText == null) {



        break missingId;



      }




      id = R.id.bind_history_order_status;




      TextView bindHistoryOrderStatus = ViewBindings.findChildViewById(rootView, id);




      if (bindHistoryOrderStatus == null) {




        break missingId;




      }





      // Reached only after all thirty-one lookups succeed. Arguments follow the constructor's
      // parameter order, and the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ItemOnChainHistoryOrderListBinding((ConstraintLayout) rootView, barrierOne,
          barrierTwo, barrierThree, barrierFour, barrierFive, groupMarket, groupObtainAmount,
          groupPlanMarket, guideline, ivArrow, tvCreateTime, tvDealAvgPrice, tvDealAvgPriceLabel,
          tvEffectiveTime, tvEffectiveTimeLabel, tvExchangeType, tvObtainAmount,
          tvObtainAmountLabel, tvOrderStatus, tvOrderStatusLabel, tvOrderType, tvPayAmount,
          tvPayAmountLabel, tvTokenName, tvTriggerValue, tvTriggerValueLabel, bindHistoryOrderSide, bindOtherSideText, bindSideText, bindTimeText, bindHistoryOrderStatus);
    }
    // getResourceName turns the last id tried into a full name of the form package:id/entry, which
    // the message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

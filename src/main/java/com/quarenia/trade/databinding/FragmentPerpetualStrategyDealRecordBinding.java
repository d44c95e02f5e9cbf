/*
 * Binds the strategy deal record layout, whose ConstraintLayout root holds twenty-eight required
 * child views: twenty-one text views, two image views, two linear layouts, one RecyclerView and
 * two plain views. A caller either inflates the layout through an inflate overload or hands an
 * existing tree to bind; both paths meet in bind, which fills the private constructor in a single
 * call. The fields are final and assigned nowhere else, so the object never changes after bind
 * returns. If any id cannot be found, bind stops at that id and throws NullPointerException
 * carrying its resource name.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of fragment perpetual strategy deal record that the code reads.
 */
public final class FragmentPerpetualStrategyDealRecordBinding implements ViewBinding {
  /**
   * Returned as is by getRoot; typed ConstraintLayout because bind casts the root to that class
   * before the constructor runs.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView arbitragesNumberText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView buyAmountText;

  @NonNull
  public final TextView buyAvgPriceText;

  @NonNull
  public final TextView buyDealAmountText;

  @NonNull
  public final TextView buyFeeText;

  @NonNull
  public final TextView buyPriceText;

  @NonNull
  public final TextView dealAmountLabel;

  @NonNull
  public final TextView dealAvgPriceLabel;

  /**
   * A plain RecyclerView; this class sets no adapter on it, so rows appear only once the code
   * holding the binding attaches one.
   */
  @NonNull
  public final RecyclerView dealRecordList;

  @NonNull
  public final TextView dealTimeText;

  /**
   * Typed LinearLayout, so the views at detail_layout and expand_layout must be LinearLayout or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final LinearLayout detailLayout;

  /**
   * Typed View, so any view class may stand at divider; bind checks only that it exists.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout expandLayout;

  @NonNull
  public final TextView feeLabel;

  /**
   * A View field named id; inside bind the int local of the same name holds resource ids, so the
   * view found there is kept in idView until it reaches this field.
   */
  @NonNull
  public final View id;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final TextView orderAmountLabel;

  @NonNull
  public final TextView orderPriceLabel;

  @NonNull
  public final TextView profitText;

  @NonNull
  public final TextView sellAmountText;

  @NonNull
  public final TextView sellAvgPriceText;

  @NonNull
  public final TextView sellDealAmountText;

  @NonNull
  public final TextView sellFeeText;

  @NonNull
  public final TextView sellPriceText;

  @NonNull
  public final TextView singleGridProfitText;

  @NonNull
  public final TextView timeText;

  /**
   * Parameters follow the field order exactly and bind passes them by position; with twenty-one
   * TextView parameters, swapping two compiles and quietly binds the wrong views.
   */
  private FragmentPerpetualStrategyDealRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView arbitragesNumberText, @NonNull ImageView arrowImage, @NonNull TextView buyAmountText, @NonNull TextView buyAvgPriceText, @NonNull TextView buyDealAmountText, @NonNull TextView buyFeeText, @NonNull TextView buyPriceText, @NonNull TextView dealAmountLabel, @NonNull TextView dealAvgPriceLabel, @NonNull RecyclerView dealRecordList, @NonNull TextView dealTimeText, @NonNull LinearLayout detailLayout, @NonNull View divider, @NonNull LinearLayout expandLayout, @NonNull TextView feeLabel, @NonNull View id, @NonNull ImageView noDataImage, @NonNull TextView noDataText, @NonNull TextView orderAmountLabel, @NonNull TextView orderPriceLabel, @NonNull TextView profitText, @NonNull TextView sellAmountText, @NonNull TextView sellAvgPriceText, @NonNull TextView sellDealAmountText, @NonNull TextView sellFeeText, @NonNull TextView sellPriceText, @NonNull TextView singleGridProfitText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.arbitragesNumberText = arbitragesNumberText;
    this.arrowImage = arrowImage;
    this.buyAmountText = buyAmountText;
    this.buyAvgPriceText = buyAvgPriceText;
    this.buyDealAmountText = buyDealAmountText;
    this.buyFeeText = buyFeeText;
    this.buyPriceText = buyPriceText;
    this.dealAmountLabel = dealAmountLabel;
    this.dealAvgPriceLabel = dealAvgPriceLabel;
    this.dealRecordList = dealRecordList;
    this.dealTimeText = dealTimeText;
    this.detailLayout = detailLayout;
    this.divider = divider;
    this.expandLayout = expandLayout;
    this.feeLabel = feeLabel;
    this.id = id;
    this.noDataImage = noDataImage;
    this.noDataText = noDataText;
    this.orderAmountLabel = orderAmountLabel;
    this.orderPriceLabel = orderPriceLabel;
    this.profitText = profitText;
    this.sellAmountText = sellAmountText;
    this.sellAvgPriceText = sellAvgPriceText;
    this.sellDealAmountText = sellDealAmountText;
    this.sellFeeText = sellFeeText;
    this.sellPriceText = sellPriceText;
    this.singleGridProfitText = singleGridProfitText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerpetualStrategyDealRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout_ attributes on the root are not turned into layout params by the
    // inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerpetualStrategyDealRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params only; returning the inflated view rather than the
    // parent is what lets bind receive the layout root.
    View root = inflater.inflate(R.layout.fragment_perpetual_strategy_deal_record, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child; parent must not be null when attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerpetualStrategyDealRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go in the alphabetical order of the id names, the same order as the fields; the
      // first null stops the walk, so later ids are never checked.
      id = R.id.arbitrages_number_text;
      TextView arbitragesNumberText = ViewBindings.findChildViewById(rootView, id);
      if (arbitragesNumberText == null) {
        break missingId;
      }

      id = R.id.arrow_image;
      // The generic lookup is cast to ImageView at this assignment; a view of another class at
      // arrow_image throws ClassCastException, not the missing-id error.
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.buy_amount_text;
      TextView buyAmountText = ViewBindings.findChildViewById(rootView, id);
      if (buyAmountText == null) {
        break missingId;
      }

      id = R.id.buy_avg_price_text;
      TextView buyAvgPriceText = ViewBindings.findChildViewById(rootView, id);
      if (buyAvgPriceText == null) {
        break missingId;
      }

      id = R.id.buy_deal_amount_text;
      TextView buyDealAmountText = ViewBindings.findChildViewById(rootView, id);
      if (buyDealAmountText == null) {
        break missingId;
      }

      id = R.id.buy_fee_text;
      TextView buyFeeText = ViewBindings.findChildViewById(rootView, id);
      if (buyFeeText == null) {
        break missingId;
      }

      id = R.id.buy_price_text;
      TextView buyPriceText = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceText == null) {
        break missingId;
      }

      id = R.id.deal_amount_label;
      TextView dealAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (dealAmountLabel == null) {
        break missingId;
      }

      id = R.id.deal_avg_price_label;
      TextView dealAvgPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (dealAvgPriceLabel == null) {
        break missingId;
      }

      id = R.id.deal_record_list;
      // Any RecyclerView subclass at deal_record_list passes this assignment, since only the
      // RecyclerView type is checked.
      RecyclerView dealRecordList = ViewBindings.findChildViewById(rootView, id);
      if (dealRecordList == null) {
        break missingId;
      }

      id = R.id.deal_time_text;
      TextView dealTimeText = ViewBindings.findChildViewById(rootView, id);
      if (dealTimeText == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expand_layout;
      LinearLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandLayout == null) {
        break missingId;
      }

      id = R.id.fee_label;
      TextView feeLabel = ViewBindings.findChildViewById(rootView, id);
      if (feeLabel == null) {
        break missingId;
      }

      // R.id.id is the resource id named id; like every step it goes into the int local first, so
      // a break here still reports the right name.
      id = R.id.id;
      View idView = ViewBindings.findChildViewById(rootView, id);
      if (idView == null) {
        break missingId;
      }

      id = R.id.no_data_image;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.no_data_text;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.order_amount_label;
      TextView orderAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderAmountLabel == null) {
        break missingId;
      }

      id = R.id.order_price_label;
      TextView orderPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderPriceLabel == null) {
        break missingId;
      }

      id = R.id.profit_text;
      TextView profitText = ViewBindings.findChildViewById(rootView, id);
      if (profitText == null) {
        break missingId;
      }

      id = R.id.sell_amount_text;
      TextView sellAmountText = ViewBindings.findChildViewById(rootView, id);
      if (sellAmountText == null) {
        break missingId;
      }

      id = R.id.sell_avg_price_text;
      TextView sellAvgPriceText = ViewBindings.findChildViewById(rootView, id);
      if (sellAvgPriceText == null) {
        break missingId;
      }

      id = R.id.sell_deal_amount_text;
      TextView sellDealAmountText = ViewBindings.findChildViewById(rootView, id);
      if (sellDealAmountText == null) {
        break missingId;
      }

      id = R.id.sell_fee_text;
      TextView sellFeeText = ViewBindings.findChildViewById(rootView, id);
      if (sellFeeText == null) {
        break missingId;
      }

      id = R.id.sell_price_text;
      TextView sellPriceText = ViewBindings.findChildViewById(rootView, id);
      if (sellPriceText == null) {
        break missingId;
      }

      id = R.id.single_grid_profit_text;
      TextView singleGridProfitText = ViewBindings.findChildViewById(rootView, id);
      if (singleGridProfitText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // idView goes to the id parameter, sixteenth after the root; the twenty-eight views reach
      // the constructor in the same order they were looked up.
      return new FragmentPerpetualStrategyDealRecordBinding((ConstraintLayout) rootView, arbitragesNumberText, arrowImage, buyAmountText, buyAvgPriceText, buyDealAmountText, buyFeeText, buyPriceText, dealAmountLabel, dealAvgPriceLabel, dealRecordList, dealTimeText, detailLayout, divider, expandLayout, feeLabel, idView, noDataImage, noDataText, orderAmountLabel, orderPriceLabel, profitText, sellAmountText, sellAvgPriceText, sellDealAmountText, sellFeeText, sellPriceText, singleGridProfitText, timeText);
    }
    // Nothing after a break changes id, so it still holds the failed id; getResourceName throws
    // Resources.NotFoundException if the resources do not know it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the include_exchange_order_book_area layout so callers need
 * no lookups of their own. inflate builds the view tree from that layout, attaches it to a parent
 * if asked, and hands the root to bind. bind resolves each required child by id in a fixed order
 * and passes them all to the private constructor, which stores them in final fields. The root must
 * be a ConstraintLayout and every looked-up id must be present, or bind throws instead of
 * returning a partly filled binding.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.modules.perpetual.widget.LeftRightRatioBar;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.DashLineView;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

/**
 * Each view reference is written once in the constructor and never reassigned, so a binding keeps
 * pointing at the same views after bind returns.
 */
public final class IncludeExchangeOrderBookAreaBinding implements ViewBinding {
  /**
   * Like every public view field here, this is never null: bind throws before construction if any
   * lookup fails.
   */
  @NonNull
  public final LeftRightRatioBar buySellRatioBar;

  @NonNull
  public final View tipBar;

  @NonNull
  public final TextView totalValue;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TextView averagePrice;

  @NonNull
  public final TextView tvBiddingEstLabel;

  @NonNull
  public final View viewBiddingInfo;

  @NonNull
  public final TextView tvBiddingEstPrice;

  /**
   * Not found by id: bind casts the root view itself into this field, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final View dividerBidding;

  @NonNull
  public final ImageView changeDepthTypeIcon;

  @NonNull
  public final ImageView depthStallArrow;

  @NonNull
  public final LinearLayout depthStallLayout;

  @NonNull
  public final ListView depthAskList;

  @NonNull
  public final ListView depthBidList;

  @NonNull
  public final View selectDepthAskBg;

  @NonNull
  public final DashLineView selectDepthAskDashLine;

  @NonNull
  public final View selectDepthBidBg;

  @NonNull
  public final DashLineView selectDepthBidDashLine;

  @NonNull
  public final UnderLineTextView biddingTitle;

  @NonNull
  public final TextView depthCount;

  @NonNull
  public final TextView depthCountUnit;

  @NonNull
  public final TextView depthPrice;

  @NonNull
  public final TextView depthPriceUnit;

  @NonNull
  public final TextView depthStall;

  @NonNull
  public final TextView indexPrice;

  @NonNull
  public final UnderLineTextView indexPriceTitle;

  @NonNull
  public final TextView lastPrice;

  @NonNull
  public final TextView lastRatePrice;

  /**
   * Kept private and exposed through getRoot as ViewBinding requires; it holds the view passed to
   * bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Arguments are matched by position, and many neighbours share a type such as TextView or View.
   * Swapping two of them in the call from bind still compiles but wires the wrong views, so this
   * list and that call must stay in the same order.
   */
  private IncludeExchangeOrderBookAreaBinding(@NonNull final ConstraintLayout root,
      @NonNull final LeftRightRatioBar buySellRatioBar,
      @NonNull final ConstraintLayout containerLayout, @NonNull final View dividerBidding,
      @NonNull final ImageView changeDepthTypeIcon, @NonNull final ImageView depthStallArrow,
      @NonNull final LinearLayout depthStallLayout, @NonNull final ListView depthAskList,
      @NonNull final ListView depthBidList, @NonNull final View selectDepthAskBg,
      @NonNull final DashLineView selectDepthAskDashLine, @NonNull final View selectDepthBidBg,
      @NonNull final DashLineView selectDepthBidDashLine,
      @NonNull final UnderLineTextView biddingTitle, @NonNull final TextView depthCount,
      @NonNull final TextView depthCountUnit, @NonNull final TextView depthPrice,
      @NonNull final TextView depthPriceUnit, @NonNull final TextView depthStall,
      @NonNull final TextView indexPrice,
      @NonNull final UnderLineTextView indexPriceTitle, @NonNull final TextView lastPrice,
      @NonNull final TextView lastRatePrice, @NonNull TextView tvBiddingEstPrice, @NonNull View viewBiddingInfo, @NonNull TextView tvBiddingEstLabel, @NonNull TextView averagePrice, @NonNull TextView totalAmount, @NonNull TextView totalValue, @NonNull View tipBar) {
    // The order of these assignments has no effect on behaviour; each field is set exactly once.
    this.tipBar = tipBar;
    this.totalValue = totalValue;
    this.totalAmount = totalAmount;
    this.averagePrice = averagePrice;
    this.tvBiddingEstLabel = tvBiddingEstLabel;
    this.viewBiddingInfo = viewBiddingInfo;
    this.tvBiddingEstPrice = tvBiddingEstPrice;
    this.root = root;
    this.buySellRatioBar = buySellRatioBar;
    this.containerLayout = containerLayout;
    this.dividerBidding = dividerBidding;
    this.changeDepthTypeIcon = changeDepthTypeIcon;
    this.depthStallArrow = depthStallArrow;
    this.depthStallLayout = depthStallLayout;
    this.depthAskList = depthAskList;
    this.depthBidList = depthBidList;
    this.selectDepthAskBg = selectDepthAskBg;
    this.selectDepthAskDashLine = selectDepthAskDashLine;
    this.selectDepthBidBg = selectDepthBidBg;
    this.selectDepthBidDashLine = selectDepthBidDashLine;
    this.biddingTitle = biddingTitle;
    this.depthCount = depthCount;
    this.depthCountUnit = depthCountUnit;
    this.depthPrice = depthPrice;
    this.depthPriceUnit = depthPriceUnit;
    this.depthStall = depthStall;
    this.indexPrice = indexPrice;
    this.indexPriceTitle = indexPriceTitle;
    this.lastPrice = lastPrice;
    this.lastRatePrice = lastRatePrice;
  }

  /**
   * Looks up each required view under rootView in a fixed sequence. The first failed lookup jumps
   * out of the labelled block to the throw at the end, so only one missing id is reported even
   * when several are absent.
   */
  @NonNull
  public static IncludeExchangeOrderBookAreaBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it still holds the id
    // that failed, and the error message names that id.
    missingId: {
      id = R.id.buy_sell_ratio_bar;
      // findChildViewById returns null when no view with the id is found, and the null check turns
      // that into a break.
      final LeftRightRatioBar buySellRatioBar = ViewBindings.findChildViewById(rootView, id);
      if (buySellRatioBar == null) {
        break missingId;
      }

      // An unchecked cast: if rootView is not a ConstraintLayout this throws ClassCastException
      // rather than the missing-view exception, and only after the ratio bar lookup has already
      // succeeded.
      final ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.divider_bidding;
      final View dividerBidding = ViewBindings.findChildViewById(rootView, id);
      if (dividerBidding == null) {
        break missingId;
      }

      id = R.id.iv_change_depth_type;
      final ImageView changeDepthTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (changeDepthTypeIcon == null) {
        break missingId;
      }

      id = R.id.iv_depth_stall_arrow;
      final ImageView depthStallArrow = ViewBindings.findChildViewById(rootView, id);
      if (depthStallArrow == null) {
        break missingId;
      }

      id = R.id.ll_depth_stall;
      final LinearLayout depthStallLayout = ViewBindings.findChildViewById(rootView, id);
      if (depthStallLayout == null) {
        break missingId;
      }

      id = R.id.lv_depth_ask;
      final ListView depthAskList = ViewBindings.findChildViewById(rootView, id);
      if (depthAskList == null) {
        break missingId;
      }

      id = R.id.lv_depth_bid;
      final ListView depthBidList = ViewBindings.findChildViewById(rootView, id);
      if (depthBidList == null) {
        break missingId;
      }

      id = R.id.select_depth_ask_bg;
      final View selectDepthAskBg = ViewBindings.findChildViewById(rootView, id);
      if (selectDepthAskBg == null) {
        break missingId;
      }

      id = R.id.select_depth_ask_dash_line;
      final DashLineView selectDepthAskDashLine = ViewBindings.findChildViewById(rootView, id);
      if (selectDepthAskDashLine == null) {
        break missingId;
      }

      id = R.id.select_depth_bid_bg;
      final View selectDepthBidBg = ViewBindings.findChildViewById(rootView, id);
      if (selectDepthBidBg == null) {
        break missingId;
      }

      id = R.id.select_depth_bid_dash_line;
      final DashLineView selectDepthBidDashLine = ViewBindings.findChildViewById(rootView, id);
      if (selectDepthBidDashLine == null) {
        break missingId;
      }

      id = R.id.tv_bidding_title;
      final UnderLineTextView biddingTitle = ViewBindings.findChildViewById(rootView, id);
      if (biddingTitle == null) {
        break missingId;
      }

      id = R.id.tv_depth_count;
      final TextView depthCount = ViewBindings.findChildViewById(rootView, id);
      if (depthCount == null) {
        break missingId;
      }

      id = R.id.tv_depth_count_unit;
      final TextView depthCountUnit = ViewBindings.findChildViewById(rootView, id);
      if (depthCountUnit == null) {
        break missingId;
      }

      id = R.id.tv_depth_price;
      final TextView depthPrice = ViewBindings.findChildViewById(rootView, id);
      if (depthPrice == null) {
        break missingId;
      }

      id = R.id.tv_depth_price_unit;
      final TextView depthPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (depthPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_depth_stall;
      final TextView depthStall = ViewBindings.findChildViewById(rootView, id);
      if (depthStall == null) {
        break missingId;
      }

      id = R.id.tv_index_price;
      final TextView indexPrice = ViewBindings.findChildViewById(rootView, id);
      if (indexPrice == null) {
        break missingId;
      }

      id = R.id.tv_index_price_title;
      final UnderLineTextView indexPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (indexPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_last_price;
      final TextView lastPrice = ViewBindings.findChildViewById(rootView, id);
      if (lastPrice == null) {
        break missingId;
      }

      id = R.id.tv_last_rate_price;
      final TextView lastRatePrice = ViewBindings.findChildViewById(rootView, id);
      if (lastRatePrice == null) {
        break missingId;
      }

      // The remaining lookups follow the same pattern. Their results fill the trailing constructor
      // parameters in this same order.
      id = R.id.tv_bidding_est_price;
      TextView tvBiddingEstPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBiddingEstPrice == null) {
        break missingId;
      }

      id = R.id.view_bidding_info;

      View viewBiddingInfo = ViewBindings.findChildViewById(rootView, id);

      if (viewBiddingInfo == null) {

        break missingId;

      }


      id = R.id.tv_bidding_est_label;


      TextView tvBiddingEstLabel = ViewBindings.findChildViewById(rootView, id);


      if (tvBiddingEstLabel == null) {


        break missingId;


      }



      id = R.id.average_price;



      TextView averagePrice = ViewBindings.findChildViewById(rootView, id);



      if (averagePrice == null) {



        break missingId;



      }




      id = R.id.total_amount;




      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);




      if (totalAmount == null) {




        break missingId;




      }





      id = R.id.total_value;





      TextView totalValue = ViewBindings.findChildViewById(rootView, id);





      if (totalValue == null) {





        break missingId;





      }






      id = R.id.tip_bar;






      View tipBar = ViewBindings.findChildViewById(rootView, id);






      if (tipBar == null) {






        break missingId;






      }







      // The second cast of rootView yields the same instance as containerLayout, so root and
      // containerLayout refer to one view.
      return new IncludeExchangeOrderBookAreaBinding((ConstraintLayout) rootView, buySellRatioBar,
          containerLayout, dividerBidding, changeDepthTypeIcon, depthStallArrow, depthStallLayout,
          depthAskList, depthBidList, selectDepthAskBg, selectDepthAskDashLine, selectDepthBidBg,
          selectDepthBidDashLine, biddingTitle, depthCount, depthCountUnit, depthPrice,
          depthPriceUnit, depthStall, indexPrice, indexPriceTitle, lastPrice, lastRatePrice, tvBiddingEstPrice, viewBiddingInfo, tvBiddingEstLabel, averagePrice, totalAmount, totalValue, tipBar);
    }
    // getResourceName turns the failing integer id into its package:type/entry name. For example,
    // a missing tv_last_price gives a message ending in id/tv_last_price.
    final String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a layout mismatch at bind time rather than as a null field
    // dereferenced later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container, and the caller
   * must add it to a hierarchy.
   */
  @NonNull
  public static IncludeExchangeOrderBookAreaBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeExchangeOrderBookAreaBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is always false. Passing parent still lets the inflater build layout params for
    // root from it, and the returned view is the layout's own root, not the parent.
    final View root = inflater.inflate(R.layout.include_exchange_order_book_area, parent, false);
    // Passing true requires a non-null parent, because parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws even though root may already sit inside
    // parent.
    return bind(root);
  }

  /**
   * Returns the ConstraintLayout given to bind, which is the same object as containerLayout.
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}

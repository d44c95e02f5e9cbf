/*
 * Binds the views of include_perpetual_order_book_area, a ConstraintLayout root with twenty-three
 * required children. They are ask and bid list views with their own background views and dashed
 * lines, depth price and count texts with unit labels, and a depth-stall selector. The rest are a
 * buy/sell ratio bar, funding-rate texts, and last and sign price texts. inflate builds the layout
 * and passes the root to bind. bind resolves each child in a fixed order and either returns a
 * binding with every field set or throws on the first missing ID. The binding only holds
 * references and reads or changes nothing in the views.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.modules.perpetual.widget.LeftRightRatioBar;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.DashLineView;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

public final class IncludePerpetualOrderBookAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with ID barrier1; the field name differs from the ID, so a search for the
   * field name alone will not find the layout entry.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * The lookup's generic result is cast to LeftRightRatioBar on assignment, so a view of another
   * class under this ID throws ClassCastException during bind.
   */
  @NonNull
  public final LeftRightRatioBar buySellRatioBar;

  @NonNull
  public final ConstraintLayout clFundingRate;

  @NonNull
  public final ImageView ivDepthDisplayType;

  @NonNull
  public final ImageView ivDepthStallArrow;

  @NonNull
  public final LinearLayout llDepthStall;

  /**
   * The ask and bid sides are separate ListViews; the binding gives neither an adapter, so the
   * caller must set both.
   */
  @NonNull
  public final ListView lvDepthAsk;

  @NonNull
  public final ListView lvDepthBid;

  /**
   * Each side has its own background View and DashLineView, and bind requires all four.
   */
  @NonNull
  public final View selectDepthAskBg;

  @NonNull
  public final DashLineView selectDepthAskDashLine;

  @NonNull
  public final View selectDepthBidBg;

  @NonNull
  public final DashLineView selectDepthBidDashLine;

  @NonNull
  public final TextView tvDepthCount;

  @NonNull
  public final TextView tvDepthCountUnit;

  @NonNull
  public final TextView tvDepthPrice;

  @NonNull
  public final TextView tvDepthPriceUnit;

  @NonNull
  public final TextView tvDepthStall;

  @NonNull
  public final TextView tvFundingRateContent;

  @NonNull
  public final TextView tvFundingRateTitle;

  /**
   * A plain TextView despite its name; the only UnderLineTextView in this binding is
   * tvSignPriceTitle.
   */
  @NonNull
  public final TextView tvFundingRateUnderline;

  @NonNull
  public final TextView tvLastPrice;

  @NonNull
  public final TextView tvSignPrice;

  /**
   * Typed as UnderLineTextView, so the view with ID tv_sign_price_title must be of that class or
   * bind fails on the cast.
   */
  @NonNull
  public final UnderLineTextView tvSignPriceTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private IncludePerpetualOrderBookAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull LeftRightRatioBar buySellRatioBar,
      @NonNull ConstraintLayout clFundingRate, @NonNull ImageView ivDepthDisplayType,
      @NonNull ImageView ivDepthStallArrow, @NonNull LinearLayout llDepthStall,
      @NonNull ListView lvDepthAsk, @NonNull ListView lvDepthBid, @NonNull View selectDepthAskBg,
      @NonNull DashLineView selectDepthAskDashLine, @NonNull View selectDepthBidBg,
      @NonNull DashLineView selectDepthBidDashLine, @NonNull TextView tvDepthCount,
      @NonNull TextView tvDepthCountUnit, @NonNull TextView tvDepthPrice,
      @NonNull TextView tvDepthPriceUnit, @NonNull TextView tvDepthStall,
      @NonNull TextView tvFundingRateContent, @NonNull TextView tvFundingRateTitle,
      @NonNull TextView tvFundingRateUnderline, @NonNull TextView tvLastPrice,
      @NonNull TextView tvSignPrice, @NonNull UnderLineTextView tvSignPriceTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.buySellRatioBar = buySellRatioBar;
    this.clFundingRate = clFundingRate;
    this.ivDepthDisplayType = ivDepthDisplayType;
    this.ivDepthStallArrow = ivDepthStallArrow;
    this.llDepthStall = llDepthStall;
    this.lvDepthAsk = lvDepthAsk;
    this.lvDepthBid = lvDepthBid;
    this.selectDepthAskBg = selectDepthAskBg;
    this.selectDepthAskDashLine = selectDepthAskDashLine;
    this.selectDepthBidBg = selectDepthBidBg;
    this.selectDepthBidDashLine = selectDepthBidDashLine;
    this.tvDepthCount = tvDepthCount;
    this.tvDepthCountUnit = tvDepthCountUnit;
    this.tvDepthPrice = tvDepthPrice;
    this.tvDepthPriceUnit = tvDepthPriceUnit;
    this.tvDepthStall = tvDepthStall;
    this.tvFundingRateContent = tvFundingRateContent;
    this.tvFundingRateTitle = tvFundingRateTitle;
    this.tvFundingRateUnderline = tvFundingRateUnderline;
    this.tvLastPrice = tvLastPrice;
    this.tvSignPrice = tvSignPrice;
    this.tvSignPriceTitle = tvSignPriceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePerpetualOrderBookAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePerpetualOrderBookAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater use parent's layout params, while
    // attachment is left to the addView below.
    View root = inflater.inflate(R.layout.include_perpetual_order_book_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePerpetualOrderBookAreaBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the exception names the failed view. If lv_depth_ask is
    // absent, the first six lookups succeed and the seventh breaks out with id set to
    // lv_depth_ask.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the earliest is
      // reported; adding it and binding again may then report the next one.
      id = R.id.barrier1;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.buy_sell_ratio_bar;
      LeftRightRatioBar buySellRatioBar = ViewBindings.findChildViewById(rootView, id);
      if (buySellRatioBar == null) {
        break missingId;
      }

      id = R.id.cl_funding_rate;
      ConstraintLayout clFundingRate = ViewBindings.findChildViewById(rootView, id);
      if (clFundingRate == null) {
        break missingId;
      }

      id = R.id.iv_depth_display_type;
      ImageView ivDepthDisplayType = ViewBindings.findChildViewById(rootView, id);
      if (ivDepthDisplayType == null) {
        break missingId;
      }

      id = R.id.iv_depth_stall_arrow;
      ImageView ivDepthStallArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDepthStallArrow == null) {
        break missingId;
      }

      id = R.id.ll_depth_stall;
      LinearLayout llDepthStall = ViewBindings.findChildViewById(rootView, id);
      if (llDepthStall == null) {
        break missingId;
      }

      id = R.id.lv_depth_ask;
      ListView lvDepthAsk = ViewBindings.findChildViewById(rootView, id);
      if (lvDepthAsk == null) {
        break missingId;
      }

      id = R.id.lv_depth_bid;
      ListView lvDepthBid = ViewBindings.findChildViewById(rootView, id);
      if (lvDepthBid == null) {
        break missingId;
      }

      id = R.id.select_depth_ask_bg;
      View selectDepthAskBg = ViewBindings.findChildViewById(rootView, id);
      if (selectDepthAskBg == null) {
        break missingId;
      }

      id = R.id.select_depth_ask_dash_line;
      DashLineView selectDepthAskDashLine = ViewBindings.findChildViewById(rootView, id);
      if (selectDepthAskDashLine == null) {
        break missingId;
      }

      id = R.id.select_depth_bid_bg;
      View selectDepthBidBg = ViewBindings.findChildViewById(rootView, id);
      if (selectDepthBidBg == null) {
        break missingId;
      }

      id = R.id.select_depth_bid_dash_line;
      DashLineView selectDepthBidDashLine = ViewBindings.findChildViewById(rootView, id);
      if (selectDepthBidDashLine == null) {
        break missingId;
      }

      id = R.id.tv_depth_count;
      TextView tvDepthCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDepthCount == null) {
        break missingId;
      }

      id = R.id.tv_depth_count_unit;
      TextView tvDepthCountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDepthCountUnit == null) {
        break missingId;
      }

      id = R.id.tv_depth_price;
      TextView tvDepthPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDepthPrice == null) {
        break missingId;
      }

      id = R.id.tv_depth_price_unit;
      TextView tvDepthPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDepthPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_depth_stall;
      TextView tvDepthStall = ViewBindings.findChildViewById(rootView, id);
      if (tvDepthStall == null) {
        break missingId;
      }

      id = R.id.tv_funding_rate_content;
      TextView tvFundingRateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFundingRateContent == null) {
        break missingId;
      }

      id = R.id.tv_funding_rate_title;
      TextView tvFundingRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFundingRateTitle == null) {
        break missingId;
      }

      id = R.id.tv_funding_rate_underline;
      TextView tvFundingRateUnderline = ViewBindings.findChildViewById(rootView, id);
      if (tvFundingRateUnderline == null) {
        break missingId;
      }

      id = R.id.tv_last_price;
      TextView tvLastPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPrice == null) {
        break missingId;
      }

      id = R.id.tv_sign_price;
      TextView tvSignPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSignPrice == null) {
        break missingId;
      }

      id = R.id.tv_sign_price_title;
      UnderLineTextView tvSignPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignPriceTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException even when every child exists.
      return new IncludePerpetualOrderBookAreaBinding((ConstraintLayout) rootView, barrier,
          buySellRatioBar, clFundingRate, ivDepthDisplayType, ivDepthStallArrow, llDepthStall,
          lvDepthAsk, lvDepthBid, selectDepthAskBg, selectDepthAskDashLine, selectDepthBidBg,
          selectDepthBidDashLine, tvDepthCount, tvDepthCountUnit, tvDepthPrice, tvDepthPriceUnit,
          tvDepthStall, tvFundingRateContent, tvFundingRateTitle, tvFundingRateUnderline,
          tvLastPrice, tvSignPrice, tvSignPriceTitle);
    }
    // Only views resolved by ID reach this point, so getResourceName gets a valid ID here and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

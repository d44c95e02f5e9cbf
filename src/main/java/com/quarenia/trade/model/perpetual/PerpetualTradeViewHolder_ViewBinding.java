/*
 * Wires each of the 46 view fields of PerpetualTradeViewHolder to its view in a source hierarchy,
 * and can clear them again, as a ButterKnife Unbinder. ButterKnife.bind in the holder's
 * constructor creates this class. Its constructor then runs every lookup in the order listed, so
 * all fields are set before the holder's constructor returns. unbind clears this binding's target
 * first and then nulls the same 46 fields, and it may run only once. The field list here and the
 * @BindView fields on the holder have to match.
 */
package com.quarenia.trade.model.perpetual;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.quarenia.trade.modules.perpetual.widget.MoreLessBar;
import com.quarenia.trade.modules.trade.component.customseekbar.SignSeekBar;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.BuySellRadioGroup;

import com.quarenia.trade.utils.extensions.ViewUtils;

public class PerpetualTradeViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder; set once in the constructor and nulled by unbind, after which this object
   * cannot be used again.
   */
  private PerpetualTradeViewHolder target;

  /**
   * Each lookup passes the source view, an R.id and a label naming the field it fills. Typed
   * fields also pass the field's declared class, so a field's type here and on the holder must
   * change together.
   */
  public PerpetualTradeViewHolder_ViewBinding(PerpetualTradeViewHolder target, View source) {
    this.target = target;

    // Ids and field names do not always match: cl_perpetual_position_info fills clPositionInfo, so
    // trace views by id rather than by name.
    target.clPositionInfo = ViewUtils.findViewAsType(source, R.id.cl_perpetual_position_info, "field 'clPositionInfo'", ConstraintLayout.class);
    // Project widgets such as MoreLessBar, BuySellRadioGroup and SignSeekBar are passed as their
    // own classes, so the layout at these ids is expected to hold those widget types.
    target.moreLessBar = ViewUtils.findViewAsType(source, R.id.more_less_bar, "field 'moreLessBar'", MoreLessBar.class);
    target.tvUnrealizedPNLTitle = ViewUtils.findViewAsType(source, R.id.tv_unrealized_pnl_title, "field 'tvUnrealizedPNLTitle'", TextView.class);
    target.tvUnrealizedPNL = ViewUtils.findViewAsType(source, R.id.tv_unrealized_pnl, "field 'tvUnrealizedPNL'", TextView.class);
    target.tvLiqPriceTitle = ViewUtils.findViewAsType(source, R.id.tv_liq_price_title, "field 'tvLiqPriceTitle'", TextView.class);
    target.tvLiqPrice = ViewUtils.findViewAsType(source, R.id.tv_liq_price, "field 'tvLiqPrice'", TextView.class);
    target.ivRiskRate = ViewUtils.findViewAsType(source, R.id.iv_risk_rate, "field 'ivRiskRate'", ImageView.class);
    target.tvRiskRate = ViewUtils.findViewAsType(source, R.id.tv_risk_rate, "field 'tvRiskRate'", TextView.class);
    target.tvRiskRateUnderline = ViewUtils.findViewAsType(source, R.id.tv_risk_rate_underline, "field 'tvRiskRateUnderline'", TextView.class);
    target.tvErrorTips = ViewUtils.findViewAsType(source, R.id.tv_error_tips, "field 'tvErrorTips'", TextView.class);
    // The three error frames use findView with no class because the holder declares them as plain
    // View.
    target.viewAmountErrorFrame = ViewUtils.findView(source, R.id.view_amount_error_frame, "field 'viewAmountErrorFrame'");
    target.viewTriggerPriceErrorFrame = ViewUtils.findView(source, R.id.view_trigger_price_error_frame, "field 'viewTriggerPriceErrorFrame'");
    target.viewPriceErrorFrame = ViewUtils.findView(source, R.id.view_price_error_frame, "field 'viewPriceErrorFrame'");
    target.rgBuyOrSell = ViewUtils.findViewAsType(source, R.id.rg_buy_or_sell, "field 'rgBuyOrSell'", BuySellRadioGroup.class);
    target.llOrderType = ViewUtils.findViewAsType(source, R.id.ll_order_type, "field 'llOrderType'", LinearLayout.class);
    target.tvOrderType = ViewUtils.findViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.ivOrderTypeArrow = ViewUtils.findViewAsType(source, R.id.iv_order_type_arrow, "field 'ivOrderTypeArrow'", ImageView.class);
    target.tvEffectiveTimeType = ViewUtils.findViewAsType(source, R.id.tv_effective_time_type, "field 'tvEffectiveTimeType'", TextView.class);
    target.ivTriggerPriceType = ViewUtils.findViewAsType(source, R.id.iv_trigger_price_type, "field 'ivTriggerPriceType'", ImageView.class);
    // llTrigger comes from ll_trigger_price and llPrice from ll_et_price; keep these pairs in step
    // when renaming either side.
    target.llTrigger = ViewUtils.findViewAsType(source, R.id.ll_trigger_price, "field 'llTrigger'", LinearLayout.class);
    target.etTriggerPrice = ViewUtils.findViewAsType(source, R.id.et_trigger_price, "field 'etTriggerPrice'", EditText.class);
    target.llPrice = ViewUtils.findViewAsType(source, R.id.ll_et_price, "field 'llPrice'", LinearLayout.class);
    target.llMarketPrice = ViewUtils.findViewAsType(source, R.id.ll_market_price, "field 'llMarketPrice'", LinearLayout.class);
    // tvMarketPriceTip reads tv_trade_market_price_tip, another case where the field name drops
    // part of the id.
    target.tvMarketPriceTip = ViewUtils.findViewAsType(source, R.id.tv_trade_market_price_tip, "field 'tvMarketPriceTip'", TextView.class);
    target.etPrice = ViewUtils.findViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.ivPriceMinus = ViewUtils.findViewAsType(source, R.id.iv_price_minus, "field 'ivPriceMinus'", ImageView.class);
    target.ivPriceAdd = ViewUtils.findViewAsType(source, R.id.iv_price_add, "field 'ivPriceAdd'", ImageView.class);
    target.etAmount = ViewUtils.findViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.tvAmountUnit = ViewUtils.findViewAsType(source, R.id.tv_amount_unit, "field 'tvAmountUnit'", TextView.class);
    // signSeekBar is bound to R.id.seekbar, the one id here without a view-type prefix.
    target.signSeekBar = ViewUtils.findViewAsType(source, R.id.seekbar, "field 'signSeekBar'", SignSeekBar.class);
    target.tvEstOpenTitle = ViewUtils.findViewAsType(source, R.id.tv_est_open_title, "field 'tvEstOpenTitle'", TextView.class);
    target.tvEstOpenContent = ViewUtils.findViewAsType(source, R.id.tv_est_open_content, "field 'tvEstOpenContent'", TextView.class);
    target.tvEstCostTitle = ViewUtils.findViewAsType(source, R.id.tv_est_cost_title, "field 'tvEstCostTitle'", TextView.class);
    target.tvEstCost = ViewUtils.findViewAsType(source, R.id.tv_est_cost, "field 'tvEstCost'", TextView.class);
    target.tvAvailableAssetsContent = ViewUtils.findViewAsType(source, R.id.tv_available_assets_content, "field 'tvAvailableAssetsContent'", TextView.class);
    target.tvFundingRateContent = ViewUtils.findViewAsType(source, R.id.tv_funding_rate_content, "field 'tvFundingRateContent'", TextView.class);
    target.tvCommit = ViewUtils.findViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.tvSignPriceTitle = ViewUtils.findViewAsType(source, R.id.tv_sign_price_title, "field 'tvSignPriceTitle'", TextView.class);
    target.tvSignPrice = ViewUtils.findViewAsType(source, R.id.tv_sign_price, "field 'tvSignPrice'", TextView.class);
    target.tvLastPrice = ViewUtils.findViewAsType(source, R.id.tv_last_price, "field 'tvLastPrice'", TextView.class);
    target.tvDepthStall = ViewUtils.findViewAsType(source, R.id.tv_depth_stall, "field 'tvDepthStall'", TextView.class);
    target.ivDepthDisplayType = ViewUtils.findViewAsType(source, R.id.iv_depth_display_type, "field 'ivDepthDisplayType'", ImageView.class);
    // Ask and bid lists are separate lookups of the same class, so swapping their ids would swap
    // the two sides without any type mismatch to catch it.
    target.lvDepthAsk = ViewUtils.findViewAsType(source, R.id.lv_depth_ask, "field 'lvDepthAsk'", ListView.class);
    target.lvDepthBid = ViewUtils.findViewAsType(source, R.id.lv_depth_bid, "field 'lvDepthBid'", ListView.class);
    target.ivArrowDown = ViewUtils.findViewAsType(source, R.id.iv_arrow_down, "field 'ivArrowDown'", ImageView.class);
    target.ivTransfer = ViewUtils.findViewAsType(source, R.id.iv_transfer, "field 'ivTransfer'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled. Because this.target
    // is nulled first, a second unbind hits the check and throws IllegalStateException instead of
    // running again.
    PerpetualTradeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the views, so a holder that outlives
    // the view hierarchy no longer keeps it reachable. Any later use of a field then raises
    // NullPointerException.
    target.clPositionInfo = null;
    target.moreLessBar = null;
    target.tvUnrealizedPNLTitle = null;
    target.tvUnrealizedPNL = null;
    target.tvLiqPriceTitle = null;
    target.tvLiqPrice = null;
    target.ivRiskRate = null;
    target.tvRiskRate = null;
    target.tvRiskRateUnderline = null;
    target.tvErrorTips = null;
    target.viewAmountErrorFrame = null;
    target.viewTriggerPriceErrorFrame = null;
    target.viewPriceErrorFrame = null;
    target.rgBuyOrSell = null;
    target.llOrderType = null;
    target.tvOrderType = null;
    target.ivOrderTypeArrow = null;
    target.tvEffectiveTimeType = null;
    target.ivTriggerPriceType = null;
    target.llTrigger = null;
    target.etTriggerPrice = null;
    target.llPrice = null;
    target.llMarketPrice = null;
    target.tvMarketPriceTip = null;
    target.etPrice = null;
    target.ivPriceMinus = null;
    target.ivPriceAdd = null;
    target.etAmount = null;
    target.tvAmountUnit = null;
    target.signSeekBar = null;
    target.tvEstOpenTitle = null;
    target.tvEstOpenContent = null;
    target.tvEstCostTitle = null;
    target.tvEstCost = null;
    target.tvAvailableAssetsContent = null;
    target.tvFundingRateContent = null;
    target.tvCommit = null;
    target.tvSignPriceTitle = null;
    target.tvSignPrice = null;
    target.tvLastPrice = null;
    target.tvDepthStall = null;
    target.ivDepthDisplayType = null;
    // The clears mirror the constructor's assignments one for one; a field assigned above but left
    // out here would keep its view after unbind.
    target.lvDepthAsk = null;
    target.lvDepthBid = null;
    target.ivArrowDown = null;
    target.ivTransfer = null;
  }
}

/*
 * Connects a PerpetualHeaderViewHolder to its layout. The constructor looks up each view by
 * resource id inside the given source view and stores it in the matching field of the holder.
 * unbind later resets each of those fields to null. The binding keeps the holder in its own target
 * field between the two calls, so construction comes first and unbind may run only once. Every
 * lookup goes through ButterKnife's Utils, so a missing view, or one of the wrong class, stops
 * construction with an exception instead of leaving a null field.
 */
package com.quarenia.trade.model.perpetual;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.modules.perpetual.widget.MoreLessBar;
import com.quarenia.trade.modules.trade.component.customseekbar.SignSeekBar;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

import butterknife.internal.Utils;

public class PerpetualHeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being bound. It is non-null from construction until unbind, and its null
   * value is what marks the bindings as cleared.
   */
  private PerpetualHeaderViewHolder target;

  /**
   * The source view is searched for every id below, so it must be the inflated root that contains
   * the whole header layout; binding against a smaller subtree fails at the first id it lacks.
   * Each call passes a description such as "field 'tvEquity'" that ButterKnife puts in its error
   * message, so a failure names the field rather than the id.
   */
  public PerpetualHeaderViewHolder_ViewBinding(PerpetualHeaderViewHolder target, View source) {
    this.target = target;

    // The order of these assignments does not change the result, but it decides which field is
    // reported first when several views are missing.
    target.tvPositionAmount = Utils.findRequiredViewAsType(source, R.id.tv_position_amount, "field 'tvPositionAmount'", TextView.class);
    target.moreLessBar = Utils.findRequiredViewAsType(source, R.id.more_less_bar, "field 'moreLessBar'", MoreLessBar.class);
    target.tvEquityTitle = Utils.findRequiredViewAsType(source, R.id.tv_equity_title, "field 'tvEquityTitle'", TextView.class);
    target.tvEquity = Utils.findRequiredViewAsType(source, R.id.tv_equity, "field 'tvEquity'", TextView.class);
    target.tvLiqPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_liq_price_title, "field 'tvLiqPriceTitle'", TextView.class);
    target.tvLiqPrice = Utils.findRequiredViewAsType(source, R.id.tv_liq_price, "field 'tvLiqPrice'", TextView.class);
    target.tvRiskRate = Utils.findRequiredViewAsType(source, R.id.tv_risk_rate, "field 'tvRiskRate'", TextView.class);
    // The buy and sell controls are typed as Button and use ids ending in _type. Changing the
    // widget class or the id in the layout must be matched here and in the holder's field types.
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy_type, "field 'tvBuy'", Button.class);
    target.tvSell = Utils.findRequiredViewAsType(source, R.id.tv_sell_type, "field 'tvSell'", Button.class);
    target.rlOrderType = Utils.findRequiredViewAsType(source, R.id.rl_order_type, "field 'rlOrderType'", RelativeLayout.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.ivOrderTypeQuestion = Utils.findRequiredViewAsType(source, R.id.iv_order_type_question, "field 'ivOrderTypeQuestion'", ImageView.class);
    target.ivOrderTypeArrow = Utils.findRequiredViewAsType(source, R.id.iv_order_type_arrow, "field 'ivOrderTypeArrow'", ImageView.class);
    target.rlEffectiveTimeType = Utils.findRequiredViewAsType(source, R.id.rl_effective_time_type, "field 'rlEffectiveTimeType'", RelativeLayout.class);
    // The id spells out effective_time_type while the field name drops "Time". The lookup goes by
    // the id, not the field name.
    target.ivEffectiveTypeQuestion = Utils.findRequiredViewAsType(source, R.id.iv_effective_time_type_question, "field 'ivEffectiveTypeQuestion'", ImageView.class);
    target.ivEffectiveTypeArrow = Utils.findRequiredViewAsType(source, R.id.iv_effective_time_type_arrow, "field 'ivEffectiveTypeArrow'", ImageView.class);
    target.tvEffectiveTimeType = Utils.findRequiredViewAsType(source, R.id.tv_effective_time_type, "field 'tvEffectiveTimeType'", TextView.class);
    // TextWithDrawableView is a custom widget class, so the layout element for tv_trigger_type
    // must be that class or a subclass for the type check to pass.
    target.tvTriggerType = Utils.findRequiredViewAsType(source, R.id.tv_trigger_type, "field 'tvTriggerType'", TextWithDrawableView.class);
    // Several field names differ from their ids, as here with llTrigger and ll_trigger_price, and
    // likewise llPrice, tvMarketPriceTip, signSeekBar and tvAssetTitle below. Searching the layout
    // for the field name will not find these views.
    target.llTrigger = Utils.findRequiredViewAsType(source, R.id.ll_trigger_price, "field 'llTrigger'", LinearLayout.class);
    target.etTriggerPrice = Utils.findRequiredViewAsType(source, R.id.et_trigger_price, "field 'etTriggerPrice'", EditText.class);
    target.ivTriggerPriceMinus = Utils.findRequiredViewAsType(source, R.id.iv_trigger_price_minus, "field 'ivTriggerPriceMinus'", ImageView.class);
    target.ivTriggerPriceAdd = Utils.findRequiredViewAsType(source, R.id.iv_trigger_price_add, "field 'ivTriggerPriceAdd'", ImageView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_et_price, "field 'llPrice'", LinearLayout.class);
    target.llMarketPrice = Utils.findRequiredViewAsType(source, R.id.ll_market_price, "field 'llMarketPrice'", LinearLayout.class);
    target.tvMarketPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_trade_market_price_tip, "field 'tvMarketPriceTip'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.ivPriceMinus = Utils.findRequiredViewAsType(source, R.id.iv_price_minus, "field 'ivPriceMinus'", ImageView.class);
    target.ivPriceAdd = Utils.findRequiredViewAsType(source, R.id.iv_price_add, "field 'ivPriceAdd'", ImageView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.tvAmountUnit = Utils.findRequiredViewAsType(source, R.id.tv_amount_unit, "field 'tvAmountUnit'", TextView.class);
    // The SignSeekBar sits under the generic id seekbar. If source held a second view with that
    // id, the lookup would return whichever one Android's view search reaches first.
    target.signSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'signSeekBar'", SignSeekBar.class);
    target.tvEstOpen = Utils.findRequiredViewAsType(source, R.id.tv_est_open, "field 'tvEstOpen'", TextView.class);
    target.tvEtCostTitle = Utils.findRequiredViewAsType(source, R.id.tv_et_cost_title, "field 'tvEtCostTitle'", TextView.class);
    target.tvEtCost = Utils.findRequiredViewAsType(source, R.id.tv_et_cost, "field 'tvEtCost'", TextView.class);
    target.tvAssetTitle = Utils.findRequiredViewAsType(source, R.id.tv_available_asset_title, "field 'tvAssetTitle'", TextView.class);
    target.tvAssetContent = Utils.findRequiredViewAsType(source, R.id.tv_available_asset_content, "field 'tvAssetContent'", TextView.class);
    target.tvFundingRateContent = Utils.findRequiredViewAsType(source, R.id.tv_funding_rate_content, "field 'tvFundingRateContent'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.tvAllOrders = Utils.findRequiredViewAsType(source, R.id.tv_all_orders, "field 'tvAllOrders'", TextView.class);
    // Unlike the other lookups, this one makes no class check, so the field only has to accept a
    // plain View; the id must still be present.
    target.tvIndexPriceDivider = Utils.findRequiredView(source, R.id.tv_divider_index, "field 'tvIndexPriceDivider'");
    target.tvIndexPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_index_price_title, "field 'tvIndexPriceTitle'", TextView.class);
    target.tvSignPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_sign_price_title, "field 'tvSignPriceTitle'", TextView.class);
    target.tvIndexPrice = Utils.findRequiredViewAsType(source, R.id.tv_index_price, "field 'tvIndexPrice'", TextView.class);
    target.tvSignPrice = Utils.findRequiredViewAsType(source, R.id.tv_sign_price, "field 'tvSignPrice'", TextView.class);
    target.tvLastPrice = Utils.findRequiredViewAsType(source, R.id.tv_last_price, "field 'tvLastPrice'", TextView.class);
    target.mTvLastRatePrice = Utils.findRequiredViewAsType(source, R.id.tv_last_rate_price, "field 'mTvLastRatePrice'", TextView.class);
    // Both depth controls must be TextWithDrawableView in the layout, the same rule as for
    // tv_trigger_type.
    target.tvDepthStall = Utils.findRequiredViewAsType(source, R.id.tv_depth_stall, "field 'tvDepthStall'", TextWithDrawableView.class);
    target.tvDepthDisplayType = Utils.findRequiredViewAsType(source, R.id.tv_depth_display_type, "field 'tvDepthDisplayType'", TextWithDrawableView.class);
    // The ask and bid depth lists are bound as plain ListView instances, and this binding sets no
    // adapter on either of them.
    target.lvDepthAsk = Utils.findRequiredViewAsType(source, R.id.lv_depth_ask, "field 'lvDepthAsk'", ListView.class);
    target.lvDepthBid = Utils.findRequiredViewAsType(source, R.id.lv_depth_bid, "field 'lvDepthBid'", ListView.class);
    target.rlExercisingMode = Utils.findRequiredViewAsType(source, R.id.rl_exercising_mode, "field 'rlExercisingMode'", RelativeLayout.class);
    target.tvRatePrice = Utils.findRequiredViewAsType(source, R.id.tv_rate_price, "field 'tvRatePrice'", TextView.class);
    target.tvCurrentOrder = Utils.findRequiredViewAsType(source, R.id.tv_current_order, "field 'tvCurrentOrder'", TextView.class);
    target.tvHistoryOrder = Utils.findRequiredViewAsType(source, R.id.tv_history_order, "field 'tvHistoryOrder'", TextView.class);
    target.tvCurrentPosition = Utils.findRequiredViewAsType(source, R.id.tv_current_position, "field 'tvCurrentPosition'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    // The radio group and its two buttons are each found by their own id. Nothing here checks that
    // the buttons actually sit inside rg_order.
    target.rgOrder = Utils.findRequiredViewAsType(source, R.id.rg_order, "field 'rgOrder'", RadioGroup.class);
    target.rbNormalOrder = Utils.findRequiredViewAsType(source, R.id.rb_normal_order, "field 'rbNormalOrder'", RadioButton.class);
    target.rbPlanOrder = Utils.findRequiredViewAsType(source, R.id.rb_plan_order, "field 'rbPlanOrder'", RadioButton.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
    target.tvChangeUnit = Utils.findRequiredViewAsType(source, R.id.tv_change_unit, "field 'tvChangeUnit'", TextView.class);
  }

  /**
   * Detaches the holder from its views so the holder no longer keeps the view tree reachable. Call
   * it once, when those views are no longer used.
   */
  @Override
  public void unbind() {
    // Reading into a local first lets the field be cleared before the per-view nulling, so a
    // second call sees null and throws at once.
    PerpetualHeaderViewHolder target = this.target;
    // A repeated unbind therefore fails loudly with IllegalStateException rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is reset here. A field added to one list but not the other
    // would either stay bound after unbind or never be set.
    target.tvPositionAmount = null;
    target.moreLessBar = null;
    target.tvEquityTitle = null;
    target.tvEquity = null;
    target.tvLiqPriceTitle = null;
    target.tvLiqPrice = null;
    target.tvRiskRate = null;
    target.tvBuy = null;
    target.tvSell = null;
    target.rlOrderType = null;
    target.tvOrderType = null;
    target.ivOrderTypeQuestion = null;
    target.ivOrderTypeArrow = null;
    target.rlEffectiveTimeType = null;
    target.ivEffectiveTypeQuestion = null;
    target.ivEffectiveTypeArrow = null;
    target.tvEffectiveTimeType = null;
    target.tvTriggerType = null;
    target.llTrigger = null;
    target.etTriggerPrice = null;
    target.ivTriggerPriceMinus = null;
    target.ivTriggerPriceAdd = null;
    target.llPrice = null;
    target.llMarketPrice = null;
    target.tvMarketPriceTip = null;
    target.etPrice = null;
    target.ivPriceMinus = null;
    target.ivPriceAdd = null;
    target.etAmount = null;
    target.tvAmountUnit = null;
    target.signSeekBar = null;
    target.tvEstOpen = null;
    target.tvEtCostTitle = null;
    target.tvEtCost = null;
    target.tvAssetTitle = null;
    target.tvAssetContent = null;
    target.tvFundingRateContent = null;
    target.tvCommit = null;
    target.tvAllOrders = null;
    target.tvIndexPriceDivider = null;
    target.tvIndexPriceTitle = null;
    target.tvSignPriceTitle = null;
    target.tvIndexPrice = null;
    target.tvSignPrice = null;
    target.tvLastPrice = null;
    target.mTvLastRatePrice = null;
    target.tvDepthStall = null;
    target.tvDepthDisplayType = null;
    target.lvDepthAsk = null;
    target.lvDepthBid = null;
    target.rlExercisingMode = null;
    target.tvRatePrice = null;
    target.tvCurrentOrder = null;
    target.tvHistoryOrder = null;
    target.tvCurrentPosition = null;
    target.ivMore = null;
    target.rgOrder = null;
    target.rbNormalOrder = null;
    target.rbPlanOrder = null;
    target.tvChange = null;
    target.tvChangeUnit = null;
  }
}

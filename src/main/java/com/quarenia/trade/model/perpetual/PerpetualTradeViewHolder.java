/*
 * Holds public references, one per layout id, to the views of the perpetual trade screen: position
 * and risk rows, buy/sell and order-type controls, trigger price, price and amount inputs with
 * their error frames, estimate rows, a commit view, price rows and the ask and bid depth lists.
 * The constructor hands itself and the root view to ButterKnife, which fills every annotated field
 * through PerpetualTradeViewHolder_ViewBinding. The fields hold nothing until that call has run.
 */
package com.quarenia.trade.model.perpetual;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.play.R;

import com.quarenia.trade.modules.perpetual.widget.MoreLessBar;
import com.quarenia.trade.modules.trade.component.customseekbar.SignSeekBar;
import com.quarenia.trade.widget.BuySellRadioGroup;

public class PerpetualTradeViewHolder {
    @BindView(R.id.cl_perpetual_position_info)
    public ConstraintLayout clPositionInfo;
    @BindView(R.id.more_less_bar)
    public MoreLessBar moreLessBar;
    @BindView(R.id.tv_unrealized_pnl_title)
    public TextView tvUnrealizedPNLTitle;

    @BindView(R.id.tv_unrealized_pnl)
    public TextView tvUnrealizedPNL;

    @BindView(R.id.tv_liq_price_title)
    public TextView tvLiqPriceTitle;

    @BindView(R.id.tv_liq_price)
    public TextView tvLiqPrice;

    @BindView(R.id.iv_risk_rate)
    public ImageView ivRiskRate;

    @BindView(R.id.tv_risk_rate)
    public TextView tvRiskRate;

    @BindView(R.id.tv_risk_rate_underline)
    public TextView tvRiskRateUnderline;

    @BindView(R.id.tv_error_tips)
    public TextView tvErrorTips;

    /**
     * These three frames are declared as plain View, so the binding looks them up without a class.
     */
    @BindView(R.id.view_amount_error_frame)
    public View viewAmountErrorFrame;

    @BindView(R.id.view_trigger_price_error_frame)
    public View viewTriggerPriceErrorFrame;

    @BindView(R.id.view_price_error_frame)
    public View viewPriceErrorFrame;

    @BindView(R.id.rg_buy_or_sell)
    public BuySellRadioGroup rgBuyOrSell;

    @BindView(R.id.ll_order_type)
    public LinearLayout llOrderType;

    @BindView(R.id.tv_order_type)
    public TextView tvOrderType;

    @BindView(R.id.iv_order_type_arrow)
    public ImageView ivOrderTypeArrow;

    @BindView(R.id.tv_effective_time_type)
    public TextView tvEffectiveTimeType;

    @BindView(R.id.iv_trigger_price_type)
    public ImageView ivTriggerPriceType;

    /**
     * Field name and id differ here (llTrigger, ll_trigger_price), and likewise for llPrice,
     * tvMarketPriceTip and signSeekBar, so trace a view from the layout by its id.
     */
    @BindView(R.id.ll_trigger_price)
    public LinearLayout llTrigger;

    @BindView(R.id.et_trigger_price)
    public EditText etTriggerPrice;

    @BindView(R.id.ll_et_price)
    public LinearLayout llPrice;

    @BindView(R.id.ll_market_price)
    public LinearLayout llMarketPrice;

    @BindView(R.id.tv_trade_market_price_tip)
    public TextView tvMarketPriceTip;

    @BindView(R.id.et_price)
    public EditText etPrice;

    @BindView(R.id.iv_price_minus)
    public ImageView ivPriceMinus;

    @BindView(R.id.iv_price_add)
    public ImageView ivPriceAdd;

    @BindView(R.id.et_amount)
    public EditText etAmount;

    @BindView(R.id.tv_amount_unit)
    public TextView tvAmountUnit;

    /**
     * Bound to R.id.seekbar, so the layout at that id is expected to hold a SignSeekBar.
     */
    @BindView(R.id.seekbar)
    public SignSeekBar signSeekBar;

    @BindView(R.id.tv_est_open_title)
    public TextView tvEstOpenTitle;

    @BindView(R.id.tv_est_open_content)
    public TextView tvEstOpenContent;

    @BindView(R.id.tv_est_cost_title)
    public TextView tvEstCostTitle;

    @BindView(R.id.tv_est_cost)
    public TextView tvEstCost;

    @BindView(R.id.tv_available_assets_content)
    public TextView tvAvailableAssetsContent;

    @BindView(R.id.tv_funding_rate_content)
    public TextView tvFundingRateContent;

    @BindView(R.id.tv_commit)
    public TextView tvCommit;

    @BindView(R.id.tv_sign_price_title)
    public TextView tvSignPriceTitle;

    @BindView(R.id.tv_sign_price)
    public TextView tvSignPrice;

    @BindView(R.id.tv_last_price)
    public TextView tvLastPrice;

    @BindView(R.id.tv_depth_stall)
    public TextView tvDepthStall;

    @BindView(R.id.iv_depth_display_type)
    public ImageView ivDepthDisplayType;

    @BindView(R.id.lv_depth_ask)
    public ListView lvDepthAsk;

    @BindView(R.id.lv_depth_bid)
    public ListView lvDepthBid;

    @BindView(R.id.iv_arrow_down)
    public ImageView ivArrowDown;

    @BindView(R.id.iv_transfer)
    public ImageView ivTransfer;

    /**
     * ButterKnife finds PerpetualTradeViewHolder_ViewBinding by name and runs its constructor with
     * this holder and view. The Unbinder it returns is not kept, so the fields keep their views
     * for as long as this holder lives.
     */
    public PerpetualTradeViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}

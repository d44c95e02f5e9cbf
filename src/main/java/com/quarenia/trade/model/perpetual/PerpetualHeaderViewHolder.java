/*
 * Holds the views of a perpetual trading header, looked up by ID through ButterKnife when the
 * holder is constructed. The fields are public, so the owning screen reads and updates them
 * directly; the holder itself keeps no other state and has no logic. It must be constructed with
 * an already inflated header view that contains every bound ID.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.R;
import com.quarenia.trade.modules.perpetual.widget.MoreLessBar;
import com.quarenia.trade.modules.trade.component.customseekbar.SignSeekBar;
import com.quarenia.trade.widget.TextWithDrawableView;

public class PerpetualHeaderViewHolder {

    /**
     * Asset and equity summary: each value has a title TextView and a content TextView, and ivMore
     * sits beside the asset entry.
     */
    @BindView(R.id.tv_asset_title)
    public TextView tvAssetTitle;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.tv_asset_content)
    public TextView tvAssetContent;
    @BindView(R.id.tv_equity_title)
    public TextView tvEquityTitle;
    @BindView(R.id.tv_equity)
    public TextView tvEquity;
    @BindView(R.id.tv_et_cost_title)
    public TextView tvEtCostTitle;
    @BindView(R.id.tv_et_cost)
    public TextView tvEtCost;
    /**
     * Position summary views, each a plain TextView: current position, position amount, last
     * price, estimated open and liquidation price with its title.
     */
    @BindView(R.id.tv_current_position)
    public TextView tvCurrentPosition;
    @BindView(R.id.tv_position_amount)
    public TextView tvPositionAmount;
    @BindView(R.id.tv_last_price)
    public TextView tvLastPrice;
    @BindView(R.id.tv_estOpen)
    public TextView tvEstOpen;
    @BindView(R.id.tv_liq_price_title)
    public TextView tvLiqPriceTitle;
    @BindView(R.id.tv_liq_price)
    public TextView tvLiqPrice;
    @BindView(R.id.tv_change)
    public TextView tvChange;
    @BindView(R.id.rl_exercising_mode)
    public RelativeLayout rlExercisingMode;
    /**
     * A custom MoreLessBar, bound by its own type, so its methods can be called without a cast.
     */
    @BindView(R.id.moreLessBar)
    public MoreLessBar moreLessBar;
    @BindView(R.id.tv_last_rate_price)
    public TextView mTvLastRatePrice;
    /**
     * The depth list is split into two ListViews, one bound to the bid ID and one to the ask ID,
     * so each is filled separately.
     */
    @BindView(R.id.lv_depth_bid)
    public ListView lvDepthBid;
    @BindView(R.id.lv_depth_ask)
    public ListView lvDepthAsk;
    /**
     * SignSeekBar and the two depth controls below use custom widget types, so the fields expose
     * those classes' methods directly.
     */
    @BindView(R.id.signSeekBar)
    public SignSeekBar signSeekBar;
    @BindView(R.id.tv_depth_stall)
    public TextWithDrawableView tvDepthStall;
    @BindView(R.id.tv_depth_display_type)
    public TextWithDrawableView tvDepthDisplayType;
    /**
     * Both radio buttons and their group rgOrder are bound, so the code can read either a single
     * button's state or the group's checked ID.
     */
    @BindView(R.id.rb_normal_order)
    public RadioButton rbNormalOrder;
    @BindView(R.id.rb_plan_order)
    public RadioButton rbPlanOrder;
    @BindView(R.id.rg_order)
    public RadioGroup rgOrder;
    @BindView(R.id.tv_order_type)
    public TextView tvOrderType;
    @BindView(R.id.iv_order_type_arrow)
    public ImageView ivOrderTypeArrow;
    @BindView(R.id.rl_order_type)
    public RelativeLayout rlOrderType;
    @BindView(R.id.tv_rate_price)
    public TextView tvRatePrice;
    /**
     * Price entry: the EditText with its minus and add icons, all inside llPrice, so hiding
     * llPrice hides the whole row.
     */
    @BindView(R.id.et_price)
    public EditText etPrice;
    @BindView(R.id.iv_price_minus)
    public ImageView ivPriceMinus;
    @BindView(R.id.iv_price_add)
    public ImageView ivPriceAdd;
    @BindView(R.id.ll_price)
    public LinearLayout llPrice;
    /**
     * Trigger price entry follows the same pattern inside llTrigger, and its type selector is a
     * TextWithDrawableView.
     */
    @BindView(R.id.tv_trigger_type)
    public TextWithDrawableView tvTriggerType;
    @BindView(R.id.et_trigger_price)
    public EditText etTriggerPrice;
    @BindView(R.id.iv_trigger_price_minus)
    public ImageView ivTriggerPriceMinus;
    @BindView(R.id.iv_trigger_price_add)
    public ImageView ivTriggerPriceAdd;
    @BindView(R.id.ll_trigger)
    public LinearLayout llTrigger;
    @BindView(R.id.tv_sign_price_title)
    public TextView tvSignPriceTitle;
    @BindView(R.id.tv_sign_price)
    public TextView tvSignPrice;
    @BindView(R.id.tv_index_price_title)
    public TextView tvIndexPriceTitle;
    /**
     * Bound as a plain View despite its tv prefix, so TextView methods will not compile on this
     * field.
     */
    @BindView(R.id.tv_index_price_divider)
    public View tvIndexPriceDivider;
    @BindView(R.id.tv_index_price)
    public TextView tvIndexPrice;
    @BindView(R.id.tv_risk_rate)
    public TextView tvRiskRate;
    @BindView(R.id.tv_funding_rate_content)
    public TextView tvFundingRateContent;
    @BindView(R.id.iv_effective_type_question)
    public ImageView ivEffectiveTypeQuestion;
    @BindView(R.id.tv_effective_time_type)
    public TextView tvEffectiveTimeType;
    @BindView(R.id.iv_effective_type_arrow)
    public ImageView ivEffectiveTypeArrow;
    @BindView(R.id.rl_effective_time_type)
    public RelativeLayout rlEffectiveTimeType;
    @BindView(R.id.iv_order_type_question)
    public ImageView ivOrderTypeQuestion;
    @BindView(R.id.ll_market_price)
    public LinearLayout llMarketPrice;
    /**
     * tvBuy and tvSell are Buttons despite their tv prefix. Button extends TextView, so text
     * methods still work on them.
     */
    @BindView(R.id.tv_buy)
    public Button tvBuy;
    @BindView(R.id.tv_sell)
    public Button tvSell;
    @BindView(R.id.et_amount)
    public EditText etAmount;
    @BindView(R.id.tv_amount_unit)
    public TextView tvAmountUnit;
    @BindView(R.id.tv_change_unit)
    public TextView tvChangeUnit;
    @BindView(R.id.tv_commit)
    public TextView tvCommit;
    /**
     * Three order-list tabs as TextViews: current orders, all orders and order history.
     */
    @BindView(R.id.tv_current_order)
    public TextView tvCurrentOrder;
    @BindView(R.id.tv_all_orders)
    public TextView tvAllOrders;
    @BindView(R.id.tv_history_order)
    public TextView tvHistoryOrder;
    @BindView(R.id.tv_market_price_tip)
    public TextView tvMarketPriceTip;

    public PerpetualHeaderViewHolder(View headView) {
        ButterKnife.bind(this, headView);
    }
}

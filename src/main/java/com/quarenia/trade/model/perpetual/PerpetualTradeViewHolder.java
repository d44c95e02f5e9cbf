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

import com.quarenia.trade.modules.contract.perpetual.widget.MoreLessBar;
import com.quarenia.trade.modules.trade.component.customseekbar.SignSeekBar;
import com.quarenia.trade.widget.BuySellRadioGroup;

/**
 * Holds the views of the perpetual trading screen as public fields that callers use directly.
 * Every field stays null until the constructor binds it.
 */
public class PerpetualTradeViewHolder {
    @BindView
    public ConstraintLayout clPositionInfo;
    @BindView
    public MoreLessBar moreLessBar;
    @BindView
    public TextView tvUnrealizedPNLTitle;

    @BindView
    public TextView tvUnrealizedPNL;

    @BindView
    public TextView tvLiqPriceTitle;

    @BindView
    public TextView tvLiqPrice;

    @BindView
    public ImageView ivRiskRate;

    @BindView
    public TextView tvRiskRate;

    @BindView
    public TextView tvRiskRateUnderline;

    @BindView
    public TextView tvErrorTips;

    /**
     * The three error frames are typed as plain View, matching the untyped lookups in
     * PerpetualTradeViewHolder_ViewBinding.
     */
    @BindView
    public View viewAmountErrorFrame;

    @BindView
    public View viewTriggerPriceErrorFrame;

    @BindView
    public View viewPriceErrorFrame;

    @BindView
    public BuySellRadioGroup rgBuyOrSell;

    @BindView
    public LinearLayout llOrderType;

    @BindView
    public TextView tvOrderType;

    @BindView
    public ImageView ivOrderTypeArrow;

    @BindView
    public TextView tvEffectiveTimeType;

    @BindView
    public ImageView ivTriggerPriceType;

    @BindView
    public LinearLayout llTrigger;

    @BindView
    public EditText etTriggerPrice;

    @BindView
    public LinearLayout llPrice;

    @BindView
    public LinearLayout llMarketPrice;

    @BindView
    public TextView tvMarketPriceTip;

    @BindView
    public EditText etPrice;

    @BindView
    public ImageView ivPriceMinus;

    @BindView
    public ImageView ivPriceAdd;

    @BindView
    public EditText etAmount;

    @BindView
    public TextView tvAmountUnit;

    /**
     * This field is bound from id seekbar, and several other fields use ids that differ from their
     * names, so search by id rather than by field name.
     */
    @BindView
    public SignSeekBar signSeekBar;

    @BindView
    public TextView tvEstOpenTitle;

    @BindView
    public TextView tvEstOpenContent;

    @BindView
    public TextView tvEstCostTitle;

    @BindView
    public TextView tvEstCost;

    @BindView
    public TextView tvAvailableAssetsContent;

    @BindView
    public TextView tvFundingRateContent;

    @BindView
    public TextView tvCommit;

    @BindView
    public TextView tvSignPriceTitle;

    @BindView
    public TextView tvSignPrice;

    @BindView
    public TextView tvLastPrice;

    @BindView
    public TextView tvDepthStall;

    @BindView
    public ImageView ivDepthDisplayType;

    @BindView
    public ListView lvDepthAsk;

    @BindView
    public ListView lvDepthBid;

    @BindView
    public ImageView ivArrowDown;

    @BindView
    public ImageView ivTransfer;

    public PerpetualTradeViewHolder(View view) {
        // The Unbinder returned here is dropped, so nothing in this class clears the fields. They
        // keep their views for the holder's whole lifetime.
        ButterKnife.bind(this, view);
    }
}

/*
 * Holds the views of a liquidity pool header for one market and handles its clicks. Each click
 * handler first checks and updates the click timestamp shared through FilterFastClickAspect. It
 * then either shows a description dialog or, after a login check, opens the add, remove, market
 * making record or profit record screen for the stored market. The end drawable of the pooled
 * assets label is routed through IntroductionClickListener back to showIntroductionDialog, which
 * needs a rate given earlier through setApy. Errors in any handler are printed and swallowed
 * rather than thrown out of the click callback.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarenia.trade.base.hybrid.BaseHybridActivity;
import com.quarenia.trade.event.account.NeedLoginEvent;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.AccountUtils;
import com.quarenia.trade.utils.LoginUtils;
import com.quarenia.trade.utils.NumberUtils;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.widget.TextWithDrawableView;

import org.greenrobot.eventbus.EventBus;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.widget.dialog.MessageDialog;
import com.quarenia.trade.modules.assets.marketmaking.DialogAction;
import com.quarenia.trade.base.component.dialog.DialogUtil;

public class LiquidityPoolHeaderViewHolder {
    @BindView(R.id.tv_pooled_assets)
    TextWithDrawableView mTvPooledAssets;
    @BindView(R.id.tv_pool_stock_amount)
    TextView mTvStockAmount;
    @BindView(R.id.tv_pool_money_amount)
    TextView mTvMoneyAmount;
    @BindView(R.id.tv_total_liquidity_title)
    TextView mTvTotalLiquidityTitle;
    @BindView(R.id.tv_total_liquidity_value)
    TextView mTvTotalLiquidityValue;
    @BindView(R.id.tv_apy_value)
    TextView mTvAPY;
    @BindView(R.id.tv_deal_title)
    TextView mTvDealTitle;
    @BindView(R.id.tv_deal_value)
    TextView mTvDealValue;
    @BindView(R.id.tv_fee_title)
    TextView mTvFeeTitle;
    @BindView(R.id.tv_fee_value)
    TextView mTvFeeValue;
    @BindView(R.id.tv_my_stock_amount)
    TextView mTvMyStockAmount;
    @BindView(R.id.tv_my_money_amount)
    TextView mTvMyMoneyAmount;
    @BindView(R.id.tv_my_liquidity_title)
    TextView mTvMyLiquidityTitle;
    @BindView(R.id.tv_my_liquidity_value)
    TextView mTvMyLiquidityValue;
    @BindView(R.id.tv_my_proportion_value)
    TextView mTvMyProportion;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.tv_remove)
    TextView mTvRemove;
    @BindView(R.id.iv_stock)
    ImageView mIvStock;
    @BindView(R.id.iv_money)
    ImageView mIvMoney;
    @BindView(R.id.iv_my_stock)
    ImageView mIvMyStock;
    @BindView(R.id.iv_my_money)
    ImageView mIvMyMoney;
    @BindView(R.id.tv_ranking_assets_title)
    TextView mTvRankingAssetsTitle;
    @BindView(R.id.ll_empty_tips)
    LinearLayout mLlEmptyTips;
    /**
     * Used to read strings, build dialogs and start every screen opened from this header.
     */
    private final Context context;
    /**
     * Passed unchanged to each screen opened from the header.
     */
    private final String market;
    /**
     * Rate as a decimal string; it stays null until setApy is called, and showIntroductionDialog
     * does nothing while it is empty.
     */
    private String apy;

    public LiquidityPoolHeaderViewHolder(Context context, View itemView, String market) {
        this.context = context;
        this.market = market;
        // Fills the bound view fields and wires the click methods, so it must come before the next
        // line, which would otherwise call into a null mTvPooledAssets.
        ButterKnife.bind(this, itemView);

        mTvPooledAssets.setOnDrawableEndClickListener(new IntroductionClickListener(this));
    }

    /**
     * Stores the rate as given; only showIntroductionDialog reads it.
     */
    public void setApy(String apy) {
        this.apy = apy;
    }

    @OnClick(R.id.tv_apy_title)
    public void onAPYTitleClick() {
        // ignore clicks that follow the previous one within 600 ms
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600L)
            return;
        // Because the timestamp is shared, a recent click on any other filtered control also
        // blocks this one. For example, an accepted click at t=1000 followed by one here at t=1500
        // is dropped (500 < 600), while one at t=1700 passes (700 >= 600).
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());

        try {
            // Title and body both come from string resources, so this dialog needs no data from
            // the holder.
            DialogUtil.showDescription(context, context.getString(R.string.market_making_apy),
                    context.getString(R.string.market_making_apy_description));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_add)
    public void onAddClick() {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600L)
            return;
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());

        try {
            // Without a logged-in user, a NeedLoginEvent is posted for some other subscriber to
            // handle, and the add screen is not opened.
            if (!LoginUtils.isLoggedIn(AccountUtils.getUser())) {
                EventBus.getDefault().post(new NeedLoginEvent());
                return;
            }

            MarketMakingAddLiquidityActivity.startWithMarket(context, market);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_market_making_record)
    public void onMarketMakingRecordClick() {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600L)
            return;
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());

        try {
            if (!LoginUtils.isLoggedIn(AccountUtils.getUser())) {
                EventBus.getDefault().post(new NeedLoginEvent());
                return;
            }

            MarketMakingRecordActivity.startWithMarket(context, market);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_profit_record)
    public void onProfitRecordClick() {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600L)
            return;
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());

        try {
            if (!LoginUtils.isLoggedIn(AccountUtils.getUser())) {
                EventBus.getDefault().post(new NeedLoginEvent());
                return;
            }

            // Passing false asks the profit record screen not to show user data; when that extra
            // is absent the screen falls back to true.
            MarketMakingProfitRecordActivity.launchForMarket(context, market, false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_my_proportion_title)
    public void onProportionTitleClick() {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600L)
            return;
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());

        try {
            DialogUtil.showDescription(context, context.getString(R.string.market_making_my_percentage),
                    context.getString(R.string.market_making_percentage_description));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_remove)
    public void onRemoveClick() {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600L)
            return;
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());

        try {
            if (!LoginUtils.isLoggedIn(AccountUtils.getUser())) {
                EventBus.getDefault().post(new NeedLoginEvent());
                return;
            }

            MarketMakingRemoveLiquidityActivity.startWithMarket(context, market);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_total_liquidity_title)
    public void onTotalLiquidityTitleClick() {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600L)
            return;
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());

        try {
            DialogUtil.showDescription(context, context.getString(R.string.market_making_total_liquidity),
                    context.getString(R.string.market_making_total_liquidity_description));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void showIntroductionDialog() {
        // Returns silently, so a tap on the end drawable before a rate has been set shows nothing.
        if (StringUtils.isEmpty(apy))
            return;

        MessageDialog dialog = new MessageDialog(context);
        dialog.setCancelable(true);
        dialog.setTitle(context.getString(R.string.market_making_pool_description));
        // The decimal rate is multiplied by 100 as a string to give a percentage, so "0.125"
        // becomes 12.5 before NumberUtils.format turns it into the text placed in the introduction
        // string.
        dialog.setContent(context.getString(R.string.market_making_introduction,
                NumberUtils.format(NumberUtils.multiply(apy, "100").toPlainString())));
        dialog.setNeutralButton(context.getString(R.string.more_detail));
        dialog.setPositiveButton(context.getString(R.string.i_know));

        // onCancel does nothing here; onConfirm opens a help page in BaseHybridActivity using the
        // same context.
        dialog.setListener(new DialogAction.Listener() {
            @Override
            public void onCancel(DialogAction dialogAction) {

            }

            @Override
            public void onConfirm(DialogAction dialogAction) {
                BaseHybridActivity.start(context,
                        "https://support.exchange.example/hc/zh-cn/articles/900005299823");
            }
        });

        dialog.show();
    }
}

/*
 * Binds the header view holder to its layout in the way ButterKnife's generated bindings do. The
 * constructor looks up each required view by id, casts it to the field's type and stores it in the
 * holder. For clickable views it installs a debouncing listener that calls the matching holder
 * method. Views that only carry a click method are kept in this object's own fields, since the
 * holder has no field for them. unbind clears the holder's fields and every listener, and it can
 * run only once.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements ButterKnife's Unbinder, so whoever keeps the object returned by ButterKnife.bind can
 * call unbind on it.
 */
public class LiquidityPoolHeaderViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private LiquidityPoolHeaderViewHolder target;

    /**
     * Each view with a click listener is kept here so unbind can detach the listener even where
     * the holder has no field for the view.
     */
    private View viewTotalLiquidityTitle;
    private View viewAdd;
    private View viewRemove;
    private View viewProfitRecord;
    private View viewApyTitle;
    private View viewProportionTitle;
    private View viewMarketMakingRecord;

    /**
     * source is the item view handed to ButterKnife.bind; every lookup below searches under it.
     */
    public LiquidityPoolHeaderViewHolder_ViewBinding(LiquidityPoolHeaderViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an error naming the quoted field if the id is missing
        // from the layout or the view has another type, so a layout change shows up at bind time
        // rather than later.
        target.mTvPooledAssets = Utils.findRequiredViewAsType(source, R.id.tv_pooled_assets, "field 'mTvPooledAssets'", TextWithDrawableView.class);
        target.mTvStockAmount = Utils.findRequiredViewAsType(source, R.id.tv_pool_stock_amount, "field 'mTvStockAmount'", TextView.class);
        target.mTvMoneyAmount = Utils.findRequiredViewAsType(source, R.id.tv_pool_money_amount, "field 'mTvMoneyAmount'", TextView.class);
        // A view that is both a field and a click target is found once as a plain View, then cast
        // for the field, so the same instance receives the listener.
        view = Utils.findRequiredView(source, R.id.tv_total_liquidity_title, "field 'mTvTotalLiquidityTitle' and method 'onTotalLiquidityTitleClick'");
        target.mTvTotalLiquidityTitle = Utils.castView(view, R.id.tv_total_liquidity_title, "field 'mTvTotalLiquidityTitle'", TextView.class);
        viewTotalLiquidityTitle = view;
        // The anonymous listener captures target, so the view keeps the holder reachable until
        // unbind removes the listener. ButterKnife's debouncing base filters rapid repeat clicks
        // on its own, before the holder's 600 ms check runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTotalLiquidityTitleClick();
            }
        });
        target.mTvTotalLiquidityValue = Utils.findRequiredViewAsType(source, R.id.tv_total_liquidity_value, "field 'mTvTotalLiquidityValue'", TextView.class);
        target.mTvAPY = Utils.findRequiredViewAsType(source, R.id.tv_apy_value, "field 'mTvAPY'", TextView.class);
        target.mTvDealTitle = Utils.findRequiredViewAsType(source, R.id.tv_deal_title, "field 'mTvDealTitle'", TextView.class);
        target.mTvDealValue = Utils.findRequiredViewAsType(source, R.id.tv_deal_value, "field 'mTvDealValue'", TextView.class);
        target.mTvFeeTitle = Utils.findRequiredViewAsType(source, R.id.tv_fee_title, "field 'mTvFeeTitle'", TextView.class);
        target.mTvFeeValue = Utils.findRequiredViewAsType(source, R.id.tv_fee_value, "field 'mTvFeeValue'", TextView.class);
        target.mTvMyStockAmount = Utils.findRequiredViewAsType(source, R.id.tv_my_stock_amount, "field 'mTvMyStockAmount'", TextView.class);
        target.mTvMyMoneyAmount = Utils.findRequiredViewAsType(source, R.id.tv_my_money_amount, "field 'mTvMyMoneyAmount'", TextView.class);
        target.mTvMyLiquidityTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_liquidity_title, "field 'mTvMyLiquidityTitle'", TextView.class);
        target.mTvMyLiquidityValue = Utils.findRequiredViewAsType(source, R.id.tv_my_liquidity_value, "field 'mTvMyLiquidityValue'", TextView.class);
        target.mTvMyProportion = Utils.findRequiredViewAsType(source, R.id.tv_my_proportion_value, "field 'mTvMyProportion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onAddClick'");
        target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_remove, "field 'mTvRemove' and method 'onRemoveClick'");
        target.mTvRemove = Utils.castView(view, R.id.tv_remove, "field 'mTvRemove'", TextView.class);
        viewRemove = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRemoveClick();
            }
        });
        // Image and container views are plain fields with no listener, so unbind only nulls them.
        target.mIvStock = Utils.findRequiredViewAsType(source, R.id.iv_stock, "field 'mIvStock'", ImageView.class);
        target.mIvMoney = Utils.findRequiredViewAsType(source, R.id.iv_money, "field 'mIvMoney'", ImageView.class);
        target.mIvMyStock = Utils.findRequiredViewAsType(source, R.id.iv_my_stock, "field 'mIvMyStock'", ImageView.class);
        target.mIvMyMoney = Utils.findRequiredViewAsType(source, R.id.iv_my_money, "field 'mIvMyMoney'", ImageView.class);
        target.mTvRankingAssetsTitle = Utils.findRequiredViewAsType(source, R.id.tv_ranking_assets_title, "field 'mTvRankingAssetsTitle'", TextView.class);
        target.mLlEmptyTips = Utils.findRequiredViewAsType(source, R.id.ll_empty_tips, "field 'mLlEmptyTips'", LinearLayout.class);
        // tv_apy_title has no holder field, so only this binding's viewApyTitle keeps a reference
        // to it.
        view = Utils.findRequiredView(source, R.id.tv_apy_title, "method 'onAPYTitleClick'");
        viewApyTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAPYTitleClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_proportion_title, "method 'onProportionTitleClick'");
        viewProportionTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProportionTitleClick();
            }
        });
        // The profit record link, the proportion title and the market making record link follow
        // the same pattern: there is no holder field, and the listener's view is kept here.
        view = Utils.findRequiredView(source, R.id.tv_profit_record, "method 'onProfitRecordClick'");
        viewProfitRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProfitRecordClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_market_making_record, "method 'onMarketMakingRecordClick'");
        viewMarketMakingRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMarketMakingRecordClick();
            }
        });
    }

    @Override
    public void unbind() {
        LiquidityPoolHeaderViewHolder target = this.target;
        // Clearing target before anything else makes any later unbind call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the holder's fields lets the views be released; any code that reads these fields
        // after unbind sees null.
        target.mTvPooledAssets = null;
        target.mTvStockAmount = null;
        target.mTvMoneyAmount = null;
        target.mTvTotalLiquidityTitle = null;
        target.mTvTotalLiquidityValue = null;
        target.mTvAPY = null;
        target.mTvDealTitle = null;
        target.mTvDealValue = null;
        target.mTvFeeTitle = null;
        target.mTvFeeValue = null;
        target.mTvMyStockAmount = null;
        target.mTvMyMoneyAmount = null;
        target.mTvMyLiquidityTitle = null;
        target.mTvMyLiquidityValue = null;
        target.mTvMyProportion = null;
        target.mTvAdd = null;
        target.mTvRemove = null;
        target.mIvStock = null;
        target.mIvMoney = null;
        target.mIvMyStock = null;
        target.mIvMyMoney = null;
        target.mTvRankingAssetsTitle = null;
        target.mLlEmptyTips = null;

        // Removing each listener breaks the view-to-holder reference that the anonymous listener
        // created.
        viewTotalLiquidityTitle.setOnClickListener(null);
        viewTotalLiquidityTitle = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
        viewRemove.setOnClickListener(null);
        viewRemove = null;
        viewApyTitle.setOnClickListener(null);
        viewApyTitle = null;
        viewProportionTitle.setOnClickListener(null);
        viewProportionTitle = null;
        viewProfitRecord.setOnClickListener(null);
        viewProfitRecord = null;
        viewMarketMakingRecord.setOnClickListener(null);
        viewMarketMakingRecord = null;
    }
}

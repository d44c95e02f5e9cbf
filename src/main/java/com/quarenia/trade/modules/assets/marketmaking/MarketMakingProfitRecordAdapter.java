/*
 * Feeds a floating-header list of market-making profit records. setRecords or addRecords fill an
 * in-memory list; getView binds one record per row, and bindHeader fills the floating month label
 * from the record at a section position. Money cells are converted from USD into the display
 * currency. Title and content cells get click listeners that open dialogs. The listeners hold only
 * the adapter, for its Context; the content ones read the row's record from the tag getView sets.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.model.marketmaking.MarketMakingProfitRecord;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.BigDecimalUtils;
import com.quarenia.trade.utils.DateUtils;
import com.quarenia.trade.utils.ExchangeRateUtils;
import com.quarenia.trade.widget.floatheaderlistview.FloatHeaderAdapter;
import com.quarenia.trade.widget.floatheaderlistview.FloatHeaderViewHolder;
import com.quarenia.trade.widget.trade.CellItemView;

import java.util.ArrayList;
import java.util.List;

public class MarketMakingProfitRecordAdapter extends FloatHeaderAdapter {

    /**
     * Never reassigned, so never null; setRecords replaces its contents, addRecords appends, and
     * both refresh the whole list.
     */
    private final List<MarketMakingProfitRecord> records = new ArrayList<>();
    /**
     * Display currency code used as unit label and as the conversion target; it stays null until
     * setCurrency is called, and a change shows only on rows bound afterwards.
     */
    private String currency;
    /**
     * Package-visible so the click listeners can load strings and show dialogs with it.
     */
    final Context context;

    public MarketMakingProfitRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void bindHeader(View sectionView, int sectionPosition) {
        // sectionPosition is used directly as an index into records; an empty list or an
        // out-of-range position leaves the header view as it was.
        TextView mTvMonth = sectionView.findViewById(R.id.tv_month);
        if (records == null || records.size() <= 0) {
            return;
        }
        if (sectionPosition >= records.size()) {
            return;
        }
        MarketMakingProfitRecord headerRecord = records.get(sectionPosition);
        if (headerRecord != null) {
            mTvMonth.setVisibility(View.VISIBLE);
            mTvMonth.setText(headerRecord.getMonth_display());
        }
    }

    public void addRecords(List<MarketMakingProfitRecord> records) {
        // Records are appended in the given order without sorting, so month grouping depends on
        // the caller; a null list throws NullPointerException before any refresh.
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    @Override
    public MarketMakingProfitRecord getItem(int position) {
        return records.get(position);
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is only the slot, so after setRecords the same id can name a different record.
        return position;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated without a parent, gets a holder, and is wired once with colours
        // and listeners; a recycled row keeps all of that and is only rebound below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_market_making_profit_record, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

            // Cells 11, 13 and 22 are the ones whose content gets a click listener below, and they
            // get this colour; cell 12 gets no listener at all.
            holder.mCellItemView11.setContentColor(context.getResources().getColor(R.color.design_color_1));
            holder.mCellItemView13.setContentColor(context.getResources().getColor(R.color.design_color_1));
            holder.mCellItemView22.setContentColor(context.getResources().getColor(R.color.design_color_1));
            // 设置点击事件，获取描述
            holder.mCellItemView11.setOnTitleClickListener(new LiquidityTitleClickListener(this));
            holder.mCellItemView13.setOnTitleClickListener(new TxFeeDividendTitleClickListener(this));
            holder.mCellItemView21.setOnTitleClickListener(new PercentageTitleClickListener(this));
            holder.mCellItemView22.setOnTitleClickListener(new MyTxFeeTitleClickListener(this));
            holder.mCellItemView23.setOnTitleClickListener(new DayApyTitleClickListener(this));
            // 设置点击事件，获取详情
            holder.mCellItemView11.setOnContentClickListener(new LiquidityContentClickListener(this));
            holder.mCellItemView13.setOnContentClickListener(new FeeContentClickListener(this));
            holder.mCellItemView22.setOnContentClickListener(new UserFeeContentClickListener(this));
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MarketMakingProfitRecord record = records.get(position);
        // A null entry returns the view unchanged, so a recycled row keeps the data it last
        // showed.
        if (record == null) {
            return convertView;
        }

        String strMonth = record.getMonth_display();
        holder.mTvMonth.setText(strMonth);
        // The month label shows only on the first row of each run of equal months, e.g. months M1,
        // M1, M2 give visible, gone, visible; if records are not grouped by month, a month's label
        // appears more than once.
        if (position == 0 || !TextUtils.equals(strMonth, records.get(position - 1).getMonth_display())) {
            holder.mTvMonth.setVisibility(View.VISIBLE);
        } else {
            holder.mTvMonth.setVisibility(View.GONE);
        }

        holder.mTvMarket.setText(record.getBase_asset() + "/" + record.getQuote_asset());
        holder.mTvTime.setText(DateUtils.format(record.getDate(), "yyyy-MM-dd"));

        holder.mCellItemView11.setTitleAndUnit(context.getString(R.string.market_making_total_liquidity), currency);
        // One rate serves all four money cells, since each amount arrives in USD; e.g.
        // liquidity_usd 1000 at rate 7 gives "7000" before formatAmount.
        String convertRate = ExchangeRateUtils.getRate("USD", currency);
        String liquidityUsd = BigDecimalUtils.multiply(record.getLiquidity_usd(), convertRate).toPlainString();
        holder.mCellItemView11.setContent(BigDecimalUtils.formatAmount(context, liquidityUsd));
        // Tagging the content view on every bind lets the content listeners, created once per row,
        // read the record now shown; cells 13 and 22 are tagged the same way below.
        holder.mCellItemView11.getContentView().setTag(record);
        holder.mCellItemView12.setTitleAndUnit(context.getString(R.string.total_turnover), currency);
        String dealUsd = BigDecimalUtils.multiply(record.getDeal_usd(), convertRate).toPlainString();
        holder.mCellItemView12.setContent(BigDecimalUtils.formatAmount(context, dealUsd));
        holder.mCellItemView13.setTitleAndUnit(context.getString(R.string.market_making_tx_fee_dividend), currency);
        String feeUsd = BigDecimalUtils.multiply(record.getFee_usd(), convertRate).toPlainString();
        holder.mCellItemView13.setContent(BigDecimalUtils.formatAmount(context, feeUsd));
        holder.mCellItemView13.getContentView().setTag(record);

        holder.mCellItemView21.setTitle(context.getString(R.string.market_making_my_percentage));
        // liquidity_rate is a fraction: 0.1234 × 100 = 12.34, formatted to two decimals and
        // followed by %.
        holder.mCellItemView21.setContent(BigDecimalUtils.formatWithScale(BigDecimalUtils.multiply(record.getLiquidity_rate(), "100").toPlainString(), 2) + "%");
        holder.mCellItemView22.setTitleAndUnit(context.getString(R.string.market_making_my_tx_fee_dividend), currency);
        String userFeeUsd = BigDecimalUtils.multiply(record.getUser_fee_usd(), convertRate).toPlainString();
        holder.mCellItemView22.setContent(BigDecimalUtils.formatAmount(context, userFeeUsd));
        holder.mCellItemView22.getContentView().setTag(record);
        holder.mCellItemView23.setTitle(context.getString(R.string.market_making_day_apy));
        // Day APY is also turned into a percent, but goes through formatDefault instead of a fixed
        // scale of two.
        holder.mCellItemView23.setContent(BigDecimalUtils.formatDefault(BigDecimalUtils.multiply(record.getProfit_rate(), "100").toPlainString()) + "%");

        return convertView;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setRecords(List<MarketMakingProfitRecord> records) {
        // Clearing and copying the given list's elements means later changes to the caller's list
        // do not reach the adapter until the next set or add.
        this.records.clear();
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    public class ViewHolder extends FloatHeaderViewHolder {
        @BindView(R.id.tv_month)
        public TextView mTvMonth;
        @BindView(R.id.tv_market)
        public TextView mTvMarket;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.cell_item_view_11)
        public CellItemView mCellItemView11;
        @BindView(R.id.cell_item_view_12)
        public CellItemView mCellItemView12;
        @BindView(R.id.cell_item_view_13)
        public CellItemView mCellItemView13;
        @BindView(R.id.cell_item_view_21)
        public CellItemView mCellItemView21;
        @BindView(R.id.cell_item_view_22)
        public CellItemView mCellItemView22;
        @BindView(R.id.cell_item_view_23)
        public CellItemView mCellItemView23;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        public boolean isHeaderVisible() {
            // Ties header visibility to the month label that getView shows or hides, so it is true
            // only on the first row of each month.
            return mTvMonth.getVisibility() == View.VISIBLE;
        }
    }
}

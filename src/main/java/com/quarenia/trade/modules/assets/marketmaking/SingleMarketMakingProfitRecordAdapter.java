/*
 * Feeds a floating-header list with rows of market-making profit records. Each row shows its
 * month, market pair, date, five amounts converted from USD into the currency in mMarket, and a
 * percentage rate. setRecords replaces the list and appendRecords extends it, and both trigger a
 * redraw. getView inflates a row and its ViewHolder only when no view is recycled, binding colors
 * and click listeners once at that point. On every call it rewrites the texts and tags each
 * tappable cell's content view with the current record, which is where the content-click listeners
 * read it. updateHeader and ViewHolder.isHeaderVisible let the floating header follow the month
 * labels.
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

import com.quarenia.trade.model.marketmaking.SingleMarketMakingProfitRecord;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DateUtils;
import com.quarenia.trade.utils.NumberUtils;
import com.quarenia.trade.utils.CurrencyUtils;
import com.quarenia.trade.widget.floatheaderlistview.FloatHeaderBaseAdapter;
import com.quarenia.trade.widget.floatheaderlistview.FloatHeaderViewHolder;
import com.quarenia.trade.widget.trade.CellItemView;

import java.util.ArrayList;
import java.util.List;

public class SingleMarketMakingProfitRecordAdapter extends FloatHeaderBaseAdapter {
    /**
     * Package-private so the click listeners can reach it through mAdapter for strings and
     * dialogs.
     */
    final Context mContext;
    /**
     * Owned by the adapter and changed only through setRecords and appendRecords; entries may be
     * null, which getView and updateHeader tolerate.
     */
    private final List<SingleMarketMakingProfitRecord> mRecords = new ArrayList<>();
    /**
     * Currency code used both as the unit shown in cell titles and as the target of the USD
     * exchange rate; null until setMarket is called.
     */
    private String mMarket;

    public SingleMarketMakingProfitRecordAdapter(Context context) {
        mContext = context;
    }

    /**
     * Adds to the end without clearing and redraws; a null list throws from addAll before anything
     * changes.
     */
    public void appendRecords(List<SingleMarketMakingProfitRecord> records) {
        mRecords.addAll(records);
        notifyDataSetChanged();
    }

    @Override
    public SingleMarketMakingProfitRecord getItem(int i) {
        return mRecords.get(i);
    }

    /**
     * Does not call notifyDataSetChanged, so rows already drawn keep the old unit and rate until
     * they are bound again.
     */
    public void setMarket(String market) {
        mMarket = market;
    }

    /**
     * Clears before adding, so passing the adapter's own list would leave it empty.
     */
    public void setRecords(List<SingleMarketMakingProfitRecord> records) {
        mRecords.clear();
        mRecords.addAll(records);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mRecords.size();
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable across setRecords or appendRecords.
        return position;
    }

    @SuppressLint({"SetTextI18n", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Colors and listeners are set only when a row is first inflated; recycled rows keep them
        // and get fresh data through tags below.
        if (convertView == null) {
            // Inflated without a parent, so layout parameters from the row's root element are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_single_market_making_profit_record, null, false);
            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);

            // Only the tappable cells 11, 13, 21 and 22 get design_color_1; cells 12 and 23 keep
            // their default content color.
            viewHolder.mCellItemView11.setContentColor(mContext.getResources().getColor(R.color.design_color_1));
            viewHolder.mCellItemView13.setContentColor(mContext.getResources().getColor(R.color.design_color_1));
            viewHolder.mCellItemView21.setContentColor(mContext.getResources().getColor(R.color.design_color_1));
            viewHolder.mCellItemView22.setContentColor(mContext.getResources().getColor(R.color.design_color_1));

            bindClickListeners(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SingleMarketMakingProfitRecord item = mRecords.get(position);
        // A null record returns the view as it is, so a recycled row keeps the previous record's
        // text and tags.
        if (item == null) {
            return convertView;
        }

        String monthDisplay = item.getMonthDisplay();
        // The text is set even when the label is hidden below, so updateHeader and the row always
        // agree on the month.
        viewHolder.mTvMonth.setText(monthDisplay);
        // Month label shows at position 0, after a null record, or when the previous row's month
        // text differs. Months A, A, B show it on rows 0 and 2; two null months count as equal.
        SingleMarketMakingProfitRecord previous = position == 0 ? null : mRecords.get(position - 1);
        if (previous == null || !TextUtils.equals(monthDisplay, previous.getMonthDisplay())) {
            viewHolder.mTvMonth.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTvMonth.setVisibility(View.GONE);
        }

        viewHolder.mTvMarket.setText(item.getBaseAsset() + "/" + item.getQuoteAsset());
        // The record's date is formatted as year-month-day, for example 2024-03-05.
        viewHolder.mTvTime.setText(DateUtils.format(item.getDate(), "yyyy-MM-dd"));

        viewHolder.mCellItemView11.setTitleWithUnit(mContext.getString(R.string.market_making_total_liquidity), mMarket);
        viewHolder.mCellItemView11.setContentAutoSize(false);
        // One USD-to-market rate is looked up per row and reused for all five converted amounts.
        String exchangeRate = CurrencyUtils.getExchangeRate("USD", mMarket);
        // The USD value is multiplied by the rate and then formatted for display, for example 2 ×
        // 7.1 = 14.2.
        String amountValue = NumberUtils.multiply(item.getLiquidityUsd(), exchangeRate).toPlainString();
        viewHolder.mCellItemView11.setContent(NumberUtils.formatCurrency(mContext, amountValue));
        // The record is tagged on the content view so that TotalLiquidityContentClickListener can
        // read it on tap.
        viewHolder.mCellItemView11.getContentView().setTag(item);

        viewHolder.mCellItemView12.setTitleWithUnit(mContext.getString(R.string.total_turnover), mMarket);
        viewHolder.mCellItemView12.setContentAutoSize(false);
        amountValue = NumberUtils.multiply(item.getDealUsd(), exchangeRate).toPlainString();
        // Cell 12 gets no tag and no listener, so tapping its content does nothing.
        viewHolder.mCellItemView12.setContent(NumberUtils.formatCurrency(mContext, amountValue));

        viewHolder.mCellItemView13.setTitleWithUnit(mContext.getString(R.string.market_making_tx_fee_dividend), mMarket);
        viewHolder.mCellItemView13.setContentAutoSize(false);
        amountValue = NumberUtils.multiply(item.getFeeUsd(), exchangeRate).toPlainString();
        viewHolder.mCellItemView13.setContent(NumberUtils.formatCurrency(mContext, amountValue));
        // Tag read by TxFeeContentClickListener.
        viewHolder.mCellItemView13.getContentView().setTag(item);

        viewHolder.mCellItemView21.setTitleWithUnit(mContext.getString(R.string.market_making_my_liquidity), mMarket);
        viewHolder.mCellItemView21.setContentAutoSize(false);
        amountValue = NumberUtils.multiply(item.getUserLiquidityUsd(), exchangeRate).toPlainString();
        viewHolder.mCellItemView21.setContent(NumberUtils.formatCurrency(mContext, amountValue));
        // Tag read by MyLiquidityContentClickListener.
        viewHolder.mCellItemView21.getContentView().setTag(item);

        viewHolder.mCellItemView22.setTitleWithUnit(mContext.getString(R.string.market_making_my_tx_fee_dividend), mMarket);
        viewHolder.mCellItemView22.setContentAutoSize(false);
        amountValue = NumberUtils.multiply(item.getUserFeeUsd(), exchangeRate).toPlainString();
        viewHolder.mCellItemView22.setContent(NumberUtils.formatCurrency(mContext, amountValue));
        // Tag read by MyTxFeeContentClickListener.
        viewHolder.mCellItemView22.getContentView().setTag(item);

        // Set without a unit because the value is a percentage.
        viewHolder.mCellItemView23.setTitle(mContext.getString(R.string.market_making_day_apy));
        viewHolder.mCellItemView23.setContentAutoSize(false);
        // The rate is scaled by 100 and formatted with 2 as the digits argument: 0.0125 becomes
        // 1.25, shown as "1.25%".
        viewHolder.mCellItemView23.setContent(NumberUtils.format(NumberUtils.multiply(item.getProfitRate(), "100").toPlainString(), 2) + "%");

        return convertView;
    }

    @Override
    public void updateHeader(View header, int position) {
        // The header is expected to contain a view with the tv_month id.
        TextView tvMonth = header.findViewById(R.id.tv_month);
        // An empty list, a position past the end or a null record leaves the header's text and
        // visibility unchanged.
        if (mRecords.size() > 0 && position < mRecords.size()) {
            SingleMarketMakingProfitRecord item = mRecords.get(position);
            if (item != null) {
                tvMonth.setVisibility(View.VISIBLE);
                tvMonth.setText(item.getMonthDisplay());
            }
        }
    }

    /**
     * 绑定点击监听
     */
    private void bindClickListeners(final ViewHolder viewHolder) {
        // Nine new listener objects per inflated row, each holding this adapter. Title listeners
        // need nothing from the row, while content listeners get their record from the tag set in
        // getView.
        viewHolder.mCellItemView11.setOnTitleClickListener(new SingleMarketMakingProfitRecordAdapter$TotalLiquidityTitleClickListener(this));
        viewHolder.mCellItemView13.setOnTitleClickListener(new SingleMarketMakingProfitRecordAdapter$TxFeeDividendTitleClickListener(this));
        viewHolder.mCellItemView21.setOnTitleClickListener(new SingleMarketMakingProfitRecordAdapter$MyLiquidityTitleClickListener(this));
        viewHolder.mCellItemView22.setOnTitleClickListener(new SingleMarketMakingProfitRecordAdapter$MyTxFeeDividendTitleClickListener(this));
        viewHolder.mCellItemView23.setOnTitleClickListener(new SingleMarketMakingProfitRecordAdapter$DayApyTitleClickListener(this));

        viewHolder.mCellItemView11.setOnContentClickListener(new SingleMarketMakingProfitRecordAdapter$TotalLiquidityContentClickListener(this));
        viewHolder.mCellItemView13.setOnContentClickListener(new SingleMarketMakingProfitRecordAdapter$TxFeeContentClickListener(this));
        viewHolder.mCellItemView21.setOnContentClickListener(new SingleMarketMakingProfitRecordAdapter$MyLiquidityContentClickListener(this));
        viewHolder.mCellItemView22.setOnContentClickListener(new SingleMarketMakingProfitRecordAdapter$MyTxFeeContentClickListener(this));
    }

    /**
     * Holds one row's views, filled by ButterKnife and reused through the row's tag while the view
     * is recycled.
     */
    public static class ViewHolder extends FloatHeaderViewHolder {
        @BindView(R.id.cell_item_view_12)
        public CellItemView mCellItemView12;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_month)
        public TextView mTvMonth;
        @BindView(R.id.tv_market)
        public TextView mTvMarket;
        @BindView(R.id.cell_item_view_11)
        public CellItemView mCellItemView11;
        @BindView(R.id.cell_item_view_13)
        public CellItemView mCellItemView13;
        @BindView(R.id.cell_item_view_21)
        public CellItemView mCellItemView21;
        @BindView(R.id.cell_item_view_22)
        public CellItemView mCellItemView22;
        @BindView(R.id.cell_item_view_23)
        public CellItemView mCellItemView23;

        public ViewHolder(View view) {
            // ButterKnife.bind finds the matching ViewHolder_ViewBinding class and fills the
            // fields.
            ButterKnife.bind(this, view);
        }

        @Override
        public boolean isHeaderVisible() {
            // Visible exactly on rows where getView showed the month label, which marks the first
            // row of each month.
            return mTvMonth.getVisibility() == View.VISIBLE;
        }
    }
}

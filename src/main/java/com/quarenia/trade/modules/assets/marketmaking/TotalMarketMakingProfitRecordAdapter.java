/*
 * Lists daily market-making profit records in a floating-header list, one row per record, grouped
 * under month labels. The fragment passes the first page to replaceRecords and later pages to
 * appendRecords. getView inflates a row only when no recycled one is given, binds its ViewHolder
 * and attaches the four tip listeners. It then fills in the date, market count, liquidity, daily
 * APY and fee dividend. Liquidity and fee arrive in USD and are converted at bind time with the
 * exchange rate for the currency passed to setCurrency. Month grouping relies on each record's
 * monthDisplay being filled in before the records arrive here.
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

import com.quarenia.trade.model.marketmaking.TotalMarketMakingProfitRecord;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DateUtils;
import com.quarenia.trade.utils.NumberUtils;
import com.quarenia.trade.utils.CurrencyUtils;
import com.quarenia.trade.widget.floatheaderlistview.FloatHeaderBaseAdapter;
import com.quarenia.trade.widget.floatheaderlistview.FloatHeaderViewHolder;
import com.quarenia.trade.widget.trade.CellItemView;

import java.util.ArrayList;
import java.util.List;

public class TotalMarketMakingProfitRecordAdapter extends FloatHeaderBaseAdapter {

    /**
     * Package-private so the tip listeners can use it to host their dialogs and resolve strings.
     */
    final Context context;
    private final List<TotalMarketMakingProfitRecord> records = new ArrayList<>();
    /**
     * Read on every bind, not cached per row, so rows bound after a setCurrency call show the new
     * currency and its rate.
     */
    private String currency;

    public TotalMarketMakingProfitRecordAdapter(Context context) {
        this.context = context;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * The records are copied into the adapter's own list before notifying, so later additions to
     * or removals from the caller's list are not seen here.
     */
    public void appendRecords(List<TotalMarketMakingProfitRecord> data) {
        records.addAll(data);
        notifyDataSetChanged();
    }

    public void replaceRecords(List<TotalMarketMakingProfitRecord> data) {
        records.clear();
        records.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public TotalMarketMakingProfitRecord getItem(int position) {
        return records.get(position);
    }

    /**
     * Called only when a row is first inflated. Recycled rows keep these listeners, which works
     * because each listener reads only the adapter and nothing from the row or its record.
     */
    private void bindTitleClickListeners(ViewHolder viewHolder) {
        viewHolder.mCellItemView11.setOnTitleClickListener(new TotalMarketMakingProfitRecordAdapter$AttendedCountTipListener(this));
        viewHolder.mCellItemView13.setOnTitleClickListener(new TotalMarketMakingProfitRecordAdapter$LiquidityTipListener(this));
        viewHolder.mCellItemView21.setOnTitleClickListener(new TotalMarketMakingProfitRecordAdapter$ApyTipListener(this));
        viewHolder.mCellItemView23.setOnTitleClickListener(new TotalMarketMakingProfitRecordAdapter$TxFeeTipListener(this));
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so after replaceRecords the same id can refer to a
        // different record.
        return position;
    }

    @SuppressLint({"SetTextI18n", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The row is inflated with no parent, so layout_ attributes on its root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_total_market_making_profit_record,
                    null,
                    false
            );
            viewHolder = new ViewHolder(convertView);
            // The holder is kept as the row's tag so a recycled row skips the view lookups.
            convertView.setTag(viewHolder);
            bindTitleClickListeners(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TotalMarketMakingProfitRecord record = records.get(position);

        if (record != null) {
            String monthDisplay = record.getMonthDisplay();
            viewHolder.mTvMonth.setText(monthDisplay);
            // The month label is shown on the first row and on every row whose month differs from
            // the row above. Example: months A, A, B give visible, gone, visible. TextUtils.equals
            // treats two null labels as equal.
            if (position == 0 || !TextUtils.equals(monthDisplay, records.get(position - 1).getMonthDisplay())) {
                viewHolder.mTvMonth.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTvMonth.setVisibility(View.GONE);
            }

            viewHolder.mTvTime.setText(DateUtils.formatDate(record.getDate(), "yyyy-MM-dd"));

            viewHolder.mCellItemView11.setTitle(context.getString(R.string.attended_market_count));
            viewHolder.mCellItemView11.setContentAutoSize(false);
            viewHolder.mCellItemView11.setContent(record.getMarketCount());
            viewHolder.mCellItemView11.getContentView().setTag(record);

            // The rate is fetched once per bind and applied to both USD amounts below.
            String exchangeRate = CurrencyUtils.getExchangeRate("USD", currency);
            viewHolder.mCellItemView13.setTitleWithCurrency(context.getString(R.string.market_making_my_liquidity), currency);
            viewHolder.mCellItemView13.setContentAutoSize(false);
            // Example: liquidityUsd "200" with a rate of "7" gives "1400", which is then formatted
            // as a currency value.
            String liquidityUsd = NumberUtils.multiply(record.getLiquidityUsd(), exchangeRate).toPlainString();
            viewHolder.mCellItemView13.setContent(NumberUtils.formatCurrencyValue(context, liquidityUsd));

            viewHolder.mCellItemView21.setTitle(context.getString(R.string.market_making_my_apy_of_the_day));
            viewHolder.mCellItemView21.setContentAutoSize(false);
            // The profit rate is a fraction that is scaled to a percentage. Example: "0.0125"
            // times 100 gives "1.25", which is formatted to two decimals and shown as "1.25%".
            viewHolder.mCellItemView21.setContent(NumberUtils.formatScale(
                    NumberUtils.multiply(record.getProfitRate(), "100").toPlainString(), 2) + "%");

            viewHolder.mCellItemView23.setTitleWithCurrency(context.getString(R.string.market_making_my_tx_fee_dividend), currency);
            viewHolder.mCellItemView23.setContentAutoSize(false);
            String feeUsd = NumberUtils.multiply(record.getFeeUsd(), exchangeRate).toPlainString();
            viewHolder.mCellItemView23.setContent(NumberUtils.formatCurrencyValue(context, feeUsd));
            viewHolder.mCellItemView23.getContentView().setTag(record);
        }
        return convertView;
    }

    @Override
    public void updateHeader(View view, int groupPosition) {
        TextView tvMonth = view.findViewById(R.id.tv_month);
        // If the list is empty or groupPosition is past its end, the header keeps whatever text
        // and visibility it already had.
        if (records.size() > 0 && groupPosition < records.size()) {
            TotalMarketMakingProfitRecord header = records.get(groupPosition);
            if (header != null) {
                tvMonth.setVisibility(View.VISIBLE);
                tvMonth.setText(header.getMonthDisplay());
            }
        }
    }

    public static class ViewHolder extends FloatHeaderViewHolder {
        @BindView(R.id.tv_time)
        TextView mTvTime;

        @BindView(R.id.tv_month)
        public TextView mTvMonth;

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
            return mTvMonth.getVisibility() == View.VISIBLE;
        }
    }
}

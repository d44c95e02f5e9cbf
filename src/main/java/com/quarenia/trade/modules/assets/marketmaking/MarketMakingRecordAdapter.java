/*
 * Feeds a floating-header list with market-making records, one row per record, grouped under month
 * labels. Callers fill the list through replaceRecords or appendRecords, and setCurrency sets the
 * fiat code used by the value cell. getView binds each record's market pair, time, operation and
 * three amount cells, while updateHeader copies a record's month text into the floating header
 * view. Whether a row opens a month group is decided in getView by comparing it with the previous
 * record, and the holder's isHeaderVisible reports that decision back to the list.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.model.marketmaking.MarketMakingRecord;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DateUtils;
import com.quarenia.trade.utils.NumberUtils;
import com.quarenia.trade.utils.CurrencyUtils;
import com.quarenia.trade.widget.floatheaderlistview.FloatHeaderBaseAdapter;
import com.quarenia.trade.widget.floatheaderlistview.FloatHeaderViewHolder;
import com.quarenia.trade.widget.trade.CellItemView;

import java.util.ArrayList;
import java.util.List;

public class MarketMakingRecordAdapter extends FloatHeaderBaseAdapter {

    private final Context context;
    private final List<MarketMakingRecord> records = new ArrayList<>();
    /**
     * Fiat code for the value cell's unit and exchange rate; it stays null until setCurrency is
     * called, and rows already on screen keep the old value until they are bound again.
     */
    private String currency;

    public MarketMakingRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void updateHeader(View convertView, int position) {
        TextView tvMonth = convertView.findViewById(R.id.tv_month);
        // An out-of-range position or a null record leaves the header text and visibility as they
        // were.
        if (records.size() > 0 && position < records.size()) {
            MarketMakingRecord recordItem = records.get(position);
            if (recordItem != null) {
                tvMonth.setVisibility(View.VISIBLE);
                tvMonth.setText(recordItem.getMonth_display());
            }
        }
    }

    public void appendRecords(List<MarketMakingRecord> recordList) {
        // New records go behind the existing ones, so month grouping continues across pages;
        // ArrayList.addAll throws on a null list.
        records.addAll(recordList);
        notifyDataSetChanged();
    }

    @Override
    public MarketMakingRecord getItem(int position) {
        return records.get(position);
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void replaceRecords(List<MarketMakingRecord> recordList) {
        records.clear();
        records.addAll(recordList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_market_making_record,
                    null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Recycled rows reuse the holder stored as the tag when the row was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        MarketMakingRecord recordItem = records.get(position);

        // A null record leaves a recycled row showing whatever it last displayed.
        if (recordItem != null) {
            // Months Jan, Jan, Feb at positions 0 to 2 give visible, gone, visible; a null
            // previous record also counts as a new month.
            String month = recordItem.getMonth_display();
            holder.mTvMonth.setText(month);
            // Show the month label only on the first record of each month
            if (position == 0 || records.get(position - 1) == null
                    || !TextUtils.equals(month, records.get(position - 1).getMonth_display())) {
                holder.mTvMonth.setVisibility(View.VISIBLE);
            } else {
                holder.mTvMonth.setVisibility(View.GONE);
            }

            String base = recordItem.getBase_asset();
            String quote = recordItem.getQuote_asset();
            holder.mTvMarket.setText(base + "/" + quote);

            holder.mTvTime.setText(DateUtils.formatTime(recordItem.getTime(), "yyyy-MM-dd HH:mm:ss"));

            // Only the exact value "add" picks the add label and color; any other business value,
            // null included, shows the remove label.
            if ("add".equals(recordItem.getBusiness())) {
                holder.mTvOperation.setText(context.getString(R.string.market_making_add_liquidity));
                holder.mTvOperation.setTextColor(context.getResources().getColor(R.color.design_color_4));
            } else {
                holder.mTvOperation.setText(context.getString(R.string.market_making_remove_liquidity));
                holder.mTvOperation.setTextColor(context.getResources().getColor(R.color.design_color_3));
            }

            holder.mCellItemView1.setTitleAndUnit(context.getString(R.string.assets_value),
                    currency);
            // The value cell converts the USD liquidity into the page currency by combining
            // liquidity_usd with the USD-to-currency rate through NumberUtils.multiply, then
            // normalizes and formats the plain-string result.
            String ratePageToUSD = CurrencyUtils.getExchangeRate("USD", currency);
            ratePageToUSD = NumberUtils.multiply(recordItem.getLiquidity_usd(), ratePageToUSD).toPlainString();
            holder.mCellItemView1.setContent(NumberUtils.formatValue(NumberUtils.normalize(ratePageToUSD)));

            holder.mCellItemView2.setTitleAndUnit(context.getString(R.string.assets_amount), base);
            holder.mCellItemView2.setContent(NumberUtils.formatAmount(recordItem.getBase_amount()));

            holder.mCellItemView3.setTitleAndUnit(context.getString(R.string.assets_amount), quote);
            holder.mCellItemView3.setContent(NumberUtils.formatAmount(recordItem.getQuote_amount()));
        }

        return convertView;
    }

    public static class ViewHolder extends FloatHeaderViewHolder {

        @BindView(R.id.tv_month)
        public TextView mTvMonth;
        @BindView(R.id.tv_market)
        TextView mTvMarket;
        @BindView(R.id.tv_operation)
        TextView mTvOperation;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.cell_item_view_1)
        public CellItemView mCellItemView1;
        @BindView(R.id.cell_item_view_2)
        public CellItemView mCellItemView2;
        @BindView(R.id.cell_item_view_3)
        public CellItemView mCellItemView3;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Tells the floating header whether this row starts a month group, so it only means
         * something after getView has set the month visibility.
         */
        @Override
        public boolean isHeaderVisible() {
            return mTvMonth.getVisibility() == View.VISIBLE;
        }
    }
}

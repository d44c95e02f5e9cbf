/*
 * Supplies the rows of a ListView that shows the sources behind a perpetual market's index, one
 * PerpetualIndexSourceBean per row with its exchange, weight as a percentage and update time.
 * setItems swaps in a new list and asks the list to redraw. getView reuses row views through a
 * ViewHolder kept in each view's tag, and shows the column header only on the first row.
 */
package com.quarenia.trade.modules.contract.perpetual.info.marketinfo.indexprice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.model.perpetual.PerpetualIndexSourceBean;
import com.quarenia.trade.play.R;

import java.util.List;

import com.quarenia.trade.utils.TimeUtils;
import com.quarenia.trade.utils.DecimalUtils;

public class PerpetualIndexPriceExchangeWeightAdapter extends BaseAdapter {
    private final Context context;

    /**
     * Held by reference and null until setItems is first called, in which case getCount reports 0.
     */
    private List<PerpetualIndexSourceBean> items;

    public PerpetualIndexPriceExchangeWeightAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<PerpetualIndexSourceBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public PerpetualIndexSourceBean getItem(int position) {
        // There is no bounds or null check here, so this relies on callers passing only positions
        // below getCount.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means there is no row to reuse, so one is inflated and its holder stored as
        // the tag. Otherwise the holder from that earlier inflation is read back.
        if (view == null) {
            view = View.inflate(context, R.layout.item_perpetual_exchange_weight, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        PerpetualIndexSourceBean item = getItem(position);

        holder.mTvExchange.setText(item.getExchange());
        // The weight goes through toDecimalOrDefault with "100" as the default argument, then is
        // formatted with precision 2 and given a % suffix.
        String weight = DecimalUtils.toDecimalOrDefault(item.getWeight(), "100").toPlainString();
        holder.mTvWeight.setText(DecimalUtils.formatPrecision(weight, 2) + "%");

        // Rows are recycled, so visibility must be set both ways. Otherwise a view first used at
        // position 0 would carry its header to other positions.
        holder.mLlHeader.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // The time is parsed to a long with 0 as the default argument and shown as hours, minutes
        // and seconds.
        holder.mTvUpdateTime.setText(
                TimeUtils.formatTime(DecimalUtils.parseLongOrDefault(item.getTime(), 0),
                        "HH:mm:ss"));

        return view;
    }

    /**
     * Holds one row's views, filled by ButterKnife.bind when the holder is built.
     */
    class ViewHolder {
        @BindView(R.id.ll_header)
        LinearLayout mLlHeader;
        @BindView(R.id.ll_content)
        LinearLayout mLlContent;
        @BindView(R.id.tv_exchange)
        TextView mTvExchange;
        @BindView(R.id.tv_weight)
        TextView mTvWeight;
        @BindView(R.id.tv_update_time)
        TextView mTvUpdateTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

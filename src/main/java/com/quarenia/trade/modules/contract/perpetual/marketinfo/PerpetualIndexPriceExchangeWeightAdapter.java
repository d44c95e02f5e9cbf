/*
 * Backs the exchange weight list: each row shows one source's exchange, its weight as a percentage
 * and its update time. setSources replaces the whole list and redraws it. Rows reuse their views
 * through a ViewHolder kept as the view's tag.
 */
package com.quarenia.trade.modules.contract.perpetual.marketinfo;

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
import com.quarenia.trade.utils.DateUtils;
import com.quarenia.trade.utils.NumberUtils;
import com.quarenia.trade.utils.DecimalUtils;

import java.util.List;

public class PerpetualIndexPriceExchangeWeightAdapter extends BaseAdapter {

    private Context context;
    private List<PerpetualIndexSourceBean> sources;

    public PerpetualIndexPriceExchangeWeightAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null source list, including before setSources is first called, counts as zero rows.
        return sources == null ? 0 : sources.size();
    }

    @Override
    public PerpetualIndexSourceBean getItem(int position) {
        return sources.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable ids; every id is 0.
        return 0;
    }

    public void setSources(List<PerpetualIndexSourceBean> sources) {
        this.sources = sources;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_perpetual_exchange_weight, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PerpetualIndexSourceBean source = getItem(position);
        holder.mTvExchange.setText(source.getExchange());
        // The weight is multiplied by 100; for example 0.25 becomes 25, which is shown with 2
        // decimals and a percent sign.
        String weight = NumberUtils.multiply(source.getWeight(), "100").toPlainString();
        holder.mTvWeight.setText(NumberUtils.format(weight, 2) + "%");
        // Only the first row shows its header block, so the block appears once above all rows.
        holder.mLlHeader.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // A time that does not parse as a long falls back to 0 before it is formatted as HH:mm:ss.
        holder.mTvUpdateTime.setText(DateUtils.format(DecimalUtils.parseLongOrDefault(source.getTime(),
                0), "HH:mm:ss"));
        return convertView;
    }

    /**
     * Holds one row's views; binding happens in the constructor, so a holder can be used as soon
     * as it is created.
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

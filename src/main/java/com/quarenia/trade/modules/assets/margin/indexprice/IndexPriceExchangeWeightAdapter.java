/*
 * Feeds a ListView with one row per index price source, showing each exchange and its share of the
 * summed weight as a percentage. setSources stores the list, recomputes the total from the weight
 * strings and then asks the list to redraw. getView divides each weight by that cached total, so
 * the total must be current before any row is drawn. Rows reuse their holder through the view tag.
 */
package com.quarenia.trade.modules.assets.margin.indexprice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.model.assets.margin.IndexPriceConfigBean;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;

import java.util.List;

public class IndexPriceExchangeWeightAdapter extends BaseAdapter {
    private String totalWeight;
    private final Context context;
    private List<IndexPriceConfigBean.SourcesBean> sources;

    public IndexPriceExchangeWeightAdapter(Context context) {
        this.context = context;
    }

    /**
     * Sums the weight strings as decimals, starting from "0", and keeps the result as a plain
     * string. An empty list gives "0". A null list returns early and leaves the previous total in
     * place.
     */
    private void updateTotalWeight() {
        if (sources == null) {
            return;
        }

        totalWeight = "0";
        for (int i = 0; i < sources.size(); i++) {
            totalWeight = DecimalUtils.add(sources.get(i).getWeight(), totalWeight).toPlainString();
        }
    }

    @Override
    public IndexPriceConfigBean.SourcesBean getItem(int position) {
        return sources.get(position);
    }

    public void setSources(List<IndexPriceConfigBean.SourcesBean> sources) {
        this.sources = sources;
        updateTotalWeight();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sources == null ? 0 : sources.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Reuses the holder stored on a recycled row and inflates and binds a new row only when none
     * is given.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_exchange_weight, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IndexPriceConfigBean.SourcesBean sourcesBean = getItem(position);
        holder.mTvExchange.setText(sourcesBean.getExchange());
        // The weight share is computed as weight / total at scale 10, then multiplied by 100 and
        // cut to two decimals. For example, weight 1 with total 3 gives 0.3333333333, then
        // 33.33333333, shown as "33.33%".
        int prec = 2;
        String value = DecimalUtils.divideScaled(sourcesBean.getWeight(), totalWeight, 10).toPlainString();
        value = DecimalUtils.multiply2(value, "100").toPlainString();
        value = DecimalUtils.truncateTrimmed(value, prec) + "%";
        holder.mTvWeight.setText(value);
        // Only the first row shows the header layout, so the column titles appear once, above the
        // first source.
        holder.mLlHeader.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.ll_header)
        LinearLayout mLlHeader;
        @BindView(R.id.ll_content)
        LinearLayout mLlContent;
        @BindView(R.id.tv_exchange)
        TextView mTvExchange;
        @BindView(R.id.tv_weight)
        TextView mTvWeight;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

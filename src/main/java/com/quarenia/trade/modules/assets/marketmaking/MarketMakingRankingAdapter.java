/*
 * Fills a fixed ten-row ranking list: each row shows its rank, the holder's share as a percentage,
 * and the total value of the pooled base and quote amounts in the currency passed to the
 * constructor. setItems swaps the list and asks the view to redraw. getView reuses row views
 * through a ViewHolder stored in the view's tag, and shows dashes for ranks that have no entry.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.model.marketmaking.MarketMakingRankingBean;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.NumberUtils;
import com.quarenia.trade.utils.CurrencyUtils;

import java.util.List;

public class MarketMakingRankingAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Null until setItems is called; while it is null the list shows no rows at all.
     */
    private List<MarketMakingRankingBean> mItems;
    private String mCurrency;

    public MarketMakingRankingAdapter(Context context, String currency) {
        mContext = context;
        mCurrency = currency;
    }

    @Override
    public int getCount() {
        // Always ten rows once data is set; missing entries are shown as placeholders
        return mItems == null ? 0 : 10;
    }

    @Override
    public MarketMakingRankingBean getItem(int position) {
        // Ranks past the end of the list (for example position 7 with only 5 entries) return null,
        // and getView turns that into a placeholder row.
        if (mItems == null || position >= mItems.size()) {
            return null;
        }
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_liquidity_pool_ranking, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MarketMakingRankingBean item = getItem(position);
        // Background and rank are set before the null check because a recycled row may still carry
        // the previous row's values.
        if (position % 2 == 0) {
            holder.mLlRanking.setBackgroundResource(R.color.universal_background_color);
        } else {
            holder.mLlRanking.setBackgroundResource(R.color.background_color_3);
        }
        holder.mTvRanking.setText(String.valueOf(position + 1));
        if (item == null) {
            holder.mTvProportion.setText("--");
            holder.mTvAssets.setText("--");
            return convertView;
        }

        // The share is a fraction scaled to a percentage; for example 0.1234 times 100 gives
        // 12.34, shown as 12.34%.
        String share = NumberUtils.multiply(item.getShare(), "100").toPlainString();
        holder.mTvProportion
            .setText(NumberUtils.formatDecimal(share, 2) + "%");

        String baseAmount = item.getBase_amount();
        String quoteAmount = item.getQuote_amount();

        String baseCurrencyTypeCode = item.getBase_asset();
        String baseCoinPrice = CurrencyUtils.getPrice(baseCurrencyTypeCode, mCurrency);

        String quoteCurrencyTypeCode = item.getQuote_asset();
        String quoteCoinPrice = CurrencyUtils.getPrice(quoteCurrencyTypeCode, mCurrency);

        // Each side is valued as amount times unit price at scale 8, and the two values are then
        // summed at scale 2; for example 2 base at price 3 and 5 quote at price 1 give 6 + 5 =
        // 11.00.
        String baseValuation = NumberUtils.multiplyScale(baseAmount, baseCoinPrice, 8).toPlainString();
        String quoteValuation = NumberUtils.multiplyScale(quoteAmount, quoteCoinPrice, 8).toPlainString();
        String assets = NumberUtils.add(baseValuation, quoteValuation, 2).toPlainString();
        holder.mTvAssets.setText(NumberUtils.formatThousands(assets, 2));
        return convertView;
    }

    public void setItems(List<MarketMakingRankingBean> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    class ViewHolder {
        @BindView(R.id.ll_ranking)
        LinearLayout mLlRanking;
        @BindView(R.id.tv_ranking)
        TextView mTvRanking;
        @BindView(R.id.tv_assets)
        TextView mTvAssets;
        @BindView(R.id.tv_proportion)
        TextView mTvProportion;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

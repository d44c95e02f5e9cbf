/*
 * Fills a ListView-style list of recommended markets, one row per MarketInfoItem, showing the pair
 * name, the last price and the daily change. Each getView looks up the row's market in the state
 * map by its market key. From the sign of the change it picks the text and a neutral, negative or
 * positive color. Both setters only swap references without redrawing, so a caller must call
 * notifyDataSetChanged to show new data.
 */
package com.quarenia.trade.modules.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.play.R;

import java.util.List;
import java.util.Map;

import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.LocaleUtils;

public class RecommendMarketAdapter extends BaseAdapter {
    private final Context context;
    /**
     * A null list counts as empty in getCount; getItem then returns null.
     */
    private List<MarketInfoItem> marketList;
    /**
     * State per market key; without a map or an entry, the row shows "--" and a zero change.
     */
    private Map<String, StateData> stateDataMap;

    public RecommendMarketAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return marketList == null ? 0 : marketList.size();
    }

    @Override
    public MarketInfoItem getItem(int position) {
        return marketList == null ? null : marketList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row view is inflated only when there is none to reuse; a reused view gets its
        // holder back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_recommend_market, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MarketInfoItem item = getItem(position);
        int color;
        if (null != item) {
            // The pair is shown as sell asset over buy asset; for example, BTC and USDT give
            // BTC/USDT.
            String tradeMarket = item.getSellAssetType() + "/" + item.getBuyAssetType();
            viewHolder.mTvMarket.setText(tradeMarket);

            String lastPrice;
            String dayChange;
            String dayChangePrice;
            // The buy asset's decimal places format both the price and the change amount.
            int buyAssetTypePlaces = item.getBuyAssetTypePlaces();
            color = R.color.color_text_primary;
            String marketKey = item.getMarket();
            if (stateDataMap != null && stateDataMap.get(marketKey) != null) {
                StateData stateData = stateDataMap.get(marketKey);
                lastPrice = stateData.getLast();
                viewHolder.mTvPrice.setText(DecimalUtils.format(lastPrice, buyAssetTypePlaces));
                dayChangePrice = stateData.getPriceChange();
                // A last price of zero or below shows a zero change in the neutral color, although
                // the price itself is still printed.
                if (DecimalUtils.signum(lastPrice) <= 0) {
                    // The locale decides whether the rate or the amount comes first; the two are
                    // always separated by three spaces.
                    if (LocaleUtils.isRateFirst()) {
                        viewHolder.mTvChange.setText("0.00%   " + DecimalUtils.format("0", buyAssetTypePlaces));
                    } else {
                        viewHolder.mTvChange.setText(DecimalUtils.format("0", buyAssetTypePlaces) + "   0.00%");
                    }
                } else {
                    dayChange = stateData.getChange();
                    // A negative change string already carries its minus sign, so only positive
                    // values get a "+" added, on both the rate and the amount.
                    int changeTmp = DecimalUtils.signum(dayChange);
                    if (changeTmp < 0) {
                        if (LocaleUtils.isRateFirst()) {
                            viewHolder.mTvChange.setText(
                                    dayChange + "%   " + DecimalUtils.format(dayChangePrice, buyAssetTypePlaces));
                        } else {
                            viewHolder.mTvChange.setText(
                                    DecimalUtils.format(dayChangePrice, buyAssetTypePlaces)
                                            + "   " + dayChange + "%");
                        }
                        color = R.color.color_negative;
                    } else if (changeTmp > 0) {
                        if (LocaleUtils.isRateFirst()) {
                            viewHolder.mTvChange.setText(
                                    "+" + dayChange + "%   +" + DecimalUtils.format(dayChangePrice, buyAssetTypePlaces));
                        } else {
                            viewHolder.mTvChange.setText(
                                    "+" + DecimalUtils.format(dayChangePrice, buyAssetTypePlaces)
                                            + "   +" + dayChange + "%");
                        }
                        color = R.color.color_positive;
                    } else {
                        if (LocaleUtils.isRateFirst()) {
                            viewHolder.mTvChange.setText("0.00%   " + DecimalUtils.format("0", buyAssetTypePlaces));
                        } else {
                            viewHolder.mTvChange.setText(DecimalUtils.format("0", buyAssetTypePlaces) + "   0.00%");
                        }
                    }
                }
            } else {
                // With no state for this market, the price shows "--" and the change shows
                // formatted zeros.
                if (LocaleUtils.isRateFirst()) {
                    viewHolder.mTvChange.setText("0.00%   " + DecimalUtils.format("0", buyAssetTypePlaces));
                } else {
                    viewHolder.mTvChange.setText(DecimalUtils.format("0", buyAssetTypePlaces) + "   0.00%");
                }
                viewHolder.mTvPrice.setText("--");
            }
        } else {
            // A null item gets fixed placeholder text that is not formatted to any asset's decimal
            // places.
            viewHolder.mTvMarket.setText("--");
            if (LocaleUtils.isRateFirst()) {
                viewHolder.mTvChange.setText("0.00%   0.00");
            } else {
                viewHolder.mTvChange.setText("0.00   0.00%");
            }
            viewHolder.mTvPrice.setText("--");
            color = R.color.color_text_primary;
        }
        // The same color applies to the price and the change, so both are neutral unless the
        // change is strictly negative or positive.
        int c = context.getResources().getColor(color);
        viewHolder.mTvPrice.setTextColor(c);
        viewHolder.mTvChange.setTextColor(context.getResources().getColor(color));
        return convertView;
    }

    public void setMarketList(List<MarketInfoItem> marketList) {
        this.marketList = marketList;
    }

    public void setStateDataMap(Map<String, StateData> stateDataMap) {
        this.stateDataMap = stateDataMap;
    }

    /**
     * ButterKnife fills the three TextViews from the row view when the holder is built.
     */
    class ViewHolder {
        @BindView(R.id.tv_market)
        TextView mTvMarket;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_change)
        TextView mTvChange;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

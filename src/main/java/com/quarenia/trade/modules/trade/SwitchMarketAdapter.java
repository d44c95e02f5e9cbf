/*
 * Feeds a list of markets to a list view, one row per market. setItems replaces the market list,
 * and setStateMap supplies the price and change data keyed by market name; both refresh the list.
 * getView reuses recycled rows through the holder stored in each row's tag. It fills in the pair
 * names, a leverage badge from the margin market lookup, the formatted last price and the change
 * badge, falling back to zero placeholders when no state exists for that market.
 */
package com.quarenia.trade.modules.trade;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.margin.MarginMarket;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.MarketUtils;
import com.quarenia.trade.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SwitchMarketAdapter extends BaseAdapter {

    private Context context;
    /**
     * Owned by the adapter and never null; setItems copies into it rather than keeping the
     * caller's list.
     */
    private List<MarketInfoItem> items = new ArrayList<>();
    /**
     * Keyed by market name and null until setStateMap is called; getView treats a null map like a
     * missing entry.
     */
    private Map<String, StateData> stateMap;

    public SwitchMarketAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MarketInfoItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setItems(List<MarketInfoItem> items) {
        // Clearing first means a null argument empties the list instead of keeping old rows, and
        // both paths notify so the view redraws.
        this.items.clear();
        if (items == null) {
            notifyDataSetChanged();
            return;
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setStateMap(Map<String, StateData> stateMap) {
        // Keeps the caller's map itself, so later changes to that map show on the next redraw
        // without another call.
        this.stateMap = stateMap;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        // A new row gets its holder stored as the tag; a recycled row takes the holder back from
        // the tag and skips the view lookups.
        if (view == null) {
            view = View.inflate(context, R.layout.item_switch_market, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        MarketInfoItem item = items.get(position);
        // A null entry leaves the row's views untouched.
        if (item == null) {
            return view;
        }
        String tokenName = item.getSell_asset_type();
        String pricingName = item.getBuy_asset_type();
        String marketName = item.getMarket();
        item.getStatus();

        holder.mTvSellAssetType.setText(tokenName);
        // The pricing asset follows the token with a slash, e.g. a row shows the token name
        // followed by "/USDT".
        holder.mTvBuyAssetType.setText("/" + pricingName);

        MarginMarket marginMarket = MarketUtils.getMarginMarket(marketName);
        // Visibility is set in both branches because a recycled row may still carry the previous
        // row's state; leverage 5 shows "5X", while no margin market or leverage 0 or below hides
        // the badge.
        if (marginMarket == null || marginMarket.getLeverage() <= 0) {
            holder.mTvMargin.setVisibility(View.GONE);
        } else {
            holder.mTvMargin.setVisibility(View.VISIBLE);
            holder.mTvMargin.setText(marginMarket.getLeverage() + "X");
        }

        // Without state for this market, the price shows "0.00", the change shows "0.00%", and
        // both use the neutral styling.
        if (stateMap == null || stateMap.get(marketName) == null) {
            holder.mTvPrice.setText("0.00");
            holder.mTvPrice.setTextColor(context.getResources().getColor(R.color.text_color_1));
            holder.mTvChange.setBackgroundResource(R.drawable.market_change_none_bg);
            holder.mTvChange.setText("0.00%");
        } else {
            StateData stateData = stateMap.get(marketName);
            String price = stateData.getLast();
            // The last price is formatted to the buy asset's decimal places.
            int precision = item.getBuy_asset_type_places();
            holder.mTvPrice.setText(NumberUtils.formatPrice(price, precision));

            String change = stateData.getChange();
            // The sign picks the change styling: "-1.25" shows "-1.25%" on the down background,
            // "2.5" shows "+2.5%" on the up background, and zero shows "0.00%". The price text
            // takes the matching color, keeping the default color for zero.
            int sign = NumberUtils.signum(change);
            int color = R.color.text_color_1;
            if (sign < 0) {
                holder.mTvChange.setText(change + "%");
                holder.mTvChange.setBackgroundResource(R.drawable.market_change_down_bg);
                color = R.color.design_color_3;
            } else if(sign > 0) {
                holder.mTvChange.setText("+" + change + "%");
                holder.mTvChange.setBackgroundResource(R.drawable.market_change_up_bg);
                color = R.color.design_color_4;
            } else {
                holder.mTvChange.setText("0.00%");
                holder.mTvChange.setBackgroundResource(R.drawable.market_change_none_bg);
            }
            holder.mTvPrice.setTextColor(context.getResources().getColor(color));
        }

        return view;
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, so every field is set once a
     * holder exists.
     */
    public class ViewHolder {
        @BindView(R.id.ll_market)
        LinearLayout mLlMarket;
        @BindView(R.id.tv_sell_asset_type)
        TextView mTvSellAssetType;
        @BindView(R.id.tv_buy_asset_type)
        TextView mTvBuyAssetType;
        @BindView(R.id.tv_margin)
        TextView mTvMargin;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_change)
        TextView mTvChange;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

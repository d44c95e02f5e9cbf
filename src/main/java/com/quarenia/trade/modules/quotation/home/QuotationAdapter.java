/*
 * Shows a list of markets in a RecyclerView, one row each with price, converted price, change,
 * turnover, margin badge and activity icon. setMarketItems copies the markets into allItems and
 * drops those with status "accelerate". applyFilter then rebuilds displayedItems from allItems
 * using the keyword, margin and favorite settings. Binding, item count and clicks all read
 * displayedItems only. Row clicks get their position from a tag written at bind time, and
 * activity-icon clicks get the activity config the same way.
 */
package com.quarenia.trade.modules.quotation.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.base.hybrid.BaseHybridActivity;
import com.quarenia.trade.model.activity.MarketActivityConfig;
import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.margin.MarginMarket;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.CurrencyUtils;
import com.quarenia.trade.utils.FavoriteUtils;
import com.quarenia.trade.utils.MarketActivityUtils;
import com.quarenia.trade.utils.MarketUtils;
import com.quarenia.trade.utils.NumberUtils;
import com.quarenia.trade.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class QuotationAdapter extends RecyclerView.Adapter<QuotationAdapter.ViewHolder> {
    /**
     * The rows the RecyclerView actually shows. applyFilter rebuilds this list from allItems, and
     * position arguments index into it.
     */
    private List<MarketInfoItem> displayedItems = new ArrayList<>();

    /**
     * Every market from the last setMarketItems call, minus the accelerate ones. getAllItems hands
     * back this live list, not a copy.
     */
    private List<MarketInfoItem> allItems = new ArrayList<>();

    private OnItemClickListener itemClickListener;

    private String searchKeyword;
    private String quoteCurrency;
    private Activity activity;
    private boolean marginOnly;
    private boolean favoriteOnly;

    public QuotationAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Walks backwards so that removing an item does not skip the next one. Going forwards, if
     * items 2 and 3 both matched, removing 2 would shift 3 into slot 2 just as i moved on to 3.
     */
    private void removeAcceleratedItems() {
        for (int i = allItems.size() - 1; i >= 0; i--) {
            if ("accelerate".equals(allItems.get(i).getStatus())) {
                allItems.remove(i);
            }
        }
    }

    /**
     * A non-empty keyword overrides the margin and favorite flags entirely. With no keyword, both
     * flags must pass when both are set. This method does not notify the RecyclerView itself.
     */
    private void applyFilter() {
        displayedItems.clear();
        if (StringUtils.isEmpty(searchKeyword)) {
            for (int i = 0; i < allItems.size(); i++) {
                String market = allItems.get(i).getMarket();
                if (marginOnly && favoriteOnly) {
                    if (MarketUtils.isMarginMarket(market) && FavoriteUtils.isFavorite(activity, market))
                        displayedItems.add(allItems.get(i));
                } else if (marginOnly) {
                    if (MarketUtils.isMarginMarket(market)) displayedItems.add(allItems.get(i));
                } else if (favoriteOnly) {
                    if (FavoriteUtils.isFavorite(activity, market)) {
                        displayedItems.add(allItems.get(i));
                    }
                } else {
                    displayedItems.add(allItems.get(i));
                }
            }
        } else {
            for (int i = 0; i < allItems.size(); i++) {
                // The keyword is uppercased with the root locale, so the result does not depend on
                // the device language. For example, "btc" becomes "BTC" and then matches by
                // substring against the sell asset type.
                if (allItems.get(i).getSell_asset_type().contains(searchKeyword.toUpperCase(Locale.ROOT))) {
                    displayedItems.add(allItems.get(i));
                }
            }
        }
    }

    public MarketInfoItem getItem(int position) {
        return displayedItems.get(position);
    }

    public List<MarketInfoItem> getAllItems() {
        return allItems;
    }

    @Override
    public int getItemCount() {
        return displayedItems == null ? 0 : displayedItems.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Stores the adapter position as of this bind. The row click listener set up in
        // onCreateViewHolder reads it back.
        holder.itemView.setTag(position);

        MarketInfoItem marketInfoItem = displayedItems.get(position);

        if (marketInfoItem == null) {
            return;
        }

        String sellAssetType = marketInfoItem.getSell_asset_type();
        String buyAssetType = marketInfoItem.getBuy_asset_type();
        String market = marketInfoItem.getMarket();

        // The icon is shown only when a config exists and has a non-empty URL. The config is
        // stored as the tag even when null, and the icon's click handler reads it from there.
        MarketActivityConfig activityConfig = MarketActivityUtils.getActivityConfig(sellAssetType, buyAssetType, true);

        if (activityConfig == null || StringUtils.isEmpty(activityConfig.getUrl())) {
            holder.mIvActivity.setVisibility(View.GONE);
        } else {
            holder.mIvActivity.setVisibility(View.VISIBLE);
        }

        holder.mIvActivity.setTag(activityConfig);

        if (MarketUtils.isMarginMarket(market)) {
            MarginMarket marginMarket = MarketUtils.getMarginMarket(market);
            // The badge shows the leverage followed by X, so a leverage of 5 shows as "5X". It is
            // hidden when there is no margin data or the leverage is zero or less.
            if (marginMarket != null && marginMarket.getLeverage() > 0) {
                holder.mTvMargin.setVisibility(View.VISIBLE);
                holder.mTvMargin.setText(marginMarket.getLeverage() + "X");
            } else {
                holder.mTvMargin.setVisibility(View.GONE);
            }
        } else {
            holder.mTvMargin.setVisibility(View.GONE);
        }

        holder.mTvSellAssetType.setText(sellAssetType);

        holder.mTvBuyAssetType.setText("/" + buyAssetType);

        // The divider line is hidden only under the last displayed row.
        holder.mTvDivider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);

        StateData stateData = marketInfoItem.getStateData();

        // Without state data the row shows zero placeholders and returns early. This skips the
        // price conversion and the change and turnover formatting below.
        if (stateData == null) {
            holder.mTvPrice.setText("0.00");
            holder.mTvTurnover.setText("0.00");
            holder.mTvChange.setText("0.00%");
            holder.mTvChange.setBackgroundResource(R.drawable.market_change_none_bg);
            holder.mTvExchangeToCurrency.setText("0.00");
            return;
        }

        String marketPrice = stateData.getLast();

        int quoteDecimal = marketInfoItem.getBuy_asset_type_places();
        String price = NumberUtils.formatPrice(marketPrice, quoteDecimal);

        holder.mTvPrice.setText(price);

        // Converts the last price into quoteCurrency at scale 8, then normalizes it and formats it
        // to 2 places. For example, a last price of 0.5 at a rate of 7 gives 3.5 before
        // formatting. setQuoteCurrency must have been called first, because the currency code is
        // also appended as the label.
        String priceInUsdt = NumberUtils.multiply(marketPrice, CurrencyUtils.getExchangeRate(buyAssetType, quoteCurrency), 8)
                .toPlainString();
        String plainPriceInUsdt = NumberUtils.normalize(priceInUsdt);
        String showPriceInUsdt = NumberUtils.formatAmount(plainPriceInUsdt, 2);
        holder.mTvExchangeToCurrency.setText(showPriceInUsdt + " " + quoteCurrency);

        String change = stateData.getChange();
        // A negative change already carries its minus sign, so only positive values get "+" added.
        // Any value whose sign is zero shows as "0.00%", whatever its original digits.
        int changePositiveNegative = NumberUtils.signum(change);
        if (changePositiveNegative < 0) {
            holder.mTvChange.setText(change + "%");
            holder.mTvChange.setBackgroundResource(R.drawable.market_change_down_bg);
        } else if (changePositiveNegative > 0) {
            holder.mTvChange.setText("+" + change + "%");
            holder.mTvChange.setBackgroundResource(R.drawable.market_change_up_bg);
        } else {
            holder.mTvChange.setText("0.00%");
            holder.mTvChange.setBackgroundResource(R.drawable.market_change_none_bg);
        }

        String deal = stateData.getDeal();
        String turnover24h = NumberUtils.formatVolume(activity, deal);
        holder.mTvTurnover.setText(turnover24h);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot set to false lets the RecyclerView add the row itself, while
        // still using the parent's layout parameters.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_quotation, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        // The listener is created once per holder, not once per bind. It reads the position from
        // the tag, so it always uses the position from the latest bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener == null) {
                    return;
                }
                final int position = (Integer) v.getTag();
                itemClickListener.onItemClick(v, position);
            }
        });

        viewHolder.mIvActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarketActivityConfig activityConfig = (MarketActivityConfig) v.getTag();
                // This view is only visible when onBindViewHolder found a config with a URL, so
                // the tag holds a config here.
                BaseHybridActivity.start(activity, activityConfig.getUrl());
            }
        });

        return viewHolder;
    }

    /**
     * Refilters and refreshes the whole list at once. Setting a non-empty keyword hides the effect
     * of the margin and favorite flags until it is cleared.
     */
    public void setSearchKeyword(String keyword) {
        searchKeyword = keyword;
        applyFilter();
        notifyDataSetChanged();
    }

    /**
     * This does not refresh anything; the new currency only shows up as rows are bound again.
     */
    public void setQuoteCurrency(String quoteCurrency) {
        this.quoteCurrency = quoteCurrency;
    }

    /**
     * Clears both lists first, so passing null leaves the adapter empty. Unlike the other setters,
     * this one does not call notifyDataSetChanged, so the caller must do that.
     */
    public void setMarketItems(List<MarketInfoItem> marketItems) {
        displayedItems.clear();

        allItems.clear();

        if (marketItems == null) {
            return;
        }

        allItems.addAll(marketItems);

        removeAcceleratedItems();

        applyFilter();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Combines with favoriteOnly using AND, and only applies while the keyword is empty.
     */
    public void setMarginOnly(boolean marginOnly) {
        this.marginOnly = marginOnly;
        applyFilter();
        notifyDataSetChanged();
    }

    /**
     * Combines with marginOnly using AND, and only applies while the keyword is empty.
     */
    public void setFavoriteOnly(boolean favoriteOnly) {
        this.favoriteOnly = favoriteOnly;
        applyFilter();
        notifyDataSetChanged();
    }

    /**
     * This is an inner, non-static class, and the binding class for QuotationAdapter.ViewHolder
     * fills the annotated fields. ButterKnife.bind runs that binding at construction time, so
     * every field is set before onCreateViewHolder adds listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sell_asset_type)
        TextView mTvSellAssetType;
        @BindView(R.id.tv_buy_asset_type)
        TextView mTvBuyAssetType;
        @BindView(R.id.tv_turnover)
        TextView mTvTurnover;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_change)
        TextView mTvChange;
        @BindView(R.id.tv_exchange_to_currency)
        TextView mTvExchangeToCurrency;
        @BindView(R.id.tv_margin)
        TextView mTvMargin;
        @BindView(R.id.tv_divider)
        TextView mTvDivider;
        @BindView(R.id.iv_activity)
        ImageView mIvActivity;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The position passed here is the row's index in displayedItems, not in allItems, so callers
     * should resolve it with getItem.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * This method only calls the base class and adds no behavior.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}

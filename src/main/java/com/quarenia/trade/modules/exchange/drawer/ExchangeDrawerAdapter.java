/*
 * Shows a list of markets in a drawer, narrowed first by a coin tag and then by a search keyword,
 * and draws a price plus one switchable right-hand column per row. Three lists share the work:
 * allItems holds the full input, filteredItems the tag-matched subset, and displayItems what the
 * RecyclerView actually shows. Every setter that ends in applyFilters rebuilds the last two lists
 * from allItems, recomputes the selected row and notifies. setCoinTagId, setSelectedMarket and
 * setShowType only store their value and take effect on the next rebuild or notify. Row clicks
 * report the display position tagged on the view at bind time.
 */
package com.quarenia.trade.modules.exchange.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.datamanager.TradeDataCache;
import com.quarenia.trade.event.trade.drawer.ExchangeDrawerShowTypeEvent;
import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.coin.CoinTagInfo;
import com.quarenia.trade.model.margin.MarginMarket;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.CoinTagUtil;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.MarginUtils;
import com.quarenia.trade.utils.MarketConfigUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.TextSpanUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ExchangeDrawerAdapter extends RecyclerView.Adapter<ExchangeDrawerAdapter.ViewHolder> {

    /**
     * Rows currently shown, and the list that positions from getItemCount, getItem and the click
     * listeners index into.
     */
    private final List<MarketInfoItem> displayItems = new ArrayList<>();
    private final Context context;
    private String selectedMarket;
    /**
     * Right column mode: 0 is 24h change, 1 turnover, 2 circulation, 3 monthly change. Any other
     * value leaves all four columns as the recycled view had them.
     */
    private int showType = 0;
    private OnCollectionClickListener collectionClickListener;
    private OnItemClickListener itemClickListener;
    /**
     * Index of selectedMarket in displayItems, or -1 when it is absent.
     */
    private int selectedPosition = -1;
    private String searchKeyword;
    private final List<MarketInfoItem> allItems = new ArrayList<>();
    /**
     * -1 disables tag filtering. Any other value, including the initial 0, is looked up as a tag.
     */
    private long coinTagId;
    /**
     * True only after a rebuild whose tag is a margin tag.
     */
    private boolean marginMode;
    /**
     * Tag-matched items before the keyword is applied, so a new keyword can be applied without
     * redoing the tag lookup.
     */
    private final List<MarketInfoItem> filteredItems = new ArrayList<>();

    public ExchangeDrawerAdapter(Context context) {
        this.context = context;
    }

    private void applyFilters() {
        // Reset on every rebuild, so leaving the margin tag turns the flag off again.
        marginMode = false;
        displayItems.clear();
        filteredItems.clear();

        if (coinTagId == -1) {
            filteredItems.addAll(allItems);
        } else {
            CoinTagInfo coinTagInfo = CoinTagUtil.findCoinTagInfo(coinTagId);
            // An unknown tag id leaves filteredItems, and so the whole display, empty. The same
            // happens below when a plain tag has no asset list.
            if (coinTagInfo != null) {
                if (coinTagInfo.isAmm()) {
                    for (int i = 0; i < allItems.size(); i++) {
                        MarketInfoItem marketInfoItem = allItems.get(i);
                        if (MarketConfigUtils.isAmmMarket(marketInfoItem)) {
                            filteredItems.add(marketInfoItem);
                        }
                    }
                } else if (coinTagInfo.isMargin()) {
                    marginMode = true;
                    for (int i = 0; i < allItems.size(); i++) {
                        MarketInfoItem marketInfoItem = allItems.get(i);
                        if (MarginUtils.hasMarketType(marketInfoItem.getMarket())) {
                            filteredItems.add(marketInfoItem);
                        }
                    }
                } else {
                    List<String> assetTypes = CoinTagUtil.getCoinTagAssets(coinTagId);
                    if (assetTypes != null) {
                        for (int i = 0; i < allItems.size(); i++) {
                            MarketInfoItem marketInfoItem = allItems.get(i);
                            if (assetTypes.contains(marketInfoItem.getSellAssetType())) {
                                filteredItems.add(marketInfoItem);
                            }
                        }
                    }
                }
            }
        }

        // Without a keyword the tag-filter order, which is the input order, is kept. Only keyword
        // results get re-sorted.
        if (StringMaskUtils.isNullOrEmpty(searchKeyword)) {
            displayItems.addAll(filteredItems);
        } else {
            for (int i = 0; i < filteredItems.size(); i++) {
                // The keyword is upper-cased with Locale.ROOT, so "eth" matches a sell asset
                // "ETH". The asset type itself is compared as is.
                if (filteredItems.get(i).getSellAssetType().contains(searchKeyword.toUpperCase(Locale.ROOT))) {
                    displayItems.add(filteredItems.get(i));
                }
            }
            Collections.sort(displayItems, (o1, o2) -> compareBySearchKeyword(o1, o2));
        }

        // With no selected market, the previous selectedPosition is kept unchanged.
        if (!StringMaskUtils.isNullOrEmpty(selectedMarket)) {
            selectedPosition = -1;
            for (int i = 0; i < displayItems.size(); i++) {
                if (selectedMarket.equals(displayItems.get(i).getMarket())) {
                    selectedPosition = i;
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Orders keyword hits by where the keyword occurs in the sell asset, earlier first, and by
     * asset name when the positions tie. Both items passed the contains check, so each index is at
     * least 0. Example with keyword "eth": "ETH" and "ETHW" both give 0 and sort by name, "ETH"
     * first. "SETH" gives 1 and follows both.
     */
    private int compareBySearchKeyword(MarketInfoItem item1, MarketInfoItem item2) {
        int indexOf1 = item1.getSellAssetType().indexOf(searchKeyword.toUpperCase(Locale.ROOT));
        int indexOf2 = item2.getSellAssetType().indexOf(searchKeyword.toUpperCase(Locale.ROOT));
        if (indexOf1 == indexOf2) {
            return item1.getSellAssetType().compareTo(item2.getSellAssetType());
        } else {
            return indexOf1 < indexOf2 ? -1 : 1;
        }
    }

    /**
     * Does not refresh. Use setCoinTagIdAndRefresh, or a later setter that rebuilds, to apply it.
     */
    public void setCoinTagId(long coinTagId) {
        this.coinTagId = coinTagId;
    }

    @Override
    public int getItemCount() {
        return displayItems.size();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public MarketInfoItem getItem(int position) {
        return displayItems.get(position);
    }

    /**
     * Returns the adapter's own list, so changes made by the caller alter what is displayed
     * without a notify.
     */
    public List<MarketInfoItem> getDisplayItems() {
        return displayItems;
    }

    public boolean isMarginMode() {
        return marginMode;
    }

    /**
     * Row views, filled by ButterKnife.bind through the matching binding class from the ids in
     * item_exchange_drawer.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_market)
        public TextView mTvMarket;

        @BindView(R.id.tv_price)
        public TextView mTvPrice;

        @BindView(R.id.tv_turnover)
        public TextView mTvTurnover;

        @BindView(R.id.tv_change)
        public TextView mTvChange;

        @BindView(R.id.tv_margin)
        public TextView mTvMargin;

        @BindView(R.id.iv_collection)
        ImageView mIvCollection;

        @BindView(R.id.tv_right_area)
        public TextView mTvRightArea;

        @BindView(R.id.tv_circulation)
        public TextView mTvCirculation;

        @BindView(R.id.tv_monthly_change)
        public TextView mTvMonthlyChange;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Listeners are attached once per holder in onCreateViewHolder. These tags give them the
        // row's current position after recycling.
        holder.itemView.setTag(position);
        holder.mIvCollection.setTag(position);
        MarketInfoItem marketInfoItem = displayItems.get(position);
        // A null entry skips all row filling after the position tags are set.
        if (marketInfoItem == null) return;

        String market = marketInfoItem.getMarket();

        holder.mTvMarket.setText(TextSpanUtils.buildBoldColorSizeSpan(marketInfoItem.getSellAssetType(), "/" + marketInfoItem.getBuyAssetType(),
                context.getResources().getColor(R.color.color_text_primary),
                context.getResources().getColor(R.color.color_text_tertiary),
                14, 14));

        // Highlights the row matching selectedMarket by value. This does not rely on
        // selectedPosition.
        if (market.equals(selectedMarket)) {
            holder.itemView.setBackgroundResource(R.color.color_bg_secondary);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.selector_list_item_bg_transparent);
        }

        if (marketInfoItem.getCollectMarketInfoItem() != null) {
            holder.mIvCollection.setImageResource(R.drawable.ic_drawer_collection);
        } else {
            holder.mIvCollection.setImageResource(R.drawable.ic_drawer_uncollection);
        }

        MarginMarket marginMarket = MarginUtils.findMarketByType(market);
        // Leverage 5 shows a "5X" badge. No margin market, or leverage of zero or less, hides it.
        if (marginMarket != null && marginMarket.getLeverage() > 0) {
            holder.mTvMargin.setVisibility(View.VISIBLE);
            holder.mTvMargin.setText(marginMarket.getLeverage() + "X");
        } else {
            holder.mTvMargin.setVisibility(View.GONE);
        }

        StateData stateItem = TradeDataCache.getInstance().getState(market);
        // Without cached state the price reads "0.00" and the change counts as "0", giving neutral
        // colors.
        String price = stateItem == null ? "0" : stateItem.getLast();
        int pricePrec = marketInfoItem.getBuyAssetTypePlaces();
        holder.mTvPrice.setText(stateItem == null ? "0.00" : DecimalUtils.toSubscriptDecimal(DecimalUtils.toPlainScaled(price, pricePrec)));

        String changeStr = stateItem == null ? "0" : stateItem.getChange();
        // The 24h change sign colors the price. It also tints the turnover and circulation
        // columns. Mode 3 recolors the price by the monthly sign instead.
        int change = DecimalUtils.signum(changeStr);
        if (change < 0) {
            holder.mTvPrice.setTextColor(context.getResources().getColor(R.color.color_negative));
        } else if (change > 0) {
            holder.mTvPrice.setTextColor(context.getResources().getColor(R.color.color_positive));
        } else {
            holder.mTvPrice.setTextColor(context.getResources().getColor(R.color.color_text_primary));
        }

        if (showType == 3) {
            holder.mTvMonthlyChange.setVisibility(View.VISIBLE);
            holder.mTvTurnover.setVisibility(View.GONE);
            holder.mTvChange.setVisibility(View.GONE);
            holder.mTvCirculation.setVisibility(View.GONE);

            // The stored monthly change is multiplied by 100, with 2 passed as the scale, before
            // being shown as a percentage.
            String monthlyChangeStr = DecimalUtils.multiplyScaled(marketInfoItem.getMonthlyChange(), "100", 2).toPlainString();
            int monthlyChange = DecimalUtils.signum(monthlyChangeStr);
            if (monthlyChange < 0) {
                // A negative value already carries its minus sign, so only positive values get a
                // "+" prefix.
                holder.mTvMonthlyChange.setText(monthlyChangeStr + "%");
                holder.mTvMonthlyChange.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_negative));
                holder.mTvPrice.setTextColor(context.getResources().getColor(R.color.color_negative));
            } else if (monthlyChange > 0) {
                holder.mTvMonthlyChange.setText("+" + monthlyChangeStr + "%");
                holder.mTvMonthlyChange.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_positive));
                holder.mTvPrice.setTextColor(context.getResources().getColor(R.color.color_positive));
            } else {
                holder.mTvMonthlyChange.setText("0.00%");
                holder.mTvMonthlyChange.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_disable));
                holder.mTvPrice.setTextColor(context.getResources().getColor(R.color.color_text_primary));
            }
        } else if (showType == 2) {
            holder.mTvCirculation.setVisibility(View.VISIBLE);
            holder.mTvTurnover.setVisibility(View.GONE);
            holder.mTvMonthlyChange.setVisibility(View.GONE);
            holder.mTvChange.setVisibility(View.GONE);

            String circulationStr = marketInfoItem.getCoinCirculation();
            // Circulation is formatted compactly by DecimalUtils using the context's resources.
            String circulation = DecimalUtils.formatCompactChinese(context, circulationStr);
            holder.mTvCirculation.setText(circulation);

            if (change < 0) {
                holder.mTvCirculation.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_negative));
            } else if (change > 0) {
                holder.mTvCirculation.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_positive));
            } else {
                holder.mTvCirculation.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_disable));
            }
        } else if (showType == 0) {
            holder.mTvChange.setVisibility(View.VISIBLE);
            holder.mTvTurnover.setVisibility(View.GONE);
            holder.mTvMonthlyChange.setVisibility(View.GONE);
            holder.mTvCirculation.setVisibility(View.GONE);

            // For changeStr "-1.5" the sign is -1, giving "-1.5%" with a negative tint. For "2.3"
            // the label is "+2.3%". Zero always reads "0.00%", whatever the raw string.
            if (change < 0) {
                holder.mTvChange.setText(changeStr + "%");
                holder.mTvChange.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_negative));
            } else if (change > 0) {
                holder.mTvChange.setText("+" + changeStr + "%");
                holder.mTvChange.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_positive));
            } else {
                holder.mTvChange.setText("0.00%");
                holder.mTvChange.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_disable));
            }

        } else if (showType == 1) {
            holder.mTvTurnover.setVisibility(View.VISIBLE);
            holder.mTvChange.setVisibility(View.GONE);
            holder.mTvMonthlyChange.setVisibility(View.GONE);
            holder.mTvCirculation.setVisibility(View.GONE);

            // Turnover comes from the cached state's deal value, or "0" when no state is cached.
            String turnoverStr = stateItem == null ? "0" : stateItem.getDeal();
            String turnover = DecimalUtils.formatCompactChinese(context, turnoverStr);
            holder.mTvTurnover.setText(turnover);

            if (change < 0) {
                holder.mTvTurnover.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_negative));
            } else if (change > 0) {
                holder.mTvTurnover.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_positive));
            } else {
                holder.mTvTurnover.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_disable));
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_exchange_drawer, parent, false);
        ViewHolder holder = new ViewHolder(view);

        // One listener per holder, reading the position from the tag set in onBindViewHolder. A
        // null listener makes clicks do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    int tag = (int) v.getTag();
                    itemClickListener.onItemClick(v, tag);
                }
            }
        });

        holder.mIvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                if (collectionClickListener != null) {
                    int tag = (int) v.getTag();
                    collectionClickListener.onCollectionClick(v, tag);
                }
            }
        });

        // Switch the right column to another display type, persist it and broadcast the change
        holder.mTvRightArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible column decides the next mode, cycling 0 → 3 → 1 → 2 → 0. The
                // adapter's own showType is not changed here. It changes only through setShowType.
                if (holder.mTvChange.getVisibility() == View.VISIBLE) {
                    KvStore.putInt2("exchange_drawer_show_type", 3);
                    EventBus.getDefault().post(new ExchangeDrawerShowTypeEvent(3));
                } else if (holder.mTvTurnover.getVisibility() == View.VISIBLE) {
                    KvStore.putInt2("exchange_drawer_show_type", 2);
                    EventBus.getDefault().post(new ExchangeDrawerShowTypeEvent(2));
                } else if (holder.mTvCirculation.getVisibility() == View.VISIBLE) {
                    KvStore.putInt2("exchange_drawer_show_type", 0);
                    EventBus.getDefault().post(new ExchangeDrawerShowTypeEvent(0));
                } else if (holder.mTvMonthlyChange.getVisibility() == View.VISIBLE) {
                    KvStore.putInt2("exchange_drawer_show_type", 1);
                    EventBus.getDefault().post(new ExchangeDrawerShowTypeEvent(1));
                }
            }
        });

        return holder;
    }

    public void setSelectedMarket(String market) {
        this.selectedMarket = market;
    }

    /**
     * Clears the old data before copying, so passing the adapter's own getDisplayItems list ends
     * up empty.
     */
    public void setMarketItems(List<MarketInfoItem> items) {
        displayItems.clear();
        allItems.clear();
        // A null list leaves allItems empty, so applyFilters empties every list.
        if (items != null) {
            allItems.addAll(items);
        }
        applyFilters();
    }

    /**
     * Rebuilds at once. A null or empty keyword shows every tag-matched item in input order.
     */
    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
        applyFilters();
    }

    public void setCollectionClickListener(OnCollectionClickListener collectionClickListener) {
        this.collectionClickListener = collectionClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * Stores the tag and rebuilds, which also recomputes marginMode and the selected position.
     */
    public void setCoinTagIdAndRefresh(long coinTagId) {
        this.coinTagId = coinTagId;
        applyFilters();
    }

    public interface OnCollectionClickListener {
        /**
         * The position is the index into displayItems at the time the row was bound.
         */
        void onCollectionClick(View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}

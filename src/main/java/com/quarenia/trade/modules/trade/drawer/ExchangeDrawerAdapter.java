/*
 * Backs the market list in the exchange drawer. It filters allItems into displayedItems and draws
 * each row with the market name, price, leverage badge, favourite icon and one right-hand column
 * value picked by showType. Each filter setter (tag, favourites-only, margin-only, search) stores
 * its value and calls applyFilters, which rebuilds the visible list from allItems and refreshes
 * the whole list. Row and favourite taps reach the registered listeners together with the position
 * stored in the view's tag. A tap on the right column saves the next type and posts an event, but
 * leaves this adapter's showType unchanged.
 */
package com.quarenia.trade.modules.trade.drawer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.event.trade.drawer.ExchangeDrawerShowTypeEvent;
import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.coin.CoinTagInfo;
import com.quarenia.trade.model.margin.MarginMarket;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.play.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import com.quarenia.trade.utils.BigDecimalUtils;
import com.quarenia.trade.utils.CoinTagUtil;
import com.quarenia.trade.utils.CollectionStore;
import com.quarenia.trade.utils.MarketUtils;
import com.quarenia.trade.datamanager.StateDataManager;
import com.quarenia.trade.utils.PreferenceUtils;
import com.quarenia.trade.utils.TextSpanUtils;
import com.quarenia.trade.utils.StringMaskUtils;

public class ExchangeDrawerAdapter extends RecyclerView.Adapter<ExchangeDrawerAdapter.ViewHolder> {

    /**
     * The rows the RecyclerView shows. Every rebuild refills this list from allItems through
     * tagFilteredItems, so it is never edited on its own.
     */
    private final List<MarketInfoItem> displayedItems = new ArrayList<>();
    private final Context context;
    private String selectedMarket;
    /**
     * Index of selectedMarket in displayedItems, or -1 when the market is not among the shown
     * rows.
     */
    private int selectedPosition = -1;
    private OnItemClickListener itemClickListener;
    /**
     * 0 = 24h change, 1 = turnover, 2 = circulation, 3 = monthly change; any other value matches
     * no branch in onBindViewHolder.
     */
    private int showType = 0;

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public MarketInfoItem getItem(int position) {
        return displayedItems.get(position);
    }

    /**
     * Returns the internal list itself, so a caller that changes it alters the rows without any
     * notify call.
     */
    public List<MarketInfoItem> getDisplayedItems() {
        return displayedItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_exchange_drawer, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read from the tag at click time because a recycled holder is
                    // rebound to other positions.
                    int position = (int) v.getTag();
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
        holder.mIvCollection.setOnClickListener(new CollectionClickListener(this));
        // Switches the right column to the next show type
        holder.mTvRightArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whichever column is visible picks the next type, giving the cycle 0 → 3 → 1 → 2
                // → 0. For example, a visible turnover column (type 1) saves and posts 2. The
                // choice is persisted under "exchange_drawer_show_type".
                if (holder.mTvChange.getVisibility() == View.VISIBLE) {
                    PreferenceUtils.putInt("exchange_drawer_show_type", 3);
                    EventBus.getDefault().post(new ExchangeDrawerShowTypeEvent(3));
                } else if (holder.mTvTurnover.getVisibility() == View.VISIBLE) {
                    PreferenceUtils.putInt("exchange_drawer_show_type", 2);
                    EventBus.getDefault().post(new ExchangeDrawerShowTypeEvent(2));
                } else if (holder.mTvCirculation.getVisibility() == View.VISIBLE) {
                    PreferenceUtils.putInt("exchange_drawer_show_type", 0);
                    EventBus.getDefault().post(new ExchangeDrawerShowTypeEvent(0));
                } else if (holder.mTvMonthlyChange.getVisibility() == View.VISIBLE) {
                    PreferenceUtils.putInt("exchange_drawer_show_type", 1);
                    EventBus.getDefault().post(new ExchangeDrawerShowTypeEvent(1));
                }
            }
        });
        return holder;
    }

    /**
     * Stores the value only; the background highlight and selectedPosition update on the next bind
     * or filter pass.
     */
    public void setSelectedMarket(String selectedMarket) {
        this.selectedMarket = selectedMarket;
    }

    /**
     * Unfiltered copy of the latest setItems list, kept so that each filter change can start again
     * from the full set.
     */
    private final List<MarketInfoItem> allItems = new ArrayList<>();
    /**
     * Result after the tag and switch filters, before search; reused and cleared on each pass.
     */
    private final List<MarketInfoItem> tagFilteredItems = new ArrayList<>();
    private String searchText;
    private String tagFilter;
    private boolean marginMode;

    /**
     * Runs the filters in a fixed order (tag, then favourites/margin switches, then search) and
     * recomputes selectedPosition from the final list. It ends with a full notifyDataSetChanged.
     */
    private void applyFilters() {
        // Reset on every pass, so margin mode stays on only while the Margin tag is the active
        // filter.
        marginMode = false;
        displayedItems.clear();
        tagFilteredItems.clear();
        if (StringMaskUtils.isEmpty(tagFilter)) {
            tagFilteredItems.addAll(allItems);
        } else {
            // An unknown tag returns null here, and the tag stage then keeps no items, so the list
            // comes out empty.
            CoinTagInfo coinTagInfo = CoinTagUtil.getCoinTagInfo(tagFilter);
            String name = null;
            if (coinTagInfo != null) {
                // The AMM and Margin tags carry their own flags; other tags go by name.
                name = coinTagInfo.isAmm() ? "AMM" : coinTagInfo.isMargin() ? "Margin" : coinTagInfo.getName();
                if ("AMM".equals(name)) {
                    for (int i = 0; i < allItems.size(); i++) {
                        MarketInfoItem item = allItems.get(i);
                        if (MarketUtils.isAmmMarket(item)) {
                            tagFilteredItems.add(item);
                        }
                    }
                } else if ("Margin".equals(name)) {
                    marginMode = true;
                    for (int i = 0; i < allItems.size(); i++) {
                        MarketInfoItem item = allItems.get(i);
                        if (MarketUtils.isMarginMarket(item.getMarket())) {
                            tagFilteredItems.add(item);
                        }
                    }
                } else {
                    // A tag with no asset list leaves tagFilteredItems empty.
                    List<String> sellAssetTypes = CoinTagUtil.getTagAssets(tagFilter);
                    if (sellAssetTypes != null) {
                        for (int i = 0; i < allItems.size(); i++) {
                            MarketInfoItem item = allItems.get(i);
                            if (sellAssetTypes.contains(item.getSellAssetType())) {
                                tagFilteredItems.add(item);
                            }
                        }
                    }
                }
            }
        }
        if (onlySelected || onlyMargin) {
            // The "only favourites" and "only margin" switches narrow the tag result further.
            List<String> collected = onlySelected ? CollectionStore.getCollectedMarkets() : null;
            // The loop runs backwards so that removing an entry does not shift the indices still
            // to be visited.
            for (int i = tagFilteredItems.size() - 1; i >= 0; i--) {
                String market = tagFilteredItems.get(i).getMarket();
                // With both switches on, a market must be a favourite and a margin market to stay.
                if ((collected != null && !collected.contains(market))
                        || (onlyMargin && !MarketUtils.isMarginMarket(market))) {
                    tagFilteredItems.remove(i);
                }
            }
        }
        if (StringMaskUtils.isEmpty(searchText)) {
            displayedItems.addAll(tagFilteredItems);
        } else {
            for (int i = 0; i < tagFilteredItems.size(); i++) {
                String sell = tagFilteredItems.get(i).getSellAssetType();
                // Only the search text is upper-cased; the sell asset type is matched as stored,
                // as a substring. For example, "bt" becomes "BT" and matches "BTC".
                if (sell.contains(searchText.toUpperCase(Locale.ROOT))) {
                    displayedItems.add(tagFilteredItems.get(i));
                }
            }
        }
        // When no market is selected, this block is skipped and selectedPosition keeps its
        // previous value.
        if (!StringMaskUtils.isEmpty(selectedMarket)) {
            selectedPosition = -1;
            for (int i = 0; i < displayedItems.size(); i++) {
                if (selectedMarket.equals(displayedItems.get(i).getMarket())) {
                    selectedPosition = i;
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public boolean isMarginMode() {
        return marginMode;
    }

    private boolean onlySelected;
    private boolean onlyMargin;

    /** Shows only the user's favourite markets while on. */
    public void setOnlySelected(boolean onlySelected) {
        this.onlySelected = onlySelected;
        applyFilters();
    }

    /** Shows only markets that trade on margin while on. */
    public void setOnlyMargin(boolean onlyMargin) {
        this.onlyMargin = onlyMargin;
        applyFilters();
    }

    /** The right-hand column shows the 24h turnover (showType 1) or the change (showType 0). */
    public void setShowTurnover(boolean showTurnover) {
        setShowType(showTurnover ? 1 : 0);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both tags are set before the null check, so the click listeners always see this
        // binding's position, even for a null item.
        holder.itemView.setTag(position);
        holder.mIvCollection.setTag(position);
        MarketInfoItem item = displayedItems.get(position);
        if (item == null) {
            return;
        }
        String market = item.getMarket();
        holder.mTvMarket.setText(TextSpanUtils.buildTwoColorText(item.getSellAssetType(), "/" + item.getBuyAssetType(), context.getResources().getColor(R.color.color_text_primary), context.getResources().getColor(R.color.color_text_tertiary), 14, 14));
        // The selected market gets a fixed background; every other row gets the normal selector,
        // undoing a highlight left on a recycled view.
        if (market.equals(selectedMarket)) {
            holder.itemView.setBackgroundResource(R.color.color_bg_secondary);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.selector_list_item_bg);
        }
        if (item.getCollectMarketInfoItem() != null) {
            holder.mIvCollection.setImageResource(R.drawable.ic_drawer_collection);
        } else {
            holder.mIvCollection.setImageResource(R.drawable.ic_drawer_uncollection);
        }
        MarginMarket marginMarket = MarketUtils.getMarginMarket(market);
        // Only a positive leverage shows the badge; for example, 5 gives "5X". No margin entry or
        // zero leverage hides it.
        if (marginMarket != null && marginMarket.getLeverage() > 0) {
            holder.mTvMargin.setVisibility(View.VISIBLE);
            holder.mTvMargin.setText(marginMarket.getLeverage() + "X");
        } else {
            holder.mTvMargin.setVisibility(View.GONE);
        }
        StateData stateData = StateDataManager.getInstance().getState(market);
        // When there is no state for the market, the values fall back to zero: price "0.00",
        // change "0", and turnover "0" further down.
        String last = stateData == null ? "0" : stateData.getLast();
        int placePriceType = item.getBuyAssetTypePlaces();
        holder.mTvPrice.setText(stateData == null ? "0.00" : BigDecimalUtils.format(BigDecimalUtils.round(last, placePriceType)));

        String change = stateData == null ? "0" : stateData.getChange();
        // The sign of the 24h change colours the price and tints the turnover, circulation and
        // change columns.
        int y = BigDecimalUtils.signum(change);
        holder.mTvPrice.setTextColor(y < 0 ? context.getResources().getColor(R.color.color_negative) : y > 0 ? context.getResources().getColor(R.color.color_positive) : context.getResources().getColor(R.color.color_text_primary));
        // Each branch shows one column and hides the other three, because a recycled holder may
        // still show the previous type's column.
        int type = showType;
        if (type == 3) {
            holder.mTvMonthlyChange.setVisibility(View.VISIBLE);
            holder.mTvTurnover.setVisibility(View.GONE);
            holder.mTvChange.setVisibility(View.GONE);
            holder.mTvCirculation.setVisibility(View.GONE);
            // The monthly change is scaled to a percentage with two decimals; for example,
            // "0.0523" becomes "5.23" and is shown as "+5.23%".
            String monthlyChangeRate = BigDecimalUtils.multiplyWithScale(item.getMonthlyChange(), "100", 2).toPlainString();
            int monthlyChangeY = BigDecimalUtils.signum(monthlyChangeRate);
            if (monthlyChangeY < 0) {
                holder.mTvMonthlyChange.setText(monthlyChangeRate + "%");
                holder.mTvMonthlyChange.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_negative));
                // In monthly mode, the price colour follows the monthly sign instead of the 24h
                // sign set above.
                holder.mTvPrice.setTextColor(context.getResources().getColor(R.color.color_negative));
            } else if (monthlyChangeY > 0) {
                holder.mTvMonthlyChange.setText("+" + monthlyChangeRate + "%");
                holder.mTvMonthlyChange.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_positive));
                holder.mTvPrice.setTextColor(context.getResources().getColor(R.color.color_positive));
            } else {
                holder.mTvMonthlyChange.setText("0.00%");
                holder.mTvMonthlyChange.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_disable));
                holder.mTvPrice.setTextColor(context.getResources().getColor(R.color.color_text_primary));
            }
        } else if (type == 2) {
            holder.mTvCirculation.setVisibility(View.VISIBLE);
            holder.mTvTurnover.setVisibility(View.GONE);
            holder.mTvMonthlyChange.setVisibility(View.GONE);
            holder.mTvChange.setVisibility(View.GONE);
            String circulation = item.getCoinCirculation();
            circulation = BigDecimalUtils.formatAmount(context, circulation);
            holder.mTvCirculation.setText(circulation);
            ColorStateList colorStateList;
            if (y >= 0) {
                colorStateList = ContextCompat.getColorStateList(context, y > 0 ? R.color.color_positive : R.color.color_disable);
            } else {
                colorStateList = ContextCompat.getColorStateList(context, R.color.color_negative);
            }
            holder.mTvCirculation.setBackgroundTintList(colorStateList);
        } else if (type == 0) {
            holder.mTvChange.setVisibility(View.VISIBLE);
            holder.mTvTurnover.setVisibility(View.GONE);
            holder.mTvMonthlyChange.setVisibility(View.GONE);
            holder.mTvCirculation.setVisibility(View.GONE);
            ColorStateList colorStateList;
            if (y >= 0) {
                if (y > 0) {
                    // The change is shown as stored with "%" added, so "1.5" is shown as "+1.5%".
                    // A zero change always reads "0.00%", whatever its stored form.
                    holder.mTvChange.setText("+" + change + "%");
                    colorStateList = ContextCompat.getColorStateList(context, R.color.color_positive);
                } else {
                    holder.mTvChange.setText("0.00%");
                    colorStateList = ContextCompat.getColorStateList(context, R.color.color_disable);
                }
            } else {
                holder.mTvChange.setText(change + "%");
                colorStateList = ContextCompat.getColorStateList(context, R.color.color_negative);
            }
            holder.mTvChange.setBackgroundTintList(colorStateList);
        } else if (type == 1) {
            holder.mTvTurnover.setVisibility(View.VISIBLE);
            holder.mTvChange.setVisibility(View.GONE);
            holder.mTvMonthlyChange.setVisibility(View.GONE);
            holder.mTvCirculation.setVisibility(View.GONE);
            // Turnover is taken from the market state, while circulation in type 2 comes from the
            // item itself.
            String turnover = stateData == null ? "0" : stateData.getDeal();
            turnover = BigDecimalUtils.formatAmount(context, turnover);
            holder.mTvTurnover.setText(turnover);
            ColorStateList colorStateList;
            if (y >= 0) {
                colorStateList = ContextCompat.getColorStateList(context, y > 0 ? R.color.color_positive : R.color.color_disable);
            } else {
                colorStateList = ContextCompat.getColorStateList(context, R.color.color_negative);
            }
            holder.mTvTurnover.setBackgroundTintList(colorStateList);
        }
    }

    /**
     * Keeps its own copy of the references, so later edits to the caller's list have no effect. On
     * null, both lists are cleared and the change is notified before returning without filtering.
     */
    public void setItems(List<MarketInfoItem> marketInfos) {
        displayedItems.clear();
        allItems.clear();
        if (marketInfos == null) {
            notifyDataSetChanged();
            return;
        }
        allItems.addAll(marketInfos);
        applyFilters();
    }

    public void setSearchText(String text) {
        searchText = text;
        applyFilters();
    }

    public void setCollectionClickListener(OnCollectionClickListener collectionClickListener) {
        this.collectionClickListener = collectionClickListener;
    }

    /**
     * Package-private so that CollectionClickListener can read it at click time.
     */
    OnCollectionClickListener collectionClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Stores the value without notifying, so rows change only on the next rebind, unlike
     * setShowTurnover.
     */
    public void setShowType(int showType) {
        this.showType = showType;
    }

    public ExchangeDrawerAdapter(Context context) {
        this.context = context;
    }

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

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through ExchangeDrawerAdapter$ViewHolder_ViewBinding and
            // throws if a view is missing from the layout.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnCollectionClickListener {
        /**
         * position is the index in displayedItems at the row's last bind, so it can be passed to
         * getItem.
         */
        void onCollectionClick(View v, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * An empty or null tag disables the tag stage and keeps all items.
     */
    public void setTagFilter(String tag) {
        tagFilter = tag;
        applyFilters();
    }

}

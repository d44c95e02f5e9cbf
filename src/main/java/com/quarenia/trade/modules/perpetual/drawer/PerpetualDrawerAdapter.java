/*
 * Feeds a RecyclerView with perpetual markets for a drawer list, filtered by a coin tag group and
 * a search keyword. setMarkets, setGroupId and setSearchKeyword store their input and call
 * refreshList. refreshList rebuilds filteredMarkets from allMarkets and displayList from
 * filteredMarkets, finds the selected market and notifies the view. onBindViewHolder reads live or
 * snapshot state for each market from TradeDataCache and fills one of four right-hand columns
 * chosen by showType. Setters that do not call refreshList only take effect on the next bind, so
 * the caller must trigger a refresh or notify afterwards.
 */
package com.quarenia.trade.modules.perpetual.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.datamanager.TradeDataCache;
import com.quarenia.trade.event.perpetual.PerpetualDrawerShowTypeEvent;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.CoinTagUtil;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.StringMaskUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PerpetualDrawerAdapter extends RecyclerView.Adapter<PerpetualDrawerAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnCollectionClickListener {
        void onCollectionClick(View view, int position);
    }

    /**
     * Market name compared against PerpetualMarketInfo.getName, both for the highlighted row
     * background and to compute selectedPosition.
     */
    private String selectedMarket;
    /**
     * Rows actually shown; every position passed to getItem, onBindViewHolder and the click
     * listeners indexes this list.
     */
    private final List<PerpetualMarketInfo> displayList = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnCollectionClickListener collectionClickListener;
    private final Context context;
    /**
     * Column mode: 0 shows the change, 1 turnover, 2 monthly change and 3 circulation; any other
     * value leaves the columns as a recycled row had them.
     */
    private int showType = 0;
    /**
     * Full unfiltered input from setMarkets; refreshList rebuilds the filtered and display lists
     * from it.
     */
    private final List<PerpetualMarketInfo> allMarkets = new ArrayList<>();
    private final List<PerpetualMarketInfo> filteredMarkets = new ArrayList<>();
    private String searchKeyword;
    /**
     * Index of selectedMarket in displayList, or -1 when it is not shown; only refreshList
     * recomputes it, and only when a market is selected.
     */
    private int selectedPosition = -1;
    /**
     * -1 means no group filter; any other value is looked up through CoinTagUtil.
     */
    private long groupId = -1;
    private boolean showCollectionIcon = true;
    /**
     * When true, rows read state from getPerpetualStateSnapshot instead of getPerpetualState.
     */
    private boolean useSecondaryData = false;

    public PerpetualDrawerAdapter(final Context context) {
        this.context = context;
    }

    /**
     * Rebuilds the derived lists in order: group filter, then keyword filter on the group result,
     * then the selected index, then notifyDataSetChanged. For example, groupId 5 with assets BTC
     * and ETH, and markets with stocks BTC, ETH and SOL, leaves BTC and ETH; a keyword of "e" then
     * keeps only ETH.
     */
    private void refreshList() {
        displayList.clear();
        filteredMarkets.clear();
        // Update filtered markets
        if (groupId == -1) {
            filteredMarkets.addAll(allMarkets);
        } else if (CoinTagUtil.findCoinTagInfo(groupId) != null) {
            List<String> filterAssets = CoinTagUtil.getCoinTagAssets(groupId);
            if (filterAssets != null) {
                for (int i = 0; i < allMarkets.size(); i++) {
                    PerpetualMarketInfo item = allMarkets.get(i);
                    // Group membership is matched on getStock, not on the market name.
                    if (filterAssets.contains(item.getStock())) {
                        filteredMarkets.add(item);
                    }
                }
            }
        }
        // Update display list
        if (StringMaskUtils.isNullOrEmpty(searchKeyword)) {
            displayList.clear();
            displayList.addAll(filteredMarkets);
        } else {
            displayList.clear();
            for (int i = 0; i < filteredMarkets.size(); i++) {
                // The keyword is upper-cased with Locale.ROOT so the match does not depend on the
                // device locale; stock values are compared as they are, so the match is
                // case-sensitive on their side.
                if (filteredMarkets.get(i).getStock().contains(searchKeyword.toUpperCase(Locale.ROOT))) {
                    displayList.add(filteredMarkets.get(i));
                }
            }
            // Sorting happens only in search mode; without a keyword the rows keep the order given
            // to setMarkets.
            Collections.sort(displayList, this::compareByKeyword);
        }

        // With no selected market, selectedPosition keeps whatever value it had before this
        // refresh.
        if (!StringMaskUtils.isNullOrEmpty(selectedMarket)) {
            selectedPosition = -1;
            for (int i = 0; i < displayList.size(); i++) {
                PerpetualMarketInfo item = displayList.get(i);
                if (selectedMarket.equals(item.getName())) {
                    selectedPosition = i;
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Orders search results by where the keyword first appears in the stock, earlier first, and
     * breaks ties by the stock's string order. With keyword "ET", ETH and ETC both match at 0 and
     * sort as ETC, ETH, while BETA matches at 1 and comes after them. It is only called on items
     * already known to contain the keyword, so neither index is -1.
     */
    private int compareByKeyword(PerpetualMarketInfo lhs, PerpetualMarketInfo rhs) {
        int indexLhs = lhs.getStock().indexOf(searchKeyword.toUpperCase(Locale.ROOT));
        int indexRhs = rhs.getStock().indexOf(searchKeyword.toUpperCase(Locale.ROOT));
        if (indexLhs == indexRhs) {
            return lhs.getStock().compareTo(rhs.getStock());
        }
        return indexLhs < indexRhs ? -1 : 1;
    }

    /**
     * Stores the group and refilters at once.
     */
    public void setGroupId(long groupId) {
        this.groupId = groupId;
        refreshList();
    }

    /**
     * Stores the group without refiltering; it applies on the next setMarkets, setSearchKeyword or
     * setGroupId call.
     */
    public void setGroupIdWithoutRefresh(long groupId) {
        this.groupId = groupId;
    }

    @Override
    public int getItemCount() {
        return displayList.size();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public PerpetualMarketInfo getItem(int position) {
        return displayList.get(position);
    }

    /**
     * Returns the internal display list itself, so changes made through it bypass refreshList and
     * notifyDataSetChanged.
     */
    public List<PerpetualMarketInfo> getItems() {
        return displayList;
    }

    @Override
    public void onBindViewHolder(@NonNull final PerpetualDrawerAdapter.ViewHolder holder, int i) {
        // Positions are stored as tags before the null check so the click handlers set up in
        // onCreateViewHolder can read the bind-time index.
        holder.itemView.setTag(i);
        holder.mIvCollection.setTag(i);
        PerpetualMarketInfo item = displayList.get(i);
        if (item == null) {
            return;
        }

        String market = item.getName();
        holder.mTvMarket.setText(market);
        // The highlight compares by name and does not use selectedPosition.
        if (market.equals(selectedMarket)) {
            holder.itemView.setBackgroundResource(R.color.color_bg_secondary);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.selector_list_item_bg_transparent);
        }

        if (item.getCollectMarketInfoItem() != null) {
            holder.mIvCollection.setImageResource(R.drawable.ic_drawer_collection);
        } else {
            holder.mIvCollection.setImageResource(R.drawable.ic_drawer_uncollection);
        }

        // The live state is fetched first and replaced by the snapshot when useSecondaryData is
        // set; a null result from either renders zeros.
        PerpetualStateData perpetualStateData = TradeDataCache.getInstance().getPerpetualState(market);
        if (useSecondaryData) {
            perpetualStateData = TradeDataCache.getInstance().getPerpetualStateSnapshot(market);
        }
        String price = perpetualStateData == null ? "0" : perpetualStateData.getLast();
        int pricing = item.getMoneyPrec();
        // Without state the price shows "0.00"; otherwise the last price is scaled to the market's
        // getMoneyPrec before display.
        holder.mTvPrice.setText(perpetualStateData == null
                ? "0.00"
                : DecimalUtils.toSubscriptDecimal(DecimalUtils.toPlainScaled(price, pricing))
        );

        // The 24h change sign colours the price in every mode and tints the badge in modes 0, 1
        // and 3; mode 2 then recolours the price by the monthly change.
        String change = perpetualStateData == null ? "0" : perpetualStateData.getChange();
        int changeSignum = DecimalUtils.signum(change);
        if (changeSignum < 0) {
            holder.mTvPrice.setTextColor(context.getResources().getColor(R.color.color_negative));
        } else if (changeSignum > 0) {
            holder.mTvPrice.setTextColor(context.getResources().getColor(R.color.color_positive));
        } else {
            holder.mTvPrice.setTextColor(context.getResources().getColor(R.color.color_text_primary));
        }
        // Every branch sets the visibility of all four columns because holders are recycled and
        // may still show another mode's column.
        if (showType == 2) {
            holder.mTvMonthlyChange.setVisibility(View.VISIBLE);
            holder.mTvTurnover.setVisibility(View.GONE);
            holder.mTvChange.setVisibility(View.GONE);
            holder.mTvCirculation.setVisibility(View.GONE);
            // The monthly change is scaled by 100 to two decimals; a negative result already
            // carries its minus sign, so only positive values get a "+", as in "-3.10%" or
            // "+3.10%", and zero shows as "0.00%".
            String monthlyChange = DecimalUtils.multiplyScaled(item.getMonthlyChange(), "100", 2).toPlainString();
            int signum = DecimalUtils.signum(monthlyChange);
            if (signum < 0) {
                holder.mTvMonthlyChange.setText(monthlyChange + "%");
                holder.mTvMonthlyChange.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_negative));
                holder.mTvPrice.setTextColor(context.getResources().getColor(R.color.color_negative));
            } else if (signum > 0) {
                holder.mTvMonthlyChange.setText("+" + monthlyChange + "%");
                holder.mTvMonthlyChange.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_positive));
                holder.mTvPrice.setTextColor(context.getResources().getColor(R.color.color_positive));
            } else {
                holder.mTvMonthlyChange.setText("0.00%");
                holder.mTvMonthlyChange.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_disable));
                holder.mTvPrice.setTextColor(context.getResources().getColor(R.color.color_text_primary));
            }
        } else if (showType == 1) {
            holder.mTvMonthlyChange.setVisibility(View.GONE);
            holder.mTvChange.setVisibility(View.GONE);
            holder.mTvTurnover.setVisibility(View.VISIBLE);
            holder.mTvCirculation.setVisibility(View.GONE);
            String volume = "0";
            // The turnover source depends on the market type: type 1 uses getDeal, type 2 combines
            // the multiplier with getVolume, and any other type shows "0".
            if (item.getType() == 1) {
                volume = perpetualStateData == null ? "0" : perpetualStateData.getDeal();
            } else if (item.getType() == 2) {
                String multiplier = item.getMultiplier();
                String volume2 = perpetualStateData == null ? "0" : perpetualStateData.getVolume();
                volume = DecimalUtils.multiply2(multiplier, volume2).toPlainString();
            }
            String turnover = DecimalUtils.formatCompactChinese(context, volume);
            holder.mTvTurnover.setText(turnover);
            if (changeSignum < 0) {
                holder.mTvTurnover.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_negative));
            } else if (changeSignum > 0) {
                holder.mTvTurnover.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_positive));
            } else {
                holder.mTvTurnover.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_disable));
            }
        } else if (showType == 0) {
            holder.mTvMonthlyChange.setVisibility(View.GONE);
            holder.mTvChange.setVisibility(View.VISIBLE);
            holder.mTvTurnover.setVisibility(View.GONE);
            holder.mTvCirculation.setVisibility(View.GONE);
            // Same sign handling as the monthly change, but on the raw change string without
            // scaling.
            if (changeSignum < 0) {
                holder.mTvChange.setText(change + "%");
                holder.mTvChange.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_negative));
            } else if (changeSignum > 0) {
                holder.mTvChange.setText("+" + change + "%");
                holder.mTvChange.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_positive));
            } else {
                holder.mTvChange.setText("0.00%");
                holder.mTvChange.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_disable));
            }
        } else if (showType == 3) {
            holder.mTvCirculation.setVisibility(View.VISIBLE);
            holder.mTvTurnover.setVisibility(View.GONE);
            holder.mTvMonthlyChange.setVisibility(View.GONE);
            holder.mTvChange.setVisibility(View.GONE);
            // Circulation comes from the market info itself, not from TradeDataCache, so
            // useSecondaryData does not affect it.
            String circulation = item.getCoinCirculation();
            String circulationDisplay = DecimalUtils.formatCompactChinese(context, circulation);
            holder.mTvCirculation.setText(circulationDisplay);
            if (changeSignum < 0) {
                holder.mTvCirculation.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_negative));
            } else if (changeSignum > 0) {
                holder.mTvCirculation.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_positive));
            } else {
                holder.mTvCirculation.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_disable));
            }
        }

        // Set on every bind, since a recycled row may carry the other visibility.
        if (showCollectionIcon) {
            holder.mIvCollection.setVisibility(View.VISIBLE);
        } else {
            holder.mIvCollection.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public PerpetualDrawerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,
                                                                int i) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_perpetual_drawer, viewGroup, false);
        final ViewHolder holder = new ViewHolder(view);
        // Listeners are created once per holder and read the position from the tag set in
        // onBindViewHolder, so after recycling they see the row's current index.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                int position = (int) v.getTag();
                itemClickListener.onItemClick(v, position);
            }
        });

        // The collection icon has its own click listener, so tapping it is consumed by the icon
        // and does not also fire the row click.
        holder.mIvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                if (collectionClickListener != null) {
                    int position = (int) v.getTag();
                    collectionClickListener.onCollectionClick(v, position);
                }
            }
        });

        // Switch to the next column type and persist the choice
        holder.mTvRightArea.setOnClickListener(v -> {
            // The current mode is read from which column is visible, cycling 0 to 2 to 1 to 3 and
            // back to 0. The adapter's own showType is not touched here and changes only through
            // setShowType.
            if (holder.mTvChange.getVisibility() == View.VISIBLE) {
                KvStore.putInt2("perpetual_drawer_show_type", 2);
                EventBus.getDefault().post(new PerpetualDrawerShowTypeEvent(2));
            } else if (holder.mTvMonthlyChange.getVisibility() == View.VISIBLE) {
                KvStore.putInt2("perpetual_drawer_show_type", 1);
                EventBus.getDefault().post(new PerpetualDrawerShowTypeEvent(1));
            } else if (holder.mTvTurnover.getVisibility() == View.VISIBLE) {
                KvStore.putInt2("perpetual_drawer_show_type", 3);
                EventBus.getDefault().post(new PerpetualDrawerShowTypeEvent(3));
            } else if (holder.mTvCirculation.getVisibility() == View.VISIBLE) {
                KvStore.putInt2("perpetual_drawer_show_type", 0);
                EventBus.getDefault().post(new PerpetualDrawerShowTypeEvent(0));
            }
        });
        return holder;
    }

    /**
     * Only stored; selectedPosition is recomputed on the next refreshList, and the highlight
     * updates on the next bind.
     */
    public void setSelectedMarket(String market) {
        selectedMarket = market;
    }

    /**
     * Clears the current rows and replaces the full list, treating null as empty. The elements are
     * copied into allMarkets, so later changes to the caller's list are not seen.
     */
    public void setMarkets(List<PerpetualMarketInfo> markets) {
        displayList.clear();
        allMarkets.clear();
        if (markets != null) {
            allMarkets.addAll(markets);
        }

        refreshList();
    }

    /**
     * Only stored; it applies to rows bound after this call.
     */
    public void setUseSecondaryData(boolean useSecondaryData) {
        this.useSecondaryData = useSecondaryData;
    }

    /**
     * A null or empty keyword turns search off and restores the group order.
     */
    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
        refreshList();
    }

    public void setCollectionClickListener(OnCollectionClickListener collectionClickListener) {
        this.collectionClickListener = collectionClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Only stored; rows change on their next bind.
     */
    public void setShowCollectionIcon(boolean showCollectionIcon) {
        this.showCollectionIcon = showCollectionIcon;
    }

    /**
     * Only stored; rows change on the next bind, so the caller must notify the adapter.
     */
    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * Row holder whose annotated fields are filled by ButterKnife.bind when the row is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_market)
        TextView mTvMarket;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_turnover)
        TextView mTvTurnover;
        @BindView(R.id.tv_change)
        TextView mTvChange;
        @BindView(R.id.iv_collection)
        ImageView mIvCollection;
        @BindView(R.id.tv_right_area)
        TextView mTvRightArea;
        @BindView(R.id.tv_monthly_change)
        public TextView mTvMonthlyChange;
        @BindView(R.id.tv_circulation)
        public TextView mTvCirculation;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

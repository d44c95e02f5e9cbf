/*
 * Filters a full list of markets by a search keyword and shows the matches, or a single
 * placeholder row when nothing matches. setAllItems and setSearchKeyword each store their input
 * and rerun applyFilter, which rebuilds filteredItems from allItems and refreshes the whole list.
 * Because each setter reruns the filter, they can be called in any order. Data rows show the pair
 * name, an optional leverage badge, the price and a signed change. Tapping a row posts a click
 * event, records analytics and opens the market screen with the current matches; the placeholder
 * links to a hybrid page.
 */
package com.quarenia.trade.modules.quotation.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.event.quotation.QuotationSearchResultClickEvent;
import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.margin.MarginMarket;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.modules.quotation.marketinfo.MarketInfoActivity;
import com.quarenia.trade.play.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import com.quarenia.trade.utils.AnalyticsUtils;
import org.greenrobot.eventbus.EventBus;
import com.quarenia.trade.utils.MarketUtils;
import com.quarenia.trade.utils.NumberUtils;
import com.quarenia.uicommon.utils.SpanBuilder;
import com.quarenia.trade.utils.StringUtils;

public class ExchangeSearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows currently shown, always drawn from allItems. On a row tap the market screen receives
     * this list.
     */
    private final List<MarketInfoItem> filteredItems = new ArrayList<>();
    /**
     * Unfiltered source list, set by setAllItems and never shown directly.
     */
    private final List<MarketInfoItem> allItems = new ArrayList<>();
    final Context context;
    private String searchKeyword;

    public ExchangeSearchResultAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // With no matches the count is 1, not 0, so the placeholder row can appear. getDataCount
        // gives the real number of matches.
        return filteredItems.isEmpty() ? 1 : filteredItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // view type 1 is the empty placeholder shown when nothing matches
        if (position == 0 && filteredItems.isEmpty()) {
            return 1;
        }
        return 0;
    }

    public int getDataCount(){
        return filteredItems.size();
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    /**
     * Returns the live list, not a copy; applyFilter clears and refills it.
     */
    public List<MarketInfoItem> getVisibleItems() {
        return filteredItems;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder type follows getItemViewType. Data rows exist only when filteredItems is
        // non-empty, so the get below stays in range.
        if (holder instanceof DataViewHolder) {
            DataViewHolder dataViewHolder = (DataViewHolder) holder;
            MarketInfoItem item = filteredItems.get(position);
            // set data
            dataViewHolder.itemView.setTag(item);
            // The text is sell/buy as in "ABC/XYZ"; the medium font and primary colour are applied
            // through highlightFirst on the sell asset name.
            SpanBuilder spanBuilder = new SpanBuilder(context, item.getSellAssetType()
                    + "/" + item.getBuyAssetType()).highlightFirst(item.getSellAssetType())
                    .applyMediumFont().setColorRes(R.color.color_text_primary);
            dataViewHolder.mTvMarket.setText(spanBuilder);

            String market = item.getMarket();
            // The badge shows only for a margin market whose leverage is above 0; leverage 5 reads
            // "5X". Every other case hides it with GONE, which also resets recycled holders.
            boolean isMarginMarket = MarketUtils.isMarginMarket(market);
            if (isMarginMarket) {
                MarginMarket marginMarket = MarketUtils.getMarginMarket(market);
                if (marginMarket != null && marginMarket.getLeverage() > 0) {
                    dataViewHolder.mTvMargin.setVisibility(View.VISIBLE);
                    dataViewHolder.mTvMargin.setText(marginMarket.getLeverage() + "X");
                } else {
                    dataViewHolder.mTvMargin.setVisibility(View.GONE);
                }
            } else {
                dataViewHolder.mTvMargin.setVisibility(View.GONE);
            }

            // The same rules as the hot-search list apply. No state data gives "0.00" and "0.00%".
            // A change of "-0.5" reads "-0.5%" in the volcano colour, "2.1" reads "+2.1%" in the
            // bamboo colour, and a zero sign reads "0.00%" in the primary colour.
            StateData stateData = item.getStateData();
            if (stateData == null) {
                dataViewHolder.mTvPrice.setText("0.00");
                dataViewHolder.mTvChange.setText("0.00%");
                dataViewHolder.mTvChange.setTextColor(context.getResources().getColor(R.color.color_text_primary));
            } else {
                String price = stateData.getLast();
                int pricePrecision = item.getBuyAssetTypePlaces();
                price = NumberUtils.truncate(price, pricePrecision);
                dataViewHolder.mTvPrice.setText(NumberUtils.formatPrice(price));

                String change = stateData.getChange();
                int sign = NumberUtils.signOf(change);
                if (sign < 0) {
                    dataViewHolder.mTvChange.setText(change + "%");
                    dataViewHolder.mTvChange.setTextColor(context.getResources().getColor(R.color.color_volcano_500));
                } else if (sign > 0) {
                    change = "+" + change;
                    dataViewHolder.mTvChange.setText(change + "%");
                    dataViewHolder.mTvChange.setTextColor(context.getResources().getColor(R.color.color_bamboo_500));
                } else {
                    dataViewHolder.mTvChange.setText("0.00%");
                    dataViewHolder.mTvChange.setTextColor(context.getResources().getColor(R.color.color_text_primary));
                }
            }
        } else {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.mTvApplicationForCoin.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 is the placeholder type from getItemViewType; any other value builds a data row.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_search_empty, parent, false);
            EmptyViewHolder emptyViewHolder = new EmptyViewHolder(view);
            emptyViewHolder.mTvApplicationForCoin.setOnClickListener(new View.OnClickListener() {
                @FilterFastClick
                @Override
                public void onClick(View v) {
                    // Opens a fixed application page in the hybrid web screen.
                    CommonHybridActivity.jump(context, "https://www.exchange.example/apply/create");
                }
            });
            return emptyViewHolder;
        } else {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_exchange_search_result, parent, false);
            RecyclerView.ViewHolder dataViewHolder = new DataViewHolder(view);
            dataViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @FilterFastClick
                @Override
                public void onClick(View v) {
                    MarketInfoItem marketInfoItem = (MarketInfoItem) v.getTag();
                    if (marketInfoItem == null) return;
                    // Posts the sell asset on EventBus's default bus, then tracks the tap as a
                    // spot market click, then opens the market screen with the whole current match
                    // list.
                    EventBus.getDefault().post(new QuotationSearchResultClickEvent(
                            marketInfoItem.getSellAssetType()));
                    AnalyticsUtils.trackMarketClick("spot", marketInfoItem.getMarket());
                    MarketInfoActivity.startWithList(context, marketInfoItem, filteredItems);
                }
            });
            return dataViewHolder;
        }

    }

    /**
     * A null list leaves both lists as they were. Otherwise allItems takes the new entries and the
     * filter reruns with the current keyword.
     */
    public void setAllItems(List<MarketInfoItem> items) {
        if (items == null) return;
        allItems.clear();
        allItems.addAll(items);
        applyFilter();
    }

    public void setSearchKeyword(String keyword) {
        searchKeyword = keyword;
        applyFilter();
    }

    /**
     * When StringUtils.isEmpty reports the keyword empty, every item is shown in source order.
     * Otherwise the keyword is upper-cased with Locale.ROOT and matched with contains against the
     * sell asset name, so "ab" matches "ABC" and "XAB". The matches are then sorted.
     */
    private void applyFilter() {
        if (StringUtils.isEmpty(searchKeyword)) {
            filteredItems.clear();
            filteredItems.addAll(allItems);
        } else {
            filteredItems.clear();
            for (int i = 0; i < allItems.size(); i++) {
                if (allItems.get(i).getSellAssetType().contains(searchKeyword.toUpperCase(Locale.ROOT))) {
                    filteredItems.add(allItems.get(i));
                }
            }
            Collections.sort(filteredItems, (o1, o2) -> compareBySearchIndex(o1, o2));
        }
        notifyDataSetChanged();
    }

    /**
     * Orders items by where the keyword first appears in the sell asset, earlier first, then
     * alphabetically on ties. With keyword "AB", "ABC" (index 0) comes before "XAB" (index 1), and
     * "ABD" and "ABC" both sit at index 0 and sort as "ABC", "ABD". This runs only on filtered
     * items, so both indexes are at least 0.
     */
    private int compareBySearchIndex(MarketInfoItem o1, MarketInfoItem o2) {
        int indexOfO1 = o1.getSellAssetType().indexOf(searchKeyword.toUpperCase(Locale.ROOT));
        int indexOfO2 = o2.getSellAssetType()
                .indexOf(searchKeyword.toUpperCase(Locale.ROOT));
        if (indexOfO1 == indexOfO2) {
            return o1.getSellAssetType().compareTo(o2.getSellAssetType());
        } else {
            return (indexOfO1 < indexOfO2) ? -1 : 1;
        }
    }

    /**
     * Placeholder holder; ButterKnife.bind fills its link view from the empty layout.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_application_for_coin)
        TextView mTvApplicationForCoin;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for one matching market row; ButterKnife.bind fills its fields from the row layout.
     */
    static class DataViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_market)
        TextView mTvMarket;
        @BindView(R.id.tv_margin)
        TextView mTvMargin;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_change)
        TextView mTvChange;

        public DataViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

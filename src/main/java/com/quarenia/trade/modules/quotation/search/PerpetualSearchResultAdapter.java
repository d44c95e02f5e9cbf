/*
 * Filters a full list of perpetual markets by a query and shows the matches, or one empty-state
 * row when nothing matches. setAllMarkets and setQuery both store their input and call
 * applyFilter, which rebuilds markets from allMarkets and refreshes the whole list, so the two can
 * be called in either order. Markets are kept only when their stock contains the upper-cased
 * query, then sorted by where the match starts. getItemCount and getItemViewType together turn
 * position 0 into the empty view when markets is empty, while getMarketCount gives the real number
 * of matches.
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

import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.play.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.StringUtils;

public class PerpetualSearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final Context context;
    /**
     * Shown list, package-private so the click listener can pass it on. It holds the same objects
     * as allMarkets, so state data set through one is seen through the other.
     */
    final List<PerpetualMarketInfo> markets = new ArrayList<>();
    /**
     * Unfiltered source, replaced only by setAllMarkets.
     */
    private final List<PerpetualMarketInfo> allMarkets = new ArrayList<>();

    /**
     * Null until setQuery is first called.
     */
    private String query;

    public PerpetualSearchResultAdapter(Context context) {
        this.context = context;
    }

    // Earlier match position in the stock name first, then alphabetical
    private int compareByStockMatch(PerpetualMarketInfo o1, PerpetualMarketInfo o2) {
        // The query is upper-cased with Locale.ROOT so the result does not depend on the device
        // language. This method is only called for a non-empty query, on items applyFilter kept
        // because they contain it, so both indexes are at least 0.
        int index1 = o1.getStock().indexOf(query.toUpperCase(Locale.ROOT));
        int index2 = o2.getStock().indexOf(query.toUpperCase(Locale.ROOT));
        if (index1 == index2) {
            return o1.getStock().compareTo(o2.getStock());
        }
        // Example: query "eth" with "ETHUSD" (index 0) and "BETHUSD" (index 1) puts ETHUSD first.
        // Two stocks matching at the same index fall back to String.compareTo order.
        return index1 < index2 ? -1 : 1;
    }

    private void applyFilter() {
        // An empty query shows every market in the order given to setAllMarkets, without sorting.
        if (StringUtils.isEmpty(query)) {
            markets.clear();
            markets.addAll(allMarkets);
        } else {
            markets.clear();
            for (int i = 0; i < allMarkets.size(); ++i) {
                // The stock itself is not case-converted, so it matches only where it contains the
                // upper-cased query text.
                if (allMarkets.get(i).getStock().contains(query.toUpperCase(Locale.ROOT))) {
                    markets.add(allMarkets.get(i));
                }
            }
            Collections.sort(markets, (o1, o2) -> compareByStockMatch(o1, o2));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With no matches the count is 1, which keeps one row for the empty view.
        return markets.isEmpty() ? 1 : markets.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && markets.isEmpty()) {
            // Type 1 marks the empty view; onCreateViewHolder checks the same value.
            return 1;
        }
        return 0;
    }

    public String getQuery() {
        return query;
    }

    public List<PerpetualMarketInfo> getMarkets() {
        return markets;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The empty holder carries no data, so only data rows are filled.
        if (holder instanceof DataViewHolder) {
            DataViewHolder itemHolder = (DataViewHolder) holder;
            PerpetualMarketInfo market = markets.get(position);
            itemHolder.itemView.setTag(market);

            String marketName = market.getName();
            itemHolder.mTvMarket.setText(marketName);

            PerpetualStateData perpetualStateData = market.getPerpetualStateData();
            // Without state data the row shows zero placeholders and skips the price and change
            // formatting.
            if (perpetualStateData == null) {
                itemHolder.mTvPrice.setText("0.00");
                itemHolder.mTvChange.setText("0.00%");
                itemHolder.mTvChange.setTextColor(context.getResources().getColor(R.color.color_text_primary));
                return;
            }

            String last = perpetualStateData.getLast();
            int moneyPrec = market.getMoneyPrec();
            // The last price is cut to the market's money precision before formatDisplay produces
            // the shown text.
            String formatLast = DecimalUtils.formatWithPrecision(last, moneyPrec);
            itemHolder.mTvPrice.setText(DecimalUtils.formatDisplay(formatLast));

            String change = perpetualStateData.getChange();
            // The sign picks text and color. A positive "2.1" becomes "+2.1%" in bamboo, a
            // negative value keeps its own minus in volcano, and zero is always shown as "0.00%".
            int flag = DecimalUtils.compareToZero(change);
            if (flag < 0) {
                itemHolder.mTvChange.setText(change + "%");
                itemHolder.mTvChange.setTextColor(context.getResources().getColor(R.color.color_volcano_500));
            } else if (flag > 0) {
                itemHolder.mTvChange.setText("+" + change + "%");
                itemHolder.mTvChange.setTextColor(context.getResources().getColor(R.color.color_bamboo_500));
            } else {
                itemHolder.mTvChange.setText("0.00%");
                itemHolder.mTvChange.setTextColor(context.getResources().getColor(R.color.color_text_primary));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_search_empty, parent, false);
            return new EmptyViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_perpetual_search_result, parent, false);
        DataViewHolder viewHolder = new DataViewHolder(view);
        // Only data rows get a click listener; the empty row does not react to taps.
        viewHolder.itemView.setOnClickListener(new PerpetualSearchResultAdapter$SearchResultItemClickListener(this));
        return viewHolder;
    }

    public int getMarketCount() {
        // Excludes the empty-state row that getItemCount adds, so it is 0 when nothing matches.
        return markets.size();
    }

    public void setAllMarkets(List<PerpetualMarketInfo> markets) {
        // A null list keeps the previous source list and the current rows.
        if (markets == null) {
            return;
        }
        this.allMarkets.clear();
        this.allMarkets.addAll(markets);
        // Re-applies the current query to the new source list.
        applyFilter();
    }

    public void setQuery(String query) {
        this.query = query;
        applyFilter();
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
            // The empty layout has no @BindView fields, but binding still runs.
            ButterKnife.bind(this, itemView);
        }
    }

    static class DataViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_market)
        TextView mTvMarket;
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

/*
 * Shows up to twelve market rows ranked by position, each with a styled pair name, a price, a
 * signed percent change and a collected or uncollected icon. updateItems replaces both the item
 * list and the parallel list of market names, then redraws the whole list. A row click reads the
 * bound item back from the row view's tag and passes it to the item listener. An icon click reads
 * the bound position from the icon's tag and passes it to the collection listener. Both listeners
 * are optional and are read only at click time, so they can be set before or after data arrives.
 */
package com.quarenia.trade.modules.quotation.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.play.R;

import java.util.ArrayList;
import java.util.List;

import com.quarenia.trade.utils.NumberUtils;
import com.quarenia.uicommon.utils.SpanBuilder;

public class ExchangeHotSearchMarketAdapter extends RecyclerView.Adapter<ExchangeHotSearchMarketAdapter.ViewHolder> {

    /**
     * Backing rows for the list; getItemCount and getItem read it, and updateItems is the only
     * method here that refills it.
     */
    private final List<MarketInfoItem> marketItems = new ArrayList<>();
    /**
     * Market names in the same order as marketItems; updateItems rebuilds it together with
     * marketItems.
     */
    private final List<String> markets = new ArrayList<>();
    private final Context context;
    ItemClickListener itemClickListener;
    CollectionClickListener collectionListener;

    public ExchangeHotSearchMarketAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return marketItems.size();
    }

    public MarketInfoItem getItem(int position){
        return marketItems.get(position);
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it must also trigger a notify
     * call.
     */
    public List<MarketInfoItem> getMarketItems() {
        return marketItems;
    }

    public List<String> getMarkets() {
        return markets;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MarketInfoItem item = marketItems.get(position);

        // set item view data
        holder.itemView.setTag(item);
        // The tag holds the position as it was at bind time. The collection click listener casts
        // it back to int, so it must stay an Integer.
        holder.mIvCollection.setTag(position);

        // The pair text is sell then buy, so sell asset ABC and buy asset XYZ give "ABC/XYZ". The
        // sell name and the "/XYZ" suffix each get their own size and colour.
        String assetName = item.getSellAssetType();
        String suffix = "/" + item.getBuyAssetType();
        SpanBuilder spanBuilder = new SpanBuilder(context, assetName + suffix)
                .highlightFirst(assetName).setBold().setAbsoluteSize(16).setColorRes(R.color.color_text_primary)
                .highlightFirst(suffix).setAbsoluteSize(14).setColorRes(R.color.color_text_tertiary);
        holder.mTvMarket.setText(spanBuilder);

        // Positions 0 to 2 show a medal image instead of a number. The rank text is hidden with
        // INVISIBLE, not GONE, so it keeps its space. Every branch sets both views because holders
        // are recycled across positions.
        if (position == 0) {
            holder.mTvRank.setVisibility(View.INVISIBLE);
            holder.mIvRank.setVisibility(View.VISIBLE);
            holder.mIvRank.setImageResource(R.drawable.ic_quotation_search_first);
        } else if (position == 1) {
            holder.mTvRank.setVisibility(View.INVISIBLE);
            holder.mIvRank.setVisibility(View.VISIBLE);
            holder.mIvRank.setImageResource(R.drawable.ic_quotation_search_second);
        } else if (position == 2) {
            holder.mTvRank.setVisibility(View.INVISIBLE);
            holder.mIvRank.setVisibility(View.VISIBLE);
            holder.mIvRank.setImageResource(R.drawable.ic_quotation_search_third);
        } else {
            holder.mTvRank.setVisibility(View.VISIBLE);
            holder.mIvRank.setVisibility(View.GONE);

        }
        // The number is set even when it is hidden; position 4 reads "5".
        holder.mTvRank.setText(String.valueOf(position + 1));

        // An item counts as collected only when it carries a collect entry; the icon depends on
        // nothing else.
        if (item.getCollectMarketInfoItem() != null) {
            holder.mIvCollection.setImageResource(R.drawable.ic_drawer_collection);
        } else {
            holder.mIvCollection.setImageResource(R.drawable.ic_drawer_uncollection);
        }

        StateData stateData = item.getStateData();
        // With no state data the row shows a zero price and a neutral zero change.
        if (stateData == null) {
            holder.mTvPrice.setText("0.00");
            holder.mTvChange.setText("0.00%");
            holder.mTvChange.setTextColor(context.getResources().getColor(R.color.color_text_primary));
        } else {
            String price = stateData.getLast();
            int pricePrecision = item.getBuyAssetTypePlaces();
            // The last price is passed through NumberUtils.truncate with the buy asset's decimal
            // places before it is formatted.
            price = NumberUtils.truncate(price, pricePrecision);
            holder.mTvPrice.setText(NumberUtils.formatPrice(price));

            String change = stateData.getChange();
            // Only the sign chooses the text and colour. A negative value is shown as given, so
            // "-1.25" reads "-1.25%". A positive value gets a plus, so "1.25" reads "+1.25%". A
            // zero sign always shows "0.00%", whatever the raw string was.
            int sign = NumberUtils.signOf(change);
            if (sign < 0) {
                holder.mTvChange.setText(change + "%");
                holder.mTvChange.setTextColor(context.getResources().getColor(R.color.color_volcano_500));
            } else if (sign > 0) {
                change = "+" + change;
                holder.mTvChange.setText(change + "%");
                holder.mTvChange.setTextColor(context.getResources().getColor(R.color.color_bamboo_500));
            } else {
                holder.mTvChange.setText("0.00%");
                holder.mTvChange.setTextColor(context.getResources().getColor(R.color.color_text_primary));
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_hot_search_market, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Listeners are attached once per holder, not on each bind. They read the current item
        // from the view tag, so rebinding a recycled holder redirects its clicks without new
        // listeners.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View v) {
                MarketInfoItem marketInfoItem = (MarketInfoItem) v.getTag();
                // A row that was never bound has no tag, so its click is ignored.
                if (marketInfoItem == null) return;
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, marketInfoItem);
                }
            }
        });

        holder.mIvCollection.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View v) {
                if (collectionListener != null) {
                    // Unboxes the Integer tag set in onBindViewHolder; the cast needs that tag to
                    // be set before any click.
                    int position = (int) v.getTag();
                    collectionListener.onCollectionClick(v, position);
                }
            }
        });

        return holder;
    }

    /**
     * A null list leaves the adapter unchanged. A longer list is cut to its first 12 entries in
     * place, which also shortens the caller's own list; 20 items leave 12 both here and for the
     * caller. marketItems and markets are then rebuilt in the same order.
     */
    public void updateItems(List<MarketInfoItem> items) {
        if (items == null) {
            return;
        }
        int visibleCount = 12;
        if (items.size() > visibleCount) {
            items.subList(visibleCount, items.size()).clear();
        }
        marketItems.clear();
        marketItems.addAll(items);
        markets.clear();
        for (int i = 0; i < items.size(); i++) {
            markets.add(items.get(i).getMarket());
        }
        // A full refresh is used because every rank depends on position.
        notifyDataSetChanged();
    }

    public void setCollectionListener(CollectionClickListener collectionListener) {
        this.collectionListener = collectionListener;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, MarketInfoItem marketInfoItem);
    }

    public interface CollectionClickListener {
        /**
         * pos is the adapter position that was tagged on the icon at bind time.
         */
        void onCollectionClick(View view, int pos);
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, looking each one up by the id
     * in its annotation.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_market)
        TextView mTvMarket;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_change)
        TextView mTvChange;
        @BindView(R.id.iv_collection)
        ImageView mIvCollection;
        @BindView(R.id.tv_rank)
        TextView mTvRank;
        @BindView(R.id.iv_rank)
        ImageView mIvRank;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

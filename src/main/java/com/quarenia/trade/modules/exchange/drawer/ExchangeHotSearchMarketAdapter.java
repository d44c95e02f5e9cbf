/*
 * A RecyclerView adapter that shows a ranked list of at most twelve markets, one row each with the
 * pair name, last price, percent change, a rank badge and a collection icon. updateItems trims the
 * incoming list, copies it into items, records each entry's market string in markets and then
 * redraws every row. onBindViewHolder stores the bound item on the row view and the position on
 * the collection icon. The click listeners, created once per holder in onCreateViewHolder, read
 * those tags back, so each click reports whatever the recycled holder last showed. Both listeners
 * are optional and are set through the setters.
 */
package com.quarenia.trade.modules.exchange.drawer;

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
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.uicommon.utils.SpanBuilder;

import java.util.ArrayList;
import java.util.List;

public class ExchangeHotSearchMarketAdapter extends RecyclerView.Adapter<ExchangeHotSearchMarketAdapter.ViewHolder> {

    private OnCollectionClickListener collectionClickListener;
    private OnItemClickListener itemClickListener;
    /**
     * items and markets are kept parallel, with the same size and order, by updateItems. The
     * getters hand out these live lists, so edits made through them skip notifyDataSetChanged.
     */
    private final List<MarketInfoItem> items = new ArrayList<>();
    private final List<String> markets = new ArrayList<>();
    private final Context context;

    public ExchangeHotSearchMarketAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public MarketInfoItem getItem(int position) {
        return items.get(position);
    }

    public List<MarketInfoItem> getItems() {
        return items;
    }

    public List<String> getMarkets() {
        return markets;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MarketInfoItem marketInfoItem = items.get(position);
        // Holders are recycled, so the tag is rewritten on every bind, and the row click listener
        // always reads the current item.
        holder.itemView.setTag(marketInfoItem);
        // The position is boxed to an Integer here and cast back by the collection click listener,
        // so the value it reports is the position at the last bind.
        holder.mIvCollection.setTag(position);
        String sellAssetType = marketInfoItem.getSellAssetType();
        // For sell "BTC" and buy "USDT" the text is "BTC/USDT". The sell part is styled bold at
        // size 16 and "/USDT" at size 14 in the tertiary colour.
        String append = "/" + marketInfoItem.getBuyAssetType();
        holder.mTvMarket.setText(new SpanBuilder(context, sellAssetType + append)
                .highlightFirst(sellAssetType).setBold().setAbsoluteSize(16).setColorRes(R.color.color_text_primary)
                .highlightFirst(append).setAbsoluteSize(14).setColorRes(R.color.color_text_tertiary));
        // The top three ranks show a medal icon instead of the number
        if (position == 0) {
            // INVISIBLE keeps the number's space so medal rows line up with numbered rows. For
            // positions 3 and up, GONE removes the icon entirely.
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
        // The rank text is set even when hidden, so the view holds the correct number whichever
        // branch ran.
        holder.mTvRank.setText(String.valueOf(position + 1));
        // A non-null collected entry marks the market as collected and selects the filled icon.
        if (marketInfoItem.getCollectMarketInfoItem() != null) {
            holder.mIvCollection.setImageResource(R.drawable.ic_drawer_collection);
        } else {
            holder.mIvCollection.setImageResource(R.drawable.ic_drawer_uncollection);
        }
        StateData stateData = marketInfoItem.getStateData();
        // Without state data the row shows placeholder price and change in the neutral colour, and
        // the early return skips the formatting below.
        if (stateData == null) {
            holder.mTvPrice.setText("0.00");
            holder.mTvChange.setText("0.00%");
            holder.mTvChange.setTextColor(context.getResources().getColor(R.color.color_text_primary));
            return;
        }
        String last = stateData.getLast();
        int buyAssetTypePlaces = marketInfoItem.getBuyAssetTypePlaces();
        // The last price is first scaled to the buy asset's decimal places, then passed to the
        // subscript formatter.
        holder.mTvPrice.setText(DecimalUtils.toSubscriptDecimal(DecimalUtils.toPlainScaled(last, buyAssetTypePlaces)));
        String change = stateData.getChange();
        // A negative change string already carries its minus sign, so only positive values get
        // "+", e.g. "2.5" shows as "+2.5%". A zero value always shows the fixed "0.00%", whatever
        // digits the string had.
        int signum = DecimalUtils.signum(change);
        if (signum < 0) {
            holder.mTvChange.setText(change + "%");
            holder.mTvChange.setTextColor(context.getResources().getColor(R.color.color_volcano_500));
        } else if (signum > 0) {
            holder.mTvChange.setText("+" + change + "%");
            holder.mTvChange.setTextColor(context.getResources().getColor(R.color.color_bamboo_500));
        } else {
            holder.mTvChange.setText("0.00%");
            holder.mTvChange.setTextColor(context.getResources().getColor(R.color.color_text_primary));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_hot_search_market, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                // A null tag means the view was never bound, so the click is ignored.
                MarketInfoItem item = (MarketInfoItem) v.getTag();
                if (item == null) {
                    return;
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, item);
                }
            }
        });
        viewHolder.mIvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                if (collectionClickListener != null) {
                    int position = (Integer) v.getTag();
                    collectionClickListener.onCollectionClick(v, position);
                }
            }
        });
        return viewHolder;
    }

    public void updateItems(List<MarketInfoItem> data) {
        if (data == null) {
            return;
        }
        // Keep at most 12 markets
        if (data.size() > 12) {
            // Clearing the subList removes the extra elements from the caller's own list as well,
            // e.g. 20 entries become the first 12.
            data.subList(12, data.size()).clear();
        }
        items.clear();
        items.addAll(data);
        markets.clear();
        for (int i = 0; i < data.size(); i++) {
            markets.add(data.get(i).getMarket());
        }
        // A full refresh is needed because ranks, medals and position tags all depend on position.
        notifyDataSetChanged();
    }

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
            // Fills the annotated fields by looking up their ids in itemView.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(View view, MarketInfoItem marketInfoItem);
    }

    public interface OnCollectionClickListener {

        /**
         * position is the adapter position recorded at the last bind of the tapped row.
         */
        void onCollectionClick(View view, int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setCollectionClickListener(OnCollectionClickListener collectionClickListener) {
        this.collectionClickListener = collectionClickListener;
    }
}

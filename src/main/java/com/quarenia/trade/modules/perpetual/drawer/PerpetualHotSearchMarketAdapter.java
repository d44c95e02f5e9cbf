/*
 * Shows up to twelve perpetual markets as a ranked list, each row with a name, last price, signed
 * percent change, rank badge and collect icon. updateMarkets replaces the backing list and a
 * parallel list of names, then redraws everything. Row and icon clicks are wired once per holder
 * in onCreateViewHolder and read the tags that onBindViewHolder sets, so a recycled holder reports
 * what it currently shows. Callers receive clicks through the two listener interfaces set by
 * setItemListener and setCollectionListener.
 */
package com.quarenia.trade.modules.perpetual.drawer;

import android.content.Context;
import android.graphics.Typeface;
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
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;

import java.util.ArrayList;
import java.util.List;

public class PerpetualHotSearchMarketAdapter extends RecyclerView.Adapter<PerpetualHotSearchMarketAdapter.ViewHolder> {

    private final Context context;
    /**
     * Kept in the same order as markets, and both are rebuilt together in updateMarkets.
     */
    private final List<PerpetualMarketInfo> markets = new ArrayList<>();
    private final List<String> marketNames = new ArrayList<>();
    private OnItemClickListener itemListener;

    private OnCollectionClickListener collectionListener;

    public PerpetualHotSearchMarketAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hot_search_market, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                // The tag is the market bound last; before any bind it is null and the click is
                // dropped.
                PerpetualMarketInfo object = (PerpetualMarketInfo) v.getTag();
                if (object == null) {
                    return;
                }

                if (itemListener != null) {
                    itemListener.onItemClick(v, object);
                }
            }
        });

        viewHolder.mIvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                if (collectionListener != null) {
                    // The tag is the Integer position stored at bind time, unboxed here, and it is
                    // read only when a listener is set.
                    int position = (int) v.getTag();
                    collectionListener.onCollectionClick(v, position);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PerpetualMarketInfo market = markets.get(position);
        holder.itemView.setTag(market);
        holder.mIvCollection.setTag(position);

        holder.mTvMarket.setText(market.getName());
        // The Bold Style.
        holder.mTvMarket.setTypeface(Typeface.DEFAULT_BOLD);

        // The first three rows get image badges and hide the text rank with INVISIBLE so it keeps
        // its space; later rows show the number and remove the image with GONE.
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

        // Set for every row even when it is hidden, so position 4 shows "5".
        holder.mTvRank.setText(String.valueOf(position + 1));

        // A non-null collect item selects the collected icon, otherwise the uncollected one.
        if (market.getCollectMarketInfoItem() != null) {
            holder.mIvCollection.setImageResource(R.drawable.ic_drawer_collection);
        } else {
            holder.mIvCollection.setImageResource(R.drawable.ic_drawer_uncollection);
        }

        PerpetualStateData stateData = market.getPerpetualStateData();

        // Without state data the row shows fixed placeholders in the primary text color.
        if (stateData == null) {
            holder.mTvPrice.setText("0.00");
            holder.mTvChange.setText("0.00%");
            holder.mTvChange.setTextColor(context.getResources().getColor(R.color.color_text_primary));
        } else {
            String price = stateData.getLast();
            int precision = market.getMoneyPrec();
            // The last price is scaled to the market's money precision before toSubscriptDecimal
            // formats it.
            holder.mTvPrice.setText(DecimalUtils.toSubscriptDecimal(DecimalUtils.toPlainScaled(price, precision)));
            String priceChange = stateData.getChange();

            // Only the sign picks the branch. A positive change gets an explicit '+', so "1.25"
            // becomes "+1.25%". A negative one keeps its own text, so "-0.80" becomes "-0.80%".
            // Zero always shows "0.00%", whatever its original spelling.
            int change = DecimalUtils.signum(priceChange);

            if (change < 0) {
                holder.mTvChange.setText(priceChange + "%");
                holder.mTvChange.setTextColor(context.getResources().getColor(R.color.color_volcano_500));
            } else if (change > 0) {
                holder.mTvChange.setText("+" + priceChange + "%");
                holder.mTvChange.setTextColor(context.getResources().getColor(R.color.color_bamboo_500));
            } else {
                holder.mTvChange.setText("0.00%");
                holder.mTvChange.setTextColor(context.getResources().getColor(R.color.color_text_primary));
            }
        }
    }

    @Override
    public int getItemCount() {
        return markets.size();
    }

    public PerpetualMarketInfo getItem(int position) {
        return markets.get(position);
    }

    /**
     * Returns the live backing list, so changes made through it bypass notifyDataSetChanged.
     */
    public List<PerpetualMarketInfo> getMarkets() {
        return this.markets;
    }

    public List<String> getMarketNames() {
        return this.marketNames;
    }

    public void updateMarkets(List<PerpetualMarketInfo> network) {
        // A null list leaves the current rows unchanged.
        if (network == null) {
            return;
        }
        // At most 12 markets are kept; the excess is cleared from the passed list itself, so the
        // caller's list is shortened too.
        if (network.size() > 12)
            network.subList(12, network.size()).clear();
        this.markets.clear();
        markets.addAll(network);
        this.marketNames.clear();
        for (int i = 0; i < network.size(); i++) {
            marketNames.add(network.get(i).getName());
        }
        // Rebinds all rows, which also refreshes the position tags used by collection clicks.
        notifyDataSetChanged();
    }

    public void setCollectionListener(OnCollectionClickListener listener) {
        this.collectionListener = listener;
    }

    public void setItemListener(OnItemClickListener listener) {
        this.itemListener = listener;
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
            // Fills the annotated fields through the binding class above, so the row must contain
            // all six IDs.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, PerpetualMarketInfo item);
    }

    public interface OnCollectionClickListener {
        /**
         * Position is the adapter index recorded at the last bind of that row.
         */
        void onCollectionClick(View view, int position);
    }
}

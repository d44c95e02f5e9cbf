/*
 * Shows up to twelve hot-search perpetual markets as ranked rows. setMarkets trims and copies the
 * incoming list, rebuilds the parallel name list and refreshes. onBindViewHolder fills each row
 * with rank, name, collection state, price and change, and stores the market and position in view
 * tags. onCreateViewHolder attaches one item listener and one collection-icon listener per holder.
 * Those listener classes read the tags and the two package-private callback fields at click time,
 * so callbacks can be set before or after rows exist.
 */
package com.quarenia.trade.modules.quotation.search;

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

import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.play.R;

import java.util.ArrayList;
import java.util.List;

import com.quarenia.trade.utils.DecimalUtils;

public class PerpetualHotSearchMarketAdapter
    extends RecyclerView.Adapter<PerpetualHotSearchMarketAdapter.ViewHolder> {

    /**
     * Rows shown, at most 12 after setMarkets; getMarkets returns this live list, not a copy.
     */
    private final List<PerpetualMarketInfo> markets = new ArrayList<>();
    /**
     * Names in the same order as markets, rebuilt on every setMarkets.
     */
    private final List<String> marketNames = new ArrayList<>();
    private final Context context;

    /**
     * Package-private so the click listener classes can read it; while null, item taps do nothing.
     */
    OnMarketItemClickListener itemClickListener;

    /**
     * Read by the collection icon listener; while null, icon taps do nothing.
     */
    OnCollectionClickListener collectionClickListener;

    public PerpetualHotSearchMarketAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return markets.size();
    }

    public PerpetualMarketInfo getMarket(int position) {
        return markets.get(position);
    }

    public List<PerpetualMarketInfo> getMarkets() {
        return markets;
    }

    public List<String> getMarketNames() {
        return marketNames;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final PerpetualMarketInfo market = markets.get(position);
        // Tags are rewritten on every bind because holders are reused. The click listeners read
        // the market from itemView and the position from the icon.
        holder.itemView.setTag(market);
        holder.mIvCollection.setTag(position);
        holder.mTvMarket.setText(market.getName());
        holder.mTvMarket.setTypeface(Typeface.DEFAULT_BOLD);

        // The first three rows get a medal image and hide the number with INVISIBLE, which keeps
        // its space. From the fourth row on, the number shows and the image is GONE.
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
        // Set for every row, even where the number is hidden; for example, position 4 shows "5".
        holder.mTvRank.setText(String.valueOf(position + 1));

        // A non-null collect item marks the market as collected and picks the filled icon.
        if (market.getCollectMarketInfoItem() != null) {
            holder.mIvCollection.setImageResource(R.drawable.ic_drawer_collection);
        } else {
            holder.mIvCollection.setImageResource(R.drawable.ic_drawer_uncollection);
        }

        PerpetualStateData perpetualStateData = market.getPerpetualStateData();
        // Without state data the row shows zero placeholders in the primary color, and the early
        // return skips the formatting below.
        if (perpetualStateData == null) {
            holder.mTvPrice.setText("0.00");
            holder.mTvChange.setText("0.00%");
            holder.mTvChange.setTextColor(context.getResources().getColor(R.color.color_text_primary));
            return;
        }

        String last = perpetualStateData.getLast();
        int moneyPrec = market.getMoneyPrec();
        // The last price is first cut to the market's money precision, then passed through
        // formatDisplay for the shown text.
        String formatLast = DecimalUtils.formatWithPrecision(last, moneyPrec);
        holder.mTvPrice.setText(DecimalUtils.formatDisplay(formatLast));

        String change = perpetualStateData.getChange();
        // Only the sign chooses the branch. "1.25" gives "+1.25%" in bamboo, while "-0.8" gives
        // "-0.8%" in volcano, using the string's own minus sign. A value that compares equal to
        // zero always shows "0.00%" in the primary color.
        int flag = DecimalUtils.compareToZero(change);
        if (flag < 0) {
            holder.mTvChange.setText(change + "%");
            holder.mTvChange.setTextColor(context.getResources().getColor(R.color.color_volcano_500));
        } else if (flag > 0) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_hot_search_market, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Listeners are attached once per holder, not per bind, and they learn which row was
        // tapped only from the tags.
        viewHolder.itemView.setOnClickListener(new PerpetualHotSearchMarketAdapter$ItemViewClickListener(this));
        viewHolder.mIvCollection.setOnClickListener(new PerpetualHotSearchMarketAdapter$CollectionIconClickListener(this));
        return viewHolder;
    }

    public void setMarkets(List<PerpetualMarketInfo> markets) {
        // A null list leaves the current rows and names untouched.
        if (markets == null) {
            return;
        }

        if (markets.size() > 12) {// 显示前12条合约数据
            // This clears the tail of the list passed in, so the caller's list is also shortened;
            // for example, 20 entries become 12.
            markets.subList(12, markets.size()).clear();
        }
        this.markets.clear();
        this.markets.addAll(markets);

        marketNames.clear();
        for (int i = 0; i < markets.size(); i++) {
            marketNames.add(markets.get(i).getName());
        }
        // Full refresh, because the row count and every rank may have changed.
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
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnMarketItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnCollectionClickListener(OnCollectionClickListener listener) {
        this.collectionClickListener = listener;
    }

    public interface OnMarketItemClickListener {
        void onItemClick(View view, PerpetualMarketInfo marketInfo);
    }

    public interface OnCollectionClickListener {
        void onCollectionClick(View view, int position);
    }
}

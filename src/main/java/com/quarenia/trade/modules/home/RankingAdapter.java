/*
 * Fills the rows of a market ranking list from a list of MarketInfoItem. Each row shows the pair
 * name, a leverage badge for margin markets, the last price, and either the change rate or the
 * deal amount, depending on showMode. onBindViewHolder stores the row position as the item view's
 * tag. The click listener, set once in onCreateViewHolder, reads that tag to report which row was
 * tapped.
 */
package com.quarenia.trade.modules.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.margin.MarginMarket;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.MarketUtils;
import com.quarenia.trade.utils.NumberUtils;

import java.util.List;

public class RankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener itemClickListener;
    /**
     * May be null, which getDataCount treats as an empty list.
     */
    private List<MarketInfoItem> items;
    private Context context;
    /**
     * Selects the right-hand column: 2 shows the deal amount, and any other value shows the change
     * rate.
     */
    private int showMode;

    public RankingAdapter(Context context) {
        this.context = context;
    }

    public int getDataCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Only replaces the reference; the caller must notify the adapter for the list to redraw.
     */
    public void setItems(List<MarketInfoItem> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setShowMode(int showMode) {
        this.showMode = showMode;
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The click listener reads this tag, which holds the position at bind time. Rows must be
        // rebound after inserts or removals for clicks to report the right index.
        viewHolder.itemView.setTag(position);
        MarketInfoItem item = items.get(position);
        // A null item leaves the recycled row showing whatever it held before.
        if (item != null) {
            String sellAssetType = item.getSell_asset_type();
            String buyAssetType = item.getBuy_asset_type();
            String market = item.getMarket();

            if (MarketUtils.isMarginMarket(market)) {
                MarginMarket marginMarket = MarketUtils.getMarginMarket(market);
                if (marginMarket != null && marginMarket.getLeverage() > 0) {
                    viewHolder.mTvMargin.setVisibility(View.VISIBLE);
                    // A leverage of 5 shows "5X"; a non-positive leverage or no margin entry hides
                    // the badge.
                    viewHolder.mTvMargin.setText(marginMarket.getLeverage() + "X");
                } else {
                    viewHolder.mTvMargin.setVisibility(View.GONE);
                }
            } else {
                viewHolder.mTvMargin.setVisibility(View.GONE);
            }

            viewHolder.mTvSellAssetType.setText(sellAssetType);
            // The buy asset is prefixed with a slash so the two views read as a pair.
            viewHolder.mTvBuyAssetType.setText("/" + buyAssetType);
            // Only the last row hides its divider.
            viewHolder.mTvDivider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);

            StateData stateData = item.getStateData();
            // Without market state, the row shows zero placeholders and forces the change-rate
            // column visible whatever showMode is. It then returns before the price formatting
            // below.
            if (stateData == null) {
                viewHolder.mTvLastPrice.setText("0.00");
                viewHolder.mTvChangeRate.setText("0.00%");
                viewHolder.mTvChangeRate.setBackgroundResource(R.drawable.market_change_none_bg);
                viewHolder.mTvChangeDeal.setVisibility(View.GONE);
                viewHolder.mTvChangeRate.setVisibility(View.VISIBLE);
                return;
            }

            String last = stateData.getLast();
            int buyPlaces = item.getBuy_asset_type_places();
            // The price is formatted to the buy asset's decimal places.
            viewHolder.mTvLastPrice.setText(NumberUtils.formatDecimal(last, buyPlaces));

            // mode 2 shows the deal amount instead of the change rate
            if (showMode == 2) {
                viewHolder.mTvChangeDeal.setVisibility(View.VISIBLE);
                viewHolder.mTvChangeRate.setVisibility(View.GONE);
                String dealExchange = stateData.getDealExchangeToUSD();
                // The amount comes from getDealExchangeToUSD and is formatted as a volume.
                viewHolder.mTvChangeDeal.setText(NumberUtils.formatVolume(context, dealExchange));
            } else {
                viewHolder.mTvChangeDeal.setVisibility(View.GONE);
                viewHolder.mTvChangeRate.setVisibility(View.VISIBLE);
                String change = stateData.getChange();
                int signal = NumberUtils.compareToZero(change);
                // A change of "-1.25" shows "-1.25%" on the down background, "3.4" shows "+3.4%"
                // on the up background, and zero shows "0.00%".
                if (signal < 0) {
                    viewHolder.mTvChangeRate.setText(change + "%");
                    viewHolder.mTvChangeRate.setBackgroundResource(R.drawable.market_change_down_bg);
                } else if (signal > 0) {
                    viewHolder.mTvChangeRate.setText("+" + change + "%");
                    viewHolder.mTvChangeRate.setBackgroundResource(R.drawable.market_change_up_bg);
                } else {
                    viewHolder.mTvChangeRate.setText("0.00%");
                    viewHolder.mTvChangeRate.setBackgroundResource(R.drawable.market_change_none_bg);
                }
            }
        }

    }

    /**
     * The listener field is checked at click time, so a listener registered after the holders are
     * created still receives clicks.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ranking, parent, false);
        RecyclerView.ViewHolder holder = new ViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    int position = (int) v.getTag();
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    /**
     * ButterKnife.bind fills these fields through the RankingAdapter$ViewHolder_ViewBinding class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sell_asset_type)
        TextView mTvSellAssetType;

        @BindView(R.id.tv_buy_asset_type)
        TextView mTvBuyAssetType;

        @BindView(R.id.tv_change_rate)
        TextView mTvChangeRate;

        @BindView(R.id.tv_margin)
        TextView mTvMargin;

        @BindView(R.id.tv_divider)
        TextView mTvDivider;

        @BindView(R.id.tv_last_price)
        TextView mTvLastPrice;

        @BindView(R.id.tv_change_deal)
        TextView mTvChangeDeal;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped row's view and the position stored in its tag.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

/*
 * Shows up to twelve hot-search coins in a RecyclerView. Each row has an icon, symbol, full name,
 * rank, price in the user's currency, percent change and a collection icon. setCoinItems and
 * setCollectedAssets each replace one of the adapter's own lists and redraw every row.
 * onBindViewHolder puts the item in the row's tag and the position in the icon's tag.
 * ItemClickListener and HotSearchCoinCollectionIconListener read those tags back and call the
 * listeners set here. The currency is read once from UserPreferences when the adapter is built.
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

import com.quarenia.trade.model.quotation.CoinCollectionItem;
import com.quarenia.trade.model.quotation.HotSearchCoinItem;
import com.quarenia.trade.play.R;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarenia.trade.utils.CoinIconUtils;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.ExchangeRateUtils;
import com.bumptech.glide.Glide;
import com.quarenia.trade.utils.UserPreferences;

public class QuotationHotSearchCoinAdapter extends RecyclerView.Adapter<QuotationHotSearchCoinAdapter.ViewHolder> {

    /**
     * ButterKnife.bind in the constructor fills every field, so they are ready as soon as
     * onCreateViewHolder returns the holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_coin)
        TextView mTvCoin;
        @BindView(R.id.tv_coin_full_name)
        TextView mTvCoinFullName;
        @BindView(R.id.iv_coin)
        ImageView mIvCoin;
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

    /**
     * The adapter's own list of displayed coins; setCoinItems replaces its contents instead of
     * keeping the caller's list.
     */
    private final List<HotSearchCoinItem> coinItems = new ArrayList<>();
    /**
     * Asset symbols of collected coins. Each bind tests a row's asset against this list with
     * contains, a linear scan.
     */
    private final List<String> collectedAssets = new ArrayList<>();
    private final Context context;
    /**
     * Assigned only in the constructor, so a later currency change shows only in a new adapter.
     */
    private String currency;
    /**
     * Package-private so the click listener classes can read it on each click. When it is null, a
     * row click is still tracked but goes nowhere.
     */
    OnItemClickListener itemClickListener;
    OnCollectionClickListener collectionClickListener;

    public QuotationHotSearchCoinAdapter(Context context) {
        this.context = context;
        this.currency = UserPreferences.getCurrency();
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, HotSearchCoinItem item);
    }

    public interface OnCollectionClickListener {
        void onCollectionClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return coinItems.size();
    }

    /**
     * Returns the live list, not a copy; caller edits change what the next bind shows.
     */
    public List<String> getCollectedAssets() {
        return collectedAssets;
    }

    /**
     * Throws IndexOutOfBoundsException for positions outside 0 to getItemCount() - 1.
     */
    public HotSearchCoinItem getItem(int position) {
        return coinItems.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull QuotationHotSearchCoinAdapter.ViewHolder holder, int position) {
        HotSearchCoinItem item = coinItems.get(position);
        // Both tags are rewritten on every bind, so a recycled row's listeners see the item and
        // position it now shows.
        holder.itemView.setTag(item);
        holder.mIvCollection.setTag(position);

        String asset = item.getAsset();
        // Glide shows the default coin icon while loading and when loading fails.
        // DiskCacheStrategy.ALL caches both the source image and the circle-cropped result.
        Glide.with(context).load(CoinIconUtils.getUrl(asset)).placeholder(R.drawable.ic_default_coin_new).error(R.drawable.ic_default_coin_new)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.mIvCoin);
        holder.mTvCoin.setText(asset);
        holder.mTvCoinFullName.setText(item.getAssetFullName());

        // Positions 0 to 2 show a medal image and hide the number with INVISIBLE, which keeps its
        // space. From position 3 on, the number shows and the image is GONE. Each branch sets both
        // views because a recycled holder keeps the visibility from its last bind.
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
        // Set in every case, so position 4 reads 5; for the top three the text is set but hidden.
        holder.mTvRank.setText(String.valueOf(position + 1));

        // Chosen on every bind so a recycled row never keeps another coin's icon.
        if (collectedAssets.contains(asset)) {
            holder.mIvCollection.setImageResource(R.drawable.ic_drawer_collection);
        } else {
            holder.mIvCollection.setImageResource(R.drawable.ic_drawer_uncollection);
        }

        // The USD price is multiplied by the rate for the stored currency; a price of 2 with a
        // rate of 7 gives 14 before formatting.
        String priceUsd = DecimalUtils.multiply(item.getPriceUsd(), ExchangeRateUtils.getRate(currency)).toPlainString();
        holder.mTvPrice.setText(DecimalUtils.formatDisplay(DecimalUtils.formatPrice(priceUsd)));
        // Scales the change rate to a percentage with two decimals; a rate of 0.0123 gives 1.23,
        // and 1.23 is displayed as +1.23%.
        String change = DecimalUtils.multiplyScaled("100", item.getChangeRate(), 2).toPlainString();
        int cmp = DecimalUtils.signum(change);
        // Negative values already carry their minus sign, so only positive values get a plus. Zero
        // shows the fixed text 0.00% in the primary text color.
        if (cmp < 0) {
            holder.mTvChange.setText(change + "%");
            holder.mTvChange.setTextColor(context.getResources().getColor(R.color.color_volcano_500));
        } else if (cmp > 0) {
            holder.mTvChange.setText("+" + change + "%");
            holder.mTvChange.setTextColor(context.getResources().getColor(R.color.color_bamboo_500));
        } else {
            holder.mTvChange.setText("0.00%");
            holder.mTvChange.setTextColor(context.getResources().getColor(R.color.color_text_primary));
        }

    }

    @NonNull
    @Override
    public QuotationHotSearchCoinAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_hot_search_coin, parent, false);
        ViewHolder holder = new ViewHolder(view);

        // The listeners are made once per holder, not per bind. They find the current item through
        // the view tags and find the callbacks through this adapter.
        holder.itemView.setOnClickListener(new ItemClickListener(this));
        holder.mIvCollection.setOnClickListener(new HotSearchCoinCollectionIconListener(this));

        return holder;
    }


    public void setCollectedAssets(List<CoinCollectionItem> items) {
        // Cleared before the null check, so passing null marks every row as not collected.
        collectedAssets.clear();
        if (items == null) {
            notifyDataSetChanged();
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            // Only each item's asset symbol is kept, and duplicates stay in the list.
            collectedAssets.add(items.get(i).getAsset());
        }
        notifyDataSetChanged();
    }

    public void setCoinItems(List<HotSearchCoinItem> items) {
        // A null list leaves the current rows unchanged, unlike setCollectedAssets, which clears
        // on null.
        if (items == null) {
            return;
        }

        // Trims the caller's own list in place, so the list must support removal. With 20 items,
        // both that list and this adapter end up with the first 12.
        if (items.size() > 12) {
            items.subList(12, items.size()).clear();
        }
        // Copied only after trimming, so the adapter never holds more than 12 coins.
        coinItems.clear();
        coinItems.addAll(items);
        notifyDataSetChanged();
    }

    public void setCollectionClickListener(OnCollectionClickListener collectionClickListener) {
        // Read by the icon listener at click time, so it can be set before or after rows are
        // bound.
        this.collectionClickListener = collectionClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}

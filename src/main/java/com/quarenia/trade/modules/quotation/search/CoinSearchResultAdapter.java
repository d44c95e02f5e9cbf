/*
 * Shows coin search results in a RecyclerView by filtering a full asset list with a keyword and
 * ranking the matches. setAssets replaces the full list and setKeyword changes the filter; both
 * rebuild displayList through refreshList and then redraw every row. When nothing matches, one
 * empty row is shown whose button opens an in-app web page. Tapping a data row reads the coin code
 * stored on the row, posts a click event, logs an analytics event and opens the coin detail
 * screen.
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
import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.event.quotation.QuotationSearchResultClickEvent;
import com.quarenia.trade.model.assets.asset.AssetBean;
import com.quarenia.trade.modules.coin.CoinDetailPortraitActivity;
import com.quarenia.trade.play.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import com.quarenia.trade.utils.AnalyticsUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import com.quarenia.trade.utils.StringUtils;

public class CoinSearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A null or empty keyword means no filtering, so every asset from setAssets is shown.
     */
    private String keyword;
    /**
     * Adapter positions index this derived list; allItems below keeps the unfiltered source it is
     * rebuilt from.
     */
    private final List<AssetBean> displayList = new ArrayList<>();
    private final List<AssetBean> allItems = new ArrayList<>();
    final Context context;

    public CoinSearchResultAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Reports one row when there are no matches so the empty row can appear; use
        // getDisplayCount for the real number of matches.
        return displayList.isEmpty() ? 1 : displayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the single empty row and 0 a data row; onCreateViewHolder depends on these
        // same two values.
        if (position == 0 && displayList.isEmpty()) {
            return 1;
        }

        return 0;
    }

    public int getDisplayCount() {
        return displayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataViewHolder) {
            // The code is stored as the row's tag because the click listener is created once per
            // holder and must read whichever coin the holder currently shows.
            String code = displayList.get(position).getCode();
            ((DataViewHolder) holder).itemView.setTag(code);

            // 加载logo
            AssetBean assetBean = displayList.get(position);
            // The default coin icon shows while loading and also replaces a logo that fails to
            // load. DiskCacheStrategy.ALL keeps both the fetched and the cropped image on disk.
            Glide.with(context)
                    .load(assetBean.getThumbnailLogo())
                    .placeholder(R.drawable.ic_default_coin_new)
                    .error(R.drawable.ic_default_coin_new)
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(((DataViewHolder) holder).mIvCoin);

            String name = displayList.get(position).getName();
            ((DataViewHolder) holder).mTvCoin.setText(code);
            ((DataViewHolder) holder).mTvCoinFullName.setText("(" + name + ")");
        } else {
            ((EmptyViewHolder) holder).mTvApplicationForCoin.setVisibility(View.VISIBLE);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // Passing false attaches the row to the RecyclerView later while still using the
            // parent's layout params.
            View itemView = LayoutInflater.from(context).inflate(R.layout.layout_search_empty, parent, false);
            EmptyViewHolder holder = new EmptyViewHolder(itemView);
            holder.mTvApplicationForCoin.setOnClickListener(new View.OnClickListener() {
                @FilterFastClick
                @Override
                public void onClick(View v) {
                    // 申请新币链接
                    CommonHybridActivity.jump(context, "https://exchange.example/apply/create");
                }
            });
            return holder;
        }

        View itemView = LayoutInflater.from(context).inflate(R.layout.item_coin_search, parent, false);
        RecyclerView.ViewHolder holder = new DataViewHolder(itemView);
        ((DataViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View v) {
                // The tag comes from onBindViewHolder; a null or empty code ends the click without
                // any event or navigation.
                String coinSymbol = (String) v.getTag();
                if (StringUtils.isEmpty(coinSymbol)) {
                    return;
                }

                EventBus.getDefault().post(new QuotationSearchResultClickEvent(coinSymbol));
                AnalyticsUtils.trackEvent("asset", coinSymbol);

                CoinDetailPortraitActivity.Companion.start(context, coinSymbol);
            }
        });

        return holder;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        refreshList();
    }

    /**
     * A null list is ignored and the previous assets stay. Otherwise the elements are copied into
     * allItems, so later changes to the caller's list do not reach the adapter.
     */
    public void setAssets(List<AssetBean> list) {
        if (list == null) {
            return;
        }

        allItems.clear();
        allItems.addAll(list);
        refreshList();
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_application_for_coin)
        TextView mTvApplicationForCoin;

        public EmptyViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    static class DataViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_coin)
        ImageView mIvCoin;
        @BindView(R.id.tv_coin)
        TextView mTvCoin;
        @BindView(R.id.tv_coin_full_name)
        TextView mTvCoinFullName;

        public DataViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each asset goes into at most one bucket, the first that matches: code starts with the
     * keyword, code contains it, or name contains it. With keyword "bt", BTC starts with BT, WBTC
     * contains it, and an asset named "Subtle" matches only by name. Only the keyword is
     * upper-cased for the code tests, so a code is matched exactly as stored.
     */
    private void refreshList() {
        if (StringUtils.isEmpty(keyword)) {
            // 暂不过滤
            displayList.clear();
            displayList.addAll(allItems);
        } else {
            displayList.clear();

            // code和name同时包含时，按code顺序排列
            List<AssetBean> codeStartList = new ArrayList<>();
            List<AssetBean> codeList = new ArrayList<>();
            List<AssetBean> nameList = new ArrayList<>();
            for (int i = 0; i < allItems.size(); ++i) {
                AssetBean assetBean = allItems.get(i);
                if (assetBean == null) {
                    continue;
                }

                String assetCode = assetBean.getCode();
                if (assetCode.startsWith(keyword.toUpperCase(Locale.ROOT))) {
                    codeStartList.add(allItems.get(i));
                } else if (assetCode.contains(keyword.toUpperCase(Locale.ROOT))) {
                    codeList.add(allItems.get(i));
                } else if (assetBean.getName().toUpperCase(Locale.ROOT).contains(keyword.toUpperCase(Locale.ROOT))) {
                    nameList.add(allItems.get(i));
                }
            }

            // Only the two contains-buckets are sorted; codeStartList keeps the order of allItems.
            Collections.sort(nameList, (o1, o2) -> compareByName(o1, o2));
            Collections.sort(codeList, (o1, o2) -> compareByCode(o1, o2));

            // 整合两个排序
            displayList.addAll(0, nameList);
            displayList.addAll(0, codeList);

            displayList.addAll(0, codeStartList);
        }

        // The whole list is replaced, so all rows are redrawn rather than reporting single
        // changes.
        notifyDataSetChanged();
    }

    /**
     * Sorts names by where the keyword first appears, earlier first, and breaks ties
     * alphabetically ignoring case. Every entry contains the keyword, so indexOf is never -1 here.
     */
    private int compareByName(AssetBean a, AssetBean b) {
        int a2 = a.getName().toUpperCase(Locale.ROOT).indexOf(keyword.toUpperCase(Locale.ROOT));
        int b2 = b.getName().toUpperCase(Locale.ROOT).indexOf(keyword.toUpperCase(Locale.ROOT));
        if (a2 == b2) {
            return a.getName().toUpperCase(Locale.ROOT).compareTo(b.getName().toUpperCase(Locale.ROOT));
        } else {
            return a2 < b2 ? -1 : 1;
        }
    }

    /**
     * Works like compareByName but on codes. With keyword "BT", WBTC (index 1) sorts before RENBTC
     * (index 3), and two codes with the same index are ordered alphabetically.
     */
    private int compareByCode(AssetBean a, AssetBean b) {
        int a2 = a.getCode().toUpperCase(Locale.ROOT).indexOf(keyword.toUpperCase(Locale.ROOT));
        int b2 = b.getCode().toUpperCase(Locale.ROOT).indexOf(keyword.toUpperCase(Locale.ROOT));
        if (a2 == b2) {
            return a.getCode().toUpperCase(Locale.ROOT).compareTo(b.getCode().toUpperCase(Locale.ROOT));
        } else {
            return a2 < b2 ? -1 : 1;
        }
    }
}

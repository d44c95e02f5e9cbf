/*
 * Shows a checkable list of recommended items in a RecyclerView, with one header row first and one
 * footer row last. The caller supplies the list through setItems and the listener through
 * setListener. The mode passed to the constructor picks the row label and decides whether sell
 * asset types or markets are reported when the footer button is pressed. Tapping a row flips its
 * checked flag and refreshes that row and the footer, whose button is enabled only while at least
 * one item is checked.
 */
package com.quarenia.trade.modules.quotation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.model.marketinfo.RecommendCollectionItem;
import com.quarenia.trade.modules.GlideWith;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.ProjectItemUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set when the adapter is attached and used as the Glide context while binding rows, so
     * binding relies on attachment having happened first.
     */
    private RecyclerView mRecyclerView;
    private final Context mContext;
    /**
     * Mode 0 labels rows by sell asset type and reports sell asset types. Mode 1 labels rows as
     * sell/buy and mode 2 by market, and both of these report markets.
     */
    private final int mType;
    private SelectionListener mListener;
    /**
     * Kept by reference from setItems and may be null; row i + 1 shows element i, because position
     * 0 is the header.
     */
    private List<RecommendCollectionItem> mItems;

    public RecommendCollectionAdapter (Context context, int type) {
        this.mContext = context;
        this.mType = type;
    }

    /**
     * One header plus one footer around the items, so a null or empty list still yields 2 rows,
     * and 3 items yield 5 rows with the footer at position 4.
     */
    @Override
    public int getItemCount() {
        int itemCount = 0;
        if(mItems != null) {
            itemCount = mItems.size();
        }
        return 2 + itemCount;
    }

    /**
     * Type 0 is the header, 2 the footer and 1 a content row; with 3 items, position 4 gives 2 and
     * positions 1 to 3 give 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == getItemCount() - 1) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * 获得选中的项目
     */
    public List<String> getSelectedAssets() {
        // Mode 0 collects the sell asset type of each checked item, and any other mode collects
        // its market, in list order.
        List<String> selectedAssets = new ArrayList<>();
        if(mItems != null) {
            for(int i = 0; i < mItems.size(); i++) {
                if(mItems.get(i).isChecked()) {
                    if(mType == 0) {
                        selectedAssets.add(mItems.get(i).getSellAssetType());
                    } else {
                        selectedAssets.add(mItems.get(i).getMarket());
                    }
                }
            }
        }
        return selectedAssets;
    }

    /**
     * 获得选中的项目
     */
    public List<String> getSelectedMarkets() {
        // Collects the market of each checked item whatever the mode; the footer uses the size of
        // this list to enable its button.
        List<String> selectedMarkets = new ArrayList<>();
        if(mItems != null) {
            for(int i = 0; i < mItems.size(); i++) {
                if(mItems.get(i).isChecked()) {
                    selectedMarkets.add(mItems.get(i).getMarket());
                }
            }
        }
        return selectedMarkets;
    }

    /**
     * 全选
     */
    public void selectAll() {
        if(mItems != null) {
            for(int i = 0; i < mItems.size(); i++) {
                mItems.get(i).setChecked(true);
                // Row i sits at adapter position i + 1 because of the header.
                notifyItemChanged(i + 1);
            }
            // The footer is refreshed so that its button becomes enabled once anything is checked;
            // with an empty list it stays disabled.
            notifyItemChanged(getItemCount() - 1);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        mRecyclerView = recyclerView;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // header and footer take the full row
                    if (getItemViewType(position) == 0 || getItemViewType(position) == 2) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The enabled state is recomputed on each bind, which is why the toggle and selectAll
        // paths also notify the footer position.
        if(holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).mBtnOneKeyCollection.setEnabled(getSelectedMarkets().size() > 0);
        } else if(holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            // The position is stored for the row's click listener, which is created once per
            // holder and reads the position back on each tap.
            contentViewHolder.itemView.setTag(position);
            // Shifted by one for the header; content rows exist only when the list has at least
            // one item, so mItems is non-null here.
            RecommendCollectionItem item = mItems.get(position - 1);
            String sellAssetType = item.getSellAssetType();
            String buyAssetType = item.getBuyAssetType();
            // The logo is looked up from the sell asset type, cropped to a circle and cached on
            // disk, and the default coin image is shown while loading or on error.
            GlideWith.with(mRecyclerView)
                    .load(ProjectItemUtils.getThumbnailLogoByShortName(sellAssetType))
                    .placeholder(R.drawable.ic_default_coin_new)
                    .error(R.drawable.ic_default_coin_new).circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(contentViewHolder.mIvCoin);
            if(mType == 0) {
                contentViewHolder.mTvName.setText(sellAssetType);
            } else if(mType == 1) {
                contentViewHolder.mTvName.setText(sellAssetType + "/" + buyAssetType);
            } else if(mType == 2) {
                contentViewHolder.mTvName.setText(item.getMarket());
            }
            contentViewHolder.mIvCollection.setImageResource(item.isChecked() ? R.drawable.ic_checkbox_round_checked : R.drawable.ic_checkbox_round_uncheck);
            contentViewHolder.mClRecommendCollection.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, item.isChecked() ? R.color.color_bamboo_500_alpha_8 : R.color.color_bg_secondary)));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header gets no bound views and no listener; only footer and content holders get
        // click handling, attached once when the holder is created.
        if(viewType == 0) {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_collection_header, parent, false);
            return new HeaderViewHolder(headerView);
        } else if(viewType == 2) {
            View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_collection_footer, parent, false);
            FooterViewHolder footerViewHolder = new FooterViewHolder(footerView);
            footerViewHolder.mBtnOneKeyCollection.setOnClickListener(new View.OnClickListener() {
                @FilterFastClick
                @Override
                public void onClick(View v) {
                    // Nothing is reported without a listener, or for a mode other than 0, 1 or 2.
                    if(mListener != null) {
                        if(mType == 0) {
                            mListener.onConfirm(getSelectedAssets());
                        } else if(mType == 1 || mType == 2) {
                            mListener.onConfirm(getSelectedMarkets());
                        }
                    }
                }
            });
            return footerViewHolder;
        } else {
            View commonView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_collection, parent, false);
            ContentViewHolder contentViewHolder = new ContentViewHolder(commonView);
            contentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position written by onBindViewHolder and subtracts one for the
                    // header, so a tap on position 2 toggles mItems[1].
                    int position = (Integer) v.getTag();
                    RecommendCollectionItem item = mItems.get(position - 1);
                    item.setChecked(!item.isChecked());
                    notifyItemChanged(position);
                    // The footer is refreshed as well, so its button is enabled or disabled to
                    // match the new selection.
                    notifyItemChanged(getItemCount() - 1);
                }
            });
            return contentViewHolder;
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * ButterKnife.bind fills these fields through the matching _ViewBinding class, and they are
     * package-private so that this class can set them.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cl_recommend_collection)
        ConstraintLayout mClRecommendCollection;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_coin)
        ImageView mIvCoin;
        @BindView(R.id.iv_collection)
        ImageView mIvCollection;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btn_one_key_collection)
        Button mBtnOneKeyCollection;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Stores the list without notifying the adapter, so the caller must refresh the view after
     * changing it.
     */
    public void setItems(List<RecommendCollectionItem> items) {
        this.mItems = items;
    }

    public void setListener(SelectionListener mListener) {
        this.mListener = mListener;
    }

    public interface SelectionListener {
        void onConfirm(List<String> items);
    }
}

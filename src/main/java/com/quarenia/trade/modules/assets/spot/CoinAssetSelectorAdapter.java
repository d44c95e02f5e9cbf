/*
 * Backs a searchable coin picker. setItems stores the full list, setKeyword narrows it, and
 * refreshFilteredList rebuilds the shown list and redraws. When nothing matches, the list shows a
 * single empty-state row. Otherwise each shown item gets a row with an icon, a symbol, the full
 * asset name and, when turned on, a maintenance tag that opens an explanatory dialog. Each row
 * keeps its item as the view tag, so the click listener set once in onCreateViewHolder reports the
 * item that row currently shows to the OnItemClickListener.
 */
package com.quarenia.trade.modules.assets.spot;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.model.assetmaintain.AssetMaintenance;
import com.quarenia.trade.model.common.SelectorItem;
import com.quarenia.trade.modules.GlideWith;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.AssetMaintenanceCache;
import com.quarenia.trade.utils.ProjectItemUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.WalletConfigManager;
import com.quarenia.uicommon.component.dialog.CommonCenterDialog;
import com.quarenia.uicommon.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CoinAssetSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static int VIEW_TYPE_NORMAL = 0;
    private final static int VIEW_TYPE_EMPTY = 1;

    private final Context context;
    /**
     * Search text. A null or empty keyword shows every item.
     */
    private String keyword;
    /**
     * The list actually shown. It is rebuilt from allItems on every keyword or item change, while
     * allItems keeps the unfiltered set.
     */
    private final List<SelectorItem> displayedItems = new ArrayList<>();
    private final List<SelectorItem> allItems = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    /**
     * Read only while binding, so a change appears on rows bound afterwards. The setter does not
     * redraw.
     */
    private boolean showMaintenanceTag = false;

    public CoinAssetSelectorAdapter(Context context) {
        this.context = context;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        refreshFilteredList();
    }

    /**
     * A null list is ignored and the previous items stay. Otherwise the items are copied into
     * allItems and the filter runs again on the new set.
     */
    public void setItems(List<SelectorItem> allItems) {
        if (allItems == null) {
            return;
        }
        this.allItems.clear();
        this.allItems.addAll(allItems);
        refreshFilteredList();
    }

    public void setShowMaintenanceTag(boolean showMaintenanceTag) {
        this.showMaintenanceTag = showMaintenanceTag;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With no matches the count is 1, for the single empty-state row, and never 0.
        return displayedItems.isEmpty() ? 1 : displayedItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 of an empty list is the empty-state row; every other position is a data row.
        if (position == 0 && displayedItems.isEmpty()) {
            return VIEW_TYPE_EMPTY;
        }
        return VIEW_TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The empty-state holder has nothing to bind.
        if (holder instanceof DataViewHolder) {
            DataViewHolder viewHolder = (DataViewHolder) holder;
            final SelectorItem item = displayedItems.get(position);
            // The click listener reads the item back from this tag. It is attached only once per
            // holder, and the holder is reused for other positions.
            viewHolder.itemView.setTag(item);
            viewHolder.mTvAsset.setText(item.getDisplayText());
            viewHolder.mTvAssetName.setText(WalletConfigManager.getAssetName(item.getDisplayText()));
            // Without a value there is no logo to load, so the icon is hidden instead of showing a
            // recycled image.
            if (!StringMaskUtils.isNullOrEmpty(item.getValue())) {
                GlideWith.with(context)
                        .load(ProjectItemUtils.getThumbnailLogoByShortName(item.getValue()))
                        .placeholder(R.drawable.ic_default_coin_new)
                        .error(R.drawable.ic_default_coin_new)
                        .centerCrop()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .into(viewHolder.mIvCoin);
                viewHolder.mIvCoin.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mIvCoin.setVisibility(View.GONE);
            }

            // When the tag is turned off, this code does not change its visibility, so it stays as
            // inflated or as last bound.
            if (showMaintenanceTag) {
                // Looks up a maintenance notice for this symbol under the EXCHANGE_ASSET_LIST key.
                // Null means there is no notice.
                AssetMaintenance.AssetMaintenanceUIItem maintenanceItem = AssetMaintenanceCache.findMaintenanceItem(
                        item.getDisplayText(),
                        "EXCHANGE_ASSET_LIST"
                );
                if (maintenanceItem != null) {
                    viewHolder.mTvMaintenanceTag.setVisibility(View.VISIBLE);
                    viewHolder.mTvMaintenanceTag.setText(maintenanceItem.getTag());
                    ConstraintLayout.LayoutParams nameParams = (ConstraintLayout.LayoutParams) viewHolder.mTvAssetName.getLayoutParams();
                    // With a tag shown, the name sits 8dp from it; without a tag the gap is 16dp.
                    nameParams.leftMargin = DensityUtils.dp2px(context, 8f);
                    viewHolder.mTvAssetName.setLayoutParams(nameParams);

                    viewHolder.mTvMaintenanceTag.setOnClickListener(view -> showMaintenanceDialog(maintenanceItem, view));
                    // The name's width cap is the screen width minus 32, 24 and 28 dp, minus the
                    // measured widths of the tag text and the symbol. Example: a 1080px screen at
                    // density 3 gives 1080 - 96 - 72 - 84 = 828; with a 120px tag and a 90px
                    // symbol the cap is 618px.
                    float maxWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 32f) -
                            DensityUtils.dp2px(context, 24f) - DensityUtils.dp2px(context, 28f) -
                            viewHolder.mTvMaintenanceTag.getPaint().measureText(maintenanceItem.getTag()) -
                            viewHolder.mTvAsset.getPaint().measureText(item.getDisplayText());
                    viewHolder.mTvAssetName.setMaxWidth((int) maxWidth);
                } else {
                    viewHolder.mTvMaintenanceTag.setVisibility(View.GONE);
                    ConstraintLayout.LayoutParams nameParams = (ConstraintLayout.LayoutParams) viewHolder.mTvAssetName.getLayoutParams();
                    nameParams.leftMargin = DensityUtils.dp2px(context, 16f);
                    viewHolder.mTvAssetName.setLayoutParams(nameParams);
                }
            }

            // Rows without a tag get the same cap but with 16dp in place of 24dp and no tag width.
            // In the example above that is 1080 - 96 - 48 - 84 - 90 = 762px.
            if (viewHolder.mTvMaintenanceTag.getVisibility() == View.GONE) {
                float maxWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 32f) -
                        DensityUtils.dp2px(context, 16f) - DensityUtils.dp2px(context, 28f) -
                        viewHolder.mTvAsset.getPaint().measureText(item.getDisplayText());
                viewHolder.mTvAssetName.setMaxWidth((int) maxWidth);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The empty-state layout gets no click listener.
        if (viewType == VIEW_TYPE_EMPTY) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_search_empty, parent, false);
            return new EmptyViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_coin_asset_filter, parent, false);
        DataViewHolder viewHolder = new DataViewHolder(view);
        // Set once per created holder. The item comes from the view tag, so the listener stays
        // correct after the holder is bound to another position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            // volatile means a thread that sees the field as non-null also sees everything the
            // synchronized block set on it.
            private volatile com.flyjingfish.android_aop_annotation.b joinPoint;

            @Override
            @FilterFastClick
            @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onClick")
            public void onClick(View v) {
                try {
                    // Lazily builds the AOP join point once, then routes the click through it
                    if (joinPoint == null) {
                        synchronized (this) {
                            if (joinPoint == null) {
                                com.flyjingfish.android_aop_annotation.b point = new com.flyjingfish.android_aop_annotation.b(
                                        "com_quarenia_trade_modules_assets_spot_CoinAssetSelectorAdapter$1$Invoke802b2da4923305fa55185e20bb6e45c1",
                                        getClass(), "onClick",
                                        "onClick$$398f3d80a7e8579f3e7f8f9f4ae34ada$$AndroidAOP", false, this);
                                point.h(new String[0]);
                                point.g(new Class[]{View.class});
                                point.j(new String[]{"v"});
                                point.k(void.class);
                                point.i(new CoinAssetClickInvoker(), false);
                                joinPoint = point;
                            }
                        }
                    }
                    joinPoint.e(new Object[]{v}, null);
                } catch (Throwable throwable) {
                    // rethrow uses an unchecked generic cast, so any Throwable, checked or not,
                    // leaves onClick as it is, without wrapping.
                    throw rethrow(throwable);
                }
            }

            @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onClick$$398f3d80a7e8579f3e7f8f9f4ae34ada$$AndroidAOP")
            public final void onClick$$398f3d80a7e8579f3e7f8f9f4ae34ada$$AndroidAOP(View v) {
                // Does nothing when the view carries no item or no listener has been set.
                SelectorItem item = (SelectorItem) v.getTag();
                if (item != null && itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }

            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
        return viewHolder;
    }

    private void refreshFilteredList() {
        // With no keyword, all items are shown in their original order.
        if (StringMaskUtils.isNullOrEmpty(keyword)) {
            displayedItems.clear();
            displayedItems.addAll(allItems);
        } else {
            displayedItems.clear();
            // Matches fall into three ranks: the symbol starts with the keyword, the symbol
            // contains it, or the full asset name contains it. Items that match none of these are
            // dropped.
            List<SelectorItem> prefixMatches = new ArrayList<>();
            List<SelectorItem> containsMatches = new ArrayList<>();
            for (int i = 0; i < allItems.size(); ++i) {
                String shortName = allItems.get(i).getDisplayText();
                // The keyword is uppercased, but the symbol is compared as stored. The full name
                // below is uppercased too before the comparison.
                if (shortName.startsWith(keyword.toUpperCase(Locale.ROOT))) {
                    prefixMatches.add(allItems.get(i));
                } else if (shortName.contains(keyword.toUpperCase(Locale.ROOT))) {
                    containsMatches.add(allItems.get(i));
                } else {
                    String fullName = WalletConfigManager.getAssetName(shortName);
                    if (fullName.toUpperCase(Locale.ROOT).contains(keyword.toUpperCase(Locale.ROOT))) {
                        displayedItems.add(allItems.get(i));
                    }
                }
            }
            // Inserting at 0 twice puts prefix matches first, then contains matches, then
            // full-name matches, each group in its original order. Example: keyword "bt" over
            // WBTC, ETH, BTC gives BTC, then WBTC, then ETH only if its full name contains BT.
            displayedItems.addAll(0, containsMatches);
            displayedItems.addAll(0, prefixMatches);
        }
        // Redraws everything, which also switches between the empty-state row and data rows.
        notifyDataSetChanged();
    }

    private void showMaintenanceDialog(AssetMaintenance.AssetMaintenanceUIItem item, View v) {
        CommonCenterDialog.SimpleDialogBuilder builder = new CommonCenterDialog.SimpleDialogBuilder(context)
                .setContentText(item.getMaintenanceContent())
                .setTitle(item.getTitle());

        // The detail button appears only when jumping is enabled and a URL is present. Otherwise
        // an acknowledge button simply closes the dialog.
        if (item.getJumpPageEnabled() && !StringMaskUtils.isNullOrEmpty(item.getJumpUrl())) {
            builder.setPositiveButtonResWithListener(R.string.more_detail,
                    (dialog, which) -> jumpToMaintenanceDetail(item, dialog, which)).show();
        } else {
            builder.setPositiveButtonResWithListener(R.string.i_know,
                    (dialog, which) -> dismissDialog(dialog, which)).show();
        }
    }

    private void jumpToMaintenanceDetail(AssetMaintenance.AssetMaintenanceUIItem item, DialogInterface dialog, int which) {
        // Opens the maintenance URL in the hybrid page, then closes the dialog.
        CommonHybridActivity.jump(context, item.getJumpUrl());
        dialog.dismiss();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public interface OnItemClickListener {
        void onItemClick(SelectorItem item);
    }

    /**
     * Its view fields are filled by CoinAssetSelectorAdapter$DataViewHolder_ViewBinding through
     * ButterKnife.bind.
     */
    static class DataViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_coin)
        ImageView mIvCoin;
        @BindView(R.id.tv_asset)
        TextView mTvAsset;
        @BindView(R.id.tv_asset_name)
        TextView mTvAssetName;
        @BindView(R.id.tv_maintenance_tag)
        TextView mTvMaintenanceTag;

        public DataViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the inflated empty-state layout; onBindViewHolder never writes to it.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

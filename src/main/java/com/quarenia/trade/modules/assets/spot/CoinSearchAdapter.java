/*
 * Shows AssetBean coins in a RecyclerView, with a single tips row when nothing matches.
 * setAssetList replaces the full list and setKeyword changes the search text. Both rerun
 * applyFilter, which rebuilds filteredItems from allItems and refreshes every row. Binding reads
 * filteredItems by position. A row click reads the position stored in that row's tag and reports
 * it with the coin's code. With maintenance display on, a coin that has a DEPOSIT_WITHDRAWAL
 * maintenance entry shows a tag that opens an explanatory dialog.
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

import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.model.assetmaintain.AssetMaintenance;
import com.quarenia.trade.model.assets.asset.AssetBean;
import com.quarenia.trade.modules.GlideWith;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.AssetMaintenanceCache;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.uicommon.component.dialog.CommonCenterDialog;
import com.quarenia.uicommon.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CoinSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int VT_DATA = 0;
    private static final int VT_EMPTY = 1;

    private final Context context;

    /**
     * The rows actually shown, always rebuilt from allItems by applyFilter.
     */
    private final List<AssetBean> filteredItems = new ArrayList<>();
    private final List<AssetBean> allItems = new ArrayList<>();
    /**
     * Null or empty means no filtering.
     */
    private String keyword;
    private OnItemClickListener itemClickListener;
    private int viewType;
    private boolean maintenanceEnabled;//是否需要显示维护标签

    public CoinSearchAdapter(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        // An empty result still yields one row, so the tips row appears. With zero matches the
        // count is 1, and position 0 gets VT_EMPTY.
        return filteredItems.isEmpty() ? 1 : filteredItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && filteredItems.isEmpty()) {
            return VT_EMPTY;
        }
        return VT_DATA;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof DataViewHolder) {
            DataViewHolder holder = (DataViewHolder) viewHolder;
            // Holders are recycled, so the position is stored again on every bind for the click
            // listener to read.
            holder.itemView.setTag(position);

            AssetBean assetBean = filteredItems.get(position);
            String coinName = assetBean.getCode();
            GlideWith.with(context)
                .load(assetBean.getThumbnailLogo())
                .placeholder(R.drawable.ic_default_coin_new)
                .error(R.drawable.ic_default_coin_new)
                .centerCrop()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(holder.mIvCoin);
            String coinFullName = assetBean.getName();
            holder.mTvCoin.setText(coinName);
            holder.mTvCoinFullName.setText(coinFullName);

            // When maintenance display is off, this block is skipped and the tag keeps its current
            // visibility. Only the check below then sizes the full name.
            if(maintenanceEnabled) {
                //==========================维护逻辑
                AssetMaintenance.AssetMaintenanceUIItem asset = AssetMaintenanceCache.findMaintenanceItem(coinName, "DEPOSIT_WITHDRAWAL");
                if(asset != null){
                    holder.mTvMaintenanceTag.setVisibility(View.VISIBLE);
                    holder.mTvMaintenanceTag.setText(asset.getTag());
                    // The cast requires the full-name view to sit inside a ConstraintLayout.
                    ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) holder.mTvCoinFullName.getLayoutParams();
                    params.leftMargin = DensityUtils.dpToPx(context, 8);
                    holder.mTvCoinFullName.setLayoutParams(params);
                    holder.mTvMaintenanceTag.setOnClickListener(v -> showMaintenanceDialog(asset, v));
                    // Space left for the full name is the screen width minus fixed 32, 24 and 28
                    // dp gaps, then minus the measured tag and code text. For example, a 1080 px
                    // screen with those gaps at 96, 72 and 84 px, a 120 px tag and a 90 px code
                    // gives 618 px.
                    float coinFullNameMaxWidth = (float)(DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 16 + 16) - DensityUtils.dpToPx(context, 24) - DensityUtils.dpToPx(context, 28))
                        - holder.mTvMaintenanceTag.getPaint().measureText(asset.getTag())
                        - holder.mTvCoin.getPaint().measureText(coinName);
                    holder.mTvCoinFullName.setMaxWidth((int)coinFullNameMaxWidth);
                }
                else {
                    holder.mTvMaintenanceTag.setVisibility(View.GONE);
                    ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) holder.mTvCoinFullName.getLayoutParams();
                    params.leftMargin = DensityUtils.dpToPx(context, 16);
                    holder.mTvCoinFullName.setLayoutParams(params);
                }
            }

            // Covers rows without a tag. The 24 dp gap becomes 16 dp, matching the 16 dp margin
            // set when the tag is hidden.
            if(holder.mTvMaintenanceTag.getVisibility() == View.GONE){
                float coinFullNameMaxWidth = (float)(DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 16 + 16) - DensityUtils.dpToPx(context, 16) - DensityUtils.dpToPx(context, 28))
                    - holder.mTvCoin.getPaint().measureText(coinName);
                holder.mTvCoinFullName.setMaxWidth((int)coinFullNameMaxWidth);
            }
        } else {
            EmptyViewHolder holder = (EmptyViewHolder) viewHolder;
            holder.mTvEmptyTips.setText(context.getString(R.string.coin_search_result_empty));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The tips row gets its own layout. Every other type inflates a coin row.
        if (viewType == VT_EMPTY) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_search_empty, parent, false);
            return new EmptyViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_coin_search, parent, false);
            RecyclerView.ViewHolder viewHolder = new DataViewHolder(view);
            // The listener is attached once per created holder, not per bind. It reads the
            // position and the current filteredItems at click time, and the null check lets
            // setOnItemClickListener be called later.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        int position = (int)view.getTag();
                        itemClickListener.onItemClick(position, filteredItems.get(position).getCode());
                    }
                }
            });
            return viewHolder;
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        applyFilter();
    }

    /**
     * A null list is ignored and the previous items stay. Otherwise the items are copied into
     * allItems.
     */
    public void setAssetList(List<AssetBean> assetList) {
        if(assetList == null) {
            return;
        }
        allItems.clear();
        allItems.addAll(assetList);
        applyFilter();
    }

    /**
     * Matches fall into three ordered groups. Codes that start with the upper-cased keyword come
     * first, then codes that contain it, then coins whose upper-cased name contains it. For
     * keyword "eth", codes ETH, STETH and ETC (name containing "Eth") come out as ETH, STETH, ETC.
     * Codes are compared as stored, without upper-casing.
     */
    private void applyFilter() {
        // 如果关键字为空，显示全部
        if (StringMaskUtils.isNullOrEmpty(keyword)) {
            filteredItems.clear();
            filteredItems.addAll(allItems);
        }
        // 如果关键字不为空，显示过滤后的数据
        else {
            filteredItems.clear();
            //如果code是以关键字开头，检索结果排在最前面
            List<AssetBean> aList = new ArrayList<>();
            //不是以关键字开头，但code中包含关键字的列表
            List<AssetBean> bList = new ArrayList<>();

            for (int i = 0; i < allItems.size(); i++) {
                AssetBean assetBean = allItems.get(i);
                String code = assetBean.getCode();
                if (code.startsWith(keyword.toUpperCase(Locale.ROOT))) {
                    aList.add(allItems.get(i));
                } else if (code.contains(keyword.toUpperCase(Locale.ROOT))) {
                    bList.add(allItems.get(i));
                } else {
                    String coinName = assetBean.getName();
                    if (coinName.toUpperCase(Locale.ROOT).contains(keyword.toUpperCase(Locale.ROOT))) {
                        filteredItems.add(allItems.get(i));
                    }
                }
            }
            // Inserting bList and then aList at index 0 yields the order aList, bList, name
            // matches. Each group keeps allItems order.
            filteredItems.addAll(0, bList);
            filteredItems.addAll(0, aList);
        }
        // Every row is rebound, including the switch between data rows and the tips row.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Nothing is refreshed here. The flag takes effect on the next bind.
     */
    public void setMaintenanceEnabled(boolean maintenanceEnabled) {
        this.maintenanceEnabled = maintenanceEnabled;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String code);
    }

    /**
     * Fields are filled by the matching ViewBinding class through ButterKnife.bind.
     */
    static class DataViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_coin)
        ImageView mIvCoin;
        @BindView(R.id.tv_coin)
        TextView mTvCoin;
        @BindView(R.id.tv_coin_full_name)
        TextView mTvCoinFullName;
        @BindView(R.id.tv_suspend)
        TextView mTvSuspend;
        @BindView(R.id.tv_maintenance_tag)
        TextView mTvMaintenanceTag;

        public DataViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_empty_tips)
        TextView mTvEmptyTips;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The button closes the dialog when no jump is enabled or the URL is empty. Otherwise it opens
     * the URL and then closes the dialog.
     */
    private void showMaintenanceDialog(AssetMaintenance.AssetMaintenanceUIItem maintenance, View v) {
        CommonCenterDialog.SimpleDialogBuilder builder = new CommonCenterDialog.SimpleDialogBuilder(context)
            .setContentText(maintenance.getMaintenanceContent())
            .setTitle(maintenance.getTitle());
        if(!maintenance.getJumpPageEnabled() || StringMaskUtils.isNullOrEmpty(maintenance.getJumpUrl())) {
            builder.setPositiveButtonResWithListener(R.string.i_know, (dialog, which) -> dialog.dismiss()).show();
        }
        else {
            builder.setPositiveButtonResWithListener(R.string.more_detail, (dialog, which) -> {
                jumpToMaintenanceDetail(maintenance, dialog, which);
            }).show();
        }
    }

    //跳转到公告详情
    private void jumpToMaintenanceDetail(AssetMaintenance.AssetMaintenanceUIItem maintenance, DialogInterface dialog, int which) {
        // The hybrid page is opened first, and then the dialog is dismissed.
        CommonHybridActivity.jump(context, maintenance.getJumpUrl());
        dialog.dismiss();
    }
}

/*
 * Supplies the rows of an asset history list from a list of AssetHistoryBean and also fills a
 * floating month header. getView inflates or reuses an item_assets_history row, shows the month
 * label only where the month text differs from the row above, and colours the signed change
 * amount. bindView writes the month of the row at firstVisibleItem into a separate header view,
 * and shows a fixed this_month string when that row's time falls in the current month. The list is
 * held by reference, so a caller changes it and then calls refresh to redraw.
 */
package com.quarenia.trade.modules.assets.assethistory;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.model.bean.AssetHistoryBean;
import com.quarenia.trade.play.R;

import java.util.List;

import com.quarenia.trade.modules.assets.assethistory.BaseListAdapter;
import com.quarenia.trade.modules.assets.assethistory.BaseViewHolder;
import com.quarenia.trade.utils.DateUtils;
import com.quarenia.trade.utils.NumberUtils;
import com.quarenia.trade.utils.StringUtils;

public class AssetHistoryAdapter extends BaseListAdapter {
    private final Context context;

    /**
     * Held by reference from setDataList. getCount and bindView treat null as an empty list.
     */
    private List<AssetHistoryBean> dataList;

    public AssetHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void bindView(View headView, int firstVisibleItem) {
        TextView tvMonth = headView.findViewById(R.id.tv_month);

        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        if (firstVisibleItem >= dataList.size()) {
            return;
        }
        AssetHistoryBean dataBean = dataList.get(firstVisibleItem);
        if (dataBean == null) {
            return;
        }
        tvMonth.setVisibility(View.VISIBLE);
        // Tests the bean's raw time against DateUtils.now(), so a row from the current month reads
        // as the this_month string while an older row shows its getMonthDisplay() text.
        tvMonth.setText(DateUtils.isSameMonth(DateUtils.now(), dataBean.getTime()) ? context.getResources().getString(R.string.this_month) : dataBean.getMonthDisplay());
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's list without copying it, so later changes to that list appear after
     * refresh.
     */
    public void setDataList(List<AssetHistoryBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so a row's id changes when rows are inserted before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row gets its holder stored in the tag and a single long-click listener. A reused
        // row only reads the holder back, so the listener is never added twice.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_assets_history, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            holder.mTvAssets.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The asset is read from the view's tag, which getView updates on each bind,
                    // so the copied value follows the row as it is reused.
                    String asset = (String) v.getTag();
                    if (!StringUtils.isEmpty(asset)) {
                        StringUtils.copyToClipboard(context, asset);
                    }
                    // Returning true consumes the long press even when the tag is empty and
                    // nothing is copied.
                    return true;
                }
            });
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AssetHistoryBean dataBean = dataList.get(position);
        if (dataBean == null) {
            // A null bean returns the row as it is, still showing whatever it last held.
            return convertView;
        }

        String currentTime = dataBean.getMonthDisplay();

        holder.mTvMonth.setText(currentTime);
        // The first row always shows its month without a divider. A later row shows both month and
        // divider only when its month text differs from the row above. For example, rows labelled
        // March, March, April show the label on the first and third rows only. A null previous
        // bean counts as a different month.
        if (position == 0) {
            holder.mTvMonth.setVisibility(View.VISIBLE);
            holder.mViewDivider.setVisibility(View.GONE);
        } else {
            AssetHistoryBean lastBean = dataList.get(position - 1);
            String lastTime = lastBean == null ? null : lastBean.getMonthDisplay();
            if (!TextUtils.equals(currentTime, lastTime)) {
                holder.mTvMonth.setVisibility(View.VISIBLE);
                holder.mViewDivider.setVisibility(View.VISIBLE);
            } else {
                holder.mTvMonth.setVisibility(View.GONE);
                holder.mViewDivider.setVisibility(View.GONE);
            }
        }

        // Day and time are joined through the space_middle format string, which takes the two
        // values in that order.
        holder.mTvTime.setText(String.format(context.getResources().getString(R.string.space_middle),
                dataBean.getDayDisplay(), dataBean.getTimeDisplay()));
        holder.mTvBusinessType.setText(dataBean.getBusinessDisplay());
        // The sign is judged on the formatted string. A positive amount gets a leading plus and
        // the positive colour, a negative one keeps its own minus with the negative colour, and
        // zero uses the primary text colour.
        String assetChange = NumberUtils.formatAmount(dataBean.getChange());
        if (NumberUtils.signum(assetChange) > 0) {
            assetChange = "+" + assetChange;
            holder.mTvAssetChange.setTextColor(context.getResources().getColor(R.color.color_positive));
        } else if (NumberUtils.signum(assetChange) < 0) {
            holder.mTvAssetChange.setTextColor(context.getResources().getColor(R.color.color_negative));
        } else {
            holder.mTvAssetChange.setTextColor(context.getResources().getColor(R.color.color_text_primary));
        }
        holder.mTvAssets.setText(dataBean.getAsset());
        // The tag carries the raw asset for the long-click copy.
        holder.mTvAssets.setTag(dataBean.getAsset());
        holder.mTvAssetChange.setText(assetChange);
        holder.mTvBalance.setText(dataBean.getBalance());

        return convertView;
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.view_divider)
        public View mViewDivider;
        @BindView(R.id.tv_month)
        public TextView mTvMonth;
        @BindView(R.id.tv_assets)
        public TextView mTvAssets;
        @BindView(R.id.tv_time)
        public TextView mTvTime;
        @BindView(R.id.tv_operation)
        public TextView mTvBusinessType;
        @BindView(R.id.tv_asset_change_value)
        public TextView mTvAssetChange;
        @BindView(R.id.tv_asset_balance_value)
        public TextView mTvBalance;

        public ViewHolder(View itemView) {
            super();
            ButterKnife.bind(this, itemView);
        }

        @Override
        public boolean isMonthVisible() {
            return mTvMonth.getVisibility() == View.VISIBLE;
        }
    }
}

/*
 * Feeds a list of PerpetualAssetHistoryBean into item_assets_history rows and keeps a floating
 * month header in step with the list. Rows read the day, time and month labels already stored on
 * each bean. A row shows its month label and divider only where that label differs from the row
 * above. bindView labels the header from the row at firstVisibleItem, and uses the this_month
 * string when that row's floored time is in the current month. The list is kept by reference and
 * redrawn only when refresh is called.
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

import com.quarenia.trade.model.assets.perpetual.PerpetualAssetHistoryBean;
import com.quarenia.trade.play.R;

import java.util.List;

import com.quarenia.trade.modules.assets.assethistory.BaseListAdapter;
import com.quarenia.trade.modules.assets.assethistory.BaseViewHolder;
import com.quarenia.trade.utils.DateUtils;
import com.quarenia.trade.utils.NumberUtils;
import com.quarenia.trade.utils.StringUtils;

public class PerpetualAssetHistoryAdapter extends BaseListAdapter {
    private final Context context;

    /**
     * The same list object the owner fills. getCount and bindView treat null as empty.
     */
    private List<PerpetualAssetHistoryBean> dataList;

    public PerpetualAssetHistoryAdapter(Context context) {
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
        PerpetualAssetHistoryBean dataBean = dataList.get(firstVisibleItem);
        if (dataBean == null) {
            return;
        }
        tvMonth.setVisibility(View.VISIBLE);
        String tickTime = dataBean.getMonth_display();
        // The time is floored to whole seconds for the same-month test, while the text shown is
        // the stored month label.
        long time = (long) Math.floor(dataBean.getTime());
        tvMonth.setText(DateUtils.isSameMonth(DateUtils.now(), time) ? context.getResources().getString(R.string.this_month) : tickTime);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * No copy is made, so the caller keeps filling the same list.
     */
    public void setDataList(List<PerpetualAssetHistoryBean> dataList) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PerpetualAssetHistoryAdapter.ViewHolder holder;
        // New rows get a holder in their tag and one long-click listener. Reused rows just fetch
        // that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_assets_history, null, false);
            holder = new PerpetualAssetHistoryAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
            holder.mTvAssets.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The asset comes from the tag set on each bind, so it follows the row as it
                    // is reused. An empty tag copies nothing, but the press is still consumed.
                    String asset = (String) v.getTag();
                    if (!StringUtils.isEmpty(asset)) {
                        StringUtils.copyToClipboard(context, asset);
                    }
                    return true;
                }
            });
        } else {
            holder = (PerpetualAssetHistoryAdapter.ViewHolder) convertView.getTag();
        }

        PerpetualAssetHistoryBean dataBean = dataList.get(position);
        if (dataBean == null) {
            return convertView;
        }

        String currentTime = dataBean.getMonth_display();

        holder.mTvMonth.setText(currentTime);
        // The first row always shows its month without a divider. After that, the label and
        // divider appear together only when the month changes. For example, months March, March,
        // April show the label on rows 0 and 2.
        if (position == 0) {
            holder.mTvMonth.setVisibility(View.VISIBLE);
            holder.mViewDivider.setVisibility(View.GONE);
        } else {
            String lastTime = dataList.get(position - 1).getMonth_display();
            if (!TextUtils.equals(currentTime, lastTime)) {
                holder.mTvMonth.setVisibility(View.VISIBLE);
                holder.mViewDivider.setVisibility(View.VISIBLE);
            } else {
                holder.mTvMonth.setVisibility(View.GONE);
                holder.mViewDivider.setVisibility(View.GONE);
            }
        }

        // The day and time labels filled by the activity are joined through the space_middle
        // format.
        holder.mTvTime.setText(String.format(context.getResources().getString(R.string.space_middle), dataBean.getDay_display(), dataBean.getTime_display()));
        holder.mTvBusinessType.setText(dataBean.getDisplay());
        // The change is run through the plain formatter. A positive value gets a plus sign and the
        // positive colour, a negative one keeps its minus with the negative colour, and zero uses
        // the primary text colour.
        String assetChange = NumberUtils.formatAmountPlain(dataBean.getChange());
        if (NumberUtils.signum(assetChange) > 0) {
            assetChange = "+" + assetChange;
            holder.mTvAssetChange.setTextColor(context.getResources().getColor(R.color.color_positive));
        } else if (NumberUtils.signum(assetChange) < 0) {
            holder.mTvAssetChange.setTextColor(context.getResources().getColor(R.color.color_negative));
        } else {
            holder.mTvAssetChange.setTextColor(context.getResources().getColor(R.color.color_text_primary));
        }
        holder.mTvAssets.setText(dataBean.getAsset());
        // The tag holds the raw asset for the clipboard copy.
        holder.mTvAssets.setTag(dataBean.getAsset());
        holder.mTvAssetChange.setText(assetChange);
        // The balance goes through the same plain formatter as the change.
        holder.mTvBalance.setText(NumberUtils.formatAmountPlain(dataBean.getBalance()));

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

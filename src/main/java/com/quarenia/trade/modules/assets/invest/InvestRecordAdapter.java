package com.quarenia.trade.modules.assets.invest;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.model.assets.invest.InvestRecord;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.extensions.ImageViewBinder;
import com.quarenia.trade.widget.floatheaderlistview.FloatHeaderAdapter;
import com.quarenia.trade.widget.floatheaderlistview.FloatHeaderViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows get a month label wherever the month changes, so records of one month must be adjacent.
 * Header visibility compares each row with its neighbours.
 */
public class InvestRecordAdapter extends FloatHeaderAdapter {
    private final Context context;
    private final List<InvestRecord> records = new ArrayList<>();

    public InvestRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void bindHeader(View headerView, int position) {
        TextView tvMonth = headerView.findViewById(R.id.tv_month);
        // An empty list or an out-of-range position leaves the header text unchanged.
        if (records.isEmpty() || position >= records.size()) {
            return;
        }

        InvestRecord record = records.get(position);
        if (record != null) {
            tvMonth.setVisibility(View.VISIBLE);
            tvMonth.setText(record.getMonthDisplay());
        }
    }

    public void appendRecords(List<InvestRecord> recordList) {
        // Appends in the given order with no de-duplication.
        records.addAll(recordList);
        notifyDataSetChanged();
    }

    public void replaceRecords(List<InvestRecord> recordList) {
        // Entries are copied into the adapter's own list.
        records.clear();
        records.addAll(recordList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records == null  ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow a record across replace or append.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_invest_record, null, false);
            ((ViewGroup) convertView).setClipToPadding(false);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        InvestRecord record = records.get(position);
        if (record != null) {
            String month = record.getMonthDisplay();
            holder.mTvMonth.setText(month);
            // The label is shown on the first row and on any row whose month differs from the
            // previous row.
            if (position == 0) {
                holder.mTvMonth.setVisibility(View.VISIBLE);
            } else {
                String prevMonth = records.get(position - 1).getMonthDisplay();
                if (!TextUtils.equals(month, prevMonth)) {
                    holder.mTvMonth.setVisibility(View.VISIBLE);
                } else {
                    holder.mTvMonth.setVisibility(View.GONE);
                }
            }

            boolean lastOne = position == records.size() - 1;
            holder.mViewDivider.setVisibility(lastOne ? View.GONE : View.VISIBLE);

            int dividerMargin = 0;
            // The row before a month change gets a divider widened by start_end_margin on both
            // sides. Other rows reset it to 0 because views are recycled.
            if (!lastOne && !TextUtils.equals(month, records.get(position + 1).getMonthDisplay())) {
                dividerMargin = -context.getResources().getDimensionPixelSize(R.dimen.start_end_margin);
            }

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.mViewDivider.getLayoutParams();
            layoutParams.leftMargin = dividerMargin;
            layoutParams.rightMargin = dividerMargin;
            holder.mViewDivider.setLayoutParams(layoutParams);

            holder.mTvTime.setText(record.getTimeDisplay());

            String amount = record.getAmount();
            // Positive amounts get a "+" prefix, so "1.5" becomes "+1.5". Negative and zero
            // amounts are shown unchanged.
            if (DecimalUtils.signum(amount) > 0) {
                amount = "+"+amount;
                holder.mTvAmount.setTextColor(context.getResources().getColor(R.color.color_primary));
            } else if (DecimalUtils.signum(amount) < 0) {

                holder.mTvAmount.setTextColor(context.getResources().getColor(R.color.color_negative));
            } else {
                holder.mTvAmount.setTextColor(context.getResources().getColor(R.color.color_text_primary));

            }

            holder.mTvCoin.setText(record.getAsset());
            ImageViewBinder.loadCoinIcon(holder.mIvCoin, record.getAsset());
            holder.mTvAmount.setText(amount);

            // Unlisted types leave whatever operation text the recycled view already had.
            switch (record.getType()) {
                case "INC_EQUITY":
                    holder.mTvOperation.setText(context.getString(R.string.invest_record_operation_inc_equity));
                    break;
                case "MATURITY_REDEEM":
                    holder.mTvOperation.setText(context.getString(R.string.fixed_invest_redeem_maturity));
                    break;
                case "IN":
                    holder.mTvOperation.setText(context.getString(R.string.invest_subscription));
                    break;
                case "OUT":
                    holder.mTvOperation.setText(context.getString(R.string.redeem));
                    break;
                case "INTEREST":
                    holder.mTvOperation.setText(context.getString(R.string.invest_record_operation_interest));
                    break;
                case "EARLY_REDEEM":
                    holder.mTvOperation.setText(context.getString(R.string.fixed_invest_redeem_early));
                    break;
                case "SUBSCRIBE":
                    holder.mTvOperation.setText(context.getString(R.string.fixed_invest_subscription));
                    break;
            }

            String status = record.getStatus();
            // Other statuses likewise keep the recycled view's status text and color.
            if ("FINISHED".equals(status)) {
                holder.mTvStatus.setText(context.getString(R.string.invest_record_status_success));
                holder.mTvStatus.setTextColor(context.getColor(R.color.color_text_primary));
            } else if ("PROCESSING".equals(status)) {
                holder.mTvStatus.setText(context.getString(R.string.invest_record_status_processing));
                holder.mTvStatus.setTextColor(context.getColor(R.color.color_text_primary));
            }
        }

        return convertView;
    }

    public static class ViewHolder extends FloatHeaderViewHolder {
        @BindView(R.id.tv_month)
        public TextView mTvMonth;
        @BindView(R.id.iv_coin)
        public ImageView mIvCoin;
        @BindView(R.id.tv_coin)
        public TextView mTvCoin;
        @BindView(R.id.tv_time)
        public TextView mTvTime;
        @BindView(R.id.tv_operation)
        public TextView mTvOperation;
        @BindView(R.id.tv_amount)
        public TextView mTvAmount;
        @BindView(R.id.tv_status_value)
        public TextView mTvStatus;
        @BindView(R.id.view_divider)
        public View mViewDivider;

        public ViewHolder(final View root) {
            ButterKnife.bind(this, root);
        }

        @Override
        public boolean isHeaderVisible() {
            return mTvMonth.getVisibility() == View.VISIBLE;
        }
    }
}

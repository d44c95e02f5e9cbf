/*
 * Shows deposit or withdraw records in a list whose month header floats. The adapter-wide type
 * picks the deposit or withdraw rules for labels, amount sign and colour, and status text. getView
 * recycles rows through a ViewHolder and fills the month, time, transfer type, signed amount and
 * status. The month view is visible only on the first row of each month. ViewHolder.isHeader reads
 * that visibility, and updateHeader writes the month into the floating header. Callers set the
 * type and the list, then call refresh to redraw.
 */
package com.quarenia.trade.modules.assets.spot.record;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.model.assets.record.DepositWithdrawRecordItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.CoinConfigUtils;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.widget.floatheaderlistview.FloatHeaderBaseAdapter;
import com.quarenia.trade.widget.floatheaderlistview.FloatHeaderViewHolder;

import java.util.List;

public class DepositWithdrawRecordAdapter extends FloatHeaderBaseAdapter {

    private Context context;
    private List<DepositWithdrawRecordItem> items;
    /**
     * Any other value skips both branches in getView, so a reused row keeps its earlier type,
     * amount and status.
     */
    private int type;// 0表示充值记录，1表示提现记录

    public DepositWithdrawRecordAdapter(Context context) {
        this.context = context;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Stores the list reference without redrawing, so follow this with refresh.
     */
    public void setItems(List<DepositWithdrawRecordItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow a record when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A reused row already carries its holder as its tag, so inflation and binding happen only
        // for new rows.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_deposit_withdraw_record, null, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        DepositWithdrawRecordItem item = this.items.get(position);
        if (item != null) {
            String month = item.getMonth_display();
            holder.mTvMonth.setText(month);
            // The month shows only when it differs from the previous row's month. For months Mar,
            // Mar, Feb, rows 0 and 2 show it and row 1 hides it. isHeader depends on this
            // visibility.
            if (position == 0 || !TextUtils.equals(month, this.items.get(position - 1).getMonth_display())) {
                holder.mTvMonth.setVisibility(View.VISIBLE);
            } else {
                holder.mTvMonth.setVisibility(View.GONE);
            }
            holder.mTvTime.setText(item.getDate());
            String coinType = item.getCoin_type();
            if (type == 0) {// 充值
                if ("onchain".equals(item.getTransfer_method()) || "except".equals(item.getTransfer_method())) {// 公链额外处理
                    holder.mTvType.setText(context.getString(R.string.deposit_record_type_chain));
                } else if ("local".equals(item.getTransfer_method())) {
                    // Local deposits reuse the withdraw-side local label string.
                    holder.mTvType.setText(context.getString(R.string.withdraw_record_type_local));
                } else {
                    holder.mTvType.setText("");
                }
                String amount = item.getAmount_display();
                holder.mTvAssetChange.setTextColor(context.getResources().getColor(R.color.design_color_4));
                // For example, amount 1.5 and coin BTC display as +1.5 BTC in design_color_4.
                holder.mTvAssetChange.setText("+" + amount + " " + coinType);

                // 处理交易状态
                String confirmations = item.getConfirmations();
                // With no confirmations the row clears the status view and returns here.
                if (StringUtils.isEmpty(confirmations)) {
                    holder.mTvStatus.setText("");
                    return view;
                }
                String status = item.getStatus();

                String smartContractName = item.getSmart_contract_name();
                String tradeType = null;
                // For example, coin USDT with contract ERC20 looks up the key USDT-ERC20, while a
                // coin without a contract uses the coin alone.
                if (!StringUtils.isEmpty(smartContractName)) {// 说明是公链币
                    tradeType = coinType + "-" + smartContractName;
                } else {
                    tradeType = coinType;
                }
                // tradeType now holds the required confirmation count as text, not the key.
                tradeType = String.valueOf(CoinConfigUtils.getRequiredConfirmations(tradeType));
                // Deposit statuses are matched case-sensitively and never change the text colour.
                // Any other status clears the text.
                if ("processing".equals(status) || "confirming".equals(status)) {
                    // Shows the current confirmations against the required count, for example 3
                    // and 12.
                    holder.mTvStatus.setText(context.getString(R.string.deposit_confirming, confirmations, tradeType));
                } else if ("cancel".equals(status)) {
                    holder.mTvStatus.setText(context.getString(R.string.deposit_cancelled));
                } else if ("finish".equals(status)) {
                    holder.mTvStatus.setText(context.getString(R.string.deposit_complete));
                } else {
                    holder.mTvStatus.setText("");
                }
            } else if (type == 1) {// 提现
                if ("onchain".equals(item.getTransfer_method()) || "except".equals(item.getTransfer_method())) {// 公链额外处理
                    holder.mTvType.setText(context.getString(R.string.withdraw_record_type_chain));
                } else if ("local".equals(item.getTransfer_method())) {
                    holder.mTvType.setText(context.getString(R.string.withdraw_record_type_local));
                } else {
                    holder.mTvType.setText("");
                }
                String amount = item.getActual_amount_display();
                holder.mTvAssetChange.setTextColor(context.getResources().getColor(R.color.design_color_3));
                // Withdrawals show the actual amount with a minus sign in design_color_3, for
                // example -0.2 ETH.
                holder.mTvAssetChange.setText("-" + amount + " " + coinType);
                // 处理交易状态
                String status = item.getStatus();
                if (StringUtils.isEmpty(status)) {
                    holder.mTvStatus.setText("");
                    return view;
                }
                // Matching ignores case, and processing, confirming and finish all display as
                // completed. A status matching none of these branches leaves the status text and
                // colour from the reused row.
                if ("processing".equalsIgnoreCase(status) || "confirming".equalsIgnoreCase(status) || "finish".equalsIgnoreCase(status)) {// 提现已完成
                    holder.mTvStatus.setTextColor(context.getResources().getColor(R.color.design_color_1));
                    holder.mTvStatus.setText(context.getString(R.string.asset_withdraw_complete));
                } else if ("audit".equalsIgnoreCase(status)) {// 审核中
                    holder.mTvStatus.setTextColor(context.getResources().getColor(R.color.design_color_3));
                    holder.mTvStatus.setText(context.getString(R.string.withdraw_audit));
                } else if ("pass".equalsIgnoreCase(status)) {// 准备提现
                    holder.mTvStatus.setTextColor(context.getResources().getColor(R.color.design_color_4));
                    holder.mTvStatus.setText(context.getString(R.string.withdraw_pass));
                } else if ("cancel".equalsIgnoreCase(status)) {// 已取消
                    holder.mTvStatus.setTextColor(context.getResources().getColor(R.color.text_color_4));
                    holder.mTvStatus.setText(context.getString(R.string.withdraw_cancled));
                } else if ("to_confirm".equalsIgnoreCase(status)) {// 待确认
                    holder.mTvStatus.setTextColor(context.getResources().getColor(R.color.design_color_3));
                    holder.mTvStatus.setText(context.getString(R.string.withdraw_to_confirm));
                }
            }
        }
        return view;
    }

    /**
     * Fills the floating header with the month of the item at itemIndex. An empty list, an
     * out-of-range index or a null item leaves the header as it was.
     */
    @Override
    public void updateHeader(View headerView, int itemIndex) {
        TextView tvHeader = headerView.findViewById(R.id.tv_month);
        if (items != null && items.size() > 0 && itemIndex < items.size()) {
            DepositWithdrawRecordItem item = items.get(itemIndex);
            if (item != null) {
                tvHeader.setVisibility(View.VISIBLE);
                tvHeader.setText(item.getMonth_display());
            }
        }
    }

    /**
     * Holds one row's views, which ButterKnife binds in the constructor.
     */
    public class ViewHolder extends FloatHeaderViewHolder {
        @BindView(R.id.tv_month)
        public TextView mTvMonth;
        @BindView(R.id.tv_time)
        public TextView mTvTime;
        @BindView(R.id.tv_type)
        public TextView mTvType;
        @BindView(R.id.tv_asset_change)
        public TextView mTvAssetChange;
        @BindView(R.id.tv_status)
        public TextView mTvStatus;
        @BindView(R.id.iv_arrow_right)
        public ImageView mIvArrowRight;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        public boolean isHeader() {
            return mTvMonth.getVisibility() == View.VISIBLE;
        }
    }

}

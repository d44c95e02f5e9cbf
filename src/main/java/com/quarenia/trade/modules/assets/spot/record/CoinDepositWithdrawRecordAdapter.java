/*
 * Renders a list of deposit or withdrawal records as rows, where each row shows a month label, a
 * time, a transfer type, a signed amount and a status. The list is held by reference through
 * setItems, so whoever owns it can change it in place and then call notifyDataSetChanged.
 * onBindViewHolder decides which rows start a new month, ViewHolder.isHeader reports that
 * decision, and bindHeader writes the month of a given row into a separate floating header view. A
 * row click passes the row position, stored as a tag when the row is bound, to the registered
 * listener.
 */
package com.quarenia.trade.modules.assets.spot.record;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.model.assets.record.DepositWithdrawRecordItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.CoinConfigUtils;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.widget.floatheaderrecyclerview.FloatHeaderAdapter;
import com.quarenia.trade.widget.floatheaderrecyclerview.FloatHeaderViewHolder;

import java.util.List;

public class CoinDepositWithdrawRecordAdapter extends FloatHeaderAdapter {

    /**
     * Shared list reference, not a copy. A null list makes getItemCount return zero.
     */
    private List<DepositWithdrawRecordItem> items;

    private Context context;

    private OnItemClickListener listener;

    /**
     * 0 selects deposit rendering and 1 selects withdrawal rendering. For any other value a row
     * shows only its month and time.
     */
    private int type;

    public CoinDepositWithdrawRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Shows the month of the item at headerPosition in the floating header. If the list is null or
     * empty, or the position is out of range, the header is left as it was.
     */
    @Override
    public void bindHeader(View headerView, int headerPosition) {
        TextView tvMonth = headerView.findViewById(R.id.tv_month);
        if (items != null && items.size() > 0 && headerPosition < items.size()) {
            tvMonth.setVisibility(View.VISIBLE);
            DepositWithdrawRecordItem item = items.get(headerPosition);
            if (item != null) {
                tvMonth.setText(item.getMonth_display());
            }
        }
    }

    public void setItems(List<DepositWithdrawRecordItem> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder is stored on the row view and the position on the amount view. The click
        // listener set up in onCreateViewHolder reads both back.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.itemView.setTag(viewHolder);
        viewHolder.mTvAssetChange.setTag(position);
        DepositWithdrawRecordItem item = items.get(position);

        if (item != null) {
            String month = item.getMonth_display();
            viewHolder.mTvMonth.setText(month);

            // The month label shows only on the first row of each run of equal months. For
            // example, months Jan, Jan, Feb give visible, gone, visible, and isHeader follows
            // this.
            if (position == 0) {
                viewHolder.mTvMonth.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(month, items.get(position - 1).getMonth_display())) {
                viewHolder.mTvMonth.setVisibility(View.GONE);
            } else {
                viewHolder.mTvMonth.setVisibility(View.VISIBLE);
            }

            viewHolder.mTvTime.setText(item.getDate());
            String coinType = item.getCoin_type();

            // Deposit rows use the display amount with a "+" prefix, while withdrawal rows below
            // use the actual amount with a "-" prefix.
            if (type == 0) {
                if ("onchain".equals(item.getTransfer_method())
                        || "except".equals(item.getTransfer_method())) {
                    viewHolder.mTvType.setText(context.getString(R.string.deposit_record_type_chain));
                } else if ("local".equals(item.getTransfer_method())) {
                    viewHolder.mTvType.setText(context.getString(R.string.withdraw_record_type_local));
                } else {
                    viewHolder.mTvType.setText("");
                }

                String amount = item.getAmount_display();
                viewHolder.mTvAssetChange.setTextColor(context.getResources().getColor(R.color.design_color_4));
                viewHolder.mTvAssetChange.setText("+" + amount + " " + coinType);

                String confirmation = item.getConfirmations();
                // Without a confirmation count, the status text is cleared and the method returns.
                if (StringUtils.isEmpty(confirmation)) {
                    viewHolder.mTvStatus.setText("");
                    return;
                }
                String status = item.getStatus();
                String smartContractName = item.getSmart_contract_name();
                // The confirmation lookup key is the coin type alone, or the coin type and the
                // contract name joined by a dash when a contract name is present. For example,
                // coin ABC with contract XYZ gives "ABC-XYZ".
                String requiredConfirmations = String.valueOf(CoinConfigUtils.getRequiredConfirmations(
                        StringUtils.isEmpty(smartContractName) ? coinType : coinType + "-" + smartContractName));

                // Deposit statuses are compared case-sensitively. Processing and confirming both
                // show the "confirmed so far out of required" text. Any other status sets no
                // status text.
                if ("processing".equals(status)
                        || "confirming".equals(status)) {
                    viewHolder.mTvStatus.setText(context.getString(R.string.deposit_confirming, confirmation, requiredConfirmations));
                } else if ("cancel".equals(status)) {
                    viewHolder.mTvStatus.setText(context.getString(R.string.deposit_cancelled));
                } else if ("finish".equals(status)) {
                    viewHolder.mTvStatus.setText(context.getString(R.string.deposit_complete));
                }

            } else if (type == 1) {
                if ("onchain".equals(item.getTransfer_method())
                        || "except".equals(item.getTransfer_method())) {
                    viewHolder.mTvType.setText(context.getString(R.string.withdraw_record_type_chain));
                } else if ("local".equals(item.getTransfer_method())) {
                    viewHolder.mTvType.setText(context.getString(R.string.withdraw_record_type_local));
                } else {
                    viewHolder.mTvType.setText("");
                }

                String amount = item.getActual_amount_display();
                viewHolder.mTvAssetChange.setTextColor(context.getResources().getColor(R.color.design_color_3));
                viewHolder.mTvAssetChange.setText("-" + amount + " " + coinType);

                String status = item.getStatus();
                // When the status is empty, neither a status text nor a status colour is set for
                // this row.
                if (StringUtils.isEmpty(status)) {
                    return;
                }
                // Withdrawal statuses are compared case-insensitively, and each known status sets
                // both a colour and a label. Finish, processing and confirming all share the
                // completed label.
                if ("audit".equalsIgnoreCase(status)) {
                    viewHolder.mTvStatus.setTextColor(context.getResources().getColor(R.color.design_color_3));
                    viewHolder.mTvStatus.setText(context.getString(R.string.withdraw_audit));
                } else if ("pass".equalsIgnoreCase(status)) {
                    viewHolder.mTvStatus.setTextColor(context.getResources().getColor(R.color.design_color_4));
                    viewHolder.mTvStatus.setText(context.getString(R.string.withdraw_pass));
                } else if ("finish".equalsIgnoreCase(status)
                        || "processing".equalsIgnoreCase(status)
                        || "confirming".equalsIgnoreCase(status)) {
                    viewHolder.mTvStatus.setTextColor(context.getResources().getColor(R.color.design_color_1));
                    viewHolder.mTvStatus.setText(context.getString(R.string.asset_withdraw_complete));
                } else if ("cancel".equalsIgnoreCase(status)) {
                    viewHolder.mTvStatus.setTextColor(context.getResources().getColor(R.color.text_color_4));
                    viewHolder.mTvStatus.setText(context.getString(R.string.withdraw_cancled));
                } else if ("to_confirm".equalsIgnoreCase(status)) {
                    viewHolder.mTvStatus.setTextColor(context.getResources().getColor(R.color.design_color_3));
                    viewHolder.mTvStatus.setText(context.getString(R.string.withdraw_to_confirm));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_deposit_withdraw_record, parent, false);
        RecyclerView.ViewHolder holder = new ViewHolder(view);
        // The listener finds its holder through the itemView tag and its position through the
        // amount view tag, both set in onBindViewHolder. It therefore works only after the row has
        // been bound, and it reports a position rather than an item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
                int position = (int) (((ViewHolder)holder).mTvAssetChange.getTag());
                listener.onItemClick(v, position);
            }
        });
        return holder;
    }

    /**
     * Receives the clicked row view and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public boolean isHeader() {
            // A row counts as a header exactly when onBindViewHolder has left its month label
            // visible.
            return mTvMonth.getVisibility() == View.VISIBLE;
        }
    }

}

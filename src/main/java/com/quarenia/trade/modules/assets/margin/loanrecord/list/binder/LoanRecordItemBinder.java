/*
 * Fills the same list_item_loan_record layout for a LoanRecord and forwards taps to the adapter's
 * child event listener. The market label is resolved as in FlatRecordItemBinder, the loan amount
 * gets a leading plus, and the create time is formatted. The status picks both a string and the
 * chip colours. Taps on the detail icon and on the whole row each send event type 0 with the row
 * position and the record in msg.obj.
 */
package com.quarenia.trade.modules.assets.margin.loanrecord.list.binder;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.quarenia.trade.model.margin.MarginMarket;
import com.quarenia.trade.modules.exchange.model.LoanRecord;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.MarginUtils;
import com.quarenia.trade.utils.TimeUtils;

public class LoanRecordItemBinder extends MultiHolderAdapter.ItemViewRenderer<LoanRecord> {

    @Override
    public int getLayoutResId() {
        return R.layout.list_item_loan_record;
    }

    /**
     * Does nothing when no listener is registered; Message.obtain takes a pooled message whose obj
     * carries the record to the receiver.
     */
    private static void dispatchIconClick(MultiHolderAdapter.OnChildEventListener listener, LoanRecord data, int position, View v) {
        if (listener != null) {
            Message msg = Message.obtain();
            msg.obj = data;
            listener.onChildEvent(position, 0, v, msg);
        }
    }

    /**
     * Builds the same event as dispatchIconClick: type 0, the row position and the record in
     * msg.obj.
     */
    private static void dispatchRowClick(MultiHolderAdapter.OnChildEventListener listener, LoanRecord data, int position, View v) {
        if (listener != null) {
            Message msg = Message.obtain();
            msg.obj = data;
            listener.onChildEvent(position, 0, v, msg);
        }
    }

    @Override
    public void bind(Context context,
                     int position,
                     LoanRecord data,
                     MultiHolderAdapter.ItemViewHolder holder,
                     MultiHolderAdapter.OnChildEventListener listener,
                     int totalCount) {
        TextView tvMarketType = (TextView) holder.findView(R.id.tv_market_type);
        ImageView ivDetail = (ImageView) holder.findView(R.id.iv_detail);
        TextView tvCoinType = (TextView) holder.findView(R.id.tv_coin_type);
        TextView tvLoanAmount = (TextView) holder.findView(R.id.tv_loan_amount);
        TextView tvCreateTime = (TextView) holder.findView(R.id.tv_create_time);
        TextView tvLoanStatus = (TextView) holder.findView(R.id.tv_loan_status);
        View viewDivider = holder.findView(R.id.view_divider);

        // Falls back to the raw market type string when MarginUtils has no matching market.
        MarginMarket marketInfo = MarginUtils.findMarketByType(data.getMarket_type());
        if (marketInfo != null) {
            tvMarketType.setText(marketInfo.getSellAssetType() + "/" + marketInfo.getBuyAssetType());
        } else {
            tvMarketType.setText(data.getMarket_type());
        }
        tvCoinType.setText(data.getCoin_type());
        tvLoanAmount.setText("+" + data.getLoan_amount());
        tvCreateTime.setText(TimeUtils.formatSeconds(data.getCreate_time(), "yyyy/MM/dd HH:mm:ss"));

        // Unlisted statuses leave the status text unchanged, although they still get the warning
        // colours below.
        switch (data.getStatus()) {
            case "arrears":
                tvLoanStatus.setText(R.string.loan_status_arrears);
                break;
            case "burst":
                tvLoanStatus.setText(R.string.loan_status_burst);
                break;
            case "finish":
                tvLoanStatus.setText(R.string.loan_status_finish);
                break;
            case "pass":
                tvLoanStatus.setText(R.string.loan_status_pass);
                break;
        }

        int bgTintColor;
        int textColor;
        if ("finish".equals(data.getStatus())) {
            // 已完成使用次要色
            bgTintColor = R.color.color_block;
            textColor = R.color.color_text_secondary;
        } else {
            // 其余状态使用警示色
            bgTintColor = R.color.color_warn_alpha8;
            textColor = R.color.color_warn;
        }
        // The text colour and background tint are both set on every bind, so a recycled row never
        // keeps the colours of a previous status.
        tvLoanStatus.setTextColor(ContextCompat.getColor(context, textColor));
        tvLoanStatus.setBackgroundTintList(ContextCompat.getColorStateList(context, bgTintColor));

        // The last row, at position totalCount - 1, hides its divider; for example, with 3 rows
        // only position 2 does.
        if (position == totalCount - 1) {
            viewDivider.setVisibility(View.INVISIBLE);
        } else {
            viewDivider.setVisibility(View.VISIBLE);
        }

        // Listeners are replaced on each bind so the lambdas capture this row's data and position,
        // not those of the record the holder showed before.
        ivDetail.setOnClickListener(v -> dispatchIconClick(listener, data, position, v));
        holder.itemView.setOnClickListener(v -> dispatchRowClick(listener, data, position, v));
    }
}

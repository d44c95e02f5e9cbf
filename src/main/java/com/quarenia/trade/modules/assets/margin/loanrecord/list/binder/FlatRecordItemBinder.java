/*
 * Fills one row of list_item_loan_record for a FlatRecord. When MarginUtils.findMarketByType finds
 * a match, the market label is shown as sell asset/buy asset; otherwise the raw market string is
 * shown. The amount gets a leading minus, the update time is formatted with a fixed pattern, and
 * the flat type picks a status string. The detail icon is kept invisible, and the divider is
 * hidden only on the last row.
 */
package com.quarenia.trade.modules.assets.margin.loanrecord.list.binder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.quarenia.trade.model.margin.MarginMarket;
import com.quarenia.trade.modules.exchange.model.FlatRecord;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.MarginUtils;
import com.quarenia.trade.utils.TimeUtils;

public class FlatRecordItemBinder extends MultiHolderAdapter.ItemViewRenderer<FlatRecord> {

    @Override
    public int getLayoutResId() {
        return R.layout.list_item_loan_record;
    }

    @Override
    public void bind(Context context,
                     int position,
                     FlatRecord data,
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

        MarginMarket marketInfo = MarginUtils.findMarketByType(data.getMarket());
        // INVISIBLE hides the icon but keeps its space in the shared layout; no click listener is
        // set on it in this binder.
        ivDetail.setVisibility(View.INVISIBLE);
        if (marketInfo != null) {
            // For example, a market whose sell asset is BTC and buy asset is USDT shows
            // "BTC/USDT".
            tvMarketType.setText(marketInfo.getSellAssetType() + "/" + marketInfo.getBuyAssetType());
        } else {
            tvMarketType.setText(data.getMarket());
        }
        tvCoinType.setText(data.getAsset());
        tvLoanAmount.setText("-" + data.getAmount());
        tvCreateTime.setText(TimeUtils.formatSeconds(data.getUpdate_time(), "yyyy/MM/dd HH:mm:ss"));

        // Only these four flat types set the status text; any other value leaves whatever the view
        // already shows.
        switch (data.getFlatType()) {
            case "burst":
                tvLoanStatus.setText(R.string.loan_repay_type_burst);
                break;
            case "fund":
                tvLoanStatus.setText(R.string.loan_repay_type_fund);
                break;
            case "self":
                tvLoanStatus.setText(R.string.loan_repay_type_self);
                break;
            case "system":
                tvLoanStatus.setText(R.string.loan_repay_type_system);
                break;
        }

        // Example: with totalCount 5, only position 4 hides its divider. VISIBLE is set in the
        // else branch because a recycled holder may come from a former last row.
        if (position == totalCount - 1) {
            viewDivider.setVisibility(View.INVISIBLE);
        } else {
            viewDivider.setVisibility(View.VISIBLE);
        }
    }
}

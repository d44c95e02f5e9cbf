/*
 * Binds one repayment record into a row of a multi-type list adapter. Each row shows the record's
 * update time as a date-time string, its amount, the coin label given to the constructor, and a
 * localized label for its flat type. The row's position decides which of two divider views is
 * shown.
 */
package com.quarenia.trade.modules.assets.margin.loanrecord.detail.binder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.modules.exchange.model.RepayBean;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.TimeUtils;

public class RepayBinder extends ListMultiHolderAdapter.ViewTypeDelegate<RepayBean> {

    /**
     * One coin label for every row bound by this instance, fixed at construction.
     */
    private String coinType;

    public RepayBinder(String coinType) {
        this.coinType = coinType;
    }

    @Override
    public int provideContentViewRes() {
        return R.layout.list_item_repay;
    }

    /**
     * Maps the record's flat type code to a localized label. A code not listed here gives an empty
     * label rather than an error.
     */
    private String getTypeText(Context context, String type) {
        switch (type) {
            case "system":
                return context.getResources().getString(R.string.loan_repay_type_system);
            case "self":
                return context.getResources().getString(R.string.loan_repay_type_self);
            case "burst":
                return context.getResources().getString(R.string.loan_repay_type_burst);
            case "fund":
                return context.getResources().getString(R.string.loan_repay_type_fund);
            case "renew":
                return context.getResources().getString(R.string.loan_repay_type_renew);
            default:
                return "";
        }
    }

    @Override
    public void bindViewHolder(Context context, int i, RepayBean repayBean, ListMultiHolderAdapter.ViewHolder viewHolder, ListMultiHolderAdapter.ItemEventListener itemEventListener, int i1) {
        TextView time = (TextView) viewHolder.findView(R.id.time);
        TextView repay = (TextView) viewHolder.findView(R.id.amount);
        TextView type = (TextView) viewHolder.findView(R.id.type);
        TextView coinTypeTv = (TextView) viewHolder.findView(R.id.tv_coin_type);
        time.setText(TimeUtils.formatSeconds(repayBean.getUpdate_time(), "yyyy-MM-dd HH:mm:ss"));
        repay.setText(repayBean.getAmount());
        coinTypeTv.setText(coinType);
        type.setText(getTypeText(context, repayBean.getFlat_type()));

        // Position 0 shows the filled divider and hides the thin one, and every later row does the
        // reverse. Both views are set on each bind because holders are reused, so a recycled
        // first-row holder must have its divider state reset.
        if (i == 0) {
            viewHolder.findView(R.id.view_divider_fill).setVisibility(View.VISIBLE);
            viewHolder.findView(R.id.view_divider).setVisibility(View.GONE);
        } else {
            viewHolder.findView(R.id.view_divider_fill).setVisibility(View.GONE);
            viewHolder.findView(R.id.view_divider).setVisibility(View.VISIBLE);
        }
    }
}

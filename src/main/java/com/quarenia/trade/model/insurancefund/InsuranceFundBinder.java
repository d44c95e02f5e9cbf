/*
 * Binds one insurance fund record to a row of a ListMultiHolderAdapter list. It supplies the row
 * layout and copies the record's creation time, fund, burst and balance values into four text
 * views.
 */
package com.quarenia.trade.model.insurancefund;

import android.content.Context;
import android.widget.TextView;

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.play.R;

public class InsuranceFundBinder extends ListMultiHolderAdapter.ViewTypeDelegate<InsuranceFundResponse.DataBeanWrapper.DataBean> {
    @Override
    public int provideContentViewRes() {
        return R.layout.list_item_insurance_fund;
    }

    @Override
    public void bindViewHolder(Context context, int position, InsuranceFundResponse.DataBeanWrapper.DataBean data, ListMultiHolderAdapter.ViewHolder holder, ListMultiHolderAdapter.ItemEventListener eventListener, int pos) {
        // Every bind fetches the views through the holder and casts them to TextView. These ids
        // must be TextViews in list_item_insurance_fund, or the cast throws ClassCastException.
        TextView tvTime = (TextView) holder.findView(R.id.tv_time);
        TextView tvColumn1 = (TextView) holder.findView(R.id.tv_column_1);
        TextView tvColumn2 = (TextView) holder.findView(R.id.tv_column_2);
        TextView tvColumn3 = (TextView) holder.findView(R.id.tv_column_3);

        // Columns one to three take fund, burst and balance in that order.
        tvTime.setText(data.getCreateTime());
        tvColumn1.setText(data.getFund());
        tvColumn2.setText(data.getBurst());
        tvColumn3.setText(data.getBalance());
    }
}

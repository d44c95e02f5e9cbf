/*
 * Fills one row of the small-balance exchange history list for a MultiHolderAdapter from a
 * SmallExHistoryBean.DataBean. Rows are grouped by update time. bind looks up the previous item
 * through the adapter it was given. When both rows share the same updateTime, it hides the time,
 * rate and separator block, so only the first row of a run shows them.
 */
package com.quarenia.trade.modules.assets.spot.smallexchange.binder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.quarenia.trade.modules.assets.spot.smallexchange.model.SmallExHistoryBean;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.TimeUtils;

public class SmallExHistoryBinder extends MultiHolderAdapter.ItemViewRenderer<SmallExHistoryBean.DataBean> {

    /**
     * Used only to read the item just above the current position. That item is cast to
     * SmallExHistoryBean.DataBean, so any other item type in the same adapter throws
     * ClassCastException.
     */
    private final MultiHolderAdapter adapter;

    public SmallExHistoryBinder(MultiHolderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.list_item_samll_exchange_history;
    }

    @Override
    public void bind(Context context, int position, SmallExHistoryBean.DataBean item, MultiHolderAdapter.ItemViewHolder holder,
                         MultiHolderAdapter.OnChildEventListener listener, int layoutViewType) {

        TextView mTime = holder.findView(com.appsflyer.R.id.time);
        TextView mRate = holder.findView(R.id.rate);
        TextView mAskAmount = holder.findView(R.id.coin);
        TextView mNumber = holder.findView(R.id.tv_number_value);
        TextView mFee = holder.findView(R.id.tv_fee_value);
        TextView mUsdt = holder.findView(R.id.tv_convert_value);
        View mView = holder.findView(R.id.view_block);

        // Each row is compared only with the row directly above it, so rows of one conversion
        // group only when they are adjacent. With updateTimes 100, 100, 160: row 0 shows time and
        // rate with the block gone, row 1 hides all three, and row 2 shows all three.
        if (position > 0) {
            SmallExHistoryBean.DataBean beforeBean = (SmallExHistoryBean.DataBean) adapter.getItem(position - 1);
            if (beforeBean.getUpdateTime() == item.getUpdateTime()) {
                mTime.setVisibility(View.GONE);
                mRate.setVisibility(View.GONE);
                mView.setVisibility(View.GONE);
            } else {
                mTime.setVisibility(View.VISIBLE);
                mRate.setVisibility(View.VISIBLE);
                mView.setVisibility(View.VISIBLE);
            }
        } else {
            mTime.setVisibility(View.VISIBLE);
            mRate.setVisibility(View.VISIBLE);
            mView.setVisibility(View.GONE);
        }
        // Text is set even on hidden views, so a recycled holder already carries this item's
        // values if a later bind makes them visible.
        mTime.setText(TimeUtils.formatSeconds(item.getUpdateTime(), "yyyy-MM-dd HH:mm"));
        mRate.setText(context.getResources().getString(R.string.small_ex_history_rate, item.getRate()));
        mAskAmount.setText(item.getAsset());
        mNumber.setText(item.getAvailable());
        // Fee and conversion value go through DecimalUtils.toPlainStringSafe, while asset,
        // available and rate are shown as received.
        mFee.setText(DecimalUtils.toPlainStringSafe(item.getFee()));
        mUsdt.setText(DecimalUtils.toPlainStringSafe(item.getConversionValue()));
    }

}

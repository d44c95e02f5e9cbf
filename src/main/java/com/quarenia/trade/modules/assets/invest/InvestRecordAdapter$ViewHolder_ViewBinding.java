/*
 * Fills the eight view fields of an InvestRecordAdapter.ViewHolder from one row view and clears
 * them again. The constructor looks up each id in source, and a missing view, or a view of the
 * wrong class, throws, so the row layout must contain all eight ids. unbind clears the holder
 * reference first and then each field, so a second call throws IllegalStateException. Unlike the
 * activity binding, it has no parent binding to unbind.
 */
package com.quarenia.trade.modules.assets.invest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class InvestRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
    private InvestRecordAdapter.ViewHolder holder;

    public InvestRecordAdapter$ViewHolder_ViewBinding(InvestRecordAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        holder.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
        holder.mIvCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'mIvCoin'", ImageView.class);
        holder.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
        holder.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        holder.mTvOperation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'mTvOperation'", TextView.class);
        holder.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
        holder.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status_value, "field 'mTvStatus'", TextView.class);
        // The divider is bound as a plain View, so any view class under that id is accepted.
        holder.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    }

    @Override
    public void unbind() {
        InvestRecordAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            holder.mTvMonth = null;
            holder.mIvCoin = null;
            holder.mTvCoin = null;
            holder.mTvTime = null;
            holder.mTvOperation = null;
            holder.mTvAmount = null;
            holder.mTvStatus = null;
            holder.mViewDivider = null;
        }
    }
}

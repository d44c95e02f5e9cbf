/*
 * Fills and clears the view fields of a profit-record row holder. The constructor looks up each of
 * nine child views by id in the row view, with the type of the holder field it fills. unbind
 * reverses that. The holder reference is the only state, and unbind may run at most once per
 * binding.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.trade.CellItemView;

import com.quarenia.trade.utils.extensions.ViewUtils;

public class MarketMakingProfitRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MarketMakingProfitRecordAdapter.ViewHolder holder;

    public MarketMakingProfitRecordAdapter$ViewHolder_ViewBinding(MarketMakingProfitRecordAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        // Each text argument names the holder field the lookup fills, matching the @BindView id
        // declared on that field.
        holder.mTvMonth = ViewUtils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
        holder.mTvMarket = ViewUtils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
        holder.mTvTime = ViewUtils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        holder.mCellItemView11 = ViewUtils.findRequiredViewAsType(source, R.id.cell_item_view_11, "field 'mCellItemView11'", CellItemView.class);
        holder.mCellItemView12 = ViewUtils.findRequiredViewAsType(source, R.id.cell_item_view_12, "field 'mCellItemView12'", CellItemView.class);
        holder.mCellItemView13 = ViewUtils.findRequiredViewAsType(source, R.id.cell_item_view_13, "field 'mCellItemView13'", CellItemView.class);
        holder.mCellItemView21 = ViewUtils.findRequiredViewAsType(source, R.id.cell_item_view_21, "field 'mCellItemView21'", CellItemView.class);
        holder.mCellItemView22 = ViewUtils.findRequiredViewAsType(source, R.id.cell_item_view_22, "field 'mCellItemView22'", CellItemView.class);
        holder.mCellItemView23 = ViewUtils.findRequiredViewAsType(source, R.id.cell_item_view_23, "field 'mCellItemView23'", CellItemView.class);
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling this.holder before clearing fields makes a second unbind
        // throw IllegalStateException instead of running again.
        MarketMakingProfitRecordAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        // Nulling all nine fields drops the holder's references to the row's views; the holder is
        // unusable for binding afterwards.
        holder.mTvMonth = null;
        holder.mTvMarket = null;
        holder.mTvTime = null;
        holder.mCellItemView11 = null;
        holder.mCellItemView12 = null;
        holder.mCellItemView13 = null;
        holder.mCellItemView21 = null;
        holder.mCellItemView22 = null;
        holder.mCellItemView23 = null;
    }
}

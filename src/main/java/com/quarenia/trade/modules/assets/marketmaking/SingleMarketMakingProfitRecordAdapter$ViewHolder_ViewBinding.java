/*
 * Connects the nine view fields of the adapter's ViewHolder to the views of one inflated row and
 * clears them again. The constructor finds each id under the source view and stores the view on
 * the target, typed as its field. ButterKnife's findRequiredViewAsType fails with an exception
 * that names the field if the id is absent or has another type. unbind drops every reference and
 * refuses a second call.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.trade.CellItemView;

import butterknife.internal.Utils;

public class SingleMarketMakingProfitRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; null once unbind has run, which is how a repeated unbind is detected.
     */
    private SingleMarketMakingProfitRecordAdapter.ViewHolder mTarget;

    public SingleMarketMakingProfitRecordAdapter$ViewHolder_ViewBinding(SingleMarketMakingProfitRecordAdapter.ViewHolder target, View source) {
        this.mTarget = target;

        // Ids are resolved under source only, so they must all exist in the row layout inflated by
        // getView.
        target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
        target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mCellItemView11 = Utils.findRequiredViewAsType(source, R.id.cell_item_view_11, "field 'mCellItemView11'", CellItemView.class);
        target.mCellItemView12 = Utils.findRequiredViewAsType(source, R.id.cell_item_view_12, "field 'mCellItemView12'", CellItemView.class);
        target.mCellItemView13 = Utils.findRequiredViewAsType(source, R.id.cell_item_view_13, "field 'mCellItemView13'", CellItemView.class);
        target.mCellItemView21 = Utils.findRequiredViewAsType(source, R.id.cell_item_view_21, "field 'mCellItemView21'", CellItemView.class);
        target.mCellItemView22 = Utils.findRequiredViewAsType(source, R.id.cell_item_view_22, "field 'mCellItemView22'", CellItemView.class);
        target.mCellItemView23 = Utils.findRequiredViewAsType(source, R.id.cell_item_view_23, "field 'mCellItemView23'", CellItemView.class);
    }

    @Override
    public void unbind() {
        SingleMarketMakingProfitRecordAdapter.ViewHolder target = this.mTarget;
        // A second unbind throws IllegalStateException instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.mTarget = null;

        // Clearing the fields releases the row's views while the holder object may still be
        // referenced.
        target.mTvMonth = null;
        target.mTvMarket = null;
        target.mTvTime = null;
        target.mCellItemView11 = null;
        target.mCellItemView12 = null;
        target.mCellItemView13 = null;
        target.mCellItemView21 = null;
        target.mCellItemView22 = null;
        target.mCellItemView23 = null;
    }
}

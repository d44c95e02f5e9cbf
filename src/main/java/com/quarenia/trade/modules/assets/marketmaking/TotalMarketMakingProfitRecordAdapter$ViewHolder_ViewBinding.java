/*
 * Connects a row's ViewHolder to the views in its inflated layout. The constructor looks up two
 * text views and six CellItemView cells by id in the source view, casts each one and stores it in
 * the holder's fields. ButterKnife.bind in the ViewHolder constructor locates this class from the
 * holder's class name. unbind nulls every one of those fields and forgets the holder, so the
 * binding can be cleared exactly once.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.trade.CellItemView;

import butterknife.internal.Utils;

public class TotalMarketMakingProfitRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TotalMarketMakingProfitRecordAdapter.ViewHolder target;

  public TotalMarketMakingProfitRecordAdapter$ViewHolder_ViewBinding(
      TotalMarketMakingProfitRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType raises an exception naming the quoted field if the id is absent from
    // the row layout or the view has a different type.
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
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
    TotalMarketMakingProfitRecordAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is forgotten before its fields are nulled, so a repeated call is caught by the
    // check above.
    this.target = null;

    target.mTvMonth = null;
    target.mTvTime = null;
    target.mCellItemView11 = null;
    target.mCellItemView12 = null;
    target.mCellItemView13 = null;
    target.mCellItemView21 = null;
    target.mCellItemView22 = null;
    target.mCellItemView23 = null;
  }
}

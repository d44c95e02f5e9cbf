/*
 * Binds the eight view fields of a PerpetualDrawerAdapter.ViewHolder to the views of one list row,
 * and releases them again. The constructor looks up each view by id under the row's root view and
 * casts it to the field's type. unbind clears the same fields and may be called only once per
 * instance.
 */
package com.quarenia.trade.modules.perpetual.drawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class PerpetualDrawerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it; a null value marks the bindings as already cleared.
   */
  private PerpetualDrawerAdapter.ViewHolder target;

  public PerpetualDrawerAdapter$ViewHolder_ViewBinding(PerpetualDrawerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the row layout lacks the id or the
    // view has another type, so the layout must contain all eight ids.
    target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvTurnover = Utils.findRequiredViewAsType(source, R.id.tv_turnover, "field 'mTvTurnover'", TextView.class);
    target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
    target.mIvCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'mIvCollection'", ImageView.class);
    target.mTvRightArea = Utils.findRequiredViewAsType(source, R.id.tv_right_area, "field 'mTvRightArea'", TextView.class);
    target.mTvMonthlyChange = Utils.findRequiredViewAsType(source, R.id.tv_monthly_change, "field 'mTvMonthlyChange'", TextView.class);
    target.mTvCirculation = Utils.findRequiredViewAsType(source, R.id.tv_circulation, "field 'mTvCirculation'", TextView.class);
  }

  @Override
  public void unbind() {
    PerpetualDrawerAdapter.ViewHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMarket = null;
    target.mTvPrice = null;
    target.mTvTurnover = null;
    target.mTvChange = null;
    target.mIvCollection = null;
    target.mTvRightArea = null;
    target.mTvMonthlyChange = null;
    target.mTvCirculation = null;
  }
}

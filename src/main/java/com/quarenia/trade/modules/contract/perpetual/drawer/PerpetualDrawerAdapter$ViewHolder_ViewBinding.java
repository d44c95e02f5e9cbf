/*
 * Binds, and later clears, the seven view fields of a PerpetualDrawerAdapter.ViewHolder. The
 * constructor looks up each view by id in the source view, checks its type and assigns it to the
 * holder. unbind sets the same fields to null so the holder no longer refers to the views.
 */
package com.quarenia.trade.modules.contract.perpetual.drawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class PerpetualDrawerAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind, so it also marks whether unbinding
     * has already happened.
     */
    private PerpetualDrawerAdapter.ViewHolder target;

    public PerpetualDrawerAdapter$ViewHolder_ViewBinding(PerpetualDrawerAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field in its message, if the id is missing
        // from the layout or the view has a different type.
        target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvTurnover = Utils.findRequiredViewAsType(source, R.id.tv_turnover, "field 'mTvTurnover'", TextView.class);
        target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
        target.mIvCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'mIvCollection'", ImageView.class);
        target.mTvRightArea = Utils.findRequiredViewAsType(source, R.id.tv_right_area, "field 'mTvRightArea'", TextView.class);
        target.mTvMonthlyChange = Utils.findRequiredViewAsType(source, R.id.tv_monthly_change, "field 'mTvMonthlyChange'",
                TextView.class);
    }

    @Override
    public void unbind() {
        PerpetualDrawerAdapter.ViewHolder target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMarket = null;
        target.mTvPrice = null;
        target.mTvTurnover = null;
        target.mTvChange = null;
        target.mIvCollection = null;
        target.mTvRightArea = null;
        target.mTvMonthlyChange = null;
    }
}

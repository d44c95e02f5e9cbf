/*
 * Binds the nine views of one exchange drawer row onto the fields of
 * ExchangeDrawerAdapter.ViewHolder by resource id, and clears them again. The constructor fills
 * every field from the row's source view. unbind nulls the same fields and may run only once for a
 * given binding.
 */
package com.quarenia.trade.modules.exchange.drawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class ExchangeDrawerAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Row holder whose fields are filled. It is nulled by unbind, which marks this binding as
     * spent.
     */
    private ExchangeDrawerAdapter.ViewHolder target;

    public ExchangeDrawerAdapter$ViewHolder_ViewBinding(ExchangeDrawerAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup needs the id to exist under source with the given view type. The quoted text
        // names the field in the error ButterKnife raises when it does not.
        target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvTurnover = Utils.findRequiredViewAsType(source, R.id.tv_turnover, "field 'mTvTurnover'", TextView.class);
        target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
        target.mTvMargin = Utils.findRequiredViewAsType(source, R.id.tv_margin, "field 'mTvMargin'", TextView.class);
        target.mIvCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'mIvCollection'", ImageView.class);
        target.mTvRightArea = Utils.findRequiredViewAsType(source, R.id.tv_right_area, "field 'mTvRightArea'", TextView.class);
        target.mTvCirculation = Utils.findRequiredViewAsType(source, R.id.tv_circulation, "field 'mTvCirculation'", TextView.class);
        target.mTvMonthlyChange = Utils.findRequiredViewAsType(source, R.id.tv_monthly_change, "field 'mTvMonthlyChange'", TextView.class);
    }

    @Override
    public void unbind() {
        ExchangeDrawerAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and fails here rather than clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMarket = null;
        target.mTvPrice = null;
        target.mTvTurnover = null;
        target.mTvChange = null;
        target.mTvMargin = null;
        target.mIvCollection = null;
        target.mTvRightArea = null;
        target.mTvCirculation = null;
        target.mTvMonthlyChange = null;
    }
}

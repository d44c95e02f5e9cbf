/*
 * Connects an InvestAccountAdapter.ViewHolder to the views of one inflated row. The constructor
 * looks up each view by resource id and assigns it to the matching holder field, and unbind
 * releases those fields again. The holder is kept in target so that unbind knows what to clear.
 */
package com.quarenia.trade.modules.assets.wallet.pageinvest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class InvestAccountAdapter$ViewHolder_ViewBinding implements Unbinder {
    private InvestAccountAdapter.ViewHolder target;

    /**
     * Every lookup is required, so the row layout must contain all nine ids with matching view
     * types. The quoted string names the field in the error raised when one is missing or has the
     * wrong type.
     */
    public InvestAccountAdapter$ViewHolder_ViewBinding(InvestAccountAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.mIvCoin = Utils.findRequiredViewAsType(view, R.id.iv_coin, "field 'mIvCoin'", ImageView.class);
        viewHolder.mTvCoinType = Utils.findRequiredViewAsType(view, R.id.tv_coin_type, "field 'mTvCoinType'", TextView.class);
        viewHolder.mTvTotalAssetsValue = Utils.findRequiredViewAsType(view, R.id.tv_total_assets_value, "field 'mTvTotalAssetsValue'", TextView.class);
        viewHolder.mTvYesterdayIncome = Utils.findRequiredViewAsType(view, R.id.tv_yesterday_income_value, "field 'mTvYesterdayIncome'", TextView.class);
        viewHolder.mTvAccumulated = Utils.findRequiredViewAsType(view, R.id.tv_accumulated_value, "field 'mTvAccumulated'", TextView.class);
        viewHolder.mTvAPY = Utils.findRequiredViewAsType(view, R.id.tv_apy_value, "field 'mTvAPY'", TextView.class);
        viewHolder.mTvDivider = Utils.findRequiredViewAsType(view, R.id.tv_divider, "field 'mTvDivider'", TextView.class);
        viewHolder.mIvUnusedCoupon = Utils.findRequiredViewAsType(view, R.id.iv_unused_coupon, "field 'mIvUnusedCoupon'", ImageView.class);
        viewHolder.mTvUsingCoupon = Utils.findRequiredViewAsType(view, R.id.tv_using_coupon, "field 'mTvUsingCoupon'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        InvestAccountAdapter.ViewHolder viewHolder = this.target;
        // A null target means unbind already ran, so a second call fails instead of passing
        // silently.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clears target first, then nulls every field so the holder no longer references the row's
        // views.
        this.target = null;
        viewHolder.mIvCoin = null;
        viewHolder.mTvCoinType = null;
        viewHolder.mTvTotalAssetsValue = null;
        viewHolder.mTvYesterdayIncome = null;
        viewHolder.mTvAccumulated = null;
        viewHolder.mTvAPY = null;
        viewHolder.mTvDivider = null;
        viewHolder.mIvUnusedCoupon = null;
        viewHolder.mTvUsingCoupon = null;
    }
}

/*
 * Fills the view fields of a DepositRecordRvAdapter.ViewHolder from a row layout and later clears
 * them. The constructor looks up each view by id under the given root, and unbind sets the same
 * fields back to null.
 */
package com.quarenia.trade.modules.assets.spot.record.list.adater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class DepositRecordRvAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DepositRecordRvAdapter.ViewHolder target;

    /**
     * Each lookup uses ButterKnife's required-view helpers, which throw an exception naming the
     * field when the id is absent under source. The typed lookups also check the view class.
     */
    public DepositRecordRvAdapter$ViewHolder_ViewBinding(DepositRecordRvAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
        target.mIvCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'mIvCoin'", ImageView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        target.mTvAsset = Utils.findRequiredViewAsType(source, R.id.tv_asset, "field 'mTvAsset'", TextView.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        // The divider is kept as a plain View, so no class check applies to it.
        target.mVDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
    }

    @Override
    public void unbind() {
        // Clearing target before the fields makes a second unbind throw instead of running twice.
        DepositRecordRvAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvMonth = null;
        target.mIvCoin = null;
        target.mTvTime = null;
        target.mTvType = null;
        target.mTvAsset = null;
        target.mTvAmount = null;
        target.mTvStatus = null;
        target.mVDivider = null;
    }
}

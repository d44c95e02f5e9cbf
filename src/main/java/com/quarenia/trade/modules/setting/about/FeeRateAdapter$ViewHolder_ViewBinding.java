/*
 * Wires each widget field of a FeeRateAdapter row holder to its view in an inflated row and later
 * clears them again. The constructor looks up seven views by id; unbind drops the holder reference
 * and nulls every field it set, and it may run only once per binding.
 */
package com.quarenia.trade.modules.setting.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class FeeRateAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FeeRateAdapter.ViewHolder holder;

    public FeeRateAdapter$ViewHolder_ViewBinding(FeeRateAdapter.ViewHolder viewHolder, View view) {
        this.holder = viewHolder;
        // Each lookup throws, naming the field in its message, when the id is absent from the row
        // or the view is not of the requested class, so a layout edit that drops one of these ids
        // breaks row creation.
        viewHolder.mIvCoin = Utils.findRequiredViewAsType(view, R.id.iv_coin, "field 'mIvCoin'", ImageView.class);
        viewHolder.mTvCoin = Utils.findRequiredViewAsType(view, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
        viewHolder.mTvMultiChainType = Utils.findRequiredViewAsType(view, R.id.tv_multi_chain_type, "field 'mTvMultiChainType'", TextView.class);
        viewHolder.mTvMinDepositValue = Utils.findRequiredViewAsType(view, R.id.tv_min_deposit_value, "field 'mTvMinDepositValue'", TextView.class);
        viewHolder.mTvMinWithdrawValue = Utils.findRequiredViewAsType(view, R.id.tv_min_withdraw_value, "field 'mTvMinWithdrawValue'", TextView.class);
        viewHolder.mTvDepositFeeValue = Utils.findRequiredViewAsType(view, R.id.tv_deposit_fee_value, "field 'mTvDepositFeeValue'", TextView.class);
        viewHolder.mTvWithdrawFeeValue = Utils.findRequiredViewAsType(view, R.id.tv_withdraw_fee_value, "field 'mTvWithdrawFeeValue'", TextView.class);
    }

    @Override
    public void unbind() {
        FeeRateAdapter.ViewHolder viewHolder = this.holder;
        // A second unbind finds the holder already null and throws, so callers must unbind at most
        // once.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are nulled, so this binding no longer keeps
        // the holder reachable.
        this.holder = null;
        viewHolder.mIvCoin = null;
        viewHolder.mTvCoin = null;
        viewHolder.mTvMultiChainType = null;
        viewHolder.mTvMinDepositValue = null;
        viewHolder.mTvMinWithdrawValue = null;
        viewHolder.mTvDepositFeeValue = null;
        viewHolder.mTvWithdrawFeeValue = null;
    }
}

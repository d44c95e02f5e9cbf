/*
 * Binds the eight views of a CoinViewHolder from an inflated item_recent_assets row and clears
 * them again on unbind. ButterKnife.bind in the CoinViewHolder constructor reaches this class by
 * its name, and the constructor fills each field through Utils.findRequiredViewAsType. That call
 * fails when an id is missing or the view has another type, so the layout must contain all eight
 * ids. unbind may run once; a second call throws because target is already null.
 */
package com.quarenia.trade.modules.newassets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class NewRecentAssetAdapter$CoinViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses the null value to detect a second call.
     */
    private NewRecentAssetAdapter.CoinViewHolder target;

    public NewRecentAssetAdapter$CoinViewHolder_ViewBinding(NewRecentAssetAdapter.CoinViewHolder target, View source) {
        this.target = target;

        // The quoted field text is used only to name the field in the error raised when the view
        // is absent or of the wrong type.
        target.ivAsset = Utils.findRequiredViewAsType(source, R.id.iv_asset, "field 'ivAsset'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_asset_name, "field 'tvName'", TextView.class);
        target.tvSt = Utils.findRequiredViewAsType(source, R.id.tv_st, "field 'tvSt'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_assets_price, "field 'tvPrice'", TextView.class);
        target.tvAllChange = Utils.findRequiredViewAsType(source, R.id.tv_all_change_rate, "field 'tvAllChange'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvLeftArea = Utils.findRequiredViewAsType(source, R.id.tv_left_area, "field 'tvLeftArea'", TextView.class);
        target.tvRightArea = Utils.findRequiredViewAsType(source, R.id.tv_right_area, "field 'tvRightArea'", TextView.class);
    }

    @Override
    public void unbind() {
        NewRecentAssetAdapter.CoinViewHolder target = this.target;
        // Guards against double unbinding, which would otherwise pass silently and hide a
        // lifecycle error.
        if (target == null) {
            throw new java.lang.IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field drops the holder's references to the row's views.
        target.ivAsset = null;
        target.tvName = null;
        target.tvSt = null;
        target.tvPrice = null;
        target.tvAllChange = null;
        target.tvTime = null;
        target.tvLeftArea = null;
        target.tvRightArea = null;
    }
}

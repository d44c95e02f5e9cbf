/*
 * Connects the four view fields of CoinAssetSelectorAdapter.DataViewHolder to their views in an
 * inflated item layout, and clears them again in unbind.
 */
package com.quarenia.trade.modules.assets.spot;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class CoinAssetSelectorAdapter$DataViewHolder_ViewBinding implements Unbinder {
    private CoinAssetSelectorAdapter.DataViewHolder target;

    /**
     * Each lookup finds the view by id and casts it to the given type. ButterKnife's
     * findRequiredViewAsType throws if the view is missing or has another type, and the quoted
     * field name goes into that error message.
     */
    public CoinAssetSelectorAdapter$DataViewHolder_ViewBinding(CoinAssetSelectorAdapter.DataViewHolder target, View source) {
        this.target = target;

        target.mIvCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'mIvCoin'", ImageView.class);
        target.mTvAsset = Utils.findRequiredViewAsType(source, R.id.tv_asset, "field 'mTvAsset'", TextView.class);
        target.mTvAssetName = Utils.findRequiredViewAsType(source, R.id.tv_asset_name, "field 'mTvAssetName'", TextView.class);
        target.mTvMaintenanceTag = Utils.findRequiredViewAsType(source, R.id.tv_maintenance_tag, "field 'mTvMaintenanceTag'", TextView.class);
    }

    @Override
    public void unbind() {
        CoinAssetSelectorAdapter.DataViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Setting the fields to null drops the holder's references to the item's views.
        target.mIvCoin = null;
        target.mTvAsset = null;
        target.mTvAssetName = null;
        target.mTvMaintenanceTag = null;
    }
}

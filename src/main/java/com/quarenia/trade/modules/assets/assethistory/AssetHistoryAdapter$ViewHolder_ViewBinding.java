/*
 * Looks up the seven views of one asset history row inside source and stores them in the public
 * fields of an AssetHistoryAdapter.ViewHolder. The lookups fail at once if an id is missing or,
 * for typed lookups, of the wrong type, so a row layout lacking any of them cannot be bound.
 * unbind sets the same fields back to null and may run only once.
 */
package com.quarenia.trade.modules.assets.assethistory;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class AssetHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AssetHistoryAdapter.ViewHolder holder;

    public AssetHistoryAdapter$ViewHolder_ViewBinding(AssetHistoryAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        // The divider is taken as a plain View because the adapter only changes its visibility.
        holder.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
        holder.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
        holder.mTvAssets = Utils.findRequiredViewAsType(source, R.id.tv_assets, "field 'mTvAssets'", TextView.class);
        holder.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        // The business type field is bound from the tv_operation id, not from an id that matches
        // its field name.
        holder.mTvBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'mTvBusinessType'", TextView.class);
        holder.mTvAssetChange = Utils.findRequiredViewAsType(source, R.id.tv_asset_change_value, "field 'mTvAssetChange'", TextView.class);
        holder.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_asset_balance_value, "field 'mTvBalance'", TextView.class);
    }

    @Override
    public void unbind() {
        AssetHistoryAdapter.ViewHolder holder = this.holder;
        // Dropping the holder reference before the fields are cleared makes any second unbind
        // throw instead of running again.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.mViewDivider = null;
        holder.mTvMonth = null;
        holder.mTvAssets = null;
        holder.mTvTime = null;
        holder.mTvBusinessType = null;
        holder.mTvAssetChange = null;
        holder.mTvBalance = null;
    }
}

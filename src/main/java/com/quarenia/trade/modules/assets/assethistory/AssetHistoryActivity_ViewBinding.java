/*
 * Connects AssetHistoryActivity's history list field to the view with id lv_asset_history at
 * construction, after the base class binds its own views, and clears that field again in unbind.
 * unbind may run only once. The first call drops the target reference, so a second call throws
 * IllegalStateException.
 */
package com.quarenia.trade.modules.assets.assethistory;

import android.view.View;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.floatheaderlistview.FloatHeaderListView;

import butterknife.internal.Utils;

public class AssetHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AssetHistoryActivity target;

    public AssetHistoryActivity_ViewBinding(AssetHistoryActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mLvAssetHistory = Utils.findRequiredViewAsType(source, R.id.lv_asset_history, "field 'mLvAssetHistory'", FloatHeaderListView.class);
    }

    @Override
    public void unbind() {
        AssetHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvAssetHistory = null;

        super.unbind();
    }
}

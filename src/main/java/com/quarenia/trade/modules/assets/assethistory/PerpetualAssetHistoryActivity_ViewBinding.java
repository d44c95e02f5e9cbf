/*
 * Connects PerpetualAssetHistoryActivity's list and tips fields to their views in source, after
 * the base class binds its own views, and sets both to null in unbind. A second unbind throws,
 * because the first drops the target reference. unbind clears this class's fields before the base
 * class clears its own.
 */
package com.quarenia.trade.modules.assets.assethistory;

import android.view.View;
import android.widget.TextView;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.floatheaderlistview.FloatHeaderListView;

import butterknife.internal.Utils;

public class PerpetualAssetHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PerpetualAssetHistoryActivity target;

    public PerpetualAssetHistoryActivity_ViewBinding(PerpetualAssetHistoryActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mLvAssetHistory = Utils.findRequiredViewAsType(source, R.id.lv_asset_history, "field 'mLvAssetHistory'", FloatHeaderListView.class);
        // The tips view must exist in the layout. The bind fails if the id is missing or belongs
        // to a view that is not a TextView.
        target.mTvPerpetualAssetHistoryTips = Utils.findRequiredViewAsType(source, R.id.tv_perpetual_asset_history_tips, "field 'mTvPerpetualAssetHistoryTips'", TextView.class);
    }

    @Override
    public void unbind() {
        PerpetualAssetHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvAssetHistory = null;
        target.mTvPerpetualAssetHistoryTips = null;

        super.unbind();
    }
}

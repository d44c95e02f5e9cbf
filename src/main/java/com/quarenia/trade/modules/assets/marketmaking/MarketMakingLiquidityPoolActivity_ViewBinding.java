/*
 * Binds the liquidity pool activity's list view on top of the base activity binding. The
 * superclass binds its own views first, this class adds mLvLiquidityPool, and unbind clears that
 * field before letting the superclass clear its part.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.view.View;
import android.widget.ListView;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class MarketMakingLiquidityPoolActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MarketMakingLiquidityPoolActivity target;

    public MarketMakingLiquidityPoolActivity_ViewBinding(MarketMakingLiquidityPoolActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mLvLiquidityPool = Utils.findRequiredViewAsType(source, R.id.lv_liquidity_pool, "field 'mLvLiquidityPool'", ListView.class);
    }

    @Override
    public void unbind() {
        MarketMakingLiquidityPoolActivity target = this.target;
        // A second unbind throws here, before super.unbind can run again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvLiquidityPool = null;

        super.unbind();
    }
}

/*
 * Binds the profit-record screen's tab strip and view pager from the inflated layout into the
 * activity's fields, on top of what the base binding sets up, and clears them again on unbind.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import butterknife.internal.Utils;

public class MarketMakingProfitRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MarketMakingProfitRecordActivity target;

    public MarketMakingProfitRecordActivity_ViewBinding(
        MarketMakingProfitRecordActivity target,
        View source) {
        super(target, source);
        this.target = target;
        // Each lookup throws an exception naming the field if the id is missing or the view has a
        // different type.
        target.mSmartTabLayout = Utils
            .findRequiredViewAsType(source, R.id.tab_layout_market_making_profit,
                "field 'mSmartTabLayout'", SmartTabLayout.class);
        target.mViewPager = Utils
            .findRequiredViewAsType(source, R.id.vp_market_making_profit_record,
                "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MarketMakingProfitRecordActivity target = this.target;
        // A second unbind call throws rather than passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mSmartTabLayout = null;
        target.mViewPager = null;
        // The base class is unbound last, after this class has dropped its own references.
        super.unbind();
    }
}

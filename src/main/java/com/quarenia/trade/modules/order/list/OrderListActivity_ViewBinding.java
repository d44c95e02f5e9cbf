/*
 * Binds the order screen's tab strip and view pager onto its activity after the base binding has
 * run, and clears them again. Each lookup throws if the id is missing or the view has another
 * type, and unbind nulls both fields before letting the base class clear its own.
 */
package com.quarenia.trade.modules.order.list;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import butterknife.internal.Utils;

public class OrderListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private OrderListActivity target;

    public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mSmartTabLayout'", SmartTabLayout.class);
        target.mVpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'mVpOrder'", ViewPager.class);
    }

    @Override
    public void unbind() {
        OrderListActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSmartTabLayout = null;
        target.mVpOrder = null;

        super.unbind();
    }
}

/*
 * Attaches the tab strip and pager of PerpetualMarketExtraInfoActivity to its fields, on top of
 * the base activity's binding, and clears them again in unbind.
 */
package com.quarenia.trade.modules.contract.perpetual.info.marketinfo;

import android.view.View;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.supportrtl.SupportRTLViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import butterknife.internal.Utils;

public class PerpetualMarketExtraInfoActivity_ViewBinding extends BaseActivity_ViewBinding {

    private PerpetualMarketExtraInfoActivity activity;

    public PerpetualMarketExtraInfoActivity_ViewBinding(PerpetualMarketExtraInfoActivity activity, View source) {
        super(activity, source);
        this.activity = activity;
        // Throws with the field name in the message if the layout lacks this id or the view has
        // another type.
        activity.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mSmartTabLayout'", SmartTabLayout.class);
        activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", SupportRTLViewPager.class);
    }

    @Override
    public void unbind() {
        PerpetualMarketExtraInfoActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields so that a second unbind hits the exception above.
        this.activity = null;

        target.mSmartTabLayout = null;
        target.mViewPager = null;
        // The base class's bindings are released after this class's own, which is the reverse of
        // the constructor's order.
        super.unbind();
    }
}

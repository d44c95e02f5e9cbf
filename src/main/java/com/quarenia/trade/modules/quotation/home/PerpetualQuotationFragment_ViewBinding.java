/*
 * Looks up the fragment's tab strip and pager by id when its view is bound, and clears both fields
 * on unbind; a second unbind throws because target is already null.
 */
package com.quarenia.trade.modules.quotation.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import com.quarenia.trade.utils.extensions.ViewUtils;

public class PerpetualQuotationFragment_ViewBinding implements Unbinder {
    private PerpetualQuotationFragment target;

    public PerpetualQuotationFragment_ViewBinding(PerpetualQuotationFragment target, View view) {
        this.target = target;
        // These ids must exist in the fragment's layout with matching view types.
        target.mStlQuotation = ViewUtils.findRequiredViewAsType(view, R.id.tab_layout_quotation, "field 'mStlQuotation'", SmartTabLayout.class);
        target.mVpQuotation = ViewUtils.findRequiredViewAsType(view, R.id.vp_quotation, "field 'mVpQuotation'", ViewPager.class);
    }

    @Override
    public void unbind() {
        PerpetualQuotationFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mStlQuotation = null;
        target.mVpQuotation = null;
    }
}

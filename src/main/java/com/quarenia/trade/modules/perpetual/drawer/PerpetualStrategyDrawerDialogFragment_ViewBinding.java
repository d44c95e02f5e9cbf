/*
 * Connects the drawer fragment's search box, tab strip and pager fields, and its close button, to
 * the inflated layout, and undoes that on unbind. The close button's click is routed to
 * onCloseClick through a debouncing listener that ignores rapid repeats.
 */
package com.quarenia.trade.modules.perpetual.drawer;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class PerpetualStrategyDrawerDialogFragment_ViewBinding implements Unbinder {
    private PerpetualStrategyDrawerDialogFragment target;

    /**
     * Held only so unbind can detach the click listener.
     */
    private View closeButton;

    public PerpetualStrategyDrawerDialogFragment_ViewBinding(final PerpetualStrategyDrawerDialogFragment target, View source) {
        this.target = target;

        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mStlQuotation = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mStlQuotation'", SmartTabLayout.class);
        target.mVpQuotation = Utils.findRequiredViewAsType(source, R.id.vp_quotation, "field 'mVpQuotation'", ViewPager.class);

        View view;
        // The close view is required although no field stores it, so a missing iv_close fails
        // here.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
        closeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        PerpetualStrategyDrawerDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // A second unbind throws because target is already null; clearing the listener releases
        // its reference to the fragment.
        this.target = null;

        target.mEtSearch = null;
        target.mStlQuotation = null;
        target.mVpQuotation = null;

        closeButton.setOnClickListener(null);
        closeButton = null;
    }
}

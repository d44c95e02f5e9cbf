/*
 * Fills the fragment's four view fields from the inflated view by id and sends clicks on the
 * cancel-all text to onCancelAllClick; unbind clears those fields and detaches the listener. Each
 * lookup fails with the quoted field description when its id is missing or the view has the wrong
 * type.
 */
package com.quarenia.trade.modules.contract.perpetual.orderlist.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class PerpetualCurrentOrderFragment_ViewBinding implements Unbinder {
    private PerpetualCurrentOrderFragment target;

    private View viewCancelAll;

    public PerpetualCurrentOrderFragment_ViewBinding(final PerpetualCurrentOrderFragment target, View source) {
        this.target = target;

        target.mRgOrder = Utils.findRequiredViewAsType(source, R.id.rg_order, "field 'mRgOrder'", RadioGroup.class);
        target.mRbNormalOrder = Utils.findRequiredViewAsType(source, R.id.rb_normal_order, "field 'mRbNormalOrder'", RadioButton.class);
        target.mRbPlanOrder = Utils.findRequiredViewAsType(source, R.id.rb_plan_order, "field 'mRbPlanOrder'", RadioButton.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel_all, "field 'mTvCancelAll' and method 'onCancelAllClick'");
        target.mTvCancelAll = Utils.castView(view, R.id.tv_cancel_all, "field 'mTvCancelAll'", TextView.class);
        // Kept so that unbind can remove the click listener.
        viewCancelAll = view;
        // The debouncing listener drops clicks that arrive before it re-enables itself, on top of
        // the fragment's own 600 ms check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCancelAllClick();
            }
        });
    }

    @Override
    public void unbind() {
        PerpetualCurrentOrderFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRgOrder = null;
        target.mRbNormalOrder = null;
        target.mRbPlanOrder = null;
        target.mTvCancelAll = null;

        viewCancelAll.setOnClickListener(null);
        viewCancelAll = null;
    }
}

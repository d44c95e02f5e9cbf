/*
 * Binds a CommissionRecordsFragment's views. It finds the code filter TextView, the report type
 * RadioGroup and its daily and monthly RadioButtons in the given root view, writes them into the
 * fragment's fields, and routes clicks on the filter to hideOrShowCodeFilter. unbind undoes this
 * once by clearing the fields and the listener, so the fragment no longer holds the views; a
 * second call throws.
 */
package com.quarenia.trade.modules.account.refer.record;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class CommissionRecordsFragment_ViewBinding implements Unbinder {
    private CommissionRecordsFragment target;
    private View clickView;

    public CommissionRecordsFragment_ViewBinding(final CommissionRecordsFragment fragment, View view) {
        this.target = fragment;
        // The lookup is required, and the description string names the field and the method for
        // the error message if the view is absent.
        View view2 = Utils.findRequiredView(view, R.id.tv_code_filter, "field 'mTvCodeFilter' and method 'hideOrShowCodeFilter'");
        fragment.mTvCodeFilter = Utils.castView(view2, R.id.tv_code_filter, "field 'mTvCodeFilter'", TextView.class);
        // clickView keeps the filter view so that unbind can detach its listener later.
        this.clickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.hideOrShowCodeFilter();
            }
        });
        fragment.mRgReportType = Utils.findRequiredViewAsType(view, R.id.rg_report_type, "field 'mRgReportType'", RadioGroup.class);
        fragment.mRbReportDaily = Utils.findRequiredViewAsType(view, R.id.rb_report_type_daily, "field 'mRbReportDaily'", RadioButton.class);
        fragment.mRbReportMonthly = Utils.findRequiredViewAsType(view, R.id.rb_report_type_monthly, "field 'mRbReportMonthly'", RadioButton.class);
    }

    @Override
    public void unbind() {
        CommissionRecordsFragment fragment = this.target;
        if (fragment != null) {
            this.target = null;
            fragment.mTvCodeFilter = null;
            fragment.mRgReportType = null;
            fragment.mRbReportDaily = null;
            fragment.mRbReportMonthly = null;
            this.clickView.setOnClickListener(null);
            this.clickView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

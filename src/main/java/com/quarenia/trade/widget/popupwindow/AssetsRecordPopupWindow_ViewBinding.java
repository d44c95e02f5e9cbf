/*
 * Wires the record popup's three TextViews from its content view into its fields and routes their
 * clicks to the popup's handler methods; unbind undoes both. The view references are kept so that
 * unbind can still remove the listeners after the fields have been cleared.
 */
package com.quarenia.trade.widget.popupwindow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class AssetsRecordPopupWindow_ViewBinding implements Unbinder {
    private AssetsRecordPopupWindow target;

    private View firstRecordView;
    private View secondRecordView;
    private View thirdRecordView;

    public AssetsRecordPopupWindow_ViewBinding(AssetsRecordPopupWindow target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description if the id is absent, so a layout
        // lacking any of the three buttons fails at bind time rather than on first use; castView
        // then checks the type.
        view = Utils.findRequiredView(source, R.id.tv_first_record, "field 'mTvFirstRecord' and method 'onFirstRecordClick'");
        target.mTvFirstRecord = Utils.castView(view, R.id.tv_first_record, "field 'mTvFirstRecord'", TextView.class);
        firstRecordView = view;
        // The debouncing listener filters rapid repeat clicks before they reach the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFirstRecordClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_second_record, "field 'mTvSecondRecord' and method 'onSecondRecordClick'");
        target.mTvSecondRecord = Utils.castView(view, R.id.tv_second_record, "field 'mTvSecondRecord'", TextView.class);
        secondRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSecondRecordClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_third_record, "field 'mTvThirdRecord' and method 'onThirdRecordClick'");
        target.mTvThirdRecord = Utils.castView(view, R.id.tv_third_record, "field 'mTvThirdRecord'", TextView.class);
        thirdRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onThirdRecordClick();
            }
        });
    }

    @Override
    public void unbind() {
        AssetsRecordPopupWindow target = this.target;
        // A second unbind throws; target is nulled first so that this check trips on any later
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvFirstRecord = null;
        target.mTvSecondRecord = null;
        target.mTvThirdRecord = null;

        // Clearing the listeners drops the anonymous classes' captured reference to the popup.
        firstRecordView.setOnClickListener(null);
        firstRecordView = null;
        secondRecordView.setOnClickListener(null);
        secondRecordView = null;
        thirdRecordView.setOnClickListener(null);
        thirdRecordView = null;
    }
}

/*
 * Wires ReferActivity's back and help icons, found by their required ids, to onBack and
 * showReferRules through debouncing click listeners, after the base class has done its own
 * binding. unbind detaches both listeners and drops the view and target references, then hands off
 * to the base class.
 */
package com.quarenia.trade.modules.account.refer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;

public final class ReferActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ReferActivity target;

    private View helpView;

    private View backView;

    public ReferActivity_ViewBinding(final ReferActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_help, "method 'showReferRules'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showReferRules();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        backView.setOnClickListener(null);
        backView = null;
        helpView.setOnClickListener(null);
        helpView = null;

        super.unbind();
    }
}

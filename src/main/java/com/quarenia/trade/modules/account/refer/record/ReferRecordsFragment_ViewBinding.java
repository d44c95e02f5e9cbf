/*
 * Finds the code filter TextView of a ReferRecordsFragment in the given root view, stores it in
 * mTvCodeFilter and sends its clicks to hideOrShowCodeFilter; unbind clears the field and the
 * listener, and throws if called again.
 */
package com.quarenia.trade.modules.account.refer.record;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class ReferRecordsFragment_ViewBinding implements Unbinder {
    private ReferRecordsFragment target;
    private View clickView;

    public ReferRecordsFragment_ViewBinding(final ReferRecordsFragment fragment, View view) {
        this.target = fragment;
        View view2 = Utils.findRequiredView(view, R.id.tv_code_filter, "field 'mTvCodeFilter' and method 'hideOrShowCodeFilter'");
        fragment.mTvCodeFilter = Utils.castView(view2, R.id.tv_code_filter, "field 'mTvCodeFilter'", TextView.class);
        this.clickView = view2;
        // The listener captures the fragment, so until unbind removes it, the view keeps the
        // fragment reachable.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.hideOrShowCodeFilter();
            }
        });
    }

    @Override
    public void unbind() {
        ReferRecordsFragment fragment = this.target;
        // A null target means unbind has already run, and that case ends in the
        // IllegalStateException below.
        if (fragment != null) {
            this.target = null;
            fragment.mTvCodeFilter = null;
            this.clickView.setOnClickListener(null);
            this.clickView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

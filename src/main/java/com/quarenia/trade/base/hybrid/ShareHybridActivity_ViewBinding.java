/*
 * Connects the activity's close, back and share icons to its public click handlers, and undoes
 * this in unbind. The constructor calls the base binding first. Then, for each icon, it finds the
 * required view, keeps it in a field and installs a DebouncingOnClickListener that calls the
 * handler. unbind clears the target, detaches the three listeners, drops the views and calls the
 * base unbind last.
 */
package com.quarenia.trade.base.hybrid;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;

public class ShareHybridActivity_ViewBinding extends BaseActivity_ViewBinding {


    private ShareHybridActivity target;
    private View viewClose;
    private View viewBack;
    private View viewShare;

    public ShareHybridActivity_ViewBinding(final ShareHybridActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The third argument names the handler in the exception findRequiredView throws when the
        // ID is missing from the layout.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onIvShareClick'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvShareClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind fails here, because target is set to null right after this check.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        viewClose.setOnClickListener(null);
        viewClose = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewShare.setOnClickListener(null);
        viewShare = null;

        super.unbind();
    }
}

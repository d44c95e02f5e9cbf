/*
 * Connects BindTOTPActivity's three views and two click handlers to the inflated layout, and
 * undoes this on unbind. The constructor looks up required views by id; if an id is missing it
 * fails and names the field or method in the error. It wires tv_copy and btn_next to onCopyClick
 * and onNextClick through debouncing listeners. unbind clears the target's view fields and both
 * listeners before calling the base binding, and a second call throws.
 */
package com.quarenia.trade.modules.account.safety.totp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BindTOTPActivity_ViewBinding extends BaseActivity_ViewBinding {

    private BindTOTPActivity target;

    private View copyView;
    private View nextView;

    public BindTOTPActivity_ViewBinding(final BindTOTPActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mTvTOTPTitle = Utils.findRequiredViewAsType(source, R.id.tv_totp_title, "field 'mTvTOTPTitle'", TextView.class);
        target.mTvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'mTvKey'", TextView.class);
        target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);

        // The stored view references are needed later so unbind can detach the listeners.
        View copy = Utils.findRequiredView(source, R.id.tv_copy, "method 'onCopyClick'");
        copyView = copy;
        copy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCopyClick();
            }
        });

        View next = Utils.findRequiredView(source, R.id.btn_next, "method 'onNextClick'");
        nextView = next;
        next.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onNextClick();
            }
        });
    }

    @Override
    public void unbind() {
        BindTOTPActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a repeated unbind fails at the check above instead of
        // clearing the fields again.
        this.target = null;

        target.mTvTOTPTitle = null;
        target.mTvKey = null;
        target.mIvQrCode = null;

        copyView.setOnClickListener(null);
        copyView = null;
        nextView.setOnClickListener(null);
        nextView = null;

        super.unbind();
    }
}

/*
 * Wires the paste button of BindTOTPVerifyActivity to onPasteTOTPCaptchaClick through a debouncing
 * listener; binding fails if the view id is missing from the layout. Unbinding detaches the
 * listener, drops the view reference and throws if the bindings were already cleared. The captcha
 * input is not bound here, because the activity looks it up itself.
 */
package com.quarenia.trade.modules.account.safety.totp;

import android.view.View;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BindTOTPVerifyActivity_ViewBinding extends BaseActivity_ViewBinding {

    private BindTOTPVerifyActivity target;

    private View pasteView;

    public BindTOTPVerifyActivity_ViewBinding(final BindTOTPVerifyActivity target, View source) {
        super(target, source);
        this.target = target;

        View paste = Utils.findRequiredView(source, R.id.tv_paste_totp_captcha, "method 'onPasteTOTPCaptchaClick'");
        pasteView = paste;
        paste.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPasteTOTPCaptchaClick();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        pasteView.setOnClickListener(null);
        pasteView = null;

        super.unbind();
    }
}

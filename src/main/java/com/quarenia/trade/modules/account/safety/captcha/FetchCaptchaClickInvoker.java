/*
 * Given as the invoker to the joinPoint built in onFetchCaptchaClick. a() casts receiver to
 * BaseEmailCaptchaActivity, runs the fetch-click body and returns null.
 */
package com.quarenia.trade.modules.account.safety.captcha;

import com.flyjingfish.android_aop_annotation.utils.h;

public class FetchCaptchaClickInvoker implements h {
    @Override // com.flyjingfish.android_aop_annotation.utils.h
    public Object a(Object receiver, Object[] args) {
        BaseEmailCaptchaActivity baseEmailCaptchaActivity = (BaseEmailCaptchaActivity) receiver;
        baseEmailCaptchaActivity.onFetchCaptchaClick$$6c4717663013cce118bfcecfb1a6fd71$$AndroidAOP();
        return null;
    }
}

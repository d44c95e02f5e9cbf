/*
 * Forwards the call to the reset-login-password screen: it casts normalExt to
 * ResetLoginPasswordActivity, calls onNextClick and returns null.
 */
package com.quarenia.trade.modules.account.safety.resetpassword;

import com.flyjingfish.android_aop_annotation.utils.h;

public class ResetLoginPasswordNextClickHandler implements h {


    @Override
    public Object a(final Object normalExt, Object[] aopExt) {
        ((ResetLoginPasswordActivity) normalExt).onNextClick();
        return null;
    }
}

/*
 * Forwards the call to the new-password screen: it casts normalExt to
 * ResetLoginPasswordSubmitActivity, calls onSubmitClick and returns null.
 */
package com.quarenia.trade.modules.account.safety.resetpassword;

import com.flyjingfish.android_aop_annotation.utils.h;

public class ResetLoginPasswordSubmitClickHandler implements h {


    @Override
    public Object a(final Object normalExt, Object[] aopExt) {
        ((ResetLoginPasswordSubmitActivity) normalExt).onSubmitClick();
        return null;
    }
}

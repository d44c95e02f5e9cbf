/*
 * Implements a as a cast of the target to EditNicknameActivity and a call to its renamed confirm
 * handler. The parameters are ignored and the result is null.
 */
package com.quarenia.trade.modules.account.basicinfo.nickname;

import com.flyjingfish.android_aop_annotation.utils.h;

public class ConfirmNicknameClickInvoker implements h {
    @Override
    public Object a(Object that, Object[] paramsArray) {
        ((EditNicknameActivity) that).onConfirmClick$$b8778af6fac7db8feca9da8790beee56$$AndroidAOP();
        return null;
    }
}

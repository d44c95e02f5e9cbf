/*
 * Lets the AOP library run the login activity's wrapped forgot-password-click method on a target,
 * always returning null.
 */
package com.quarenia.trade.modules.account.login;

public class LoginForgotPasswordClickHandler implements com.flyjingfish.android_aop_annotation.utils.h {

    @Override
    public Object a(Object t, Object[] args) {
        ((LoginActivity)t).onForgotPasswordClick$$75dedf3d66cfc2e082e0e04ce3d8357f$$AndroidAOP();
        return null;
    }
}

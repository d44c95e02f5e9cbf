/*
 * Casts host to MarginRecordFilterFragment and runs its confirm body, which dismisses the dialog
 * and reports both filters; returns null.
 */
package com.quarenia.trade.modules.assets.margin.loanrecord.list.fragment;

public class ConfirmClickInvoker implements com.flyjingfish.android_aop_annotation.utils.h {
    @Override
    public Object a(Object host, Object[] args) {
        ((MarginRecordFilterFragment) host).onConfirmClick$$1f7c67f402c3c375e92acc0b79ae0631$$AndroidAOP();
        return null;
    }
}

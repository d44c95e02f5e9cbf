/*
 * Casts o to SafetyVerificationDialogFragment, calls its withdraw click method with no arguments,
 * ignoring args, and returns null.
 */
package com.quarenia.trade.widget.dialog;

import com.flyjingfish.android_aop_annotation.utils.h;

public class SafetyVerificationWithdrawInvoker implements h {
    @Override
    public Object a(Object o, Object[] args) {
        ((SafetyVerificationDialogFragment)o).onWithDrawOnclick$$c1636d4a3a3f595fd4c3077fb2e2961d$$AndroidAOP();
        return null;
    }
}

/*
 * a() casts the target to SafetyVerificationDialogFragment, runs its help-center $$AndroidAOP body
 * and returns null; onHelpCenterClick registers an instance of this class on its join point.
 */
package com.quarenia.trade.widget.dialog;

import com.flyjingfish.android_aop_annotation.utils.h;

public class SafetyHelpCenterInvoker implements h {
    @Override
    public Object a(Object target, Object[] args) {
        SafetyVerificationDialogFragment fragment = (SafetyVerificationDialogFragment) target;
        fragment.onHelpCenterClick$$c1636d4a3a3f595fd4c3077fb2e2961d$$AndroidAOP();
        return null;
    }
}

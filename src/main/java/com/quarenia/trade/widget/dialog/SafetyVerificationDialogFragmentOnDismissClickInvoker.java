package com.quarenia.trade.widget.dialog;

import com.flyjingfish.android_aop_annotation.utils.h;

// Forwards the call to the original body of the woven dismiss handler.
public class SafetyVerificationDialogFragmentOnDismissClickInvoker implements h {
  /**
   * The cast fails unless broadcaster is a SafetyVerificationDialogFragment; params is ignored,
   * null returned.
   */
  @Override
  public Object a(Object broadcaster, Object[] params) {
    ((SafetyVerificationDialogFragment)broadcaster).onDismissClick$$c1636d4a3a3f595fd4c3077fb2e2961d$$AndroidAOP();
    return null;
  }
}

/*
 * Checked exception for failures while running a native bridge method. NativeMethodInvoker wraps
 * reflection failures in it.
 */
package com.quarenia.trade.base.hybrid.bridge.exception;

import androidx.annotation.Keep;

@Keep
public class NativeMethodError extends Exception {
    public NativeMethodError(String message) {
        super(message);
    }

    public NativeMethodError(Throwable throwable) {
        super(throwable);
    }

    public NativeMethodError(String message, Throwable throwable) {
        super(message, throwable);
    }
}

/*
 * Subtype of NativeMethodError, raised when the page's JSON cannot be bound to a native method's
 * parameters.
 */
package com.quarenia.trade.base.hybrid.bridge.exception;

import androidx.annotation.Keep;

@Keep
public class NativeParseError extends NativeMethodError {
    public NativeParseError(String message) {
        super(message);
    }

    public NativeParseError(Throwable throwable) {
        super(throwable);
    }

    public NativeParseError(String message, Throwable throwable) {
        super(message, throwable);
    }
}

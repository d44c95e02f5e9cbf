/*
 * Adapts KaForegroundTracker.decrementSafely to IntUnaryOperator so it can go wherever an
 * int-to-int function is expected; andThen and compose forward to the desugared default-method
 * helpers in IntUnaryOperator$_CC.
 */
package com.quarenia.trade.modules.keyaccount;

import j$.util.function.IntUnaryOperator$_CC;

import java.util.function.IntUnaryOperator;

public final class IntUnaryDelegate implements IntUnaryOperator {
    public IntUnaryOperator andThen(IntUnaryOperator intUnaryOperator) {
        return IntUnaryOperator$_CC.$default$andThen(this, intUnaryOperator);
    }

    @Override // java.util.function.IntUnaryOperator
    public final int applyAsInt(int i) {
        return KaForegroundTracker.decrementSafely(i);
    }

    public IntUnaryOperator compose(IntUnaryOperator intUnaryOperator) {
        return IntUnaryOperator$_CC.$default$compose(this, intUnaryOperator);
    }
}

/*
 * Holds an index, an f value, a text and two e0 states, and on a three-argument call forwards them
 * with the call arguments to MessageCenterContentKt.renderContent. The call arguments are cast to
 * g0, Composer and an unboxed int, and the result is returned as is.
 */
package com.quarenia.trade.modules.account.message.component;

import androidx.compose.foundation.layout.g0;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.snapshots.e0;
import androidx.compose.ui.unit.f;

import kotlin.jvm.functions.Function3;

public final class MessageCenterContentLambda implements Function3 {
    public final int index;
    public final f dimension;
    public final String text;
    public final e0 firstState;
    public final e0 secondState;

    public MessageCenterContentLambda(int index, f dimension, String text, e0 firstState, e0 secondState) {
        this.index = index;
        this.dimension = dimension;
        this.text = text;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Wrong argument types throw ClassCastException, and a null third argument throws when
        // unboxed.
        return MessageCenterContentKt.renderContent(this.index, this.dimension, this.text, this.firstState, this.secondState, (g0) obj, (Composer) obj2, ((Integer) obj3).intValue());
    }
}

/*
 * Lets a Kotlin no-argument lambda act as the icon click listener by invoking it on each click and
 * discarding its Unit result.
 */
package com.quarenia.trade.widget.textview;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * 适配 {@link AppendIconTextView.OnIconClickListener}，将点击事件回调给 {@link Action}。
 */
public final class ClickListenerAdapter implements AppendIconTextView.OnIconClickListener {

    final Function0<Unit> callback;

    ClickListenerAdapter(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onIconClick() {
        callback.invoke();
    }

}

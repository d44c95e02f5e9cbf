package com.quarenia.trade.widget.textview;

import unnamed.Action;
import unnamed.Unit;

/**
 * 适配 {@link AppendIconTextView.OnIconClickListener}，将点击事件回调给 {@link Action}。
 */
public final class ClickListenerAdapter implements AppendIconTextView.OnIconClickListener {

    final Action<Unit> callback;

    ClickListenerAdapter(Action<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onIconClick() {
        // Each icon click invokes the wrapped action once, with no arguments.
        callback.invoke();
    }

}

package com.quarenia.trade.widget;

import com.quarenia.trade.base.adapter.TextWatcherAdapter;

/**
 * The name some callers give the no-op TextWatcherAdapter, so they override only the callbacks
 * they need (mostly afterTextChanged).
 */
public abstract class SimpleTextWatcher extends TextWatcherAdapter {
}

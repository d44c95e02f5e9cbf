package com.quarenia.trade.widget;

import android.view.View;

/**
 * Told by the app's edit layouts when their input gains or loses focus; view is the input itself.
 */
public interface OnEditFocusChangeListener {
    void onFocusChange(View view, boolean hasFocus);
}

package com.quarenia.trade.widget.popupwindow;

import android.content.Context;
import android.view.View;

import com.quarenia.trade.base.component.popwindow.BaseMaskPopupWindow;

/**
 * createContentView always throws AbstractMethodError here, so subclasses must override it.
 */
public class BasePopupWindow extends BaseMaskPopupWindow {
    protected View createContentView(Context context) {
        throw new AbstractMethodError();
    }

    protected BasePopupWindow() {
        super(null);
    }
}

/*
 * Forwards a call to an AssetsRecordPopupWindow target's onFirstRecordClick, ignoring the
 * arguments and always returning null.
 */
package com.quarenia.trade.widget.popupwindow;

import com.flyjingfish.android_aop_annotation.utils.h;

public class AssetsFirstRecordClickHandler implements h {
    @Override
    public Object a(Object __aop_target, Object[] __aop_args) {
        ((AssetsRecordPopupWindow) (__aop_target)).onFirstRecordClick();
        return null;
    }
}

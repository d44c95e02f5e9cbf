/*
 * Casts the target to GuideMessageListPopupWindow$1 and passes the first argument, which must be a
 * View, to its onClick$$232c82aeaa0e527c78b9e69d0291701f$$AndroidAOP, returning null.
 */
package com.quarenia.trade.widget.popupwindow;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

public class GuideMessageClickHandler implements h {
    @Override
    public Object a(Object __aop_target, Object[] __aop_args) {
        ((GuideMessageListPopupWindow$1) (__aop_target)).onClick$$232c82aeaa0e527c78b9e69d0291701f$$AndroidAOP(((View) (__aop_args[0])));
        return null;
    }
}

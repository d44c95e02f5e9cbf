/*
 * Implements h: a treats t as a View.OnClickListener, passes objects[0] cast to View to its
 * onClick, and always returns null.
 */
package com.quarenia.trade.modules.assets;

import android.view.View;

public class AssetsTransferClickInvoker3 implements com.flyjingfish.android_aop_annotation.utils.h {
    @Override
    public Object a(Object t, Object[] objects) {
        android.view.View.OnClickListener clz = (android.view.View.OnClickListener) t;
        View view = (View) objects[0];
        clz.onClick(view);
        return null;
    }
}

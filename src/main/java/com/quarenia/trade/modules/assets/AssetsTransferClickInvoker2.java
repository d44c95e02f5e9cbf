package com.quarenia.trade.modules.assets;

import android.view.View;

/**
 * Casts the target to AssetsTransferActivity$2 and passes objects[0] to its onClick as a View.
 * Always returns null.
 */
public class AssetsTransferClickInvoker2 implements com.flyjingfish.android_aop_annotation.utils.h {
    @Override
    public Object a(Object t, Object[] objects) {
        AssetsTransferActivity$2 clz = (AssetsTransferActivity$2) t;
        View view = (View) objects[0];
        clz.onClick$$d52d024e5d477ea164f00a6dc651d181$$AndroidAOP(view);
        return null;
    }
}

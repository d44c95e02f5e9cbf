/*
 * Implements h: a casts t to AssetsTransferActivity, calls onTransferClick, ignores objects and
 * returns null.
 */
package com.quarenia.trade.modules.assets;

public class TransferClickInvoker implements com.flyjingfish.android_aop_annotation.utils.h {
    @Override
    public Object a(Object t, Object[] objects) {
        AssetsTransferActivity clz = (AssetsTransferActivity) t;
        clz.onTransferClick();
        return null;
    }
}

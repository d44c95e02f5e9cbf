/*
 * Calls onSaveClick$$816a871f42266d6f9896ae328539cbcd$$AndroidAOP on the target, cast to
 * EditCoinPositionActivity, and returns null.
 */
package com.quarenia.trade.modules.quotation.position;

import com.flyjingfish.android_aop_annotation.utils.h;

public class SaveClickInvoker implements h {
    @Override
    public Object a(Object target, Object[] object) {
        ((EditCoinPositionActivity) target).onSaveClick$$816a871f42266d6f9896ae328539cbcd$$AndroidAOP();
        return null;
    }
}

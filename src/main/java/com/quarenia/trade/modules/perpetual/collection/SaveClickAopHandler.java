package com.quarenia.trade.modules.perpetual.collection;

import com.flyjingfish.android_aop_annotation.utils.h;

// Calls the original body of onSaveClick that AndroidAOP moved aside when weaving.
public class SaveClickAopHandler implements h {

    @Override
    public Object a(Object thiz, Object[] args) {
        ((EditPerpetualCollectionActivity) thiz).onSaveClick();
        return null;
    }
}

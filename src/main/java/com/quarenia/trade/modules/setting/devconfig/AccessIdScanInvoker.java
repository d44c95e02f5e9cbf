package com.quarenia.trade.modules.setting.devconfig;

import com.flyjingfish.android_aop_annotation.utils.h;

/**
 * Calls the original onIvAccessIdScanClick body that AndroidAOP moved into a generated method.
 */
public class AccessIdScanInvoker implements h {

    /**
     * Receiver must be a DevConfigActivity or the cast throws; params is unused and null is
     * always returned.
     */
    @Override
    public Object a(Object paramReceiver, Object[] params) {
        ((DevConfigActivity) paramReceiver).onIvAccessIdScanClick$$f41258f8b618ed00a3c7c45e66de4c8c$$AndroidAOP();
        return null;
    }
}

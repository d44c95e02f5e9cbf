package com.quarenia.trade.modules.assets.spot;

import android.view.View;

/**
 * Runs the coin row's click body for its fast-click join point. The row listener is an anonymous
 * class of CoinAssetSelectorAdapter, so its woven click body is found by name; args[0] is the
 * clicked View.
 */
public class CoinAssetSelectorItemClickInvoker implements com.flyjingfish.android_aop_annotation.utils.h {

    @Override
    public Object a(Object target, Object[] args) {
        try {
            java.lang.reflect.Method body =
                    target.getClass().getDeclaredMethod("onClick$$398f3d80a7e8579f3e7f8f9f4ae34ada$$AndroidAOP", View.class);
            body.setAccessible(true);
            body.invoke(target, (View) args[0]);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }
}

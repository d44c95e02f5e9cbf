package com.quarenia.trade.modules.assets.spot;

import android.view.View;

/**
 * Calls the click body of CoinAssetSelectorAdapter$1; target must be that class and args[0] a
 * View.
 */
public class CoinAssetClickInvoker  implements com.flyjingfish.android_aop_annotation.utils.h {

    @Override
    public Object a(Object target, Object[] args) {
        // The row listener is an anonymous class, so its woven click body is found by name.
        try {
            java.lang.reflect.Method body =
                    target.getClass().getDeclaredMethod("onClick$$398f3d80a7e8579f3e7f8f9f4ae34ada$$AndroidAOP", View.class);
            body.setAccessible(true);
            body.invoke(target, (View) args[0]);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Always returns null.
        return null;
    }
}

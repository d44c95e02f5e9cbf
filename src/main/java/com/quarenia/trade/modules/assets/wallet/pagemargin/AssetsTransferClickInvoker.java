/*
 * Casts the target to MarginAccountFragment and calls its
 * onAssetsTransferClick$$20593633c0b3c39b0f13ca021b8df4a0$$AndroidAOP method, ignoring args and
 * always returning null.
 */
package com.quarenia.trade.modules.assets.wallet.pagemargin;

import com.flyjingfish.android_aop_annotation.utils.h;

public class AssetsTransferClickInvoker implements h {
    @Override
    public Object a(Object getTarget, Object[] args) {
        ((MarginAccountFragment) getTarget).onAssetsTransferClick$$20593633c0b3c39b0f13ca021b8df4a0$$AndroidAOP();
        return null;
    }
}

/*
 * Implements h so that its a method passes a fragment and a perpetual position to
 * PerpetualUtil.handleFlatAll and always returns null.
 */
package com.quarenia.trade.utils.extensions.perpetual;

import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import com.quarenia.trade.model.perpetual.PerpetualPosition;
import com.flyjingfish.android_aop_annotation.utils.h;

public class FlatAllHandler implements h {
    @Override
    public Object a(Object target, Object[] params) {
        // The cast picks the BaseRefreshFragment overload; params[0] must be that fragment type
        // and params[1] a PerpetualPosition.
        PerpetualUtil.handleFlatAll((BaseRefreshFragment) params[0], (PerpetualPosition) params[1]);
        return null;
    }
}

/*
 * Implements h so that its a method passes an activity and a perpetual position to
 * PerpetualUtil.handleFlatAll and always returns null.
 */
package com.quarenia.trade.utils.extensions.perpetual;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.model.perpetual.PerpetualPosition;
import com.flyjingfish.android_aop_annotation.utils.h;

public class FlatAllActivityHandler implements h {
    @Override
    public Object a(Object target, Object[] params) {
        // Chooses the BaseActivity overload of handleFlatAll by the cast; params[0] must be a
        // BaseActivity, params[1] a PerpetualPosition.
        PerpetualUtil.handleFlatAll((BaseActivity) params[0], (PerpetualPosition) params[1]);
        return null;
    }
}

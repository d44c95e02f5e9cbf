/*
 * Forwards an intercepted call to PerpetualHistoryPositionOverviewActivity.Companion.jump with a
 * Context, a PerpetualHistoryPosition and args[2] passed through d.d; args must hold at least
 * three entries in that order, and null is always returned.
 */
package com.quarenia.trade.modules.perpetual.positiondetail;

import android.content.Context;

import com.quarenia.trade.model.perpetual.PerpetualHistoryPosition;
import com.flyjingfish.android_aop_annotation.d;
import com.flyjingfish.android_aop_annotation.utils.h;

public class JumpHistoryPositionAopHandler implements h {
    @Override
    public Object a(Object objectThis, Object[] args) {
        PerpetualHistoryPositionOverviewActivity.Companion obj = (PerpetualHistoryPositionOverviewActivity.Companion) objectThis;
        obj.jump((Context) args[0], (PerpetualHistoryPosition) args[1], d.d(args[2]));
        return null;
    }
}

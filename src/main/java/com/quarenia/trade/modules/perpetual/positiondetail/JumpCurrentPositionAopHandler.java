/*
 * Forwards an intercepted call to PerpetualCurrentPositionOverviewActivity.Companion.jump, casting
 * the receiver and args[0] directly and passing args[1] to args[3] through d's helpers; it always
 * returns null.
 */
package com.quarenia.trade.modules.perpetual.positiondetail;

import android.content.Context;

import com.flyjingfish.android_aop_annotation.d;
import com.flyjingfish.android_aop_annotation.utils.h;

public class JumpCurrentPositionAopHandler implements h {
    @Override
    public Object a(Object objectThis, Object[] args) {
        PerpetualCurrentPositionOverviewActivity.Companion obj = (PerpetualCurrentPositionOverviewActivity.Companion) objectThis;
        obj.jump((Context) args[0], d.g(args[1]), d.d(args[2]), d.d(args[3]));
        return null;
    }
}

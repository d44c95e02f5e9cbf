/*
 * Casts the target to JoinCommunityActivity and runs its suffixed onWeiboClick body, returning
 * null for that void method.
 */
package com.quarenia.trade.modules.home.joincommunity;

import com.flyjingfish.android_aop_annotation.utils.h;

public class WeiboClickInvoker implements h {

    @Override
    public Object a(Object target, Object[] args) {
        ((JoinCommunityActivity) target).onWeiboClick$$89fc3d0ff1af3bd15f2423ec45261922$$AndroidAOP();
        return null;
    }
}

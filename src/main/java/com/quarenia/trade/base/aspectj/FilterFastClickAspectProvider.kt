/*
 * Creates a new FilterFastClickAspect on every newInstance call and returns it as a BasePointCut.
 */
package com.quarenia.trade.base.aspectj

import com.flyjingfish.android_aop_annotation.base.BasePointCut
import com.flyjingfish.android_aop_annotation.base.b

class FilterFastClickAspectProvider : b {
    override fun newInstance(): BasePointCut<*> {
        return FilterFastClickAspect()
    }
}

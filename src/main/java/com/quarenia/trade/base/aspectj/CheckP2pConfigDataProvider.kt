/*
 * Creates a new CheckP2pConfigDataCut on every newInstance call and returns it as a BasePointCut.
 */
package com.quarenia.trade.base.aspectj

import com.flyjingfish.android_aop_annotation.base.BasePointCut
import com.flyjingfish.android_aop_annotation.base.b

class CheckP2pConfigDataProvider : b {
    override fun newInstance(): BasePointCut<*> {
        return CheckP2pConfigDataCut()
    }
}

/*
 * Holds the shared default vertical gap for order detail rows, 12dp converted to pixels once.
 */
package com.quarenia.trade.modules.p2p.orders.controller

import com.quarenia.uicommon.extension.pxFromDpInt

object OrderDetailSpacing {
    // 默认间距：12dp 对应的像素值
    private val DEFAULT_SPACING = pxFromDpInt(12)

    /**
     * 获取默认间距
     * @return 默认间距值（px）
     */
    fun getDefaultSpacing(): Int {
        return DEFAULT_SPACING
    }
}

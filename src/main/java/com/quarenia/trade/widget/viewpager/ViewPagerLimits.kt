package com.quarenia.trade.widget.viewpager

import com.quarenia.uicommon.extension.pxFromDpInt

// 高度阈值，超过时不再监听布局变化
val threshold = pxFromDpInt(500)

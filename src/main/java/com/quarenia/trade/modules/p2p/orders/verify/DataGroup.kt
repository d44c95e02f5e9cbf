package com.quarenia.trade.modules.p2p.orders.verify

import com.quarenia.trade.model.p2p.order.VerificationFileRef

/** 带标题的一组校验文件。 */
private data class DataGroup(val title: String, val files: List<VerificationFileRef>)

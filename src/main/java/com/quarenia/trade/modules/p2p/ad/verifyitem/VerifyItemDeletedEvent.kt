package com.quarenia.trade.modules.p2p.ad.verifyitem

/**
 * 验证项删除成功后发送的事件
 */
object VerifyItemDeletedEvent

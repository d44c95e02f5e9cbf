package com.quarenia.trade.event.redpacket

/**
 * Posted on the EventBus; receivers read authMethod, captcha.
 */
class SendRedPacketVerifyEvent(
    val authMethod: Int,
    val captcha: String?
)

/*
 * Plain string constants for complaint operation kinds, each value equal to its own name.
 */
package com.quarenia.trade.model.p2p

object P2pComplaintOpType {
    const val SEND_MSG = "SEND_MSG"
    const val UPLOAD_IMAGE = "UPLOAD_IMAGE"
    const val UPLOAD_VIDEO = "UPLOAD_VIDEO"
    const val CHANGE_STATUS = "CHANGE_STATUS"
    const val DESCRIBE = "DESCRIBE"
    const val PERMISSION = "PERMISSION"
}

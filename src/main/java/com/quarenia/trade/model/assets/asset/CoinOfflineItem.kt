/*
 * Describes a notice with a title and content; jumpType takes a companion code: 0 disables the
 * jump, 1 is native, 2 uses url.
 */
package com.quarenia.trade.model.assets.asset

import java.io.Serializable

data class CoinOfflineItem(
    val isShow: Boolean,
    val title: String,
    val content: String,
    val jumpType: Int,
    val url: String
) : Serializable {

    companion object {

        const val JUMP_TYPE_DISABLE = 0
        const val JUMP_TYPE_NATIVE = 1
        const val JUMP_TYPE_URL = 2
    }
}

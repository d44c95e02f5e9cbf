/*
 * Request payload for editing a nickname and remark, where either one may be null.
 */
package com.quarenia.trade.model.keyaccount

data class EditKaNicknameRemarkBody(
    val nickname: String?,
    val remark: String?
)

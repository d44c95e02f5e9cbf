/*
 * Holds one row of the key-account conversation list. The display name and email prefix are
 * computed again on every read, from nickname, email and account, so they always follow the
 * current field values.
 */
package com.quarenia.trade.modules.keyaccount.conversationlist

import com.quarenia.trade.model.keyaccount.resolveKaDisplayName
import com.quarenia.trade.model.keyaccount.toEmailPrefix

data class ConversationListUiItem(
    val nickname: String,
    val vipLevel: Int?,
    val accountAvatar: String,
    val email: String,
    val account: String,
    val timestamp: String,
    val messagePreview: String,
    val unreadCount: Int,
    val isPinned: Boolean,
    val groupId: String,
    val tags: List<KaTagChip> = emptyList(),
    val latestMsgTime: Long = 0L
) {
    // Shared UI derivations.
    val displayName: String
        get() = resolveKaDisplayName(
            nickname = nickname,
            emailPrefix = emailPrefix,
            account = account
        )

    /**
     * Derived from email on each access. displayName passes it to resolveKaDisplayName together
     * with nickname and account.
     */
    val emailPrefix: String
        get() = email.toEmailPrefix()
}

/*
 * Decides whether backing out of a conversation leads to the conversation list or elsewhere. It
 * uses the messaging settings and a fresh fetch of the user's conversations.
 */
package zendesk.messaging.android.internal.messagingscreen

import zendesk.android.messaging.model.MessagingSettings
import zendesk.conversationkit.android.ConversationKit
import zendesk.conversationkit.android.ConversationKitResult
import zendesk.conversationkit.android.model.Conversation

internal class BackNavigationResolver(
    private val conversationKit: ConversationKit,
    private val messagingSettings: MessagingSettings
) {
    suspend fun resolveBackNavigation(): EntryResult {
        val isConversationListEnabled = messagingSettings.isConversationListEnabled
        val isMultipleConversationsEnabled = messagingSettings.isMultipleConversationsEnabled
        val isClearAllConversationsEnabled = messagingSettings.isClearAllConversationsEnabled

        // When the list is disabled, the answer is Other and no conversations are fetched.
        if (!isConversationListEnabled) {
            return EntryResult.Other
        }

        // The fetch forces a refresh, and a Failure result gives Other, so a list that could not
        // be loaded is not offered.
        val conversations = conversationKit.getConversations(forceRefresh = true)
        return when (conversations) {
            is ConversationKitResult.Success -> handleSuccess(
                conversations = conversations.value.conversations,
                isMultipleConversationsEnabled = isMultipleConversationsEnabled,
                isClearAllConversationsEnabled = isClearAllConversationsEnabled
            )

            is ConversationKitResult.Failure -> EntryResult.Other
        }
    }

    suspend fun shouldGoToConversationListScreen(): Boolean {
        return resolveBackNavigation() == EntryResult.ConversationList
    }

    /**
     * The order of the checks matters, because clear-all wins before the count check. Example:
     * with multiple conversations enabled and clear-all off, one conversation gives Other, while
     * zero or two give ConversationList.
     */
    private fun handleSuccess(
        conversations: List<Conversation>,
        isMultipleConversationsEnabled: Boolean,
        isClearAllConversationsEnabled: Boolean
    ) = when {
        !isMultipleConversationsEnabled -> EntryResult.Other
        isClearAllConversationsEnabled -> EntryResult.ConversationList
        conversations.size == ONE_CONVERSATION -> EntryResult.Other
        else -> EntryResult.ConversationList
    }

    companion object {
        private const val ONE_CONVERSATION = 1
    }
}

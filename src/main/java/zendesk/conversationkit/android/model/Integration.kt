/*
 * Holds an integration's id, its wait-time settings and two user permission flags.
 */
package zendesk.conversationkit.android.model

public data class Integration(
    val id: String,
    val canUserCreateMoreConversations: Boolean,
    val canUserSeeConversationList: Boolean,
    val waitTimeConfig: WaitTimeConfig,
)

// Stands in for the support-messaging SDK's MessagingSettings: the channel's settings for the
// chat screens (whether the conversation list and several conversations are on) and the
// identifier that names the channel's local storage.
package zendesk.android.messaging.model

data class MessagingSettings(
    val identifier: String?,
    val isConversationListEnabled: Boolean = false,
    val isMultipleConversationsEnabled: Boolean = false,
    val isClearAllConversationsEnabled: Boolean = false,
)

// Stands in for the support-messaging SDK's MessagingScreenAction: what the chat screen asks of
// MessagingScreenViewModel.
package zendesk.messaging.android.internal.messagingscreen

internal sealed class MessagingScreenAction {
    data class ShowConversation(val conversationId: String?) : MessagingScreenAction()

    object ResolveEntryScreen : MessagingScreenAction()
}

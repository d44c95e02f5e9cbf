// Stands in for the support-messaging SDK's MessagingScreenState: what MessagingScreenViewModel
// tells the chat screen to show.
package zendesk.messaging.android.internal.messagingscreen

internal sealed class MessagingScreenState {
    object Initial : MessagingScreenState()

    object Loading : MessagingScreenState()

    data class Navigate(val fromIntent: Boolean = false, val entryResult: EntryResult) : MessagingScreenState()

    data class Resolved(val headerState: String) : MessagingScreenState()
}

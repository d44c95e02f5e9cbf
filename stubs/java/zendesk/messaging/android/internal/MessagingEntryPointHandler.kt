// Stands in for the support-messaging SDK's MessagingEntryPointHandler: decides where the chat
// opens from the channel settings (BackNavigationResolver); without the conversation list the
// screen is ready on the user's conversation, under the given title.
package zendesk.messaging.android.internal

import zendesk.messaging.android.internal.messagingscreen.BackNavigationResolver
import zendesk.messaging.android.internal.messagingscreen.EntryResult

internal class MessagingEntryPointHandler(
    private val backNavigationResolver: BackNavigationResolver,
    private val title: String,
) {
    suspend fun resolveEntryPoint(): EntryResult =
        when (val result = backNavigationResolver.resolveBackNavigation()) {
            EntryResult.Other -> EntryResult.Ready(headerState = title)
            else -> result
        }
}

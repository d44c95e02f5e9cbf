// Stands in for the support-messaging SDK's Messaging implementation: starts MessagingActivity,
// which talks to the server through the given ConversationKit. initialize() wires the SDK's
// MessagingEventDispatcher, which turns ConversationKit's events and the screen's sends into the
// app's MessagingEvents. Without a ConversationKit (SDK not initialized) it only logs.
package zendesk.android.messaging

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import zendesk.android.events.MessagingEvent
import zendesk.conversationkit.android.ConversationKit
import zendesk.messaging.android.internal.events.MessagingEventDispatcher
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity

internal class DefaultMessaging(
    private val conversationKit: ConversationKit?,
    private val dispatchEvent: (MessagingEvent) -> Unit = {},
) : Messaging, MessagingInitializer {

    var eventDispatcher: MessagingEventDispatcher? = null
        private set

    override fun initialize(context: Context) {
        if (conversationKit != null && eventDispatcher == null) {
            eventDispatcher = MessagingEventDispatcher(dispatchEvent, conversationKit)
        }
    }

    override fun showMessaging(context: Context) =
        showMessaging(context, if (context is Activity) 0 else Intent.FLAG_ACTIVITY_NEW_TASK)

    override fun showMessaging(context: Context, intentFlags: Int) {
        if (conversationKit == null) {
            Log.w("Zendesk", "showMessaging called before Zendesk.initialize succeeded")
            return
        }
        context.startActivity(Intent(context, MessagingActivity::class.java).addFlags(intentFlags))
    }
}

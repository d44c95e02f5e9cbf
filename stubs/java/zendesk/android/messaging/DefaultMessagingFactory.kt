// Stands in for the support-messaging SDK's default MessagingFactory: makes the Messaging that
// opens MessagingActivity, with the event dispatcher that reports to the app's listeners.
package zendesk.android.messaging

import zendesk.android.messaging.model.MessagingColorScheme
import zendesk.messaging.android.internal.events.MessagingEventDispatcher

internal class DefaultMessagingFactory : MessagingFactory {

    override fun getLightColors(): MessagingColorScheme? = null

    override fun getDarkColors(): MessagingColorScheme? = null

    override fun createMessaging(params: MessagingFactory.MessagingFactoryParams): MessagingInitializer =
        DefaultMessaging(params.conversationKit, params.dispatchEvent)
}

/*
 * Declares the factory contract that supplies optional light and dark messaging color schemes. It
 * also builds a MessagingInitializer from a single bundle of dependencies.
 */
package zendesk.android.messaging

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import zendesk.android.Credentials
import zendesk.android.events.MessagingEvent
import zendesk.android.messaging.model.MessagingColorScheme
import zendesk.android.messaging.model.MessagingSettings
import zendesk.conversationkit.android.ConversationKit
import zendesk.core.android.internal.app.FeatureFlagManager

internal interface MessagingFactory {

    /**
     * Both color getters are nullable, so callers must handle a missing scheme.
     */
    fun getLightColors(): MessagingColorScheme?

    fun getDarkColors(): MessagingColorScheme?

    fun createMessaging(
        params: MessagingFactoryParams
    ): MessagingInitializer

    /**
     * Groups everything createMessaging needs into one object, including the event callback and
     * the user's color schemes, which may be null.
     */
    class MessagingFactoryParams(
        val context: Context,
        val credentials: Credentials,
        val baseUrl: String,
        val conversationKit: ConversationKit,
        val messagingSettings: MessagingSettings,
        val coroutineScope: CoroutineScope,
        val dispatchEvent: (MessagingEvent) -> Unit,
        val featureFlagManager: FeatureFlagManager,
        val userLightColors: MessagingColorScheme?,
        val userDarkColors: MessagingColorScheme?
    )
}

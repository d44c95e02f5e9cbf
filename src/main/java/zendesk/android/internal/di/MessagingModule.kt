/*
 * Bundles the messaging objects (ConversationKit, messaging initializer, feature flag manager,
 * settings) passed to ZendeskComponentBuilder.setModule; its FeatureFlagManager is the
 * zendesk.core.android type.
 */
package zendesk.android.internal.di

import zendesk.android.messaging.MessagingInitializer
import zendesk.android.messaging.model.MessagingSettings
import zendesk.conversationkit.android.ConversationKit
import zendesk.core.android.internal.app.FeatureFlagManager

internal class MessagingModule internal constructor(
    val conversationKit: ConversationKit,
    val messaging: MessagingInitializer,
    val featureFlagManager: FeatureFlagManager,
    val settings: MessagingSettings,
)

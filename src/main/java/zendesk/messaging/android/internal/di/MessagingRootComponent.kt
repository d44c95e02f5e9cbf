/*
 * Root Dagger component of the messaging SDK, scoped as a singleton, so each built instance holds
 * one copy of every singleton-scoped binding. Its factory takes runtime values such as
 * credentials, settings, the ConversationKit instance, color schemes and clock and id providers,
 * and binds them as instances. The getters expose shared objects and the factories of the screen
 * subcomponents. Those subcomponents inherit these bindings, so every screen is built from the
 * same root graph.
 */
package zendesk.messaging.android.internal.di

import android.content.Context
import dagger.BindsInstance
import dagger.Component
import java.time.LocalDateTime
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.g0
import zendesk.android.Credentials
import zendesk.android.events.MessagingEvent
import zendesk.android.messaging.model.MessagingColorScheme
import zendesk.android.messaging.model.MessagingSettings
import zendesk.conversationkit.android.ConversationKit
import zendesk.core.android.internal.app.FeatureFlagManager
import zendesk.messaging.android.internal.conversationscreen.conversationextension.di.ConversationExtensionComponent
import zendesk.messaging.android.internal.conversationscreen.di.ConversationComponent
import zendesk.messaging.android.internal.conversationscreen.di.ConversationScreenComponent
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.di.GuideArticleViewerComponent
import zendesk.messaging.android.internal.conversationslistscreen.di.ConversationsListScreenComponent
import zendesk.messaging.android.internal.events.MessagingEventDispatcher
import zendesk.messaging.android.internal.validation.ConversationFieldManager

@Singleton
@Component(modules = [MessagingModule::class])
internal interface MessagingRootComponent {
    fun getConversationsListFactory(): ConversationsListScreenComponent.Factory
    fun getEventDispatcher(): MessagingEventDispatcher
    fun getCoroutineScope(): g0
    fun getConversationFieldManager(): ConversationFieldManager
    fun getConversationScreenFactory(): ConversationComponent.Factory
    fun getConversationExtensionFactory(): ConversationExtensionComponent.Factory
    fun getConversationScreenComponentFactory(): ConversationScreenComponent.Factory
    fun getGuideArticleViewerFactory(): GuideArticleViewerComponent.Factory
    fun getMessagingComponentFactory(): MessagingComponent.Factory

    /**
     * Every value passed here becomes a graph binding, and a qualified one must be requested with
     * the same qualifier: for example, a String injected with the base-url qualifier, or the light
     * and dark color schemes by their names.
     */
    @Component.Factory
    @Suppress("LongParameterList")
    interface Factory {
        /**
         * The last two function parameters are bound without a qualifier, so any injection site
         * that asks for those function types receives these providers, and a fixed clock or id
         * generator passed here reaches all of them.
         */
        @Suppress("LongParameterList")
        fun create(
            @BindsInstance
            context: Context,
            @BindsInstance
            zendeskCredentials: Credentials,
            @BindsInstance @ConversationKitBaseUrl
            baseUrl: String,
            @BindsInstance
            messagingSettings: MessagingSettings,
            @BindsInstance
            conversationKit: ConversationKit,
            @BindsInstance @Named("dispatchEvent")
            dispatchEvent: (MessagingEvent) -> Unit,
            @BindsInstance
            coroutineScope: CoroutineScope,
            @BindsInstance @Named("userLightColors")
            userLightColors: MessagingColorScheme,
            @BindsInstance @Named("userDarkColors")
            userDarkColors: MessagingColorScheme,
            @BindsInstance @Named("featureFlagManager")
            featureFlagManager: FeatureFlagManager,
            @BindsInstance
            currentTimeProvider: () -> LocalDateTime,
            @BindsInstance
            idProvider: () -> String
        ): MessagingRootComponent
    }
}

/*
 * Lists the shared objects a component needs: the main coroutine scope, Android context, settings
 * repository, component builder, event dispatcher and component config.
 */
package zendesk.android.internal.di

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import zendesk.android.events.internal.ZendeskEventDispatcher
import zendesk.android.settings.internal.SettingsRepository

internal interface ComponentDependencies {
    val mainScope: CoroutineScope
    val context: Context
    val settingsRepository: SettingsRepository
    val componentBuilder: ZendeskComponent.ZendeskComponentBuilder
    val eventDispatcher: ZendeskEventDispatcher
    val componentConfig: ZendeskComponentConfig
}

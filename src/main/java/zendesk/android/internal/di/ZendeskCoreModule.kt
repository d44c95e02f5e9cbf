/*
 * Supplies core objects built around the context, main scope and config: a UI feature flag manager
 * and a SettingsApi.
 */
package zendesk.android.internal.di

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import retrofit2.Retrofit
import zendesk.android.settings.internal.SettingsApi
import zendesk.core.ui.android.internal.app.FeatureFlagManager

internal class ZendeskCoreModule(
    val context: Context,
    val mainScope: CoroutineScope,
    val componentConfig: ZendeskComponentConfig,
) {

    /**
     * Not stored: each read calls FeatureFlagManager.getInstance() again.
     */
    val uiFeatureFlagManager: FeatureFlagManager
        get() = FeatureFlagManager.getInstance()

    /**
     * Retrofit generates the SettingsApi implementation from the interface, using the given
     * instance's base URL and converters.
     */
    fun createSettingsApi(retrofit: Retrofit): SettingsApi =
        retrofit.create(SettingsApi::class.java)
}

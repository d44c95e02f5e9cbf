/*
 * Value holder for channel credentials, base URL, version name and OS version.
 */
package zendesk.android.internal.di

import zendesk.android.Credentials

internal data class ZendeskComponentConfig(
    val channelKey: Credentials,
    val baseUrl: String,
    val versionName: String,
    val osVersion: String,
)

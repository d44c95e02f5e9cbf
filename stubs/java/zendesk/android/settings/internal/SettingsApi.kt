// Stands in for the support-messaging SDK's SettingsApi, the Retrofit interface of the settings
// service. Nothing in the stand-in SDK fetches settings through it (ConversationKit checks the
// channel itself), so it declares no calls.
package zendesk.android.settings.internal

interface SettingsApi

// Stands in for the support-messaging SDK's MessagingColorScheme: the colours (ARGB) an app sets
// for the chat screens.
package zendesk.android.messaging.model

data class MessagingColorScheme(
    val primary: Int,
    val onPrimary: Int,
    val accent: Int,
)

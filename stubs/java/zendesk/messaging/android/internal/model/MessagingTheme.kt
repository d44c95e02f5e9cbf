// Stands in for the support-messaging SDK's MessagingTheme: the colours (ARGB) of the chat screens.
package zendesk.messaging.android.internal.model

internal data class MessagingTheme(
    val primaryColor: Int,
    val onPrimaryColor: Int,
    val backgroundColor: Int,
) {
    companion object {
        fun default() = MessagingTheme(
            primaryColor = 0xFF1F73B7.toInt(),
            onPrimaryColor = 0xFFFFFFFF.toInt(),
            backgroundColor = 0xFFFFFFFF.toInt(),
        )
    }
}

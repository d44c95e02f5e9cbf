// Stands in for the support-messaging SDK's WaitTimeConfig: whether the channel shows the expected
// wait time to the user.
package zendesk.conversationkit.android.model

public data class WaitTimeConfig(
    val isEnabled: Boolean,
)

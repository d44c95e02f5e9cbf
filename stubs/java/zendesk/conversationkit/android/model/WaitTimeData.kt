// Stands in for the support-messaging SDK's WaitTimeData: the expected wait in seconds sent by the
// server.
package zendesk.conversationkit.android.model

import kotlinx.serialization.Serializable

@Serializable
data class WaitTimeData(
    val waitTimeSeconds: Long,
)

/*
 * Unwraps the JSON "data" field of a wait time response.
 */
package zendesk.conversationkit.android.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WaitTimeDataResponse(@SerialName("data") val waitTimeData: WaitTimeData)

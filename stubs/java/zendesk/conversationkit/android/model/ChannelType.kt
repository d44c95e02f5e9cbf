// Stands in for the support-messaging SDK's ChannelType: a conversation of the user alone
// (personal) or shared with others (group), by wire name.
package zendesk.conversationkit.android.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ChannelType {
    @SerialName("personal")
    PERSONAL,

    @SerialName("group")
    GROUP,
}

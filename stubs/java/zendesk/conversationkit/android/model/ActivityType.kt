// Stands in for the support-messaging SDK's ActivityType: the kinds of activity the server reports
// in a conversation (typing, read, routing to an agent), by their wire names.
package zendesk.conversationkit.android.model

enum class ActivityType(val type: String) {
    TYPING_START("typing:start"),
    TYPING_STOP("typing:stop"),
    CONVERSATION_READ("conversation:read"),
    CONVERSATION_ROUTING_QUEUED("conversation:routing:queued"),
    CONVERSATION_ROUTING_ASSIGNED("conversation:routing:assigned"),
    CONVERSATION_ROUTING_CLEARED("conversation:routing:cleared"),
}

// Stands in for the support-messaging SDK's Role: who an activity comes from (the user or the
// business side), by wire value.
package zendesk.conversationkit.android.model

enum class Role(val value: String) {
    USER("appUser"),
    BUSINESS("business"),
}

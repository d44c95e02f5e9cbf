// Stands in for the messaging SDK's User: the messaging server's user, with the external id taken
// from the sign-in token (null for an anonymous user).
package zendesk.conversationkit.android.model

public data class User(
    val id: String,
    val externalId: String?,
)

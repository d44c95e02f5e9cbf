/*
 * Holds a file to upload as a URI string, a name, a size as a Long and a MIME type.
 */
package zendesk.conversationkit.android.internal.rest.model

internal data class Upload(
    val uri: String,
    val name: String,
    val size: Long,
    val mimeType: String
)

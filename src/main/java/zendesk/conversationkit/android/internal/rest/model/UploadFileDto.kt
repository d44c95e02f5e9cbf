/*
 * Bundles an author, metadata and an Upload into one value, with no serialization annotation on
 * the class.
 */
package zendesk.conversationkit.android.internal.rest.model

internal data class UploadFileDto(
    val author: AuthorDto,
    val metadata: MetadataDto,
    val upload: Upload
)

/*
 * Plain value describing one article attachment; data class equality compares all five fields.
 */
package zendesk.ui.android.conversation.articleviewer.articleattachmentcarousel

public data class ArticleAttachmentItem(
    val id: Long,
    val title: String,
    val type: String,
    val size: Long,
    val contentUrl: String
)

package zendesk.ui.android.conversation.articleviewer.articleattachmentcarousel

import androidx.annotation.ColorInt

/**
 * Configuration for AttachmentCarouselCell.
 *  @property attachmentListData is the list of data items
 *  @property textColor is the color for the text
 */
internal data class ArticleAttachmentCarouselCellState(
    val attachmentListData: List<ArticleAttachmentItem> = emptyList(),
    @ColorInt val textColor: Int = 0,
    @ColorInt val navigationButtonBackgroundColor: Int = 0,
    @ColorInt val focusedStateBorderColor: Int = 0
)

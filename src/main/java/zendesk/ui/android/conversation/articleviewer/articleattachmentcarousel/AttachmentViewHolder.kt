/*
 * Binds one article attachment to a card row: a bordered container, title, shortened file type,
 * formatted file size, bullet separator and tinted icon. The border alpha is read from resources
 * once in init and reused on every bind. On each bind the border stroke, all text and the icon
 * take the given text color. bind also sets the click listener and builds spoken descriptions for
 * the title and for the whole row.
 */
package zendesk.ui.android.conversation.articleviewer.articleattachmentcarousel

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.format.Formatter
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import zendesk.core.ui.android.internal.xml.setCustomAccessibilityAction
import zendesk.ui.android.R
import zendesk.ui.android.internal.adjustAlpha

internal class AttachmentViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

    /**
     * Each view must exist in the inflated layout; a missing id throws when the holder is
     * constructed, not when it is bound.
     */
    private val container: RelativeLayout = rootView.findViewById(R.id.article_attachment_container)!!
    private val titleView: TextView = rootView.findViewById(R.id.article_attachment_title)!!
    private var fileTypeView: TextView = rootView.findViewById(R.id.article_attachment_file_type)!!
    private val fileSizeView: TextView = rootView.findViewById(R.id.article_attachment_file_size)!!
    private val separatorView: TextView = rootView.findViewById(R.id.article_attachment_separator)!!
    private val iconView: ImageView = rootView.findViewById(R.id.article_attachment_icon)!!

    private var alpha: Float = 0f

    init {
        loadAlpha()
    }

    fun bind(
        attachmentItem: ArticleAttachmentItem,
        @ColorInt textColor: Int,
        onAttachmentItemClicked: (ArticleAttachmentItem) -> Unit
    ) {
        // The cast yields null when the background is not a GradientDrawable, and the border is
        // then skipped. mutate gives this view its own drawable state, so setting the stroke does
        // not change other views whose backgrounds share the same resource.
        val background = container.background as? GradientDrawable
        background?.mutate()
        background?.setStroke(
            container.resources.getDimension(R.dimen.article_attachment_border_width).roundToInt(),
            adjustAlpha(
                textColor,
                alpha
            )
        )
        titleView.text = attachmentItem.title
        fileTypeView.text = truncateFileType(attachmentItem.type)
        fileSizeView.text = formatFileSize(attachmentItem.size, rootView.context)
        separatorView.text = BULLET_POINT

        iconView.setImageResource(R.drawable.ic_article_attachment)

        titleView.setTextColor(textColor)
        fileTypeView.setTextColor(textColor)
        fileSizeView.setTextColor(textColor)
        separatorView.setTextColor(textColor)
        iconView.setColorFilter(textColor)

        // The listener is replaced on every bind, so a recycled holder reports the item it
        // currently shows.
        container.setOnClickListener {
            onAttachmentItemClicked(attachmentItem)
        }

        val context = rootView.context

        // The spoken title uses the full type string, not the truncated one shown on screen.
        titleView.contentDescription = context.getString(
            R.string.article_attachment_title_content_description,
            attachmentItem.title,
            attachmentItem.type,
            formatFileSize(attachmentItem.size, rootView.context)
        )

        val containerContentDescription =
            context.getString(R.string.article_attachment_container_content_description)

        val articleAttachmentCellContentDescription = context.getString(
            R.string.article_attachment_title_content_description,
            attachmentItem.title,
            attachmentItem.type,
            formatFileSize(
                attachmentItem.size, rootView.context
            )
        )

        val customActionLabel =
            context.getString(R.string.article_attachment_action_type)

        val contentDescription =
            "$containerContentDescription. $articleAttachmentCellContentDescription."

        rootView.contentDescription = contentDescription

        rootView.setCustomAccessibilityAction(customActionLabel, AccessibilityNodeInfo.ACTION_CLICK)

    }

    private fun loadAlpha() {
        val out = TypedValue()
        // Passing true follows a resource reference to its final value; TypedValue.float then
        // reads that value as a float.
        rootView.context.resources.getValue(
            R.dimen.article_attachment_border_alpha,
            out,
            true
        )
        alpha = out.float
    }

    private fun truncateFileType(fileType: String): String {
        // A type longer than four characters keeps its first four plus an ellipsis, so "markdown"
        // becomes "mark...", while "docx" stays as it is.
        if (fileType.length > DEFAULT_SIZE) {
            return fileType.substring(0, DEFAULT_SIZE) + ELLIPSIS
        }

        return fileType
    }

    private fun formatFileSize(fileSize: Long, context: Context): String {
        var updatedFileSize = fileSize
        // From API 26 the formatter uses 1000-based units, so the size is rescaled to keep 1024-based values
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Example: 1,048,576 bytes becomes 1,048,576,000,000 / 1024 / 1024 = 1,000,000, which
            // a 1000-based formatter shows as one megabyte.
            updatedFileSize = fileSize * 1000 * 1000 / 1024 / 1024
        }
        return Formatter.formatFileSize(context, updatedFileSize)
    }

    companion object {

        private const val DEFAULT_SIZE = 4
        private const val ELLIPSIS = "..."
        private const val BULLET_POINT = "\u2022"

        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): AttachmentViewHolder {
            // Passing the parent supplies layout params, and false leaves adding the view to the
            // RecyclerView.
            val view = layoutInflater.inflate(R.layout.article_attachment_item, parent, false)

            return AttachmentViewHolder(view)
        }
    }
}

/*
 * Shows each item of an ArticleAttachmentCarouselCellState as one AttachmentViewHolder row in a
 * RecyclerView. The row count is the list size. Each bind passes the item, the state's text color
 * and a click lambda. setState replaces the whole state and then rebinds every row.
 */
package zendesk.ui.android.conversation.articleviewer.articleattachmentcarousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class AttachmentCarouselAdapter : RecyclerView.Adapter<AttachmentViewHolder>() {

    private var onAttachmentItemClicked: ((ArticleAttachmentItem) -> Unit)? = null

    private var state: ArticleAttachmentCarouselCellState = ArticleAttachmentCarouselCellState()

    override fun getItemCount(): Int {
        return state.attachmentListData.size
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        // The lambda reads the listener field at click time, not at bind time, so a listener set
        // or cleared later applies to rows already shown; when it is null, clicks do nothing.
        holder.bind(
            attachmentItem = state.attachmentListData[position],
            textColor = state.textColor,
            onAttachmentItemClicked = {
                onAttachmentItemClicked?.invoke(
                    it
                )
            }
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        return AttachmentViewHolder.create(
            layoutInflater = LayoutInflater.from(parent.context),
            parent = parent
        )
    }

    fun setOnAttachmentItemClicked(onAttachmentItemClicked: ((ArticleAttachmentItem) -> Unit)?) {
        this.onAttachmentItemClicked = onAttachmentItemClicked
    }

    fun setState(state: ArticleAttachmentCarouselCellState) {
        this.state = state

        notifyDataSetChanged()
    }
}

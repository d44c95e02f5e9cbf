/*
 * Sets horizontal spacing around carousel items. Every item gets itemSpacing on its left, and the
 * first and last adapter positions get edge spacing on their outer side. reverseDirection swaps
 * which side counts as outer.
 */
package zendesk.ui.android.conversation.articleviewer.articleattachmentcarousel

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import zendesk.ui.android.R

internal class AttachmentItemDecoration(private val context: Context) :
    RecyclerView.ItemDecoration() {

    private var itemSpacing: Int = context.resources.getDimensionPixelSize(R.dimen.article_attachment_item_spacing)
    private var startEdgeSpacing: Int = context.resources.getDimensionPixelSize(R.dimen.article_attachment_edge_spacing)
    private var endEdgeSpacing: Int = context.resources.getDimensionPixelSize(R.dimen.article_attachment_edge_spacing)
    private var isForward = true

    internal fun reverseDirection() {
        isForward = false
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Without an adapter the last position is unknown, so the rect is left untouched.
        val adapter = parent.adapter ?: return

        outRect.left = itemSpacing

        // Both checks can match one view. For a single item going forward, left becomes
        // startEdgeSpacing and right becomes endEdgeSpacing. In reverse the same values land on
        // the same sides, each set by the other branch.
        if (parent.getChildAdapterPosition(view) == 0)
            if (isForward) outRect.left = startEdgeSpacing
            else outRect.right = endEdgeSpacing
        if (parent.getChildAdapterPosition(view) == adapter.itemCount - 1)
            if (isForward) outRect.right = endEdgeSpacing
            else outRect.left = startEdgeSpacing
    }
}

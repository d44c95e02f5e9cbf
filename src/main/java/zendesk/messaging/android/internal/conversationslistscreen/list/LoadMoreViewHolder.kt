/*
 * Shows a load-more row. It copies a LoadMoreItem's text, total, position and status into the
 * LoadMoreView state and links the retry button to that item.
 */
package zendesk.messaging.android.internal.conversationslistscreen.list

import zendesk.core.ui.android.internal.model.ConversationListItem.LoadMoreItem
import zendesk.core.ui.android.internal.model.ConversationListItem.LoadMoreStatus
import zendesk.ui.android.common.loadmore.LoadMoreView
import zendesk.ui.android.common.loadmore.LoadMoreViewStateFactory

internal class LoadMoreViewHolder(
    private val loadMoreView: LoadMoreView,
    val onRetryClicked: ((LoadMoreItem) -> Unit)?
) : ConversationsListViewHolder(loadMoreView) {

    fun bind(item: LoadMoreItem) {
        loadMoreView.render { builder ->
            builder.toBuilder()
                .onRetryClicked { onRetryClicked?.invoke(item) }
                .state { factory ->
                    val status = when (item.status) {
                        LoadMoreStatus.LOADING -> LoadMoreViewStateFactory.Status.LOADING
                        LoadMoreStatus.FAILED -> LoadMoreViewStateFactory.Status.FAILED
                        LoadMoreStatus.NONE -> LoadMoreViewStateFactory.Status.NONE
                    }
                    // copy keeps the view state's other fields and sets progress from the item's
                    // position.
                    factory.copy(
                        text = item.text,
                        total = item.total,
                        progress = item.position,
                        status = status
                    )
                }
                .build()
        }
    }
}

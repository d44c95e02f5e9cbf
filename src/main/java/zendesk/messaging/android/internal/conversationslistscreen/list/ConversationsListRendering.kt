/*
 * Bundles the list's state with its click, retry and last-item-scrolled callbacks into one
 * read-only rendering. Values change only through Builder. toBuilder copies every field of an
 * existing rendering, the setters and updateState each replace one field, and build returns a new
 * rendering while the old one stays as it was.
 */
package zendesk.messaging.android.internal.conversationslistscreen.list

import zendesk.core.ui.android.internal.model.ConversationListItem.ConversationItem
import zendesk.core.ui.android.internal.model.ConversationListItem.LoadMoreItem
import zendesk.core.ui.android.internal.model.ConversationListItem.LoadMoreStatus

internal class ConversationsListRendering(builder: Builder) {

    val onListItemClick = builder.onListItemClick
    val onRetryItemClick = builder.onRetryItemClick
    val loadMoreStatus = builder.loadMoreStatus
    val onLastItemScrolled = builder.onLastItemScrolled
    val state = builder.state

    constructor() : this(Builder())

    internal fun toBuilder() = Builder(this)

    internal class Builder() {

        // The callbacks default to no-ops, so a rendering built without them ignores clicks,
        // retries and scrolling.
        var onListItemClick: (ConversationItem) -> Unit = {}
            private set
        var onRetryItemClick: (LoadMoreItem) -> Unit = {}
            private set
        var loadMoreStatus: LoadMoreStatus = LoadMoreStatus.NONE
            private set
        var onLastItemScrolled: () -> Unit = {}
            private set
        var state = ConversationsListState()
            private set

        // Copies all five fields, so a later setter changes only the field it targets and keeps
        // the rest.
        internal constructor(rendering: ConversationsListRendering) : this() {
            onListItemClick = rendering.onListItemClick
            onRetryItemClick = rendering.onRetryItemClick
            loadMoreStatus = rendering.loadMoreStatus
            onLastItemScrolled = rendering.onLastItemScrolled
            state = rendering.state
        }

        internal fun build() = ConversationsListRendering(this)

        internal fun setOnLastItemScrolled(onLastItemScrolled: () -> Unit) = apply {
            this.onLastItemScrolled = onLastItemScrolled
        }

        internal fun setOnListItemClick(onListItemClickLambda: (ConversationItem) -> Unit) = apply {
            this.onListItemClick = onListItemClickLambda
        }

        internal fun setOnRetryItemClick(onRetryItemClickLambda: (LoadMoreItem) -> Unit) = apply {
            this.onRetryItemClick = onRetryItemClickLambda
        }

        // The lambda gets the current state as its receiver; for example, updateState {
        // copy(loadMoreStatus = LoadMoreStatus.LOADING) } keeps the conversations and the theme
        // unchanged.
        internal fun updateState(stateUpdate: ConversationsListState.() -> ConversationsListState) = apply {
            state = stateUpdate(state)
        }
    }
}

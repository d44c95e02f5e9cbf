/*
 * Turns a list of ConversationListItem values into RecyclerView rows and uses
 * ConversationsDiffCallback to work out updates. getItemViewType maps each item's subtype to an
 * ItemViewType ordinal. onCreateViewHolder maps that ordinal back to a conversation holder or a
 * load-more holder. onBindViewHolder then fills the holder from the item at that position. The
 * click and retry listeners are kept in fields, and the setters replace them.
 */
package zendesk.messaging.android.internal.conversationslistscreen.list

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import zendesk.core.ui.android.internal.model.ConversationListItem
import zendesk.core.ui.android.internal.model.ConversationListItem.ConversationItem
import zendesk.core.ui.android.internal.model.ConversationListItem.LoadMoreItem
import zendesk.messaging.android.internal.conversationslistscreen.conversation.ConversationCellFactory

internal class ConversationsListAdapter :
    ListAdapter<ConversationListItem, ConversationsListViewHolder>(ConversationsDiffCallback) {

    /**
     * The no-op defaults mean taps do nothing until a listener is set.
     */
    private var itemClickListener: (ConversationItem) -> Unit = {}
    private var retryClickListener: (LoadMoreItem) -> Unit = {}

    fun setOnItemClickListener(listItemClickListener: (ConversationItem) -> Unit) {
        this.itemClickListener = listItemClickListener
    }

    fun setOnRetryClickListener(retryClickListener: (LoadMoreItem) -> Unit) {
        this.retryClickListener = retryClickListener
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == RecyclerView.NO_POSITION) {
            RecyclerView.NO_POSITION
        } else {
            // The when covers both subtypes, so every item gets an ordinal; for example, a
            // LoadMoreItem yields 1.
            when (getItem(position)) {
                is ConversationListItem.ConversationItem -> ItemViewType.CONVERSATION.ordinal
                is ConversationListItem.LoadMoreItem -> ItemViewType.LOAD_MORE.ordinal
            }
        }
    }

    // Click lambdas read the current listener when invoked, so listeners set later still apply.
    override fun onBindViewHolder(holder: ConversationsListViewHolder, position: Int) {
        // The casts below work only while getItemViewType and onCreateViewHolder agree, so that a
        // ConversationViewHolder always sits at a ConversationItem position.
        if (holder is ConversationViewHolder) {
            holder.bind(
                ConversationCellFactory.createCellState(
                    item = getItem(position) as ConversationItem,
                    context = holder.itemView,
                    onTileClicked = { itemClickListener(it) }
                )
            )
        }
        if (holder is LoadMoreViewHolder) {
            holder.bind(getItem(position) as LoadMoreItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationsListViewHolder {
        // Maps the ordinal back to the enum; any value other than CONVERSATION builds a load-more
        // holder.
        return if (ItemViewType.values()[viewType] == ItemViewType.CONVERSATION) {
            ConversationViewHolder(
                ConversationCellFactory.createConversationView(
                    parent = parent,
                    onTileClicked = { itemClickListener(it) }
                )
            )
        } else {
            LoadMoreViewHolder(
                ConversationCellFactory.createLoadMoreView(parent),
                { retryClickListener(it) }
            )
        }
    }
}

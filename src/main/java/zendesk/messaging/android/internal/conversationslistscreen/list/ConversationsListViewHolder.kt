/*
 * A common base type that lets the adapter hold conversation rows and load-more rows in one list.
 */
package zendesk.messaging.android.internal.conversationslistscreen.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal abstract class ConversationsListViewHolder(private val rootView: View) :
    RecyclerView.ViewHolder(rootView)

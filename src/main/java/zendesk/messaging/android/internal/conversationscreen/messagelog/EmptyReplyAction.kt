/*
 * Shared no-op callback that accepts a ReplyAction and does nothing with it.
 */
package zendesk.messaging.android.internal.conversationscreen.messagelog

import zendesk.conversationkit.android.model.MessageAction.ReplyAction

internal object EmptyReplyAction : ((ReplyAction) -> Unit) {
    override operator fun invoke(action: ReplyAction) {}
}

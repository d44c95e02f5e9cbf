/*
 * Shared no-op callback that takes a Message and does nothing with it.
 */
package zendesk.messaging.android.internal.conversationscreen.messagelog

import zendesk.conversationkit.android.model.Message

internal object EmptyFailedMessageAction : ((Message) -> Unit) {
    override operator fun invoke(message: Message) {}
}

/*
 * Shared no-op callback that receives text to copy and discards it.
 */
package zendesk.messaging.android.internal.conversationscreen.messagelog

internal object EmptyCopyTextAction : ((String) -> Unit) {
    override operator fun invoke(textToCopy: String) {}
}

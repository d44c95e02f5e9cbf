/*
 * Shared no-op callback that takes two strings, postback and text, and does nothing.
 */
package zendesk.messaging.android.internal.conversationscreen.messagelog

internal object EmptyPostbackAction : ((String, String) -> Unit) {
    override operator fun invoke(postback: String, text: String) {}
}

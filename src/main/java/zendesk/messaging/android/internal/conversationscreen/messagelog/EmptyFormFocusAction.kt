/*
 * Shared no-op callback that takes a Boolean focus flag and ignores it.
 */
package zendesk.messaging.android.internal.conversationscreen.messagelog

internal object EmptyFormFocusAction : ((Boolean) -> Unit) {
    override operator fun invoke(formFocused: Boolean) {}
}

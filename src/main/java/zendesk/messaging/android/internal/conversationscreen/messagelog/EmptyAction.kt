/*
 * Singleton no-argument callback that does nothing and returns Unit when invoked.
 */
package zendesk.messaging.android.internal.conversationscreen.messagelog

internal object EmptyAction : (() -> Unit) {
    override operator fun invoke() = Unit
}

/*
 * Shared no-op callback that receives a FormFieldState and a String id and ignores both.
 */
package zendesk.messaging.android.internal.conversationscreen.messagelog

import zendesk.ui.android.conversation.form.FormFieldState

internal object EmptyFormFieldChangedAction : ((FormFieldState, String) -> Unit) {
    override operator fun invoke(formFieldState: FormFieldState, id: String) {}
}

// Stands in for the support-messaging SDK's FormFieldState: the current input of one form field.
package zendesk.ui.android.conversation.form

public data class FormFieldState(
    val id: String,
    val value: String,
)

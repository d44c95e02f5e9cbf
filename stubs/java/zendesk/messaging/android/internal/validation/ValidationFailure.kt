// Stands in for the support-messaging SDK's ValidationFailure: a form field whose value the
// server's rules refused, and why.
package zendesk.messaging.android.internal.validation

data class ValidationFailure(
    val fieldId: String,
    val reason: String,
)

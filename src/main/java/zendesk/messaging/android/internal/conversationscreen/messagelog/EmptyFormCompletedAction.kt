/*
 * Shared no-op callback for a finished form that accepts the list of fields and the FormResponse
 * and ignores both.
 */
package zendesk.messaging.android.internal.conversationscreen.messagelog

import zendesk.conversationkit.android.model.Field
import zendesk.messaging.android.internal.model.MessageLogEntry.FormResponse

internal object EmptyFormCompletedAction : ((List<Field>, FormResponse) -> Unit) {
    override operator fun invoke(fields: List<Field>, response: FormResponse) {}
}

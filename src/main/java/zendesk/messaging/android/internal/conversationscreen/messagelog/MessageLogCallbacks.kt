/*
 * Gathers the no-op callback singletons into one object so that builders can use them as defaults
 * for message log events. Each property is a read-only val typed as a plain function type, so
 * callers see only that type and not the singleton object behind it.
 */
package zendesk.messaging.android.internal.conversationscreen.messagelog

import zendesk.conversationkit.android.model.Field
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageAction.ReplyAction
import zendesk.messaging.android.internal.model.MessageLogEntry.FormResponse
import zendesk.ui.android.conversation.carousel.CarouselItem
import zendesk.ui.android.conversation.form.FormFieldState

/**
 * Each value is a reference to an existing object, so reading one never creates a new lambda.
 */
internal object MessageLogCallbacks {
    val replyActionSelected: (ReplyAction) -> Unit = EmptyReplyAction
    val failedMessageClicked: (Message) -> Unit = EmptyFailedMessageAction
    val formCompleted: (List<Field>, FormResponse) -> Unit = EmptyFormCompletedAction
    val carouselAction: (CarouselItem) -> Unit = EmptyCarouselAction
    val sendPostbackMessage: (String, String) -> Unit = EmptyPostbackAction
    val copyTextAction: (String) -> Unit = EmptyCopyTextAction
    val emptyAction: () -> Unit = EmptyAction
    val formFocusChanged: (Boolean) -> Unit = EmptyFormFocusAction
    val formDisplayedFieldsChanged: (FormFieldState, String) -> Unit = EmptyFormFieldChangedAction
    val fileAttachmentClicked: (Message) -> Unit = EmptyFileAttachmentAction
}

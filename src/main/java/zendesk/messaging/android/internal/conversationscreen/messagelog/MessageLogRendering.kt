/*
 * Holds the callbacks, URI handlers and state that describe the message log, built through a
 * mutable Builder and fixed into read-only properties. A Builder starts with no-op defaults, most
 * of them taken from MessageLogCallbacks, and each setter replaces one field. build() passes the
 * Builder to the primary constructor, whose initializers read each value through a getter.
 * toBuilder() goes the other way and fills a new Builder with a rendering's values, so a caller
 * can change a few of them and build again. Changes to state go through updateState, which
 * transforms the current MessageLogState.
 */
package zendesk.messaging.android.internal.conversationscreen.messagelog

import zendesk.conversationkit.android.model.Field
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageAction.ReplyAction
import zendesk.messaging.android.internal.UriHandler
import zendesk.messaging.android.internal.UriHandlers
import zendesk.messaging.android.internal.WebViewUriHandler
import zendesk.messaging.android.internal.WebViewUriHandlers
import zendesk.messaging.android.internal.model.MessageLogEntry.FormResponse
import zendesk.ui.android.conversation.carousel.CarouselItem
import zendesk.ui.android.conversation.form.FormFieldState

/**
 * The rendering data that describes the MessageLog
 */
internal class MessageLogRendering(builder: Builder) {

    /**
     * Each property copies the builder's value once, at construction, so setters called on the
     * same Builder after build() leave this rendering unchanged.
     */
    val replyActionSelected = builder.getReplyActionSelected()
    val failedMessageClicked = builder.getFailedMessageClicked()
    val formCompleted = builder.getFormCompleted()
    val uriHandler = builder.getUriHandler()
    val webViewUriHandler = builder.getWebViewUriHandler()
    val carouselAction = builder.getCarouselAction()
    val formFocusChanged = builder.getFormFocusChanged()
    val formDisplayedFieldsChanged = builder.getFormDisplayedFieldsChanged()
    val loadMoreListener = builder.getLoadMoreListener()
    val retryLoadMoreClicked = builder.getRetryLoadMoreClicked()
    val seeLatestClicked = builder.getSeeLatestClicked()
    val sendPostbackMessage = builder.getSendPostbackMessage()
    val copyTextAction = builder.getCopyTextAction()
    val fileAttachmentClicked = builder.getFileAttachmentClicked()
    /**
     * State is the only value here that is not a callback or handler, and it is read through the
     * Builder's internal getState().
     */
    val state = builder.getState()

    /**
     * Constructs a message log rendering.
     */
    constructor() : this(Builder())

    /**
     * Exposes a Builder prepopulated with options of the rendering
     * which you can then adjust and build a new rendering
     */
    fun toBuilder(): Builder = Builder(this)

    /**
     * A Builder class for creating an instance of [MessageLogRendering].
     */
    internal class Builder {
        // Every field starts at a non-null default, so a rendering built with no setters still has
        // a callable no-op for each event.
        private var replyActionSelected: (ReplyAction) -> Unit = MessageLogCallbacks.replyActionSelected
        private var failedMessageClicked: (Message) -> Unit = MessageLogCallbacks.failedMessageClicked
        private var formCompleted: (List<Field>, FormResponse) -> Unit = MessageLogCallbacks.formCompleted
        // The defaults for URI handling come from UriHandlers and WebViewUriHandlers rather than
        // from MessageLogCallbacks.
        private var uriHandler: UriHandler = UriHandlers.defaultUriHandler
        private var webViewUriHandler: WebViewUriHandler = WebViewUriHandlers.defaultWebViewUriHandler
        private var carouselAction: (CarouselItem) -> Unit = MessageLogCallbacks.carouselAction
        private var formFocusChanged: (Boolean) -> Unit = MessageLogCallbacks.formFocusChanged
        private var formDisplayedFieldsChanged: (FormFieldState, String) -> Unit = MessageLogCallbacks.formDisplayedFieldsChanged
        // These three defaults are the private no-op objects declared at the end of this Builder.
        private var loadMoreListener: (Boolean) -> Unit = EmptyLoadMoreAction
        private var retryLoadMoreClicked: () -> Unit = EmptyRetryLoadMoreAction
        private var seeLatestClicked: () -> Unit = EmptySeeLatestAction
        private var text: String = ""
        private var sendPostbackMessage: (String, String) -> Unit = MessageLogCallbacks.sendPostbackMessage
        private var copyTextAction: (String) -> Unit = MessageLogCallbacks.copyTextAction
        private var fileAttachmentClicked: (Message) -> Unit = MessageLogCallbacks.fileAttachmentClicked
        // Each new Builder gets its own freshly constructed MessageLogState, and the copying
        // constructor replaces it with the rendering's state.
        private var state: MessageLogState = MessageLogState()

        /**
         * Default constructor
         */
        constructor()

        /**
         * Constructs a builder, pre-populated with values of rendering
         */
        constructor(rendering: MessageLogRendering) : this() {
            // The delegated this() call runs first, so every field already holds its default
            // before these assignments overwrite it with the rendering's value. Any field not
            // copied here reverts to its default after toBuilder().
            replyActionSelected = rendering.replyActionSelected
            failedMessageClicked = rendering.failedMessageClicked
            formCompleted = rendering.formCompleted
            uriHandler = rendering.uriHandler
            webViewUriHandler = rendering.webViewUriHandler
            carouselAction = rendering.carouselAction
            formFocusChanged = rendering.formFocusChanged
            formDisplayedFieldsChanged = rendering.formDisplayedFieldsChanged
            loadMoreListener = rendering.loadMoreListener
            retryLoadMoreClicked = rendering.retryLoadMoreClicked
            seeLatestClicked = rendering.seeLatestClicked
            sendPostbackMessage = rendering.sendPostbackMessage
            copyTextAction = rendering.copyTextAction
            fileAttachmentClicked = rendering.fileAttachmentClicked
            // The Builder shares the rendering's state reference, and updateState later replaces
            // that reference with the lambda's result.
            state = rendering.state
        }

        // Each setter uses apply, which returns this Builder, so calls can be chained. A later
        // call for the same field overwrites an earlier one.
        internal fun setCarouselAction(onCarouselAction: (CarouselItem) -> Unit): Builder = apply {
            carouselAction = onCarouselAction
        }

        fun setReplyActionSelected(onReplyActionSelected: (ReplyAction) -> Unit): Builder = apply {
            replyActionSelected = onReplyActionSelected
        }

        fun setFailedMessageClicked(onFailedMessageClicked: (Message) -> Unit): Builder = apply {
            failedMessageClicked = onFailedMessageClicked
        }

        fun setFormCompleted(onFormCompleted: (List<Field>, FormResponse) -> Unit): Builder = apply {
            formCompleted = onFormCompleted
        }

        fun setUriHandler(uriHandler: UriHandler): Builder = apply {
            this.uriHandler = uriHandler
        }

        fun setWebViewUriHandler(webViewUriHandler: WebViewUriHandler): Builder = apply {
            this.webViewUriHandler = webViewUriHandler
        }

        fun setFormFocusChanged(onFormFocusChangedListener: (Boolean) -> Unit): Builder = apply {
            formFocusChanged = onFormFocusChangedListener
        }

        fun setFormDisplayedFieldsChanged(onFormDisplayedFieldsChanged: (FormFieldState, String) -> Unit): Builder = apply {
            formDisplayedFieldsChanged = onFormDisplayedFieldsChanged
        }

        fun setLoadMoreListener(onLoadMoreListener: (Boolean) -> Unit): Builder = apply {
            loadMoreListener = onLoadMoreListener
        }

        fun setRetryLoadMoreClicked(onRetryLoadMoreClickedListener: () -> Unit): Builder = apply {
            retryLoadMoreClicked = onRetryLoadMoreClickedListener
        }

        fun setSeeLatestClicked(onSeeLatestClickedListener: () -> Unit): Builder = apply {
            seeLatestClicked = onSeeLatestClickedListener
        }

        fun setSendPostbackMessage(onSendPostbackMessage: (String, String) -> Unit): Builder = apply {
            sendPostbackMessage = onSendPostbackMessage
        }

        fun setCopyTextAction(onCopyTextAction: (String) -> Unit): Builder = apply {
            copyTextAction = onCopyTextAction
        }

        fun setFileAttachmentClicked(onFileAttachmentClicked: (Message) -> Unit): Builder = apply {
            fileAttachmentClicked = onFileAttachmentClicked
        }

        // Runs the lambda with the current state as its receiver and stores the result, so
        // successive calls compose: updateState { a } followed by updateState { b } applies b to
        // the outcome of a.
        internal fun updateState(stateUpdate: MessageLogState.() -> MessageLogState): Builder = apply {
            state = state.stateUpdate()
        }

        // Each call makes a new rendering from the current values, and the Builder stays usable,
        // so two build() calls with one setter between them give renderings that differ only in
        // that field.
        fun build(): MessageLogRendering = MessageLogRendering(this)

        // These getters let the rendering's property initializers read the private fields, and
        // only the getter for state is internal.
        fun getReplyActionSelected() = replyActionSelected
        fun getFailedMessageClicked() = failedMessageClicked
        fun getFormCompleted() = formCompleted
        fun getUriHandler() = uriHandler
        fun getWebViewUriHandler() = webViewUriHandler
        fun getCarouselAction() = carouselAction
        fun getFormFocusChanged() = formFocusChanged
        internal fun getState() = state
        fun getFormDisplayedFieldsChanged() = formDisplayedFieldsChanged
        fun getLoadMoreListener() = loadMoreListener
        fun getRetryLoadMoreClicked() = retryLoadMoreClicked
        fun getSeeLatestClicked() = seeLatestClicked
        fun getSendPostbackMessage() = sendPostbackMessage
        fun getCopyTextAction() = copyTextAction
        fun getFileAttachmentClicked() = fileAttachmentClicked

        // The Boolean is ignored. Like the two objects below, this is a stateless singleton, so
        // default listeners from different builders are equal by reference.
        private object EmptyLoadMoreAction : ((Boolean) -> Unit) {
            override operator fun invoke(value: Boolean) {}
        }

        private object EmptyRetryLoadMoreAction : (() -> Unit) {
            override operator fun invoke() {}
        }

        private object EmptySeeLatestAction : (() -> Unit) {
            override operator fun invoke() {}
        }
    }
}

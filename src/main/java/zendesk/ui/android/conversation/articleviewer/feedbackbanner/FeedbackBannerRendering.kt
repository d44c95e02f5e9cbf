/*
 * Immutable rendering for the article feedback banner, pairing an option click callback with an
 * ArticleFeedbackBannerState. Instances come only from a Builder: build() passes the builder to
 * the constructor, which reads its current listener and state once. toBuilder() copies both back
 * into a new Builder, so a caller can replace one and keep the other.
 */
package zendesk.ui.android.conversation.articleviewer.feedbackbanner

import zendesk.logger.Logger
import zendesk.ui.android.conversation.quickreply.QuickReplyOption

public class FeedbackBannerRendering(builder: Builder) {

    /** Clicked event listener to provide FeedbackBanner click action logic. */
    public val onOptionClicked: (QuickReplyOption) -> Unit = builder.onOptionClicked

    public val state: ArticleFeedbackBannerState = builder.state

    public fun toBuilder(): Builder = Builder(this)

    /**
     * Same as building an empty Builder, giving the logging click listener and a default state.
     */
    public constructor() : this(Builder())

    public class Builder internal constructor() {

        internal constructor(rendering: FeedbackBannerRendering) : this() {
            onOptionClicked = rendering.onOptionClicked
            state = rendering.state
        }

        // Falls back to logging when no click listener has been set.
        public var onOptionClicked: (QuickReplyOption) -> Unit = {
            Logger.i(
                "ArticleFeedbackBannerRendering",
                "FeedbackBannerOptionClicked == null"
            )
        }
            private set

        public var state: ArticleFeedbackBannerState = ArticleFeedbackBannerState()
            private set

        public fun onOptionClicked(onFeedbackBannerOptionClicked: (QuickReplyOption) -> Unit): Builder =
            apply {
                onOptionClicked = onFeedbackBannerOptionClicked
            }

        // Passes the current state to stateUpdate and keeps its result, for example updateState {
        // it.copy(textColor = c) } changes only textColor.
        public fun updateState(stateUpdate: (ArticleFeedbackBannerState) -> ArticleFeedbackBannerState): Builder = apply {
            state = stateUpdate(state)
        }

        public fun build(): FeedbackBannerRendering = FeedbackBannerRendering(this)
    }

    private companion object
}

/*
 * Holds a fixed pair for the article attachment carousel: an optional attachment click callback
 * and an ArticleAttachmentCarouselCellState. The constructor copies both from a builder. toBuilder
 * makes a builder seeded with them, so a caller can alter one part and build a new rendering. The
 * no-argument constructor gives a null callback and the default empty state.
 */
package zendesk.ui.android.conversation.articleviewer.articleattachmentcarousel

/**
 * Provides a way to configure AttachmentCarouselCell
 *
 * @property onAttachmentItemClicked is the lambda of what to do when Attachment Items is clicked
 * @property state Data Container for Attachment Carousel Cell
 */
internal class AttachmentCarouselRendering constructor(
    builder: AttachmentCarouselRenderingBuilder,
) {
    private val onAttachmentItemClicked: ((ArticleAttachmentItem) -> Unit)? =
        builder.onAttachmentItemClicked

    private val state: ArticleAttachmentCarouselCellState = builder.state

    fun getOnAttachmentItemClicked(): ((ArticleAttachmentItem) -> Unit)? {
        return onAttachmentItemClicked
    }

    fun getState(): ArticleAttachmentCarouselCellState = state

    fun toBuilder(): AttachmentCarouselRenderingBuilder = AttachmentCarouselRenderingBuilder(this)

    constructor() : this(AttachmentCarouselRenderingBuilder())

    internal class AttachmentCarouselRenderingBuilder {

        internal var onAttachmentItemClicked: ((ArticleAttachmentItem) -> Unit)? = null

        internal var state: ArticleAttachmentCarouselCellState = ArticleAttachmentCarouselCellState()

        constructor()

        constructor(rendering: AttachmentCarouselRendering) {
            this.onAttachmentItemClicked = rendering.getOnAttachmentItemClicked()
            this.state = rendering.getState()
        }

        fun build(): AttachmentCarouselRendering {
            return AttachmentCarouselRendering(
                this
            )
        }

        fun setOnAttachmentItemClicked(onAttachmentItemClicked: ((ArticleAttachmentItem) -> Unit)?): AttachmentCarouselRenderingBuilder {
            this.onAttachmentItemClicked = onAttachmentItemClicked

            return this
        }

        // The function is applied to the current state and its result is kept, so repeated calls
        // compose: each one sees the state the previous call returned.
        fun updateState(stateUpdate: (ArticleAttachmentCarouselCellState) -> ArticleAttachmentCarouselCellState): AttachmentCarouselRenderingBuilder {
            this.state = stateUpdate(state)

            return this
        }
    }

}

/*
 * Holds a fixed set of inputs for a button banner: a click callback, a dismiss callback and a
 * ButtonBannerState. The constructor copies these three values from a ButtonBannerRenderingBuilder
 * into read-only fields. toBuilder seeds a new builder with the same values, so a caller can
 * change one part and build a new rendering while the old one stays unchanged. The no-argument
 * constructor gives logging callbacks and a default state.
 */
package zendesk.ui.android.common.buttonbanner

import zendesk.logger.Logger

/**
 * Provides a way to configure ButtonBannerView
 *
 * @property onViewClicked When the view is clicked
 * @property onViewDismissed When the view is dismissed
 */
internal class ButtonBannerRendering constructor(
    builder: ButtonBannerRenderingBuilder,
) {

    private val onViewClicked: () -> Unit = builder.onViewClicked
    private val onViewDismissed: () -> Unit = builder.onViewDismissed
    private val state: ButtonBannerState = builder.state

    fun getOnViewClicked(): () -> Unit = onViewClicked

    fun getOnViewDismissed(): () -> Unit = onViewDismissed

    fun getState(): ButtonBannerState = state

    fun toBuilder(): ButtonBannerRenderingBuilder = ButtonBannerRenderingBuilder(this)

    internal class ButtonBannerRenderingBuilder {

        // Until a caller sets a callback, invoking it only writes an info log line, so it is never
        // a null call.
        internal var onViewClicked: () -> Unit = {
            Logger.i(LOG_TAG, "UnreadMessagesRendering#onViewClicked == null")
        }

        internal var onViewDismissed: () -> Unit = {
            Logger.i(LOG_TAG, "UnreadMessagesRendering#onViewDismissed == null")
        }

        internal var state: ButtonBannerState = ButtonBannerState()

        constructor()

        constructor(rendering: ButtonBannerRendering) {
            this.onViewClicked = rendering.getOnViewClicked()
            this.onViewDismissed = rendering.getOnViewDismissed()
            this.state = rendering.getState()
        }

        fun build(): ButtonBannerRendering {
            return ButtonBannerRendering(this)
        }

        fun setOnViewClicked(onViewClicked: () -> Unit): ButtonBannerRenderingBuilder {
            this.onViewClicked = onViewClicked

            return this
        }

        fun setOnViewDismissed(onViewDismissed: () -> Unit): ButtonBannerRenderingBuilder {
            this.onViewDismissed = onViewDismissed

            return this
        }

        // The function receives the current state and its result is stored, so a data-class copy
        // keeps every field it does not name.
        fun updateState(stateUpdate: (ButtonBannerState) -> ButtonBannerState): ButtonBannerRenderingBuilder {
            this.state = stateUpdate(state)

            return this
        }
    }

    constructor() : this(ButtonBannerRenderingBuilder())

    private companion object {
        const val LOG_TAG = "UnreadMessagesRendering"
    }
}

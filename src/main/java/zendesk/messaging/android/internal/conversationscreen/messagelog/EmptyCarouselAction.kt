/*
 * Shared no-op callback that takes a carousel item and ignores it.
 */
package zendesk.messaging.android.internal.conversationscreen.messagelog

import zendesk.ui.android.conversation.carousel.CarouselItem

internal object EmptyCarouselAction : ((CarouselItem) -> Unit) {
    override operator fun invoke(carouselItem: CarouselItem) {}
}

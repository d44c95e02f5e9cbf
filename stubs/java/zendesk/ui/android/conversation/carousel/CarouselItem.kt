// Stands in for the support-messaging SDK's CarouselItem: one card of a carousel message.
package zendesk.ui.android.conversation.carousel

public data class CarouselItem(
    val title: String,
    val description: String?,
)

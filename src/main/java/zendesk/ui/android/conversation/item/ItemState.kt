/*
 * Single-item view state; the default item is an empty Item<Any> with a random id.
 */
package zendesk.ui.android.conversation.item

public data class ItemState(
    val item: Item<*> = Item<Any>(),
    val titleColor: Int? = null,
    val pressedColor: Int? = null
)

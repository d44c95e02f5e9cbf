/*
 * Item group view state; items default to empty, colours to null.
 */
package zendesk.ui.android.conversation.item

public data class ItemGroupState(
    val items: List<Item<*>> = emptyList(),
    val titleColor: Int? = null,
    val pressedColor: Int? = null
)

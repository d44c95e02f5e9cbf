/*
 * Rendering for a group of items, holding a nullable item click listener and an ItemGroupState.
 * Its Builder has no setters or build method, so every instance carries a null listener and the
 * default state.
 */
package zendesk.ui.android.conversation.item

public class ItemGroupRendering(builder: Builder) {
    /*
     * Item clicked listener to provide item click logic.
     */
    public val onItemClicked: ((Item<*>) -> Unit)? = builder.onItemClicked

    /*
     * View state
     */
    public val state: ItemGroupState = builder.state

    public constructor() : this(Builder())

    public class Builder internal constructor() {
        public var onItemClicked: ((Item<*>) -> Unit)? = null
            private set

        public var state: ItemGroupState = ItemGroupState()
            private set
    }
}

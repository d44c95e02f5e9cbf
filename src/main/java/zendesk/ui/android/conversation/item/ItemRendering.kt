/*
 * Immutable rendering for a single item, pairing an optional click listener with an ItemState.
 * Builder collects both, build() snapshots them into a new rendering, and toBuilder() seeds a new
 * Builder from an existing rendering.
 */
package zendesk.ui.android.conversation.item

public class ItemRendering(builder: Builder) {

    /** Item clicked listener to provide item click logic. */
    public val onItemClicked: ((Item<*>) -> Unit)? = builder.onItemClicked
    public val state: ItemState = builder.state

    public fun toBuilder(): Builder = Builder(this)

    public class Builder internal constructor() {

        internal constructor(rendering: ItemRendering) : this() {
            onItemClicked = rendering.onItemClicked
            state = rendering.state
        }

        public var onItemClicked: ((Item<*>) -> Unit)? = null
            private set

        public var state: ItemState = ItemState()
            private set

        // Stores a listener typed for Item<T> as one taking Item<*>; the cast is unchecked, so it
        // must only be invoked with items whose value is a T or null.
        public fun <T> onItemClicked(onItemClicked: (Item<T>) -> Unit): Builder = apply {
            @Suppress("UNCHECKED_CAST")
            this.onItemClicked = onItemClicked as (Item<*>) -> Unit
        }

        // Replaces state with stateUpdate's result and returns this so calls chain.
        public fun updateState(stateUpdate: (ItemState) -> ItemState): Builder {
            state = stateUpdate(state)
            return this
        }

        public fun build(): ItemRendering = ItemRendering(this)
    }

    public constructor() : this(Builder())
}

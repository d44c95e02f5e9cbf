package com.valnetia.mobilewidget.core

/**
 * Reducer that updates the active activity counter based on lifecycle events.
 */
class CounterReducer {

    /**
     * Applies the provided [event] to the current [count] and returns the new value.
     */
    fun reduce(count: Int, event: Event): Int = when (event) {
        is ActivityCreatedEvent -> count + 1
        is ActivityDestroyedEvent -> (count - 1).coerceAtLeast(0)
        // Event has no other subclasses; anything else leaves the count as it is.
        else -> count
    }
}

package com.quarenia.trade.widget.dialog

// Reads the item at the index but yields no value for it.
class NullItemAccessor(
    private val items: List<*>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The lookup still throws for an out-of-range index.
        items[index]
        return null
    }
}

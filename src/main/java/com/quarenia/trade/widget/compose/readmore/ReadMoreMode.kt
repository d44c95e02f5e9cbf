package com.quarenia.trade.widget.compose.readmore

// Mode
@JvmInline
value class ReadMoreMode private constructor(private val value: Int) {
    /**
     * Private constructor: these two values are the only modes.
     */
    companion object {
        val CollapsedMode = ReadMoreMode(1)
        val ExpandedMode = ReadMoreMode(2)

        /** The whole text toggles between collapsed and expanded. */
        val All = ReadMoreMode(3)
    }
}

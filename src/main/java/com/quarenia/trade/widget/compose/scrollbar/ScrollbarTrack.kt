package com.quarenia.trade.widget.compose.scrollbar

// Packs the start (high 32 bits) and end (low 32 bits) float values into one Long
@JvmInline
internal value class ScrollbarTrack(val packedValue: Long) {

    /**
     * Start goes in the high 32 bits. The mask stops end's sign extension from overwriting start.
     */
    constructor(
        start: Float,
        end: Float
    ) : this(
        start.toRawBits().toLong() shl 32 or
            (end.toRawBits().toLong() and 0x0000_0000_ffff_ffffL)
    )
}

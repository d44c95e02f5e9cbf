package com.quarenia.trade.modules.quickbuy.order.model

import androidx.annotation.Keep

/**
 * Represents a message that can either be a direct string or a resource ID with format arguments.
 *
 * Resolution:
 * - With a Context: `context.getString(resId, *formatArgs)` if resId is present, else text
 * - In Compose UI: `stringResource(resId, *formatArgs)` if resId is present, else text
 */
@Keep
data class ResourceMessage private constructor(
    val text: String?,
    val resId: Int?,
    val formatArgs: Array<out Any>,
) {
    /**
     * Create a ResourceMessage from a direct string message.
     */
    constructor(text: String) : this(text = text, resId = null, formatArgs = emptyArray())

    /**
     * Create a ResourceMessage from a resource ID with optional format arguments.
     */
    constructor(resId: Int, formatArgs: Array<out Any> = emptyArray()) : this(
        text = null,
        resId = resId,
        formatArgs = formatArgs
    )

    /**
     * Overridden because the generated data class equality would compare formatArgs by array
     * reference. contentEquals compares the elements, so two messages with equal arguments are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ResourceMessage

        if (text != other.text) return false
        if (resId != other.resId) return false
        if (!formatArgs.contentEquals(other.formatArgs)) return false

        return true
    }

    /**
     * Must stay consistent with equals, so it hashes the array contents. A null text or resId
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        result = 31 * result + (resId ?: 0)
        result = 31 * result + formatArgs.contentHashCode()
        return result
    }
}

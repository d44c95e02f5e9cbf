/*
 * Pairs a severity level, which MessageBar uses to choose colours, with the icon resource id drawn
 * at the start of the bar, and offers ready-made instances in the companion. Warning and WARNING
 * return the same instance as warning.
 */
package com.quarenia.composeui.widget.messagebar

import com.quarenia.composeui.IconResIds

data class MessageBarType(
    val level: MessageBarLevel,
    val icon: Int,
) {
    enum class MessageBarLevel {
        Error, Warning, Success, Info
    }

    companion object {
        val error = MessageBarType(MessageBarLevel.Error, IconResIds.iconResId)
        val warning = MessageBarType(MessageBarLevel.Warning, IconResIds.iconResId)
        private val success = MessageBarType(MessageBarLevel.Success, IconResIds.backgroundResId)
        private val info = MessageBarType(MessageBarLevel.Info, IconResIds.iconResId)

        /** warning under the spellings some screens use. */
        val Warning: MessageBarType
            /**
             * Without this name, the getter for Warning would compile to getWarning, the same JVM
             * name as the getter for warning, and the two would clash.
             */
            @JvmName("warningType") get() = warning
        val WARNING: MessageBarType
            @JvmName("warningTypeUpper") get() = warning
    }
}

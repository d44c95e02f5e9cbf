package com.quarenia.trade.utils.extensions

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows the dialog under its class's simple name. */
fun DialogFragment.show(manager: FragmentManager) {
    show(manager, this::class.java.simpleName)
}

/** Shows the dialog unless the manager has already saved its state, when showing would throw. */
fun DialogFragment.showSafely(manager: FragmentManager) {
    if (!manager.isStateSaved && !manager.isDestroyed) {
        show(manager, this::class.java.simpleName)
    }
}

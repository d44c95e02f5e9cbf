/*
 * Shows a DialogFragment through a FragmentManager and tags the transaction with the simple name
 * of the dialog's runtime class. The same call is offered as top-level functions, as Java static
 * methods on the object and as extensions on the dialog. Every entry point, the Rx-named ones
 * included, ends in the same dialog.show call with the same tag.
 */
package com.quarenia.trade.utils.extensions

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

fun showDialogFragment(dialog: DialogFragment, manager: FragmentManager) {
    // The tag is the concrete subclass name, so two instances of one dialog class share one tag.
    dialog.show(manager, dialog::class.java.simpleName)
}

fun showRxDialogFragment(dialog: DialogFragment, manager: FragmentManager) {
    dialog.show(manager, dialog::class.java.simpleName)
}

/** The helpers above under the class name that callers use (FragmentShowHelper.x(...)). */
object FragmentShowHelper {
    @JvmStatic
    fun showDialogFragment(dialog: DialogFragment, manager: FragmentManager) =
        com.quarenia.trade.utils.extensions.showDialogFragment(dialog, manager)

    @JvmStatic
    fun showRxDialogFragment(dialog: DialogFragment, manager: FragmentManager) =
        com.quarenia.trade.utils.extensions.showDialogFragment(dialog, manager)

    @JvmStatic
    fun show(dialog: DialogFragment, manager: FragmentManager) =
        com.quarenia.trade.utils.extensions.showDialogFragment(dialog, manager)
}

// The same as extensions on the dialog (dialog.showRxDialogFragment(manager)).

@JvmName("showDialogFragmentOn")
fun DialogFragment.showDialogFragment(manager: FragmentManager) = showDialogFragment(this, manager)

@JvmName("showRxDialogFragmentOn")
fun DialogFragment.showRxDialogFragment(manager: FragmentManager) = showDialogFragment(this, manager)

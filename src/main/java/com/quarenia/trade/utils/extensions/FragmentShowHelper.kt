package com.quarenia.trade.utils.extensions

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

fun showDialogFragment(dialog: DialogFragment, manager: FragmentManager) {
    // The tag is the class's simple name, so two dialogs of the same class share one tag.
    dialog.show(manager, dialog::class.java.simpleName)
}

fun showRxDialogFragment(dialog: com.trello.rxlifecycle2.components.support.RxDialogFragment, manager: FragmentManager) {
    dialog.show(manager, dialog::class.java.simpleName)
}

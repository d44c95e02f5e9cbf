package com.quarenia.uicommon.component.dialog

/** The dialog builders of CommonCenterDialog under the names screens import them by. */
typealias SimpleDialogBuilder = CommonCenterDialog.SimpleDialogBuilder

typealias ConfirmDialogBuilder = CommonCenterDialog.ConfirmDialogBuilder

typealias AlertDialogBuilder = CommonCenterDialog.AlertDialogBuilder

/** The simple dialog, whose Builder is CommonCenterDialog's simple builder. */
object SimpleDialog {
    @Suppress("FunctionName")
    fun Builder(context: android.content.Context) = CommonCenterDialog.SimpleDialogBuilder(context)
}

/** The confirm dialog builder under the name some screens import it by. */
object MessageDialog {
    @Suppress("FunctionName")
    fun ConfirmDialogBuilder(context: android.content.Context) = CommonCenterDialog.ConfirmDialogBuilder(context)
}

/** The common centre dialog's builders under the object name some screens import them by. */
object CommonDialog {
    @Suppress("FunctionName")
    fun SimpleDialogBuilder(context: android.content.Context) = CommonCenterDialog.SimpleDialogBuilder(context)
}

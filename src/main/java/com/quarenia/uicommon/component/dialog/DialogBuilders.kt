package com.quarenia.uicommon.component.dialog

/** The dialog builders of CommonCenterDialog under the names screens import them by. */
typealias SimpleDialogBuilder = CommonCenterDialog.SimpleDialogBuilder

typealias ConfirmDialogBuilder = CommonCenterDialog.ConfirmDialogBuilder

typealias AlertDialogBuilder = CommonCenterDialog.AlertDialogBuilder

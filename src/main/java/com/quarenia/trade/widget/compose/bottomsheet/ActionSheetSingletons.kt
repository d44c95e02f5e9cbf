/*
 * Preview that shows the action sheet already open, with two items whose click handlers do
 * nothing.
 */
package com.quarenia.trade.widget.compose.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

/** Preview of ActionSheetBottomSheet with copy and save items. */
@Composable
@Preview
@Suppress("unused")
private fun preview_ActionSheetBottomSheetImplenmentionCopyAndSave() {
    // It starts as true so the sheet renders at once; tapping any row sets it to false and hides
    // the sheet.
    val showSheet = remember { mutableStateOf(true) }
    fun onCopyClick() {
    }
    fun onSaveClick() {
    }
    ActionSheetBottomSheet(
        showState = showSheet,
        items = listOf(
            ActionSheetItem("复制", ::onCopyClick),
            ActionSheetItem("保存", ::onSaveClick),
        ),
    )
}

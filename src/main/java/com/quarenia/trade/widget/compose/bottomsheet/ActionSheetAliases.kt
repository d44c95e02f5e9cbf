package com.quarenia.trade.widget.compose.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** One action of the action sheet, under the name some screens build it by. */
typealias ActionItem = ActionSheetItem

/** The action sheet, under the name some screens call it by. */
@Composable
fun ActionBottomSheet(showState: MutableState<Boolean>, items: List<ActionSheetItem>) =
    ActionSheetBottomSheet(showState, items)

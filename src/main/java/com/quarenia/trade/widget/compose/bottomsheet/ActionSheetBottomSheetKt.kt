/*
 * Shows a modal bottom sheet with one tappable row per item and a final cancel row, and it is
 * visible only while the shared boolean state is true. Each way of closing it (a dismiss request,
 * an item tap or the cancel tap) sets that state to false, and the next recomposition then removes
 * the sheet. An item tap clears the state before it runs the item's callback. The private row
 * composable draws a fixed-height, centered label and styles the cancel row differently.
 */
package com.quarenia.trade.widget.compose.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.bottomSheetShape
import com.quarenia.composeui.theme.withMediumWeight
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter

// region bottom sheet (ModalBottomSheet)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActionSheetBottomSheet(
    showState: MutableState<Boolean>,
    items: List<ActionSheetItem>,
) {
    // Because of this early return, the sheet state is only remembered while the sheet is shown,
    // so it starts fresh each time the sheet opens.
    if (!showState.value) return
    // Skipping the partially expanded state makes the sheet open straight to its full content
    // height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Runs when the sheet asks to be dismissed; clearing the shared state is what actually hides
    // it.
    fun onDismissRequest() {
        showState.value = false
    }
    // There is no drag handle and the window insets are zero, so the navigation bar space comes
    // only from the column's padding.
    ModalBottomSheet(
        onDismissRequest = ::onDismissRequest,
        sheetState = sheetState,
        shape = bottomSheetShape,
        containerColor = AppTheme.colors.sheetBackground,
        scrimColor = AppTheme.colors.scrim,
        dragHandle = {},
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.sheetBackground)
                .navigationBarsPadding(),
        ) {
            items.forEach { item ->
                fun onActionItemClick() {
                    // The state is cleared before the callback runs, so the sheet is already set
                    // to close whatever the callback does next.
                    showState.value = false
                    item.onClick()
                }
                ActionSheetRow(text = item.label, isCancel = false, action = ::onActionItemClick)
                // A divider follows every item, including the last one, so the cancel row is
                // always set apart from the items.
                HorizontalDivider(thickness = 0.5.dp, color = AppTheme.colors.divider)
            }
            fun onCancelClick() {
                showState.value = false
            }
            // The cancel row always comes last and uses the string resource, not an item label.
            ActionSheetRow(text = stringResource(R.string.cancel), isCancel = true, action = ::onCancelClick)
        }
    }
}

// endregion

// region action sheet row

@Composable
private fun ActionSheetRow(
    text: String,
    isCancel: Boolean,
    action: () -> Unit,
) {
    // The click filtering is left to clickableFastFilter; this wrapper only forwards the tap to
    // the given action.
    fun onClick() {
        action()
    }
    Box(
        Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clickableFastFilter(onClick = ::onClick),
        contentAlignment = Alignment.Center,
    ) {
        // Both color and style switch on isCancel, and the cancel row uses a medium-weight version
        // of the cancel text style.
        Text(
            text = text,
            color = if (isCancel) AppTheme.colors.cancelText else AppTheme.colors.itemText,
            style = if (isCancel) withMediumWeight(AppTheme.typography.cancelTextStyle)
            else AppTheme.typography.itemTextStyle,
        )
    }
}

/*
 * Lays out the broadcast edit screen as a column: top bar, selected-count header, a scrollable
 * list of selected customers and a bottom message input. Each gesture becomes a BroadcastAction
 * passed to onAction; list data is read from state and input data from inputState. The composable
 * keeps only a FocusRequester of its own. It opens the input panel on entry and, whenever canSend
 * turns true, focuses the input and shows the keyboard.
 */
package com.quarenia.trade.modules.keyaccount.broadcast

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.modules.keyaccount.KaMessageInputState
import com.quarenia.trade.modules.keyaccount.KaChatBottomInput

@Composable
fun KaBroadcastEditSection(
    state: KaBroadcastUiState,
    inputState: KaMessageInputState,
    onAction: (BroadcastAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so recomposition reuses one requester; requestFocus below relies on
    // KaChatBottomInput attaching it to its field.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Keyed on Unit, so this runs once per entry into composition, not on every recomposition.
    LaunchedEffect(Unit) { inputState.showPanel = true }
    // Focus the input and raise the keyboard once sending becomes possible
    LaunchedEffect(inputState.canSend) {
        // The effect restarts on every canSend change, but only a true value acts, so a drop to
        // false leaves focus alone.
        if (!inputState.canSend) return@LaunchedEffect
        focusRequester.requestFocus()
        keyboardController?.show()
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .navigationBarsPadding()
            .imePadding()
    ) {
        KaBroadcastTopBar(onBack = { onAction(BroadcastAction.BackToSelect) })
        KaSelectedCountHeader(count = state.selectedCount)
        // weight(1f) gives the list all height left after the header and input, keeping the input
        // pinned at the bottom.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Customer ids must be unique here, since LazyColumn rejects duplicate keys.
                items(items = state.selectedCustomers, key = { it.id }) { customer ->
                    KaSelectedCustomerRow(
                        customer = customer,
                        onRemove = { onAction(BroadcastAction.RemoveSelected(customer.id)) }
                    )
                }
            }
        }
        KaChatBottomInput(
            inputState = inputState,
            focusRequester = focusRequester,
            onExpand = { onAction(BroadcastAction.RequestAddMedia) },
            onSend = { onAction(BroadcastAction.RequestSendText) }
        )
    }
}

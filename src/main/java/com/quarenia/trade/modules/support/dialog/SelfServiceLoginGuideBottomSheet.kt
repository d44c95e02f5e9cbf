/*
 * Shows a modal bottom sheet that asks the user to log in or continue as a guest, and records
 * metric counters when it opens and when either choice is tapped. The outer composable passes the
 * caller's visibility state and sheet state to BaseModalBottomSheet and gives wrapped callbacks to
 * the content composable, which lays out the two buttons. Each wrapped callback records its pair
 * of counters before calling the caller's callback.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.quarenia.trade.modules.support.dialog

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.widget.button.ActionButton
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButton
import com.quarenia.composeui.widget.button.FillButtonStyles
import com.quarenia.composeui.widget.button.OutlineButtonStyles
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.widget.compose.BaseModalBottomSheet

/**
 * The default sheet state skips the partially expanded stop, so the sheet opens straight to full
 * height. onDismiss is passed through to BaseModalBottomSheet unchanged.
 */
@Composable
fun SelfServiceLoginGuideBottomSheet(
    showBottomSheet: MutableState<Boolean>,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    onLogin: () -> Unit,
    onGuest: () -> Unit,
    onDismiss: (() -> Unit)? = null,
) {
    val context = LocalContext.current
    // Keyed on the visibility value, so the effect restarts on each change and records only when
    // it becomes true, including the first composition if the sheet starts shown.
    LaunchedEffect(showBottomSheet.value) {
        if (showBottomSheet.value) {
            MetricsUtil.recordCounter(1606)
            // The deduplicated counter needs a Context, taken from LocalContext when this
            // composable runs.
            MetricsUtil.recordUniqueDeviceCounterDeduplicated(1607, context)
        }
    }
    BaseModalBottomSheet(
        showSheet = showBottomSheet,
        sheetState = sheetState,
        title = stringResource(R.string.self_service_login_guide_message),
        onDismiss = onDismiss,
    ) {
        // Each button records its own two counter ids, so login and guest taps are counted
        // separately.
        SelfServiceLoginGuideBottomSheetContent(
            onLogin = {
                MetricsUtil.recordCounter(1608)
                MetricsUtil.recordUniqueDeviceCounterDeduplicated(1609, context)
                onLogin()
            },
            onGuest = {
                MetricsUtil.recordCounter(1610)
                MetricsUtil.recordUniqueDeviceCounterDeduplicated(1611, context)
                onGuest()
            },
        )
    }
}

@Composable
fun SelfServiceLoginGuideBottomSheetContent(
    onLogin: () -> Unit,
    onGuest: () -> Unit,
) {
    // The buttons are centered, spaced 12dp apart, with more padding below than on the other
    // sides.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Login is the filled primary button, and the guest option below it uses an outline style
        // at the same size and width.
        FillButton(
            text = stringResource(R.string.login),
            modifier = Modifier.fillMaxWidth(),
            onClick = onLogin,
            style = FillButtonStyles.primaryColorPrimary(),
            size = ButtonSizes.mediumSpec(),
        )
        ActionButton(
            text = stringResource(R.string.self_service_continue_as_guest),
            modifier = Modifier.fillMaxWidth(),
            onClick = onGuest,
            style = OutlineButtonStyles.primaryColorPrimary(),
            size = ButtonSizes.mediumSpec(),
        )
    }
}

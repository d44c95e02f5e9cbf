/*
 * A static screen with no state of its own: the action bar, the three-step indicator fixed at the
 * last step, the waiting tip, and one button at the bottom. The failed flag changes only where the
 * back arrow leads, and the text and button look the same either way.
 */
package com.quarenia.trade.modules.quickbuy.verify.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.modules.quickbuy.verify.components.CpfStepIndicator
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.common.CommonActionBar

/**
 * Last step of the CPF verification: the material is submitted and waits for review. The step
 * indicator shows step 3; the button and the back arrow both leave through onFinish.
 * onCloseAfterError is what the back arrow calls when the screen is left after a failed submit.
 */
@Composable
fun CpfVerificationStep3Screen(
    onFinish: () -> Unit,
    onCloseAfterError: () -> Unit,
    failed: Boolean = false,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // failed defaults to false, so when a caller omits it the back arrow also goes to
        // onFinish.
        CommonActionBar(
            title = stringResource(id = R.string.quick_buy_supplement_verification),
            onBackClick = if (failed) onCloseAfterError else onFinish,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The indicator is given step 3 against these three labels.
        CpfStepIndicator(
            currentStep = 3,
            steps = listOf(
                stringResource(id = R.string.quick_buy_provide_materials),
                stringResource(id = R.string.kyc_step_3_label),
                stringResource(id = R.string.quick_buy_submit_review)
            ),
        )
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            text = stringResource(id = R.string.quick_buy_tip_wait_processing),
            modifier = Modifier.padding(horizontal = 24.dp),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body,
            textAlign = TextAlign.Center,
        )
        // The weighted spacer takes all the height left in the column, pushing the button to the
        // bottom whatever the tip's length.
        Spacer(modifier = Modifier.weight(1f))
        // Calls onFinish even after a failed submit; only the back arrow switches to
        // onCloseAfterError.
        Button(
            onClick = onFinish,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
        ) {
            Text(text = stringResource(id = R.string.i_know))
        }
    }
}

/*
 * Shows a modal bottom sheet that lists a user's mobile and CPF or CNPJ verification steps and
 * offers a refresh action. VerificationDialog owns the sheet state, expands the sheet when the
 * shared Boolean turns true, and renders VerificationDialogContent inside BaseModalBottomSheet.
 * The content maps a QuickBuyValidation into per-step VerificationStatus values and button labels,
 * which VerificationItemComponent draws. RefreshButtonRow forwards clicks to the caller's refresh
 * callback and spins its icon while a refresh is shown as active. Nothing in the dialog changes
 * the validation itself; new data must come back from the caller through recomposition.
 */
package com.quarenia.trade.modules.quickbuy.verify.dialog

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.model.quickbuy.trading.CpfStatus
import com.quarenia.trade.model.quickbuy.trading.QuickBuyValidation
import com.quarenia.trade.modules.quickbuy.trading.dialog.FixDialogNavigationBarColor
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.BaseModalBottomSheet
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Verification dialog component for displaying identity verification information
 *
 * @param showBottomSheet Whether to show the dialog
 * @param validation CPF status response from API, containing CPF and mobile authentication statuses
 * @param onRefresh Callback when refresh button is clicked
 * @param onMobileClick Callback when mobile authentication row is clicked
 * @param onCpfClick Callback when CPF authentication row is clicked
 * @param modifier Compose modifier
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VerificationDialog(
    showBottomSheet: MutableState<Boolean>,
    validation: QuickBuyValidation?,
    onRefresh: () -> Unit,
    onMobileClick: () -> Unit = {},
    onCpfClick: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // Create a BottomSheetState instance
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // Expand the bottom sheet when it becomes visible
    LaunchedEffect(showBottomSheet.value) {
        // The effect restarts on every change of the flag, but it only expands the sheet on a
        // switch to true; a switch to false does nothing here.
        if (showBottomSheet.value) {
            sheetState.show()
        }
    }

    // Use BaseModalBottomSheet to display the dialog
    BaseModalBottomSheet(
        showSheet = showBottomSheet,
        sheetState = sheetState,
        title = stringResource(R.string.quick_buy_verification_dialog_title),
        content = {
            FixDialogNavigationBarColor()
            VerificationDialogContent(
                validation = validation,
                onRefresh = onRefresh,
                onMobileClick = onMobileClick,
                onCpfClick = onCpfClick,
                isRefreshing = false,
                modifier = modifier
            )
        }
    )
}

/**
 * Verification dialog content
 *
 * @param validation CPF status response from API, containing CPF and mobile authentication statuses
 * @param onRefresh Callback when refresh button is clicked
 * @param onMobileClick Callback when mobile authentication row is clicked
 * @param onCpfClick Callback when CPF authentication row is clicked
 * @param isRefreshing Whether refresh is in progress
 * @param modifier Compose modifier
 */
@Composable
fun VerificationDialogContent(
    validation: QuickBuyValidation?,
    onRefresh: () -> Unit,
    onMobileClick: () -> Unit = {},
    onCpfClick: () -> Unit = {},
    isRefreshing: Boolean = false,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied to this outer column, so any size or padding it carries
    // wraps the description, both items and the refresh row together.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = AppTheme.colors.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Description
        Text(
            text = stringResource(R.string.quick_buy_verification_dialog_description),
            style = AppTheme.typography.bodyMedium,
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(12.dp))

        // identity verification items container, with indentation
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Mobile Authentication Item
            if (validation != null) {
                // With a null validation neither item is drawn, leaving only the description and
                // the refresh row so the user can still ask for fresh data.
                VerificationItemComponent(
                    title = stringResource(R.string.quick_buy_verification_mobile_title),
                    iconResId = R.drawable.ic_phone_verify,
                    status = if (validation.hasMobile) VerificationStatus.COMPLETED else VerificationStatus.PENDING,
                    onButtonClick = onMobileClick
                )
            }

            // institution verification items
            if (validation != null) {
                // The title and the status come from different checks: shouldShowInstitutionInfo
                // picks the CNPJ or CPF wording, while isBrazilianInstitution together with
                // isKycPassed decides the shortcut to a completed state.
                VerificationItemComponent(
                    title = if (validation.shouldShowInstitutionInfo()) {
                        stringResource(R.string.quick_buy_verification_cnpj_title)
                    } else {
                        stringResource(R.string.quick_buy_verification_cpf_title)
                    },
                    iconResId = R.drawable.ic_uniform_stroke_versions_s24,
                    status = when {
                        // A Brazilian institution that has passed KYC is shown as completed
                        // whatever its CPF status is. For example, an institution with CPF status
                        // NONE but KYC passed shows COMPLETED, not PENDING.
                        validation.isBrazilianInstitution() && validation.isKycPassed() ->
                            VerificationStatus.COMPLETED
                        else -> when (validation.getCpfStatusEnum()) {
                            // Each CPF status maps to one display state; CREATED means the check
                            // was submitted and is still being processed.
                            CpfStatus.PASSED -> VerificationStatus.COMPLETED
                            CpfStatus.CREATED -> VerificationStatus.PROCESSING
                            CpfStatus.REJECTED -> VerificationStatus.FAILED
                            CpfStatus.NONE -> VerificationStatus.PENDING
                            // No CPF information
                        }
                    },
                    buttonTextResId = when {
                        // The label is set explicitly instead of using the item's status-derived
                        // default, but it follows the same branches as the status above, so the
                        // two always agree.
                        validation.isBrazilianInstitution() && validation.isKycPassed() ->
                            R.string.kyc_status_pass
                        else -> when (validation.getCpfStatusEnum()) {
                            CpfStatus.PASSED -> R.string.kyc_status_pass
                            CpfStatus.CREATED -> R.string.kyc_status_processing
                            CpfStatus.REJECTED -> R.string.kyc_status_fail
                            CpfStatus.NONE -> R.string.go_to_authentication
                            // No CPF information
                        }
                    },
                    onButtonClick = when {
                        // The completed institution case gets an empty handler. Because a
                        // COMPLETED item is never clickable, onCpfClick cannot fire in that case
                        // either way.
                        validation.isBrazilianInstitution() && validation.isKycPassed() ->
                            { {} }
                        else -> onCpfClick
                    }
                )
            }
        }

        // Refresh status button
        RefreshButtonRow(
            isRefreshing = isRefreshing,
            onClick = onRefresh,
            modifier = Modifier.padding(top = 8.dp)
        )

        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Refresh status button row
 *
 * @param isRefreshing External refresh state
 * @param onClick Callback when button is clicked
 * @param modifier Compose modifier
 */
@Composable
private fun RefreshButtonRow(
    isRefreshing: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // A local flag that keeps the icon spinning after a click even when the caller reports no
    // refresh in progress. VerificationDialog always passes false, so inside the dialog only this
    // flag drives the spin.
    var isRefreshingState by remember { mutableStateOf(false) }
    // The row counts as refreshing if either the caller or the local click timer says so. Both the
    // animation and the click guard read this value.
    val isRefreshingDisplay = isRefreshing || isRefreshingState
    val coroutineScope = rememberCoroutineScope()

    val infiniteTransition = rememberInfiniteTransition(label = "refresh_icon_rotation")
    // The loop runs from 270 to 630 degrees, one turn per 1000 ms with linear easing, then
    // restarts. Because 630 and 270 point the same way, the restart shows no jump, and the resting
    // angle of 270 matches the loop's start, so the icon does not snap when spinning begins or
    // stops.
    val rotationAngle = if (isRefreshingDisplay) {
        infiniteTransition.animateFloat(
            initialValue = 270f,
            targetValue = 270f + 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(1000, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            ),
            label = "rotation_angle"
        ).value
    } else {
        270f
    }

    // Reset refresh state when external refresh state changes
    LaunchedEffect(isRefreshing) {
        // When the caller's flag becomes false, the local flag is cleared as well, so the spin can
        // stop before the 2 s timer ends. A caller that always passes false never re-runs this
        // effect, so the timer alone ends the spin.
        if (!isRefreshing) {
            isRefreshingState = false
        }
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable {
                // Clicks are ignored while a spin is showing, so repeated taps within the 2 s
                // window do not call onClick again. For example, taps at 0 ms and 500 ms give one
                // call, and a tap at 2100 ms gives a second call.
                if (!isRefreshingDisplay && !isRefreshing) {
                    // Keep the icon spinning for at least 2 seconds after a click
                    isRefreshingState = true
                    // The timer runs in the composition's scope, so it is cancelled if the row
                    // leaves composition before 2000 ms pass.
                    coroutineScope.launch {
                        delay(2000)
                        isRefreshingState = false
                    }
                    // The caller's callback runs right after the local flag is set, so the spin
                    // starts in the same frame as the refresh request.
                    onClick()
                }
            }
            .padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description; the text label next to it carries the meaning.
        Icon(
            painter = painterResource(id = R.drawable.ic_uniform_stroke_refresh_s24),
            contentDescription = null,
            modifier = Modifier
                .size(12.dp)
                .rotate(rotationAngle),
            tint = AppTheme.colors.textPrimary
        )

        Spacer(modifier = Modifier.width(4.dp))

        Text(
            text = stringResource(R.string.quick_buy_verification_refresh_status),
            style = AppTheme.typography.bodyMedium,
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * One verification step: its icon and title, and a text button showing the step's state. The
 * button only acts while the step is not complete.
 */
@Composable
private fun VerificationItemComponent(
    title: String,
    iconResId: Int,
    status: VerificationStatus,
    onButtonClick: () -> Unit,
    buttonTextResId: Int = when (status) {
        // The default label follows the status. Any status not listed, such as PENDING, falls back
        // to the go-to-authentication text.
        VerificationStatus.COMPLETED -> R.string.kyc_status_pass
        VerificationStatus.PROCESSING -> R.string.kyc_status_processing
        VerificationStatus.FAILED -> R.string.kyc_status_fail
        else -> R.string.go_to_authentication
    },
) {
    // Each item is a single row: a fixed-size icon, a title that takes the spare width through its
    // weight, and a status label at the end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(iconResId),
            contentDescription = null,
            tint = AppTheme.colors.textPrimary,
            modifier = Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = title,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body,
            modifier = Modifier.weight(1f)
        )
        // Only COMPLETED and DISABLED items are inert. PENDING, PROCESSING and FAILED items get
        // the primary colour and a click handler, so a user can reopen a step that is still in
        // review or was rejected.
        val actionable = status != VerificationStatus.COMPLETED && status != VerificationStatus.DISABLED
        Text(
            text = stringResource(buttonTextResId),
            color = if (actionable) AppTheme.colors.primary else AppTheme.colors.textTertiary,
            style = AppTheme.typography.body,
            modifier = if (actionable) Modifier.clickable { onButtonClick() } else Modifier
        )
    }
}

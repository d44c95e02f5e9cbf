/*
 * Shows a modal bottom sheet that explains how the user can raise their withdrawal amount, driven
 * by the two KYC statuses held in KycStatusManager. The public composable reads both statuses once
 * and then listens for changes while it is in composition. It renders nothing until both statuses
 * are known. The sheet body stacks a remaining-amount hint, a verification card that is shown only
 * in some states, and a customer-service card. Each card's click handler opens another screen and
 * then closes the sheet by setting the shared showBottomSheet state to false.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.screen.components

import android.content.Context
import android.content.Intent

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.ThemeColors
import com.quarenia.composeui.theme.ThemeShapes
import com.quarenia.composeui.theme.withMediumWeight
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.model.account.kyc.KycProStatus
import com.quarenia.trade.model.account.kyc.KycStatus
import com.quarenia.trade.model.account.kyc.KycStatusEnum
import com.quarenia.trade.modules.account.kyc.activity.KycAdvancedVerificationActivity
import com.quarenia.trade.modules.account.kyc.activity.KycIdentityVerifyActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AmountFormatUtils
import com.quarenia.trade.utils.KycStatusManager
import com.quarenia.trade.utils.KycUtils
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.compose.customClickable
import com.quarenia.trade.widget.compose.BaseModalBottomSheet

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WithdrawIncreaseAmountBottomSheet(
    showBottomSheet: MutableState<Boolean>,
    withdrawRemainingAmount: String
) {
    // The initial pair is built only when both getKycStatus and getKycProStatus return non-null
    // values, and stays null otherwise. remember keeps it across recompositions, so writes from
    // the listener below trigger recomposition instead of being lost.
    var kycStatusPair by remember {
        val status = KycStatusManager.getKycStatus()
        mutableStateOf<Pair<KycStatus, KycProStatus>?>(
            status?.let { current -> KycStatusManager.getKycProStatus()?.let { current to it } }
        )
    }

    // Keyed on Unit, so the listener is registered once when the sheet enters composition and
    // removed when it leaves, not on every recomposition.
    DisposableEffect(Unit) {
        // A fresh object is used as the registration tag, so removal in onDispose drops only this
        // listener and not others registered with KycStatusManager.
        val listenerTag = Any()
        KycStatusManager.addKycStatusListener(listenerTag) { status, proStatus ->
            kycStatusPair = status to proStatus
        }
        onDispose {
            KycStatusManager.removeKycStatusListener(listenerTag)
        }
    }

    // Nothing is shown until both KYC statuses are known
    val kycStatus = kycStatusPair?.first ?: return
    val kycProStatus = kycStatusPair?.second ?: return

    val userInfo = UserSession.getUserInfo()
    // When the user info or its limit dictionary is missing, an empty string is passed to the
    // formatter for both prices below.
    val withdrawalLimitDict = userInfo?.withdrawalLimitDict

    // The personal price comes from hasKyc and the institution price from hasKycInstitution;
    // VerificationCard shows exactly one of them, depending on the KYC state.
    WithdrawIncreaseAmountBottomSheetContent(
        showBottomSheet = showBottomSheet,
        withdrawRemainingAmount = withdrawRemainingAmount,
        kycStatus = kycStatus,
        kycProStatus = kycProStatus,
        personUpgradePrice = AmountFormatUtils.formatAssetDisplay(withdrawalLimitDict?.hasKyc ?: ""),
        institutionUpgradePrice = AmountFormatUtils.formatAssetDisplay(withdrawalLimitDict?.hasKycInstitution ?: "")
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun WithdrawIncreaseAmountBottomSheetContent(
    showBottomSheet: MutableState<Boolean>,
    withdrawRemainingAmount: String,
    kycStatus: KycStatus,
    kycProStatus: KycProStatus,
    personUpgradePrice: String,
    institutionUpgradePrice: String
) {
    // The same MutableState is handed to the sheet and to both cards' close callbacks, so either
    // the sheet's own dismissal or a card click hides it.
    BaseModalBottomSheet(
        showSheet = showBottomSheet,
        title = stringResource(R.string.withdraw_increase_amount)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            TopRemainingHint(withdrawRemainingAmount = withdrawRemainingAmount)

            VerificationCard(
                kycStatus = kycStatus,
                kycProStatus = kycProStatus,
                personUpgradePrice = personUpgradePrice,
                institutionUpgradePrice = institutionUpgradePrice,
                onCloseSheet = { showBottomSheet.value = false }
            )

            CustomerServiceCard(
                kycStatus = kycStatus,
                kycProStatus = kycProStatus,
                onCloseSheet = { showBottomSheet.value = false }
            )

            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Composable
private fun TopRemainingHint(
    withdrawRemainingAmount: String
) {
    // The hint background is the warning color at 8% alpha, with the icon tinted in the full
    // warning color.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = AppTheme.color.warning.copy(alpha = 0.08f),
                shape = ThemeShapes.hint
            )
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_uniform_stroke_attention_s24),
            contentDescription = null,
            modifier = Modifier
                .size(14.dp)
                .padding(top = 2.dp),
            tint = AppTheme.color.warning
        )
        Spacer(modifier = Modifier.width(4.dp))
        // The amount and the USD unit string are joined with one space into a single format
        // argument for the tip text.
        Text(
            text = stringResource(
                R.string.withdraw_increase_amount_tip,
                "$withdrawRemainingAmount ${stringResource(R.string.refer_fee_usd)}"
            ),
            style = AppTheme.typography.body,
            color = ThemeColors.hintText
        )
    }
}

@Composable
private fun VerificationCard(
    kycStatus: KycStatus,
    kycProStatus: KycProStatus,
    personUpgradePrice: String,
    institutionUpgradePrice: String,
    onCloseSheet: () -> Unit
) {
    // The context is read here during composition because the click lambda runs later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current

    // The whole card, including its leading spacer, is skipped when the advanced status is exactly
    // "pass".
    val isProVerified = kycProStatus.kycProStatus == "pass"
    if (isProVerified) {
        return
    }

    // Cases: isPass and isSupportKycPro both true gives hasKyc, so the card offers advanced
    // verification with the institution price. isPass true without support gives needUpgrade, so
    // no card is shown. isPass false makes both flags false, so the card offers basic verification
    // with the personal price.
    val hasKyc = kycStatus.isPass && kycStatus.isSupportKycPro
    val needUpgrade = kycStatus.isPass && !kycStatus.isSupportKycPro

    // Verified users without advanced verification support get no card
    if (needUpgrade) {
        return
    }

    val actionText = stringResource(
        if (hasKyc) R.string.advanced_verification else R.string.finish_verified
    )

    val detailText = stringResource(
        R.string.withdraw_remaining_amount_for_daily,
        "${if (hasKyc) institutionUpgradePrice else personUpgradePrice} ${stringResource(R.string.refer_fee_usd)}"
    )

    // On the advanced path, "none", "fail" and "processing" map to their badges. Any other string
    // falls through to PASS; "pass" itself never reaches this point because the card has already
    // returned.
    val kycStatusEnum = if (hasKyc) {
        when (kycProStatus.kycProStatus) {
            "none" -> KycStatusEnum.NO
            "fail" -> KycStatusEnum.FAIL
            "processing" -> KycStatusEnum.PROCESSING
            else -> KycStatusEnum.PASS
        }
    } else {
        // On the basic path, the badge comes from KycStatus's own conversion.
        kycStatus.toEnum()
    }

    // This spacer is emitted only when the card is shown, so a hidden card leaves no gap above the
    // customer-service card.
    Spacer(modifier = Modifier.height(8.dp))

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = AppTheme.color.border,
                shape = ThemeShapes.card
            )
            .customClickable {
                // The handler uses the hasKyc and kycProStatus values captured in this
                // composition; a later status change recomposes the card with new values.
                onVerificationClick(hasKyc, kycProStatus, context, onCloseSheet)
            }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_uniform_stroke_kyc_s24),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .background(
                    color = AppTheme.color.iconBackground,
                    shape = ThemeShapes.card
                )
                .padding(10.dp),
            tint = AppTheme.color.textPrimary
        )

        Spacer(modifier = Modifier.width(16.dp))

        Column(
            verticalArrangement = Arrangement.spacedBy(6.dp),
            modifier = Modifier.weight(1f)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = actionText,
                    style = AppTheme.typography.title.withMediumWeight(),
                    color = AppTheme.color.textPrimary
                )
                Spacer(modifier = Modifier.width(8.dp))
                KycStatusBadge(kycStatus = kycStatusEnum)
            }

            Text(
                text = detailText,
                style = AppTheme.typography.body,
                color = AppTheme.color.textSecondary
            )
        }

        Spacer(modifier = Modifier.width(8.dp))

        Icon(
            painter = painterResource(id = R.drawable.ic_uniform_stroke_arrow_end_s24),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = AppTheme.color.textSecondary
        )
    }
}

@Composable
private fun KycStatusBadge(kycStatus: KycStatusEnum) {
    // The when has no else branch, so as an expression it must cover every KycStatusEnum value;
    // adding a value to the enum breaks compilation until a branch is added here.
    val text = when (kycStatus) {
        KycStatusEnum.NO -> R.string.kyc_status_no
        KycStatusEnum.FAIL -> R.string.kyc_status_fail
        KycStatusEnum.PROCESSING -> R.string.kyc_status_processing
        KycStatusEnum.PASS -> R.string.kyc_status_pass
    }
    Text(
        text = stringResource(text),
        modifier = Modifier
            .border(
                width = 0.5.dp,
                color = AppTheme.color.border,
                shape = ThemeShapes.badge
            )
            .padding(horizontal = 4.dp, vertical = 2.dp),
        style = AppTheme.typography.caption,
        color = AppTheme.color.textTertiary
    )
}

@Composable
private fun CustomerServiceCard(
    kycStatus: KycStatus,
    kycProStatus: KycProStatus,
    onCloseSheet: () -> Unit
) {
    // Any one of three conditions counts as verified: an institution account, passed basic KYC
    // with advanced support, or an advanced status of "pass". For example, isPass true, no
    // advanced support, not an institution and advanced status "none" gives false.
    val isVerified = kycStatus.isInstitution ||
        (kycStatus.isPass && kycStatus.isSupportKycPro) ||
        kycProStatus.kycProStatus == "pass"
    val context = LocalContext.current

    Spacer(modifier = Modifier.height(8.dp))

    // Verified users get a static card with a VIP contact line. Everyone else gets a clickable
    // card with the higher-amount title and a trailing arrow.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = AppTheme.color.border,
                shape = ThemeShapes.card
            )
            .let {
                if (isVerified) {
                    it
                } else {
                    it.customClickable { openCustomerService(context, onCloseSheet) }
                }
            }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_uniform_stroke_support_s24),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .background(
                    color = AppTheme.color.iconBackground,
                    shape = ThemeShapes.card
                )
                .padding(10.dp),
            tint = AppTheme.color.textPrimary
        )

        Spacer(modifier = Modifier.width(16.dp))

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Text(
                text = if (isVerified) {
                    stringResource(R.string.connect_customer_service)
                } else {
                    stringResource(R.string.withdraw_get_higher_amount)
                },
                style = AppTheme.typography.title.withMediumWeight(),
                color = AppTheme.color.textPrimary
            )

            if (isVerified) {
                Text(
                    text = stringResource(R.string.contact_vip_to_get_higher_withdrawal_limit),
                    style = AppTheme.typography.body,
                    color = AppTheme.color.textSecondary
                )
            }
        }

        // The arrow appears only when the card is clickable, matching the condition used for
        // customClickable above.
        if (!isVerified) {
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                painter = painterResource(id = R.drawable.ic_uniform_stroke_arrow_end_s24),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = AppTheme.color.textTertiary
            )
        }
    }
}

/**
 * When hasKyc is true, a "fail" or "processing" advanced status opens the identity verification
 * screen, and any other status starts the advanced verification activity with a plain Intent. When
 * hasKyc is false, KycUtils chooses the destination.
 */
private fun onVerificationClick(
    hasKyc: Boolean,
    kycProStatus: KycProStatus,
    context: Context,
    onCloseSheet: () -> Unit
) {
    if (hasKyc) {
        val isPending = kycProStatus.kycProStatus == "fail" ||
            kycProStatus.kycProStatus == "processing"
        if (isPending) {
            KycIdentityVerifyActivity.launch(context)
        } else {
            context.startActivity(
                Intent(context, KycAdvancedVerificationActivity::class.java)
            )
        }
    } else {
        KycUtils.jumpForStatus(context)
    }
    // The sheet closes after navigation starts, in every branch.
    onCloseSheet()
}

/**
 * Substitutes the current language code into the %1$s slot of the support request address, opens
 * it in the hybrid web activity, and then closes the sheet.
 */
private fun openCustomerService(context: Context, onCloseSheet: () -> Unit) {
    CommonHybridActivity.jump(
        context,
        String.format(
            "https://support.trading-app.example/hc/%1\$s/requests/new",
            LanguageUtils.getLanguageCode()
        )
    )
    // The sheet is closed only after the jump call returns, the same order used by
    // onVerificationClick.
    onCloseSheet()
}

/*
 * Compose building blocks for an identity-verification screen that hold no state of their own: the
 * caller passes in the verification status models, visibility and button flags, and gets clicks
 * back through lambdas. VerificationBadge gets its icon, colors and text from rememberBadgeStyle,
 * which tries the advanced status first and otherwise falls back to normalBadgeStyle for the basic
 * status. BasicInfoSection draws each personal or company field through InfoRow, which shows
 * either the real value or a mask. CertificationCard chooses at most one control for its top-right
 * corner by a fixed priority, lists its benefits as BenefitItem rows, and adds at most one
 * StatusBanner.
 */
package com.quarenia.trade.modules.account.kyc.compose

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.emphasized
import com.quarenia.composeui.widget.button.ActionButton
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.OutlineButtonStyles
import com.quarenia.trade.model.account.kyc.KycProStatus
import com.quarenia.trade.model.account.kyc.KycStatus
import com.quarenia.trade.model.account.kyc.KycStatusEnum
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.highlightText
import com.quarenia.uicommon.utils.toast.ToastUtils

/**
 * Shows a quota prompt, a contact address with a copy icon, and a customer-service link. Only the
 * link is reported to the caller; copying is handled here through the system clipboard and a
 * toast.
 */
@Composable
fun ContactSection(
    onContactClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The context is read during composition because the clickable lambda below runs later,
    // outside composition, where LocalContext cannot be read.
    val context = LocalContext.current
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = stringResource(R.string.kyc_obtain_more_withdraw_quota),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.textStyles
        )
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "vip@mail.example",
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.provideTypography()
                )
                Icon(
                    painter = painterResource(R.drawable.ic_uniform_stroke_copy_s24),
                    contentDescription = null,
                    tint = AppTheme.colors.textSecondary,
                    modifier = Modifier
                        .size(14.dp)
                        .clickable {
                            // The clipboard service is looked up on each tap rather than kept
                            // between recompositions.
                            val clipboard =
                                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            // The copied text is a separate literal from the one displayed above,
                            // so both must be changed together or the copy icon will copy a
                            // different address than the one shown.
                            clipboard.setPrimaryClip(ClipData.newPlainText("email", "vip@mail.example"))
                            ToastUtils.showSuccessToast(R.string.copy_success)
                        }
                )
            }
            // Tapping this text does not navigate anywhere by itself; it only calls
            // onContactClick, and the caller decides what happens.
            Text(
                text = stringResource(R.string.connect_customer_service),
                color = AppTheme.colors.primary,
                style = AppTheme.typography.provideTypography(),
                modifier = Modifier.clickable { onContactClick() }
            )
        }
    }
}

/**
 * 可见时显示实际值（为空时显示占位符），否则显示掩码文本
 */
@Composable
private fun InfoRow(
    label: String,
    value: String?,
    isVisible: Boolean,
    modifier: Modifier = Modifier,
    maskedText: String = "******"
) {
    // When visible, both null and "" fall back to the double-dash placeholder. When hidden,
    // maskedText is shown whatever the value is, so a hidden row never reveals whether the field
    // is empty. For example, value null with isVisible false still shows "******".
    val displayText = if (isVisible) {
        value?.takeIf { it.isNotEmpty() } ?: stringResource(R.string.double_dash_placeholder)
    } else {
        maskedText
    }
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = label,
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.textStyles
        )
        Text(
            text = displayText,
            color = AppTheme.colors.textTertiary,
            style = AppTheme.typography.textStyles
        )
    }
}

/**
 * Draws a tinted notice: the background is the same color at 8% alpha, with a rounded 8.dp shape,
 * behind an icon and text in the full color.
 */
@Composable
private fun StatusBanner(
    text: String,
    color: Color,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = color.copy(alpha = 0.08f),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Rows are aligned to the top, and the 1.dp top padding keeps the 14.dp icon level with
        // the first line of text when the text wraps onto several lines.
        Icon(
            painter = painterResource(R.drawable.ic_uniform_stroke_attention_s24),
            contentDescription = null,
            tint = color,
            modifier = Modifier
                .padding(top = 1.dp)
                .size(14.dp)
        )
        // weight(1f) gives the text the width left after the icon, so long messages wrap inside
        // the banner instead of overflowing the row.
        Text(
            text = text,
            color = color,
            style = AppTheme.typography.provideTypography(),
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * Pill-shaped status label. Every visual value comes from rememberBadgeStyle, so changing the
 * badge rules means editing that function and normalBadgeStyle, not this layout.
 */
@Composable
fun VerificationBadge(
    status: KycStatus?,
    proStatus: KycProStatus?,
    isPro: Boolean,
    modifier: Modifier = Modifier
) {
    // rememberBadgeStyle contains no remember call, so the style is worked out again on every
    // recomposition from the current arguments.
    val badgeStyle = rememberBadgeStyle(status, proStatus, isPro)
    Row(
        modifier = modifier
            .background(
                color = badgeStyle.bgColor,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 8.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(badgeStyle.iconRes),
            contentDescription = null,
            tint = badgeStyle.iconColor,
            modifier = Modifier.size(12.dp)
        )
        Text(
            text = stringResource(badgeStyle.textRes),
            color = badgeStyle.textColor,
            style = AppTheme.typography.smallText
        )
    }
}

/**
 * 生成 24 小时提现额度文本，并高亮显示
 */
@Composable
fun buildWithdrawLimitText(limit: String): AnnotatedString =
    stringResource(R.string.kyc_24h_withdraw_limit_up_to, limit).highlightText(
        color = AppTheme.colors.textPrimary
    )

/**
 * The advanced branch needs all four conditions: the basic status passed, proStatus is non-null,
 * its kycProStatus is not "none", and isPro is true. For example, isPass true with kycProStatus
 * "pass" but isPro false shows the normal pass badge, not the advanced one.
 */
@Composable
private fun rememberBadgeStyle(
    status: KycStatus?,
    proStatus: KycProStatus?,
    isPro: Boolean
): BadgeStyle = if (status?.isPass == true
    && proStatus != null
    && proStatus.kycProStatus != "none" //有高级状态（status = pass）
    && isPro
) {
    // Only "fail", "pass" and "processing" get advanced styles. Any other string, including
    // unknown values from the server, falls back to the basic badge for status. Each style uses
    // one color for icon and text and an 8% alpha copy of it as the background.
    when (proStatus.kycProStatus) {
        "fail" -> BadgeStyle(
            R.drawable.ic_uniform_fill_error_s24,
            AppTheme.colors.error,
            AppTheme.colors.error.copy(alpha = 0.08f),
            AppTheme.colors.error,
            R.string.kyc_advanced_verification_fail
        )
        "pass" -> BadgeStyle(
            R.drawable.ic_uniform_fill_success_s24,
            AppTheme.colors.primary,
            AppTheme.colors.primary.copy(alpha = 0.08f),
            AppTheme.colors.primary,
            R.string.advanced_verification
        )
        "processing" -> BadgeStyle(
            R.drawable.ic_uniform_fill_attention_s24,
            AppTheme.colors.warning,
            AppTheme.colors.warning.copy(alpha = 0.08f),
            AppTheme.colors.warning,
            R.string.kyc_advanced_verification_processing
        )
        else -> normalBadgeStyle(status)
    }
} else {
    normalBadgeStyle(status)
}

/**
 * Maps the basic verification state to a badge. Institution accounts get their own texts, and on
 * pass their own icon, but the same colors as individual accounts.
 */
@Composable
private fun normalBadgeStyle(status: KycStatus?): BadgeStyle {
    // A null status counts as a non-institution account.
    val isInst = status?.isInstitution == true
    // A null status skips toEnum and yields null, which reaches the else branch. That branch also
    // catches any enum value other than FAIL, PROCESSING and PASS.
    return when (status?.toEnum()) {
        KycStatusEnum.FAIL -> BadgeStyle(
            R.drawable.ic_uniform_fill_error_s24,
            AppTheme.colors.error,
            AppTheme.colors.error.copy(alpha = 0.08f),
            AppTheme.colors.error,
            if (isInst) R.string.kyc_status_institution_fail else R.string.kyc_status_fail
        )
        KycStatusEnum.PROCESSING -> BadgeStyle(
            R.drawable.ic_uniform_fill_attention_s24,
            AppTheme.colors.warning,
            AppTheme.colors.warning.copy(alpha = 0.08f),
            AppTheme.colors.warning,
            if (isInst) R.string.kyc_status_institution_processing else R.string.kyc_status_processing
        )
        // PASS is the only case where the icon depends on isInst. FAIL and PROCESSING change only
        // the text resource.
        KycStatusEnum.PASS -> BadgeStyle(
            if (isInst) R.drawable.ic_uniform_fill_vip_s24 else R.drawable.ic_uniform_fill_success_s24,
            AppTheme.colors.primary,
            AppTheme.colors.primary.copy(alpha = 0.08f),
            AppTheme.colors.primary,
            if (isInst) R.string.institution_verified else R.string.kyc_status_pass
        )
        else -> BadgeStyle(
            R.drawable.ic_uniform_fill_success_s24,
            AppTheme.colors.neutral,
            AppTheme.colors.neutralBackground,
            AppTheme.colors.neutral,
            R.string.kyc_status_no
        )
    }
}

/**
 * Card listing the identity fields. Masking is controlled entirely by isVisible, which the caller
 * owns. Re-verification appears only when showReverify is true.
 */
@Composable
fun BasicInfoSection(
    status: KycStatus,
    isVisible: Boolean,
    onEyesOffClick: () -> Unit,
    onEyesOnClick: () -> Unit,
    onReverifyClick: (() -> Unit)?,
    showReverify: Boolean,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.cardBackground, RoundedCornerShape(12.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.basic_info),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.textStyles
                )
                // When the data is hidden, the eyes-off icon is drawn and tapping it calls
                // onEyesOffClick. When it is shown, tapping the eyes-on icon calls onEyesOnClick.
                // The caller must flip isVisible in response, or the icon and the masking will not
                // change.
                if (!isVisible) {
                    Icon(
                        painter = painterResource(R.drawable.ic_uniform_stroke_eyes_off_s24),
                        contentDescription = null,
                        tint = AppTheme.colors.textSecondary,
                        modifier = Modifier
                            .size(14.dp)
                            .clickable { onEyesOffClick() }
                    )
                } else {
                    Icon(
                        painter = painterResource(R.drawable.ic_uniform_stroke_eyes_on_s24),
                        contentDescription = null,
                        tint = AppTheme.colors.textSecondary,
                        modifier = Modifier
                            .size(14.dp)
                            .clickable { onEyesOnClick() }
                    )
                }
            }
            // Institution accounts show company and beneficiary fields, and individual accounts
            // show personal fields. Both lists have five rows, and in both the ID number gets a
            // longer, grouped mask instead of the default "******".
            if (status.isInstitution) {
                InfoRow(stringResource(R.string.kyc_company_name), status.companyName, isVisible)
                InfoRow(
                    stringResource(R.string.kyc_company_register_code),
                    status.companyRegisterCode,
                    isVisible
                )
                InfoRow(stringResource(R.string.kyc_beneficiary), status.beneficiaryName, isVisible)
                InfoRow(stringResource(R.string.kyc_certificate_type), status.beneficiaryIdType, isVisible)
                InfoRow(
                    stringResource(R.string.kyc_identification_number),
                    status.beneficiaryIdNumber,
                    isVisible,
                    maskedText = "**** **** **** **** **** ****"
                )
            } else {
                InfoRow(stringResource(R.string.kyc_name), status.name, isVisible)
                InfoRow(stringResource(R.string.kyc_nationality), status.nationality, isVisible)
                InfoRow(stringResource(R.string.residence_of_country), status.countryName, isVisible)
                InfoRow(stringResource(R.string.kyc_certificate_type), status.idType, isVisible)
                InfoRow(
                    stringResource(R.string.kyc_identification_number),
                    status.idNumber,
                    isVisible,
                    maskedText = "**** **** **** **** **** ****"
                )
            }
        }
        // The link's visibility depends only on showReverify. If onReverifyClick is null, the text
        // still appears but tapping it does nothing.
        if (showReverify) {
            Text(
                text = stringResource(R.string.kyc_reverification),
                color = AppTheme.colors.primary,
                style = AppTheme.typography.textStyles,
                modifier = Modifier.clickable { onReverifyClick?.invoke() }
            )
        }
    }
}

/**
 * Bullet row: a 4.dp box with 2.dp corner radius draws a round dot, vertically centered with the
 * text.
 */
@Composable
private fun BenefitItem(
    text: AnnotatedString,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Box(
            modifier = Modifier
                .size(4.dp)
                .background(AppTheme.colors.textTertiary, RoundedCornerShape(2.dp))
        )
        Text(
            text = text,
            color = AppTheme.colors.textTertiary,
            style = AppTheme.typography.textStyles
        )
    }
}

/**
 * Card for one verification level. The header shows an icon, a title and one optional control,
 * followed by the benefit list and an optional banner. All state comes from the parameters; clicks
 * go out through the nullable callbacks, which do nothing when null.
 */
@Composable
fun CertificationCard(
    iconRes: Int,
    title: String,
    benefits: List<AnnotatedString>,
    modifier: Modifier = Modifier,
    isPassed: Boolean = false,
    showBanner: Boolean = false,
    isProcessing: Boolean = false,
    bannerText: String? = null,
    buttonText: String? = null,
    isPrimaryButton: Boolean = true,
    showReverify: Boolean = false,
    onButtonClick: (() -> Unit)? = null,
    onReverifyClick: (() -> Unit)? = null
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, AppTheme.colors.border, RoundedCornerShape(12.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // SpaceBetween keeps the icon and title on the left and pushes the status control to the
        // right edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // A 40.dp rounded tile that centers the 20.dp icon.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .background(AppTheme.colors.iconBackground, RoundedCornerShape(12.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        tint = AppTheme.colors.textPrimary,
                        modifier = Modifier.size(20.dp)
                    )
                }
                Text(
                    text = title,
                    color = AppTheme.colors.textPrimary,
                    style = emphasized(AppTheme.typography.titleText)
                )
            }
            // Only the first matching flag wins, in this order: isPassed, isProcessing,
            // showReverify, buttonText. For example, isPassed true together with showReverify true
            // shows only the success icon. With every flag false and buttonText null, no control
            // is drawn.
            if (isPassed) {
                Icon(
                    painter = painterResource(R.drawable.ic_uniform_fill_success_s24),
                    contentDescription = null,
                    tint = AppTheme.colors.primary,
                    modifier = Modifier.size(24.dp)
                )
            } else if (isProcessing) {
                // A disabled button is used as a status label; its empty onClick is never reached
                // while enabled is false.
                ActionButton(
                    text = stringResource(R.string.kyc_status_processing),
                    onClick = {},
                    modifier = Modifier.widthIn(min = 80.dp),
                    style = OutlineButtonStyles.secondary(),
                    size = ButtonSizes.smallSpec,
                    enabled = false
                )
            } else if (showReverify) {
                // Unlike the reverify text in BasicInfoSection, this button is shown only when the
                // card is neither passed nor processing.
                ActionButton(
                    text = stringResource(R.string.kyc_reverification),
                    onClick = { onReverifyClick?.invoke() },
                    modifier = Modifier.widthIn(min = 80.dp),
                    style = OutlineButtonStyles.primaryColorPrimary(),
                    size = ButtonSizes.smallSpec
                )
            } else if (buttonText != null) {
                // isPrimaryButton false shows the same buttonText on a disabled secondary button,
                // and onButtonClick is never called.
                if (isPrimaryButton) {
                    ActionButton(
                        text = buttonText,
                        onClick = { onButtonClick?.invoke() },
                        modifier = Modifier.widthIn(min = 80.dp),
                        style = OutlineButtonStyles.primaryColorPrimary(),
                        size = ButtonSizes.smallSpec
                    )
                } else {
                    ActionButton(
                        text = buttonText,
                        onClick = {},
                        modifier = Modifier.widthIn(min = 80.dp),
                        style = OutlineButtonStyles.secondary(),
                        size = ButtonSizes.smallSpec,
                        enabled = false
                    )
                }
            }
        }
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Benefits are drawn in list order, one BenefitItem each.
            benefits.forEach { BenefitItem(it) }
        }
        // An explicit banner needs showBanner true and non-empty text; otherwise the processing
        // banner is used. For example, showBanner true with bannerText null and isProcessing true
        // shows the fixed processing message in the warning color.
        if (showBanner && !bannerText.isNullOrEmpty()) {
            StatusBanner(bannerText, AppTheme.colors.alert)
        } else if (isProcessing) {
            StatusBanner(stringResource(R.string.kyc_processing_dialog_content), AppTheme.colors.warning)
        }
    }
}

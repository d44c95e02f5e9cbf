/*
 * Builds the KYC identity verification screen from the view model's latest state. An action bar,
 * with an optional long-press overlay on its title, sits above a pull-to-refresh scrolling column.
 * The column holds the user header, an optional KYC Pro prompt, the primary and advanced cards,
 * the institution card and the contact footer. Each card function turns raw KYC status into
 * passed, failed and processing flags, a withdraw-limit line and a button label, then hands them
 * to KycCertificationCard, which wraps CertificationCard. Card taps navigate directly, while the
 * verify actions pass their navigation lambda to model.checkKycOpportunityAndJump.
 */
package com.quarenia.trade.modules.account.kyc.compose

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.medium
import com.quarenia.composeui.theme.semiBold
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.model.account.UserInfo
import com.quarenia.trade.model.account.kyc.KycProStatus
import com.quarenia.trade.model.account.kyc.KycStatus
import com.quarenia.trade.model.account.kyc.KycStatusEnum
import com.quarenia.trade.modules.account.kyc.activity.KycAdvancedVerificationActivity
import com.quarenia.trade.modules.account.kyc.activity.KycIntroductionActivity
import com.quarenia.trade.modules.support.aibot.AiBotActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.DeepLinkRouter
import com.quarenia.trade.utils.KycStatusManager
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.compose.common.CommonActionBar
import com.quarenia.uicommon.extension.formatThousands

/**
 * KYC身份认证页面（Compose版本）
 */
@OptIn(ExperimentalMaterial3Api::class, androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
fun KycIdentityVerifyScreen(
    title: String,
    model: KycIdentityVerifyViewModel,
    onBack: () -> Unit,
    onHelpCenterClick: () -> Unit,
    modifier: Modifier = Modifier,
    onHelpClick: (() -> Unit)? = null
) {
    val context = LocalContext.current
    val uiState = model.latestState
    val kycStatus = uiState.kycStatus
    val kycProStatus = uiState.kycProStatus
    val scrollState = rememberScrollState()

    // Read once per composition and reused by the Prime-only metric pair in the primary card's
    // verify handler and by the Prime entry effect below.
    val isPrime = model.isPrimeUser()

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = AppTheme.colors.background)
            .statusBarsPadding()
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // The overlay Box is declared after the action bar, so it is drawn on top and receives
            // touches over the middle of the bar, while the padded edges still reach the bar's own
            // controls.
            CommonActionBar(title, onBack)

            // 标题区域上的透明遮罩，左右各留出 52dp，长按时触发 onHelpClick
            if (onHelpClick != null) {
                // Remembered so the same interaction source survives recomposition; it exists only
                // while onHelpClick is non-null.
                val interactionSource = remember { MutableInteractionSource() }

                // indication = null removes the press ripple, and onClick is empty because
                // combinedClickable needs a tap handler even though only the long press does
                // anything.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .padding(horizontal = 52.dp)
                        .combinedClickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onLongClick = onHelpClick,
                            onClick = { }
                        )
                )
            }
        }

        // Pulling down calls model.startVerification; the spinner follows uiState.isRefreshing, so
        // it stays visible until the model clears that flag. weight(1f) gives this box all the
        // height left below the action bar.
        PullToRefreshBox(
            isRefreshing = uiState.isRefreshing,
            onRefresh = { model.startVerification() },
            modifier = Modifier.weight(1f)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(horizontal = 16.dp)
            ) {
                Spacer(modifier = Modifier.height(8.dp))

                // 用户信息头部（头像、昵称、KYC 状态）
                UserInfoHeader(
                    avatar = uiState.avatar,
                    nickname = uiState.nickname,
                    kycStatus = kycStatus,
                    kycProStatus = kycProStatus,
                    isKycProSupported = KycStatusManager.isKycProSupported(),
                )

                // KYC Pro 提示
                if (kycStatus != null && model.shouldShowKycProTips()) {
                    Spacer(modifier = Modifier.height(12.dp))
                    KycProTipsBanner(
                        kycStatus,
                        uiState.isKycProTipsExpanded,
                        onHelpCenterClick,
                        { model.toggleKycProTipsExpanded() },
                        {
                            // The navigation is passed as a callback so the model decides whether
                            // the advanced verification screen opens.
                            model.checkKycOpportunityAndJump {
                                // This runs only if the model invokes the callback, so whether the
                                // advanced screen opens is decided inside
                                // checkKycOpportunityAndJump.
                                context.startActivity(Intent(context, KycAdvancedVerificationActivity::class.java))
                            }
                        },
                        model.shouldShowBubbleTips()
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                } else {
                    Spacer(modifier = Modifier.height(32.dp))
                }

                // 初级认证标题
                if (model.shouldShowPrimaryCard()) {
                    Text(
                        text = stringResource(R.string.personal_verified),
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.body.semiBold()
                    )
                    Spacer(modifier = Modifier.height(8.dp))

                    // 初级认证卡片
                    PrimaryCard(
                        kycStatus = kycStatus,
                        withdrawalLimits = uiState.withdrawalLimitDict,
                        showBubbleTips = model.shouldShowBubbleTips(),
                        onClick = {
                            MetricsUtil.recordCounter(1925)
                            MetricsUtil.recordUniqueCounter(1926)
                            KycIntroductionActivity.launch(context)
                        },
                        onVerifyClick = {
                            if (isPrime) {
                                // This metric pair is recorded before the model check, so a Prime
                                // user's tap is counted even when the model does not navigate.
                                MetricsUtil.recordCounter(1941)
                                MetricsUtil.recordUniqueCounter(1942)
                            }
                            model.checkKycOpportunityAndJump {
                                // A tap on the card body opens the introduction directly, while
                                // the verify button reaches the same activity only through the
                                // model's opportunity check.
                                KycIntroductionActivity.launch(context)
                            }
                        }
                    )

                    // Prime 用户进入页面时记录埋点
                    if (isPrime) {
                        // The Unit key makes this effect run once each time this branch enters
                        // composition. If shouldShowPrimaryCard turns false and then true again,
                        // the metric pair is recorded again.
                        LaunchedEffect(Unit) {
                            MetricsUtil.recordCounter(1939)
                            MetricsUtil.recordUniqueCounter(1940)
                        }
                    }

                    // 高级认证卡片：KycPRO 已通过，或高级认证已支持国家
                    if (kycProStatus?.kycProStatus == "pass" || UserSession.isCountrySupportKycPro()) {
                        Spacer(modifier = Modifier.height(12.dp))
                        // canStartVerification is used both to pick the button label and to set
                        // the button's enabled look, so a user who cannot start yet sees the
                        // secondary-styled prompt to finish primary first.
                        AdvancedCard(
                            kycStatus = kycStatus,
                            kycProStatus = kycProStatus,
                            withdrawalLimits = uiState.withdrawalLimitDict,
                            canStartVerification = model.canStartAdvancedVerification(),
                            showBubbleTips = model.shouldShowAdvancedBubbleTips(),
                            onClick = {
                                MetricsUtil.recordCounter(1943)
                                MetricsUtil.recordUniqueCounter(1944)
                                context.startActivity(Intent(context, KycAdvancedVerificationActivity::class.java))
                            },
                            onVerifyClick = {
                                model.checkKycOpportunityAndJump {
                                    context.startActivity(Intent(context, KycAdvancedVerificationActivity::class.java))
                                }
                            }
                        )
                    }

                    Spacer(modifier = Modifier.height(24.dp))
                }

                // 其他认证标题
                if (model.shouldShowOtherCertification()) {
                    // The institution section has a single action: both the card and its button
                    // route through DeepLinkRouter to LinkUrls.kycCompanyAuth, with no model
                    // check.
                    Text(
                        text = stringResource(R.string.other_certification),
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.body.semiBold()
                    )
                    Spacer(modifier = Modifier.height(8.dp))

                    // 机构认证卡片
                    InstitutionCard(
                        kycStatus = kycStatus,
                        withdrawalLimits = uiState.withdrawalLimitDict,
                        onClick = {
                            MetricsUtil.recordCounter(1945)
                            MetricsUtil.recordUniqueCounter(1946)
                            DeepLinkRouter.route(context, LinkUrls.kycCompanyAuth)
                        }
                    )

                    Spacer(modifier = Modifier.height(24.dp))
                }

                // Together with a section's trailing 24dp spacer, this gives 40dp above the
                // footer. The footer tap records its metric pair and opens AiBotActivity directly.
                Spacer(modifier = Modifier.height(16.dp))

                // KYC 页脚
                ContactSection(
                    onContactClick = {
                        MetricsUtil.recordCounter(1947)
                        MetricsUtil.recordUniqueCounter(1948)
                        context.startActivity(Intent(context, AiBotActivity::class.java))
                    }
                )

                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun UserInfoHeader(
    avatar: String?,
    nickname: String,
    kycStatus: KycStatus?,
    kycProStatus: KycProStatus?,
    isKycProSupported: Boolean,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(11.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // ic_account is shown while the avatar loads and if loading fails.
        GlideImage(
            model = avatar,
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape),
            loading = placeholder(R.drawable.ic_account),
            failure = placeholder(R.drawable.ic_account)
        )
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                text = nickname,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.title.medium()
            )
            // The badge receives both status objects and the support flag, so it can reflect the
            // advanced state as well as the primary one.
            VerificationBadge(kycStatus, kycProStatus, isKycProSupported)
        }
    }
}

@Composable
private fun PrimaryCard(
    kycStatus: KycStatus?,
    withdrawalLimits: UserInfo.WithdrawalLimitDict?,
    showBubbleTips: Boolean,
    onClick: () -> Unit,
    onVerifyClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Institution results are excluded, so for an institution account the primary card is neither
    // passed nor failed and still offers its authenticate button.
    val isPassed = kycStatus != null && kycStatus.isPass && !kycStatus.isInstitution
    val isFailed = kycStatus != null && kycStatus.toEnum() == KycStatusEnum.FAIL && !kycStatus.isInstitution
    val hasKyc = withdrawalLimits?.hasKyc
    // If hasKyc is null or an empty string, the fixed text "1,000,000" is shown. Otherwise the
    // string is parsed by DecimalUtils.toBigDecimal and grouped by formatThousands.
    val limit = if (!hasKyc.isNullOrEmpty()) DecimalUtils.toBigDecimal(hasKyc).formatThousands() else "1,000,000"
    val title = stringResource(R.string.primary_certification)
    val benefits = listOf(
        buildWithdrawLimitText(limit),
        AnnotatedString(stringResource(R.string.kyc_float_benefit_activity))
    )
    val rejectReason = if (isFailed) kycStatus?.rejectReason else null
    // Trace: a passed or failed status gives a null label, so no button is shown. Any other
    // status, including a null kycStatus, shows "go to authentication".
    val buttonText = if (!isPassed && !isFailed) {
        stringResource(R.string.go_to_authentication)
    } else {
        null
    }
    KycCertificationCard(
        iconRes = R.drawable.ic_uniform_fill_primary_certification_s24,
        title = title,
        benefits = benefits,
        modifier = modifier,
        isVerified = isPassed,
        isFailed = isFailed,
        rejectReason = rejectReason,
        buttonText = buttonText,
        showBubbleTips = showBubbleTips,
        onClick = onClick,
        onButtonClick = onVerifyClick
    )
}

@Composable
private fun AdvancedCard(
    kycStatus: KycStatus?,
    kycProStatus: KycProStatus?,
    withdrawalLimits: UserInfo.WithdrawalLimitDict?,
    canStartVerification: Boolean,
    showBubbleTips: Boolean,
    onClick: () -> Unit,
    onVerifyClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The advanced state is matched as raw strings. A null status or any other value leaves all
    // three flags false, which leads to the button branch below.
    val isPassed = kycProStatus?.kycProStatus == "pass"
    // A "fail" result counts as failed only when primary KYC has passed. Trace: with "fail" and an
    // unpassed primary, isFailed is false, so the card shows a button and no reject reason.
    val isFailed = kycProStatus?.kycProStatus == "fail" && kycStatus != null && kycStatus.isPass
    val isProcessing = kycProStatus?.kycProStatus == "processing"
    val hasKycPro = withdrawalLimits?.hasKycPro
    val limit = if (!hasKycPro.isNullOrEmpty()) DecimalUtils.toBigDecimal(hasKycPro).formatThousands() else "5,000,000"
    // Trace: "pass", "processing" or a counted fail gives no button. Otherwise
    // canStartVerification true gives "go to authentication", and false gives "please complete
    // primary first".
    val buttonText = if (!isPassed && !isProcessing) {
        if (!isFailed) {
            if (canStartVerification) {
                stringResource(R.string.go_to_authentication)
            } else {
                stringResource(R.string.kyc_please_complete_primary_first)
            }
        } else {
            null
        }
    } else {
        null
    }
    val title = stringResource(R.string.advanced_verification)
    val benefits = listOf(
        buildWithdrawLimitText(limit),
        AnnotatedString(stringResource(R.string.kyc_p2p_merchant))
    )
    val rejectReason = if (isFailed) kycProStatus?.rejectionReason else null
    // isButtonEnabled is passed even when buttonText is null. It only matters for the visible
    // labels chosen above.
    KycCertificationCard(
        iconRes = R.drawable.ic_uniform_fill_prime_s24,
        title = title,
        benefits = benefits,
        modifier = modifier,
        isVerified = isPassed,
        isFailed = isFailed,
        isProcessing = isProcessing,
        rejectReason = rejectReason,
        buttonText = buttonText,
        isButtonEnabled = canStartVerification,
        showBubbleTips = showBubbleTips,
        onClick = onClick,
        onButtonClick = onVerifyClick
    )
}

@Composable
private fun InstitutionCard(
    kycStatus: KycStatus?,
    withdrawalLimits: UserInfo.WithdrawalLimitDict?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Both flags require isInstitution, so a personal KYC result never marks this card as passed
    // or failed.
    val isPassed = kycStatus != null && kycStatus.isInstitution && kycStatus.isPass
    val isFailed = kycStatus != null && kycStatus.isInstitution && kycStatus.toEnum() == KycStatusEnum.FAIL
    val hasKycInstitution = withdrawalLimits?.hasKycInstitution
    val limit = if (!hasKycInstitution.isNullOrEmpty()) {
        DecimalUtils.toBigDecimal(hasKycInstitution).formatThousands()
    } else {
        "5,000,000"
    }
    val title = stringResource(R.string.institution_certification)
    val benefits = listOf(
        buildWithdrawLimitText(limit),
        AnnotatedString(stringResource(R.string.kyc_more_exclusive_benefits))
    )
    val rejectReason = if (isFailed) kycStatus?.rejectReason else null
    val buttonText = if (!isPassed && !isFailed) {
        stringResource(R.string.go_to_authentication)
    } else {
        null
    }
    // The reverification link appears only for a failed institution result, since showBubbleTips
    // is tied to isFailed. The button reuses onClick, so every action on this card opens the same
    // deep link.
    KycCertificationCard(
        iconRes = R.drawable.ic_uniform_fill_accreditation_s24,
        title = title,
        benefits = benefits,
        modifier = modifier,
        isVerified = isPassed,
        isFailed = isFailed,
        rejectReason = rejectReason,
        buttonText = buttonText,
        showBubbleTips = isFailed,
        onClick = onClick,
        onButtonClick = onClick
    )
}

/**
 * CertificationCard with the screen's state names: a failed card shows its reject reason as the
 * banner, a disabled button is drawn as the secondary one, and a tap on the card calls onClick.
 */
@Composable
private fun KycCertificationCard(
    iconRes: Int,
    title: String,
    benefits: List<AnnotatedString>,
    modifier: Modifier = Modifier,
    isVerified: Boolean = false,
    isFailed: Boolean = false,
    isProcessing: Boolean = false,
    rejectReason: String? = null,
    buttonText: String? = null,
    isButtonEnabled: Boolean = true,
    showBubbleTips: Boolean = false,
    onClick: () -> Unit,
    onButtonClick: () -> Unit
) {
    // The Column stacks the card and the optional reverification link below it, and the caller's
    // modifier applies to this whole group.
    Column(modifier = modifier.fillMaxWidth()) {
        CertificationCard(
            iconRes = iconRes,
            title = title,
            benefits = benefits,
            modifier = Modifier.clickable { onClick() },
            isPassed = isVerified,
            showBanner = isFailed,
            isProcessing = isProcessing,
            bannerText = rejectReason,
            buttonText = buttonText,
            isPrimaryButton = isButtonEnabled,
            onButtonClick = onButtonClick
        )
        // The link needs a non-empty reject reason as well as the bubble flag. Each caller sets a
        // reject reason only for a failed card, so a card that has not failed never shows it.
        if (showBubbleTips && !rejectReason.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(R.string.kyc_reverification),
                color = AppTheme.colors.primary,
                style = AppTheme.typography.smallText,
                modifier = Modifier.clickable { onButtonClick() }
            )
        }
    }
}

/**
 * Prompt to go on to the advanced (KYC Pro) verification once the primary one has passed. Folded it
 * shows the title line; unfolded it adds the benefits, the help-centre link and the start button.
 */
@Composable
private fun KycProTipsBanner(
    kycStatus: KycStatus,
    isExpanded: Boolean,
    onHelpCenterClick: () -> Unit,
    onToggleClick: () -> Unit,
    onVerifyClick: () -> Unit,
    showBubbleTips: Boolean,
    modifier: Modifier = Modifier
) {
    // The banner is drawn on the card background colour with 12dp rounded corners and 12dp inner
    // padding, and its items are spaced 8dp apart.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.cardBackground, RoundedCornerShape(12.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The whole title row is the toggle target. The model flips isKycProTipsExpanded, and the
        // label on the right switches between collapse and expand.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onToggleClick() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.advanced_verification),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body.semiBold(),
                modifier = Modifier.weight(1f)
            )
            Text(
                text = stringResource(if (isExpanded) R.string.collapse else R.string.expand),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.smallText
            )
        }
        if (isExpanded) {
            Text(
                text = stringResource(R.string.kyc_p2p_merchant),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.smallText
            )
            Text(
                text = stringResource(R.string.kyc_pro_learn_more),
                color = AppTheme.colors.primary,
                style = AppTheme.typography.smallText,
                modifier = Modifier.clickable { onHelpCenterClick() }
            )
        }
        // The start action also shows while folded when bubble tips are on. clickable(enabled =
        // kycStatus.isPass) ignores taps until primary KYC has passed, though the text is still
        // drawn.
        if (isExpanded || showBubbleTips) {
            Text(
                text = stringResource(R.string.go_to_authentication),
                color = AppTheme.colors.primary,
                style = AppTheme.typography.body.semiBold(),
                modifier = Modifier.clickable(enabled = kycStatus.isPass) { onVerifyClick() }
            )
        }
    }
}

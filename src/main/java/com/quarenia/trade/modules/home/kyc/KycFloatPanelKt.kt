/*
 * Renders a KYC floating panel pinned to the bottom of the screen. KycFloatPanel draws nothing
 * unless isRequired is true. Otherwise it asks KycCompliance.isForceType about dialogTitle and
 * picks one of two panels. The force panel switches between an expanded card and a collapsed card.
 * The prompt panel is always expanded and has a close icon. Both panels share ExpandedContent,
 * which knows it is in prompt mode only because PromptPanel passes the literal title "kyc_prompt".
 * The expanded state is not held here: isExpanded comes from the caller, and the arrow taps only
 * invoke onExpand, so the caller must flip isExpanded for the panel to change.
 */
package com.quarenia.trade.modules.home.kyc

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.TextStyleWeights
import com.quarenia.composeui.widget.button.FillButtonStyles
import com.quarenia.trade.model.common.KycCompliance
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.highlightText

/**
 * KYC 悬浮框，isRequired 为 false 时不显示。
 * 强制类型显示可展开/收起的强制弹框，其余显示普通提示弹框。
 */
@Composable
fun KycFloatPanel(
    isRequired: Boolean,
    isExpanded: Boolean,
    dialogTitle: String?,
    dialogDesc: String,
    dialogBtnTitle: String,
    onExpand: () -> Unit,
    onCollapseVerify: () -> Unit,
    onClose: () -> Unit,
    onContactService: () -> Unit
) {
    // Returning before any composable call emits no layout at all, so the full-size Boxes below
    // exist only while KYC is required.
    if (!isRequired) return

    // The title string alone decides the mode; a null title is passed straight to isForceType, and
    // its result picks the branch below.
    val isForceFloat = KycCompliance.isForceType(dialogTitle)

    // Both Boxes fill the available space, but the panel takes its height from its own content, so
    // only the inner BottomCenter alignment decides where it sits.
    Box(modifier = Modifier.fillMaxSize()) {
        // 面板固定在底部居中
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            if (isForceFloat) {
                // In force mode onExpand is the toggle for both arrows and onClose is what the
                // verify button runs. No close callback is wired, so this panel offers no way to
                // dismiss itself.
                ForcePanel(
                    isExpanded = isExpanded,
                    dialogTitle = dialogTitle,
                    dialogDesc = dialogDesc,
                    dialogBtnTitle = dialogBtnTitle,
                    onToggle = onExpand,
                    onVerify = onClose,
                    onContactService = onContactService
                )
            } else {
                // In prompt mode the close icon runs onCollapseVerify, while the verify button
                // runs onClose, the same callback the force panel uses for verifying.
                PromptPanel(
                    dialogBtnTitle = dialogBtnTitle,
                    onClose = onCollapseVerify,
                    onVerify = onClose,
                    onContactService = onContactService
                )
            }
        }
    }
}

/**
 * 强制弹框内容
 * 展开时显示完整内容（带箭头按钮，无关闭按钮），收起时显示收起状态内容，切换时垂直滑动
 */
@Composable
private fun ForcePanel(
    isExpanded: Boolean,
    dialogTitle: String?,
    dialogDesc: String,
    dialogBtnTitle: String,
    onToggle: () -> Unit,
    onVerify: () -> Unit,
    onContactService: () -> Unit
) {
    // ForcePanel adds no layout of its own, so these two AnimatedVisibility blocks with opposite
    // flags stack in the caller's bottom-aligned Box. The offset lambda returns the full height,
    // so each card slides in from below and out downward over 250 ms. For those 250 ms after a
    // toggle, both cards are composed at once, one leaving and one arriving.
    AnimatedVisibility(
        visible = isExpanded,
        enter = slideInVertically(tween(250)) { height -> height },
        exit = slideOutVertically(tween(250)) { height -> height }
    ) {
        // The expanded force card shows the down arrow for collapsing and hides the close icon, so
        // its onCloseClick is an empty lambda that is never reachable.
        ExpandedContent(
            dialogTitle = dialogTitle,
            dialogDesc = dialogDesc,
            dialogBtnTitle = dialogBtnTitle,
            showArrowBtn = true,
            showCloseBtn = false,
            onArrowClick = onToggle,
            onCloseClick = {},
            onVerify = onVerify,
            onContactService = onContactService
        )
    }

    AnimatedVisibility(
        visible = !isExpanded,
        enter = slideInVertically(tween(250)) { height -> height },
        exit = slideOutVertically(tween(250)) { height -> height }
    ) {
        // The collapsed card keeps only the up arrow and the verify button; both arrows call the
        // same onToggle.
        CollapsedContent(
            onExpand = onToggle,
            onVerify = onVerify
        )
    }
}

/**
 * 普通提示弹框内容
 * 固定展开，无箭头按钮，带关闭按钮
 */
@Composable
private fun PromptPanel(
    dialogBtnTitle: String,
    onClose: () -> Unit,
    onVerify: () -> Unit,
    onContactService: () -> Unit
) {
    // The literal "kyc_prompt" is the marker ExpandedContent compares against to choose the prompt
    // layout and text. dialogDesc is empty because the prompt branch never reads it.
    ExpandedContent(
        dialogTitle = "kyc_prompt", // 普通提示模式
        dialogDesc = "",
        dialogBtnTitle = dialogBtnTitle,
        showArrowBtn = false,
        showCloseBtn = true,
        onArrowClick = {},
        onCloseClick = onClose,
        onVerify = onVerify,
        onContactService = onContactService
    )
}

/**
 * 展开状态内容（强制弹框 / 普通弹框共用）
 */
@Composable
private fun ExpandedContent(
    dialogTitle: String?,
    dialogDesc: String,
    dialogBtnTitle: String,
    showArrowBtn: Boolean,
    showCloseBtn: Boolean,
    onArrowClick: () -> Unit,
    onCloseClick: () -> Unit,
    onVerify: () -> Unit,
    onContactService: () -> Unit
) {
    // Prompt mode is detected by exact string equality with the marker, not by showCloseBtn or
    // showArrowBtn.
    val isPromptMode = dialogTitle == "kyc_prompt"

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(AppTheme.colors.background)
    ) {
        // Top padding is 24dp only in prompt mode. In force mode the 32dp arrow strip at the top
        // supplies the spacing instead.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 32.dp,
                    end = 32.dp,
                    top = if (isPromptMode) 24.dp else 0.dp,
                    bottom = 12.dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 箭头按钮：点击切换展开/收起
            if (showArrowBtn) {
                // indication = null removes the ripple from the full-width 32dp tap strip.
                // remember keeps the same MutableInteractionSource across recompositions.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(32.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onArrowClick
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_uniform_stroke_arrow_down_s24),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = AppTheme.colors.textSecondary
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                // The text branch works as follows. Prompt mode shows the fixed prompt title. The
                // title "kyc_deadline_reminder" with a non-empty desc formats that desc into
                // kyc_float_deadline_desc and passes the result through highlightText. The same
                // title with an empty desc falls through to the mandatory description, as does any
                // other title.
                if (isPromptMode) {
                    // 提示模式：显示固定提示语
                    Text(
                        text = stringResource(R.string.kyc_float_prompt_title),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.textStyle,
                    )
                } else if (dialogTitle == "kyc_deadline_reminder" && dialogDesc.isNotEmpty()) {
                    // 截止期提醒：显示带高亮的描述文案
                    Text(
                        text = stringResource(R.string.kyc_float_deadline_desc, dialogDesc)
                            .highlightText(AppTheme.colors.textPrimary, FontWeight.Bold),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.textStyle,
                    )
                } else {
                    // 其他情况：显示强制认证描述
                    Text(
                        text = stringResource(R.string.kyc_float_mandatory_desc),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.textStyle,
                    )
                }

                // The benefit list always has exactly two rows. The first shows the caller's
                // dialogBtnTitle as benefit text, and the second a fixed activity string.
                Spacer(modifier = Modifier.height(12.dp))

                // KYC 权益列表
                BenefitItem(dialogBtnTitle)

                Spacer(modifier = Modifier.height(8.dp))

                BenefitItem(stringResource(R.string.kyc_float_benefit_activity))
            }

            Spacer(modifier = Modifier.height(12.dp))

            // "前往实名"按钮
            VerifyButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = onVerify
            )

            // The contact-service line is the last child of the column; the column's 12dp bottom
            // padding follows it.
            Spacer(modifier = Modifier.height(12.dp))

            // 联系客服入口
            ContactServiceText(onContactService)
        }

        // 关闭按钮（仅提示模式显示，强制模式不显示）
        if (showCloseBtn) {
            // The close icon is a later child of the outer Box, so it is drawn over the column's
            // top-right corner instead of taking layout space.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 4.dp, end = 4.dp)
                    .size(32.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onCloseClick
                    ),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_uniform_stroke_close_s24),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = AppTheme.colors.textSecondary
                )
            }
        }
    }
}

/**
 * 收起状态内容
 */
@Composable
private fun CollapsedContent(
    onExpand: () -> Unit,
    onVerify: () -> Unit
) {
    // Modifier order matters here. Clip comes before background, so the painted colour gets the
    // rounded top corners. Padding comes after background, so the colour also fills the padded
    // area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(AppTheme.colors.background)
            .padding(horizontal = 32.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 箭头按钮（居中）
        Box(
            modifier = Modifier
                .size(32.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onExpand
                ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_uniform_stroke_arrow_up_s24),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = AppTheme.colors.textSecondary
            )
        }

        Spacer(modifier = Modifier.height(4.dp))

        // "前往实名"按钮
        VerifyButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = onVerify
        )

        Spacer(modifier = Modifier.height(12.dp))
    }
}

/**
 * "前往实名"按钮
 */
@Composable
private fun VerifyButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The container and content colours are read from one primary fill style, so the background
    // and the label always come from the same style.
    val buttonStyle = FillButtonStyles.primaryColorBlock()
    // clickable follows clip, so the button's default ripple, which is kept here unlike on the
    // arrows, stays inside the 12dp rounded shape. heightIn sets only a minimum, so the button can
    // grow taller than 48dp if its label needs more room.
    Box(
        modifier = modifier
            .heightIn(min = 48.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(buttonStyle.containerColor)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_certification_color),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = stringResource(R.string.go_to_authentication),
                color = buttonStyle.contentColor,
                style = TextStyleWeights.withMediumWeight(AppTheme.typography.labelStyle),
            )
        }
    }
}

/**
 * KYC 权益列表项
 */
@Composable
private fun BenefitItem(text: String) {
    // Each benefit row is a 16dp verification icon, a 4dp gap and medium-weight primary text,
    // aligned to the start and centred vertically.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(R.drawable.ic_official_verification),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = text,
            color = AppTheme.colors.textPrimary,
            style = TextStyleWeights.withMediumWeight(AppTheme.typography.textStyle),
        )
    }
}

/**
 * 联系客服文本，高亮部分可点击
 */
@Composable
private fun ContactServiceText(onContactService: () -> Unit) {
    // The primary colour and onContactService are handed to highlightText, which determines which
    // part of the contact-service string gets styled and receives the click; the rest of the text
    // keeps the secondary colour.
    Text(
        text = stringResource(R.string.kyc_float_contact_service).highlightText(
            AppTheme.colors.primary,
            onClick = onContactService
        ),
        color = AppTheme.colors.textSecondary,
        style = AppTheme.typography.textStyle,
    )
}

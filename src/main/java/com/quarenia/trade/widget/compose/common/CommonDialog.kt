/*
 * Builds centered modal dialogs in Compose. Every variant except the loading one feeds three slots
 * of BaseCenterDialog: a top slot, a middle custom slot and a button row, drawn top to bottom
 * inside a rounded card. The card has a close icon pinned to its top-right corner. All of these
 * variants share one MutableState<Boolean> with the caller, and each button, the close icon and
 * outside or back dismissal set it to false to close the dialog. LoadingDialog draws its own
 * spinner card and returns early when show is false, while the other dialogs never read show.
 */
package com.quarenia.trade.widget.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.ColorPrimary
import com.quarenia.composeui.theme.ColorWarning
import com.quarenia.composeui.theme.ShapeDialog
import com.quarenia.composeui.theme.ShapeLoading
import com.quarenia.composeui.theme.semiBold
import com.quarenia.composeui.widget.button.ActionButton
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButtonContent
import com.quarenia.composeui.widget.button.FillButtonStyle
import com.quarenia.composeui.widget.button.FillButtonStyles
import com.quarenia.composeui.widget.button.OutlineButtonStyle
import com.quarenia.composeui.widget.button.OutlineButtonStyles
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickFastFilter
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.uicommon.extension.isNotEmpty

/**
 * Alert layout with an icon, an optional bold message, caller content that defaults to the title
 * as body text, and up to two buttons. With the defaults, cancel closes the dialog and confirm
 * closes it and runs onConfirm if given.
 */
@Composable
fun BaseAlertCenterDialog(
    show: MutableState<Boolean>,
    icon: Int = R.drawable.ic_alert_s56,
    iconTint: Color = ColorWarning,
    message: String? = null,
    confirmText: String? = stringResource(id = R.string.confirm),
    onConfirm: (() -> Unit)? = null,
    cancelText: String? = stringResource(id = R.string.cancel),
    onCancel: (() -> Unit)? = {},
    onDismiss: (() -> Unit)? = null,
    title: String? = null,
    customContent: @Composable () -> Unit = {
        Text(
            text = title ?: "",
            style = AppTheme.typography.bodyMedium,
            color = AppTheme.colors.bodyText,
            textAlign = TextAlign.Center,
        )
    },
) {
    // The icon's bottom gap depends on the message. For example, "Saved" gives 12dp and null or ""
    // gives 16dp. An empty but non-null message still composes an empty Text with its own 12dp
    // bottom padding.
    BaseCenterDialog(show = show, onDismiss = onDismiss, content = {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = "alert_icon",
            tint = iconTint,
            modifier = Modifier
                .padding(bottom = if (!message.isNullOrEmpty()) 12.dp else 16.dp)
                .size(48.dp)
        )
        if (message != null) {
            Text(
                text = message,
                color = AppTheme.colors.titleText,
                style = AppTheme.textStyles.large.semiBold(),
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
                textAlign = TextAlign.Center
            )
        }
    }, outButton = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp)
        ) {
            // The cancel button and its 12dp spacer are skipped together when cancelText is empty.
            // A lone confirm button then takes the whole row through weight(1f).
            if (cancelText.isNotEmpty()) {
                // The click lambda is remembered with show and onCancel as keys, so it is rebuilt
                // only when the caller passes a new state or callback. The dialog is hidden before
                // onCancel runs, so a callback that sets show.value back to true keeps it open.
                val cancel = clickFastFilter("cancel button", remember(show, onCancel) {
                    {
                        show.value = false
                        onCancel?.invoke()
                    }
                })
                ActionButton(
                    text = cancelText ?: stringResource(id = R.string.cancel),
                    onClick = cancel,
                    modifier = Modifier.weight(1f),
                    size = ButtonSizes.mediumSpec
                )
                Spacer(modifier = Modifier.width(12.dp))
            }
            if (confirmText.isNotEmpty()) {
                // Same order as cancel: show is cleared first, then onConfirm runs, so the
                // callback sees the dialog already marked closed.
                val confirm = clickFastFilter("confirm button", remember(show, onConfirm) {
                    {
                        show.value = false
                        onConfirm?.invoke()
                    }
                })
                FillButtonContent(
                    text = confirmText ?: stringResource(id = R.string.confirm),
                    onClick = confirm,
                    modifier = Modifier.weight(1f),
                    size = ButtonSizes.mediumSpec
                )
            }
        }
    }, innerCustomContent = {
        customContent()
    })
}

/**
 * Shared shell for the center dialogs. It always composes a Dialog when called, because show is
 * only written here. Visibility therefore depends on the caller composing this only while
 * show.value is true. The content, innerCustomContent and outButton slots are stacked in that
 * order.
 */
@Composable
fun BaseCenterDialog(
    show: MutableState<Boolean>,
    onDismiss: (() -> Unit)? = null,
    content: @Composable () -> Unit,
    outButton: @Composable () -> Unit,
    innerCustomContent: @Composable (() -> Unit),
) {
    // Unlike the buttons, dismissal runs onDismiss before clearing show, so onDismiss still sees
    // show.value as true. The same order is used by the close icon below.
    val dismiss = remember(show, onDismiss) {
        {
            onDismiss?.invoke()
            show.value = false
        }
    }
    // usePlatformDefaultWidth = false removes the platform's width cap. The card then spans the
    // window minus 16dp on each side. Back press and taps outside both run dismiss.
    Dialog(
        onDismissRequest = dismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            securePolicy = SecureFlagPolicy.SecureOff,
            usePlatformDefaultWidth = false
        )
    ) {
        // The Box stacks its children, so the close Icon, declared after the Column, is drawn over
        // the Column's top-right corner and not below it.
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .background(AppTheme.colors.dialogBackground, ShapeDialog),
        ) {
            Column(
                modifier = Modifier
                    .padding(24.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                content()
                innerCustomContent()
                outButton()
            }
            // The 40dp size with 12dp inner padding leaves a 16dp glyph inside a 40dp touch area.
            // The click handler is remembered on onDismiss and show, so it matches dismiss above.
            Icon(
                painter = painterResource(id = R.drawable.ic_uniform_stroke_close_s24),
                contentDescription = "",
                tint = AppTheme.colors.closeIcon,
                modifier = Modifier
                    .size(40.dp)
                    .padding(12.dp)
                    .clickableFastFilter(onClick = remember(onDismiss, show) {
                        {
                            onDismiss?.invoke()
                            show.value = false
                        }
                    })
                    .align(Alignment.TopEnd)
            )
        }
    }
}

/**
 * Two-button confirm dialog where both buttons are always shown. The innerCustomContent parameter
 * goes into BaseCenterDialog's top slot, and customContent goes into its middle slot, despite the
 * names.
 */
@Composable
fun BaseConfirmCenterDialog(
    show: MutableState<Boolean>,
    innerCustomContent: @Composable () -> Unit,
    onConfirm: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    dismissOnConfirm: Boolean = true,
    customContent: @Composable () -> Unit,
    confirmText: String? = null,
    cancelText: String? = null,
    confirmEnabled: Boolean = true,
) {
    BaseCenterDialog(show = show, onDismiss = onDismiss, content = innerCustomContent, outButton = {
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(top = 24.dp)
        ) {
            // Cancel always clears show and then runs onCancel, whatever dismissOnConfirm is.
            val cancel = clickFastFilter("cancel button", remember(show, onCancel) {
                {
                    show.value = false
                    onCancel?.invoke()
                }
            })
            ActionButton(
                text = cancelText ?: stringResource(id = R.string.cancel),
                onClick = cancel,
                modifier = Modifier.weight(1f),
                size = ButtonSizes.mediumSpec,
                style = OutlineButtonStyles.secondary()
            )
            Spacer(modifier = Modifier.width(12.dp))
            // With dismissOnConfirm false, confirm only runs onConfirm and leaves show untouched.
            // The dialog stays up until the caller or another control closes it. dismissOnConfirm
            // is a remember key, so changing it rebuilds the lambda.
            val confirm = clickFastFilter("confirm button", remember(dismissOnConfirm, show, onConfirm) {
                {
                    if (dismissOnConfirm) {
                        show.value = false
                    }
                    onConfirm?.invoke()
                }
            })
            // confirmEnabled only gates the confirm button; cancel stays active regardless.
            FillButtonContent(
                text = confirmText ?: stringResource(id = R.string.confirm),
                onClick = confirm,
                modifier = Modifier.weight(1f),
                size = ButtonSizes.mediumSpec,
                enabled = confirmEnabled
            )
        }
    }, innerCustomContent = {
        customContent()
    })
}

/**
 * Title-only overload. It wraps the title as the top slot of the full overload, fixes
 * dismissOnConfirm to true and passes null button texts. The cancel and confirm string resources
 * are therefore always used.
 */
@Composable
fun BaseConfirmCenterDialog(
    show: MutableState<Boolean>,
    title: String? = null,
    titleAlign: TextAlign = TextAlign.Center,
    onConfirm: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    customContent: @Composable () -> Unit,
) {
    // The Text below is added only when the imported isNotEmpty check passes, so an empty title
    // adds no top-slot height.
    BaseConfirmCenterDialog(
        show = show,
        customContent = customContent,
        onConfirm = onConfirm,
        onCancel = onCancel,
        onDismiss = onDismiss,
        dismissOnConfirm = true,
        innerCustomContent = {
            if (title.isNotEmpty()) {
                Text(
                    text = title ?: "",
                    color = AppTheme.colors.titleText,
                    style = AppTheme.typography.titleMedium,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp, end = 8.dp, bottom = 16.dp),
                    textAlign = titleAlign,
                )
            }
        },
        confirmText = null,
        cancelText = null
    )
}

/**
 * Info dialog whose middle slot shows either a plain text body or customContent. Its button row
 * mirrors the alert dialog, but the click lambdas are used directly without clickFastFilter. Both
 * buttons are fixed at 40dp high, and the caller supplies styles for the fill and outline buttons.
 */
@Composable
fun BaseInfoCenterDialog(
    show: MutableState<Boolean>,
    title: String? = null,
    titleAlign: TextAlign = TextAlign.Center,
    confirmText: String? = stringResource(id = R.string.i_know),
    onConfirm: (() -> Unit)? = null,
    colors: FillButtonStyle = FillButtonStyles.primaryColorBlock(),
    cancelText: String? = null,
    onCancel: (() -> Unit)? = {},
    outlineStyle: OutlineButtonStyle = OutlineButtonStyles.primaryColorPositive(),
    onDismiss: (() -> Unit)? = null,
    content: String? = null,
    customContent: (@Composable () -> Unit)? = null,
) {
    // The title sits in the top slot with titleSmall style and a 16dp gap beneath it. titleAlign
    // controls only the title; the body text is always start-aligned.
    BaseCenterDialog(show = show, onDismiss = onDismiss, content = {
        if (title.isNotEmpty()) {
            Text(
                text = title ?: "",
                color = AppTheme.colors.titleText,
                style = AppTheme.typography.titleSmall,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                textAlign = titleAlign,
            )
        }
    }, outButton = {
        Row(modifier = Modifier.fillMaxWidth().padding(top = 24.dp)) {
            if (cancelText.isNotEmpty()) {
                // The cancel lambda is remembered on show and onCancel and passed straight to
                // ActionButton. It clears show before calling onCancel, the same order as the
                // other dialogs.
                val cancel: () -> Unit = remember(show, onCancel) {
                    {
                        show.value = false
                        onCancel?.invoke()
                    }
                }
                ActionButton(text = cancelText ?: stringResource(id = R.string.cancel),
                    onClick = cancel,
                    modifier = Modifier
                        .weight(1f)
                        .height(40.dp),
                    size = ButtonSizes.mediumSpec,
                    style = outlineStyle)
                Spacer(modifier = Modifier.width(12.dp))
            }
            // Either button can be hidden by giving it empty text. If both are empty, the row
            // still adds its 24dp top padding with no buttons in it.
            if (confirmText.isNotEmpty()) {
                val confirm: () -> Unit = remember(show, onConfirm) {
                    {
                        show.value = false
                        onConfirm?.invoke()
                    }
                }
                FillButtonContent(
                    text = confirmText ?: stringResource(id = R.string.confirm),
                    onClick = confirm,
                    modifier = Modifier
                        .weight(1f)
                        .height(40.dp),
                    size = ButtonSizes.mediumSpec,
                    colors = colors
                )
            }
        }
    }, innerCustomContent = {
        if (content.isNotEmpty()) {
            // A non-empty content string wins. customContent is invoked only when content is
            // empty, so passing both shows just the string.
            Text(
                text = content ?: "",
                color = AppTheme.colors.bodyText,
                style = AppTheme.typography.bodyMedium,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start,
            )
        } else {
            customContent?.invoke()
        }
    })
}

// Info dialog with a single secondary-styled button that shows [confirmText].
@Composable
fun SecondaryInfoCenterDialog(
    show: MutableState<Boolean>,
    title: String? = null,
    content: String?,
    confirmText: String? = stringResource(id = R.string.i_know),
) {
    BaseInfoCenterDialog(
        show = show,
        title,
        titleAlign = TextAlign.Start,
        confirmText = "",
        cancelText = confirmText,
        outlineStyle = OutlineButtonStyles.secondary(),
        customContent = null,
        content = content
    )
}

/**
 * Spinner dialog with an optional title and description. When no state is passed, a remembered
 * true state is created, so the dialog stays up until back press clears it.
 */
@Composable
fun LoadingDialog(
    show: MutableState<Boolean> = remember { mutableStateOf(true) },
    title: String? = null,
    content: String? = null,
) {
    val dismiss = remember(show) {
        {
            show.value = false
        }
    }
    // Unlike BaseCenterDialog, this checks show itself. Once the state turns false the Dialog
    // leaves composition on the next recomposition, so callers can compose this unconditionally.
    if (!show.value) return
    // Taps outside are ignored, and only back press runs dismiss. usePlatformDefaultWidth keeps
    // its default here, so the platform limits the card width and no extra side padding is added.
    Dialog(
        onDismissRequest = dismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            securePolicy = SecureFlagPolicy.SecureOff
        )
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(AppTheme.colors.dialogBackground, ShapeLoading)
        ) {
            Column(
                modifier = Modifier
                    .padding(24.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                LoadingIcon(Modifier.size(48.dp), ColorPrimary)
                // The title gets 16dp above it and the description 8dp. Each is skipped when
                // empty, so a spinner with no text is just the 48dp icon inside 24dp padding.
                if (title.isNotEmpty()) {
                    Text(
                        text = title ?: "",
                        modifier = Modifier.padding(top = 16.dp),
                        color = AppTheme.colors.titleText,
                        style = AppTheme.textStyles.large.semiBold(),
                        textAlign = TextAlign.Center
                    )
                }
                if (content.isNotEmpty()) {
                    Text(
                        text = content ?: "",
                        modifier = Modifier.padding(top = 8.dp),
                        color = AppTheme.colors.descriptionText,
                        style = AppTheme.textStyles.small
                    )
                }
            }
        }
    }
}

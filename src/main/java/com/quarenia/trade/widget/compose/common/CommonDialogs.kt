package com.quarenia.trade.widget.compose.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.quarenia.trade.play.R

/**
 * The centre dialogs under the names and parameter names screens call them by; each is one of
 * the Base*CenterDialog composables.
 */
object CommonDialog {

    /** A confirm dialog: a title slot, a content slot, cancel and confirm. */
    @Composable
    fun confirmCenterDialog(
        isShow: MutableState<Boolean>? = null,
        title: @Composable () -> Unit = {},
        onConfirm: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null,
        isConfirmEnabled: Boolean = true,
        content: @Composable () -> Unit = {},
        visible: MutableState<Boolean>? = null,
        contentSlot: (@Composable () -> Unit)? = null,
        positiveEnable: Boolean = true,
        @Suppress("UNUSED_PARAMETER") applyNavBarBottomPadding: Boolean = true,
    ) {
        val show = isShow ?: visible ?: remember { mutableStateOf(true) }
        BaseConfirmCenterDialog(
            show = show,
            innerCustomContent = title,
            onConfirm = onConfirm,
            onCancel = onCancel,
            onDismiss = onDismiss,
            customContent = contentSlot ?: content,
            confirmEnabled = isConfirmEnabled && positiveEnable,
        )
    }

    /** A dialog of a title slot, a body and a button slot of the caller's own. */
    @Composable
    fun centerDialog(
        showState: MutableState<Boolean>,
        titleContent: @Composable () -> Unit,
        submitContent: @Composable () -> Unit,
        content: @Composable () -> Unit,
        onDismiss: (() -> Unit)? = null,
    ) = BaseCenterDialog(
        show = showState,
        onDismiss = onDismiss,
        content = titleContent,
        outButton = submitContent,
        innerCustomContent = content,
    )

    /** A confirm dialog with a text title; closing it counts as dismissing. */
    @Composable
    fun titledConfirmCenterDialog(
        shown: MutableState<Boolean>,
        title: String?,
        titleAlign: TextAlign = TextAlign.Center,
        onConfirmClick: (() -> Unit)? = null,
        onCancelClick: (() -> Unit)? = null,
        onCloseClick: (() -> Unit)? = null,
        content: @Composable () -> Unit,
    ) = BaseConfirmCenterDialog(
        show = shown,
        title = title,
        titleAlign = titleAlign,
        onConfirm = onConfirmClick,
        onCancel = onCancelClick,
        onDismiss = onCloseClick,
        customContent = content,
    )

    /** An alert with a title and a message, and a confirm button. */
    @Composable
    fun alertCenterDialog(
        show: MutableState<Boolean>,
        title: String? = null,
        content: String? = null,
        onConfirm: (() -> Unit)? = null,
    ) = BaseAlertCenterDialog(show = show, title = title, message = content, onConfirm = onConfirm)

    /** An alert with a message and a confirm button. */
    @Composable
    fun showAlertCenterDialog(
        visible: MutableState<Boolean>,
        content: String? = null,
        onConfirm: (() -> Unit)? = null,
    ) = BaseAlertCenterDialog(show = visible, message = content, onConfirm = onConfirm)
}

/** The confirm dialog in the positional form: show, title slot, confirm, dismiss, cancel. */
@Composable
fun confirmCenterDialog(
    showState: MutableState<Boolean>,
    title: @Composable () -> Unit = {},
    onConfirm: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
    contentView: (@Composable () -> Unit)? = null,
    confirm: String? = null,
    cancel: String? = null,
    content: (@Composable () -> Unit)? = null,
    confirmText: String? = null,
    isLoading: Boolean = false,
    @Suppress("UNUSED_PARAMETER") touchOutsideCancel: Boolean = true,
) = BaseConfirmCenterDialog(
    show = showState,
    innerCustomContent = title,
    onConfirm = onConfirm,
    onCancel = onCancel,
    onDismiss = onDismiss,
    customContent = contentView ?: content ?: {},
    confirmText = confirm ?: confirmText,
    cancelText = cancel,
    confirmEnabled = !isLoading,
)

/** The info dialog: a title, content and one confirm button. */
@Composable
fun infoCenterDialog(
    dialogShow: MutableState<Boolean>,
    title: String? = null,
    titleAlign: TextAlign = TextAlign.Center,
    confirmText: String? = stringResource(id = R.string.i_know),
    onConfirm: (() -> Unit)? = null,
    onRequestClose: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) = BaseInfoCenterDialog(
    show = dialogShow,
    title = title,
    titleAlign = titleAlign,
    confirmText = confirmText,
    onConfirm = onConfirm,
    onDismiss = onRequestClose,
    customContent = content,
)

/** An alert with an icon, a title, one button and content of the caller's own. */
@Composable
fun showAlertCenterDialog(
    show: MutableState<Boolean>,
    iconRes: Int = R.drawable.ic_alert_s56,
    iconTintColor: Color = Color.Unspecified,
    btnText: String? = stringResource(id = R.string.i_know),
    onSubmit: (() -> Unit)? = null,
    title: String? = null,
    content: @Composable () -> Unit,
) = BaseAlertCenterDialog(
    show = show,
    icon = iconRes,
    iconTint = iconTintColor,
    confirmText = btnText,
    onConfirm = onSubmit,
    cancelText = null,
    title = title,
    customContent = content,
)

/** An alert with content of the caller's own and confirm (and cancel, if given a text). */
@Composable
fun alertCenterDialog(
    show: MutableState<Boolean>,
    confirmText: String? = stringResource(id = R.string.confirm),
    onConfirm: (() -> Unit)? = null,
    cancelText: String? = null,
    content: @Composable () -> Unit,
) = BaseAlertCenterDialog(
    show = show,
    confirmText = confirmText,
    onConfirm = onConfirm,
    cancelText = cancelText?.ifEmpty { null },
    customContent = content,
)

/** The loading dialog with a title and a line of content. */
@Composable
fun loadingDialog(
    @Suppress("UNUSED_PARAMETER") modifier: Modifier = Modifier,
    title: String? = null,
    content: String? = null,
) = LoadingDialog(title = title, content = content)

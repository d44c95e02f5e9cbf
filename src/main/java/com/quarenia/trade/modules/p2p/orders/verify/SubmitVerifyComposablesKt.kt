/*
 * Renders the order verification submit screen in Jetpack Compose: a title bar, then a blank area
 * while loading, a centered error text, or a lazy list of verification items, with a confirm
 * button at the bottom. Items keyed FACE_VERIFY become status rows with an action button, and
 * every other item becomes an upload row. Upload rows read two maps keyed by item id, one of
 * uploaded files and one of files still uploading. All state arrives as parameters and each user
 * action leaves through a passed callback, so nothing here keeps state of its own. The public show
 * functions forward to private composables with the same parameters.
 */
package com.quarenia.trade.modules.p2p.orders.verify

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.medium
import com.quarenia.composeui.widget.button.ActionButton
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButton
import com.quarenia.composeui.widget.button.FillButtonStyles
import com.quarenia.composeui.widget.button.OutlineButtonStyles
import com.quarenia.composeui.widget.messagebar.MessageBar
import com.quarenia.composeui.widget.messagebar.MessageBarType
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.model.p2p.order.VerificationFileRef
import com.quarenia.trade.model.p2p.verify.OrderVerifyAdvItem
import com.quarenia.trade.model.p2p.verify.UploadedFile
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.common.titledActionBar
import com.quarenia.trade.modules.p2p.ad.verifyitem.VerifyItemDisplay
import com.quarenia.trade.modules.p2p.orders.verify.P2pSubmitVerifyViewModel.VerifyStatus

/**
 * Public entry point that forwards every argument unchanged to submitVerifyScreen, keeping the
 * same false defaults for disabled and showHint.
 */
@Composable
fun showSubmitVerifyScreen(titleRes: Int, list: List<OrderVerifyAdvItem>, map: Map<String, List<UploadedFile>>, map1: Map<String, List<UploadingFile>>, status: VerifyStatus, loading: Boolean, errorKey: String?, agreed: Boolean, onSubmit: () -> Unit, onCancel: () -> Unit, onFileChosen: (String) -> Unit, onUpload: (String, VerificationFileRef) -> Unit, onRemove: (String, VerificationFileRef) -> Unit, onConfirm: () -> Unit, disabled: Boolean = false, showHint: Boolean = false) {
    submitVerifyScreen(titleRes, list, map, map1, status, loading, errorKey, agreed, onSubmit, onCancel, onFileChosen, onUpload, onRemove, onConfirm, disabled, showHint)
}
/**
 * Forwards like showSubmitVerifyScreen but goes through updateSubmitVerifyScreen, and here
 * disabled and showHint must be given because they have no defaults.
 */
@Composable
fun submitVerifyScreenWithArgs(titleRes: Int, list: List<OrderVerifyAdvItem>, map: Map<String, List<UploadedFile>>, map1: Map<String, List<UploadingFile>>, status: VerifyStatus, loading: Boolean, errorKey: String?, agreed: Boolean, onSubmit: () -> Unit, onCancel: () -> Unit, onFileChosen: (String) -> Unit, onUpload: (String, VerificationFileRef) -> Unit, onRemove: (String, VerificationFileRef) -> Unit, onConfirm: () -> Unit, disabled: Boolean, showHint: Boolean) {
    updateSubmitVerifyScreen(titleRes, list, map, map1, status, loading, errorKey, agreed, onSubmit, onCancel, onFileChosen, onUpload, onRemove, onConfirm, disabled, showHint)
}
/**
 * This is not composable: it runs inside the LazyColumn builder and only registers items on the
 * given scope. Here list holds the face verification items and list1 holds the rest.
 */
private fun buildSubmitVerifyList(list: List<OrderVerifyAdvItem>, list1: List<OrderVerifyAdvItem>, status: VerifyStatus, agreed: Boolean, onCancel: () -> Unit, map: Map<String, List<UploadedFile>>, map1: Map<String, List<UploadingFile>>, onFileChosen: (String) -> Unit, onUpload: (String, VerificationFileRef) -> Unit, onRemove: (String, VerificationFileRef) -> Unit, scope: LazyListScope) {
    buildSubmitVerifyItems(list, list1, status, agreed, onCancel, map, map1, onFileChosen, onUpload, onRemove, scope)
}
/**
 * Shows the disclaimer as a warning bar cut to two lines, and tapping the bar opens a dialog with
 * the full text.
 */
@Composable
private fun disclaimerBar() {
    // The context and both strings are read here during composition because the onClick lambda is
    // not composable and cannot call LocalContext or stringResource itself.
    val context = LocalContext.current
    val text = stringResource(R.string.p2p_submit_verify_disclaimer)
    val title = stringResource(R.string.prompt)
    MessageBar(type = MessageBarType.warning, text = text, maxLines = 2, onClick = {
        showDisclaimerDialog(context, title, text)
    })
}
/**
 * Opens the DialogUtil definition dialog with the prompt title and the full disclaimer text.
 */
private fun showDisclaimerDialog(context: Context, title: String, text: String) {
    DialogUtil.showDefinitionDialogWithFastClickFilter(context, title, text)
}
@Composable
private fun updateDisclaimerBar() {
    disclaimerBar()
}
/**
 * Draws one bordered row per face verification item: the item name with a required marker on the
 * left, and on the right either a success icon or an action button whose label depends on the
 * status.
 */
@Composable
private fun faceVerifyRow(item: OrderVerifyAdvItem, status: VerifyStatus, agreed: Boolean, onClick: () -> Unit) {
    // Used as an expression, this when must cover all five VerifyStatus values, so adding a new
    // status forces a new branch here.
    val labelRes = when (status) {
        VerifyStatus.PASSED -> R.string.p2p_submit_verify_face_passed
        VerifyStatus.PENDING -> R.string.p2p_submit_verify_face_pending
        VerifyStatus.REJECTED -> R.string.p2p_submit_verify_face_rejected
        VerifyStatus.NOT_REQUIRED -> R.string.p2p_submit_verify_face_not_required
        VerifyStatus.NOT_STARTED -> R.string.p2p_submit_verify_face_action
    }
    // The button accepts taps only while verification has not started or was rejected, and only
    // while agreed is false. For example, REJECTED with agreed true gives a disabled button, and
    // PENDING is disabled in every case.
    val enabled = (status == VerifyStatus.NOT_STARTED || status == VerifyStatus.REJECTED) && !agreed
    Row(modifier = Modifier
        .fillMaxWidth()
        .border(1.dp, AppTheme.colors.border, RoundedCornerShape(12.dp))
        .padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        val context = LocalContext.current
        // item name followed by a highlighted required marker
        val label = buildAnnotatedString {
            append(VerifyItemDisplay.getOrderItemName(context, item))
            withStyle(SpanStyle(color = AppTheme.colors.error)) {
                append("*")
            }
        }
        // weight(1f) lets the label take the remaining width, which keeps the icon or button at
        // the right edge.
        Text(text = label, color = AppTheme.colors.text, modifier = Modifier.weight(1f), style = AppTheme.typography.body.medium())
        // PASSED and NOT_REQUIRED need no action, so they get a 20 dp success icon; the other
        // three statuses show the button.
        if (status == VerifyStatus.PASSED || status == VerifyStatus.NOT_REQUIRED) {
            androidx.compose.material3.Icon(painter = androidx.compose.ui.res.painterResource(R.drawable.ic_uniform_fill_success_s24), contentDescription = null, modifier = Modifier.size(20.dp), tint = AppTheme.colors.success)
        } else {
            // onClick is whatever the caller passed; on this screen it is the onCancel callback
            // routed through VerifyItemListContent.
            ActionButton(text = stringResource(labelRes), onClick = onClick, enabled = enabled, style = OutlineButtonStyles.secondary(), size = ButtonSizes.small)
        }
    }
}
/**
 * Forwards to faceVerifyRow with the same first four arguments.
 */
@Composable
private fun updateFaceVerifyRow(item: OrderVerifyAdvItem, status: VerifyStatus, agreed: Boolean, onClick: () -> Unit, changed: Int) {
    faceVerifyRow(item, status, agreed, onClick)
}
/**
 * Draws one secondary-colored caption line from a string resource, used once for each accepted
 * file type.
 */
@Composable
private fun fileTypeLine(textRes: Int) {
    Text(text = stringResource(textRes), color = AppTheme.colors.textSecondary, style = AppTheme.typography.caption)
}
@Composable
private fun updateFileTypeLine(textRes: Int, changed: Int) {
    fileTypeLine(textRes)
}
/**
 * Draws a rounded card with a secondary background: an attention icon and title, then the accepted
 * file types and a limit line.
 */
@Composable
private fun fileTypesBanner() {
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(AppTheme.colors.backgroundSecondary, RoundedCornerShape(12.dp))
        .padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            androidx.compose.material3.Icon(painter = androidx.compose.ui.res.painterResource(R.drawable.ic_uniform_stroke_attention_s24), contentDescription = null, modifier = Modifier.size(14.dp), tint = AppTheme.colors.textTertiary)
            Spacer(modifier = Modifier.width(4.dp))
            Text(text = stringResource(R.string.p2p_submit_verify_file_types_title), color = AppTheme.colors.text, style = AppTheme.typography.caption)
        }
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            fileTypeLine(R.string.p2p_submit_verify_file_types_image)
            fileTypeLine(R.string.p2p_submit_verify_file_types_video)
            fileTypeLine(R.string.p2p_submit_verify_file_types_pdf)
            // Unlike the lines above, this string takes a format argument, which is supplied here
            // as 5.
            Text(text = stringResource(R.string.p2p_submit_verify_file_types_limit, 5), color = AppTheme.colors.textSecondary, style = AppTheme.typography.caption)
        }
    }
}
@Composable
private fun updateFileTypesBanner(changed: Int) {
    fileTypesBanner()
}
/**
 * Lays out the whole screen; the status bar and navigation bar paddings keep the content clear of
 * the system bars.
 */
@Composable
private fun submitVerifyScreen(titleRes: Int, list: List<OrderVerifyAdvItem>, map: Map<String, List<UploadedFile>>, map1: Map<String, List<UploadingFile>>, status: VerifyStatus, loading: Boolean, errorKey: String?, agreed: Boolean, onSubmit: () -> Unit, onCancel: () -> Unit, onFileChosen: (String) -> Unit, onUpload: (String, VerificationFileRef) -> Unit, onRemove: (String, VerificationFileRef) -> Unit, onConfirm: () -> Unit, disabled: Boolean = false, showHint: Boolean = false) {
    Column(modifier = Modifier
        .fillMaxSize()
        .background(AppTheme.colors.background)
        .statusBarsPadding()
        .navigationBarsPadding()) {
        // onSubmit goes to the title bar action, while the confirm button below uses onConfirm.
        titledActionBar(stringResource(titleRes), onSubmit)
        // While loading, a weighted spacer fills the middle so the confirm button keeps its place
        // at the bottom.
        if (loading) {
            Spacer(modifier = Modifier.weight(1f))
        } else if (errorKey != null && errorKey.isNotEmpty() && list.isEmpty()) {
            // This branch is reached only when errorKey is non-empty and the list is empty. A null
            // or empty errorKey, or any items present, skips it, and the list below is built
            // instead.
            var message: String = errorKey
            // the "load_failed" key is shown as a localized message, any other error text as is
            if (errorKey == "load_failed") {
                message = stringResource(R.string.p2p_submit_verify_load_failed)
            }
            // weight(1f) gives the message all the space between the title bar and the button and
            // centers it there.
            Box(modifier = Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
                Text(text = message, color = AppTheme.colors.textTertiary, style = AppTheme.typography.title)
            }
        } else {
            // Two passes over list split it by key: items keyed FACE_VERIFY go to the status rows
            // and all others go to the upload rows, each group keeping its original order.
            val faceItems = list.filter { it.key == "FACE_VERIFY" }
            val otherItems = list.filter { it.key != "FACE_VERIFY" }
            // weight(1f) bounds the list to the space above the confirm button, so the list
            // scrolls instead of pushing the button off screen.
            LazyColumn(modifier = Modifier.weight(1f).padding(horizontal = 16.dp), contentPadding = PaddingValues(top = 16.dp, bottom = 16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                buildSubmitVerifyList(faceItems, otherItems, status, agreed, onCancel, map, map1, onFileChosen, onUpload, onRemove, this)
            }
        }
        // The button is drawn in every branch, including loading and error. It is enabled only
        // when agreed is true and disabled is false, and its style switches to the tertiary block
        // once agreed is true.
        FillButton(text = stringResource(R.string.p2p_submit_verify_confirm), onClick = onConfirm, modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 24.dp), style = if (agreed) FillButtonStyles.tertiaryColorBlock() else FillButtonStyles.primaryColorBlock(), enabled = agreed && !disabled, size = ButtonSizes.large)
    }
}
/**
 * The item order is fixed: header, face rows, the supplement title only when list1 has entries,
 * supplement rows, then the file types footer. Compose requires every key in one lazy list to be
 * unique, so item ids must differ from each other and from the three string keys used here.
 */
private fun buildSubmitVerifyItems(list: List<OrderVerifyAdvItem>, list1: List<OrderVerifyAdvItem>, status: VerifyStatus, agreed: Boolean, onCancel: () -> Unit, map: Map<String, List<UploadedFile>>, map1: Map<String, List<UploadingFile>>, onFileChosen: (String) -> Unit, onUpload: (String, VerificationFileRef) -> Unit, onRemove: (String, VerificationFileRef) -> Unit, scope: LazyListScope) {
    scope.item(key = "disclaimer", content = P2pSubmitVerifyComposables.headerItem)
    // Each face row gets a new VerifyItemListContent built from the current arguments, and
    // contentType is null for every row.
    scope.items(count = list.size, key = { index -> itemKey(list[index]) }, contentType = { _ -> null }, itemContent = { index -> VerifyItemListContent(list, status, agreed, onCancel).itemContent(this, index) })
    if (list1.isNotEmpty()) {
        scope.item(key = "section_supplement", content = P2pSubmitVerifyComposables.supplementTitleItem)
    }
    // Supplement rows read their files from map and map1 by item id through
    // SupplementItemListContent.
    scope.items(count = list1.size, key = { index -> supplementItemKey(list1[index]) }, contentType = { _ -> null }, itemContent = { index -> SupplementItemListContent(list1, map, map1, onFileChosen, onUpload, onRemove).supplementItemContent(this, index) })
    scope.item(key = "file_types_banner", content = P2pSubmitVerifyComposables.footerItem)
}
/**
 * Keys are ids rather than positions, so Compose keeps each row's remembered state with its item
 * when the list changes order.
 */
private fun itemKey(item: OrderVerifyAdvItem) = item.id
private fun supplementItemKey(item: OrderVerifyAdvItem) = item.id
/**
 * Forwards all arguments unchanged to submitVerifyScreen.
 */
@Composable
private fun updateSubmitVerifyScreen(titleRes: Int, list: List<OrderVerifyAdvItem>, map: Map<String, List<UploadedFile>>, map1: Map<String, List<UploadingFile>>, status: VerifyStatus, loading: Boolean, errorKey: String?, agreed: Boolean, onSubmit: () -> Unit, onCancel: () -> Unit, onFileChosen: (String) -> Unit, onUpload: (String, VerificationFileRef) -> Unit, onRemove: (String, VerificationFileRef) -> Unit, onConfirm: () -> Unit, disabled: Boolean, showHint: Boolean) {
    submitVerifyScreen(titleRes, list, map, map1, status, loading, errorKey, agreed, onSubmit, onCancel, onFileChosen, onUpload, onRemove, onConfirm, disabled, showHint)
}
/**
 * The public wrappers from here on expose the private disclaimer bar, face row and file types
 * banner outside this file.
 */
@Composable
fun showDisclaimerBar() {
    disclaimerBar()
}
@Composable
fun showFaceVerifyRow(item: OrderVerifyAdvItem, status: VerifyStatus, agreed: Boolean, onClick: () -> Unit) {
    faceVerifyRow(item, status, agreed, onClick)
}
@Composable
fun showFileTypesBanner() {
    fileTypesBanner()
}

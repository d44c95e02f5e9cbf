/*
 * Shows two center dialogs for hyperlinks: one to add or edit a link's text and URL, and one to
 * choose between editing and removing a link. The add/edit dialog keeps its fields and error in
 * Compose state shared with its content, and its confirm button validates before dismissing. The
 * other dialog sends each choice through a helper that dismisses it first.
 */
package com.quarenia.trade.modules.keyaccount.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.fragment.app.FragmentActivity

import com.quarenia.composeui.widget.dialog.CenterDialogComposeContentViewAdapter
import com.quarenia.trade.play.R
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.component.dialog.CommonCenterDialog.ConfirmDialogBuilder

object KaChatHyperlinkDialog {

  enum class HyperlinkAction {
    ADD,
    EDIT,
  }

  fun showAddOrEdit(
    activity: FragmentActivity,
    action: HyperlinkAction,
    initialText: String,
    initialUrl: String,
    onValidate: (text: String, url: String) -> Boolean,
    onConfirm: (text: String, url: String) -> Unit,
  ) {
    val titleRes = when (action) {
      HyperlinkAction.ADD -> R.string.add_hyperlink
      HyperlinkAction.EDIT -> R.string.edit_hyperlink
    }
    val normalizedText = normalizeNewlines(initialText)
    val textState = mutableStateOf(
      TextFieldValue(normalizedText, TextRange(normalizedText.length))
    )
    // Whitespace is dropped anywhere in the URL, so " a b.com\n" starts as "ab.com", with the
    // cursor at the end.
    val stripped = buildString {
      initialUrl.forEach { ch -> if (!ch.isWhitespace()) append(ch) }
    }
    val urlState = mutableStateOf(TextFieldValue(stripped, TextRange(stripped.length)))
    val errorState = mutableStateOf<String?>(null)

    ConfirmDialogBuilder(activity)
      .setTitleRes(titleRes)
      .setContentViewFactory(
        CenterDialogComposeContentViewAdapter {
          KaChatHyperlinkDialogContent(
            textValue = textState,
            linkValue = urlState,
            linkError = errorState,
            isValidUrl = onValidate,
          )
        }
      )
      .setPositiveListener { dialogInterface, _ ->
        val rawUrl = urlState.value.text
        val effectiveUrl = ensureScheme(rawUrl)
        // Blank text falls back to the URL as the label; other text is trimmed, e.g. " Docs "
        // gives "Docs".
        val gistUrl = textState.value.text.trim().ifEmpty { effectiveUrl }
        val textLen = textState.value.text.length
        // Length is checked on the untrimmed text, so 60 letters plus one space is refused; the
        // dialog stays open with no message.
        if (textLen > 60) {
          errorState.value = null
          return@setPositiveListener
        }
        if (isTextLinkMismatch(textState.value.text, rawUrl, onValidate)) {
          errorState.value = null
          return@setPositiveListener
        }
        // Emptiness is tested on rawUrl rather than effectiveUrl.
        if (rawUrl.isEmpty()) {
          errorState.value = activity.getString(R.string.ka_chat_hyperlink_url_required)
          return@setPositiveListener
        }
        if (!KaRichTextParser.isValidHttpUrl(effectiveUrl)) {
          errorState.value = activity.getString(R.string.ka_chat_hyperlink_url_invalid)
          return@setPositiveListener
        }

        // Dismissing before onConfirm means the caller runs with the dialog already closed.
        dialogInterface.dismiss()
        onConfirm(gistUrl, effectiveUrl)
      }
      .setOkListener { dialogInterface, _ -> dialogInterface.dismiss() }
      .show()
  }

  fun showEditOrRemove(
    activity: FragmentActivity,
    text: String,
    onEdit: () -> Unit,
    onRemove: () -> Unit,
  ) {
    // The holder is filled once show returns; the click helpers read it at click time, by which
    // point it is set.
    val dialog = mutableStateOf<CommonCenterDialog?>(null)
    dialog.value = ConfirmDialogBuilder(activity)
      .setTitleRes(R.string.hyperlink_text)
      .setContentViewFactory(
        CenterDialogComposeContentViewAdapter {
          KaChatHyperlinkEditRemoveContent(
            text = text,
            onEdit = { onEditClick(dialog, onEdit) },
            onRemove = { onRemoveClick(dialog, onRemove) },
          )
        }
      )
      .setPositiveButton("")
      .setOkText("")
      .show()
  }

  private fun onEditClick(dialog: MutableState<CommonCenterDialog?>, onEdit: () -> Unit) {
    dialog.value?.dismiss()
    onEdit()
  }

  private fun onRemoveClick(dialog: MutableState<CommonCenterDialog?>, onRemove: () -> Unit) {
    dialog.value?.dismiss()
    onRemove()
  }

}

/*
 * Edits a greeting in a centered confirm dialog that holds a Compose multi-line input.
 * showKaGreetingEditDialog hosts KaGreetingEditDialogContent, and every edit goes through that
 * composable's callback into a local variable. The positive listener trims that text and then
 * either closes the dialog or passes the text to the caller together with a dismiss action.
 */
package com.quarenia.trade.modules.keyaccount.conversationlist

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.quarenia.composeui.widget.dialog.CenterDialogComposeContentViewAdapter
import com.quarenia.composeui.widget.textinput.AreaTextInput
import com.quarenia.trade.play.R
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import kotlin.text.trim

@Composable
fun KaGreetingEditDialogContent(
    greeting: String,
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit = {},
) {
    // The caret starts after the last character, so "Hi" gives TextRange(2); remember has no key,
    // so a later greeting argument does not reset the text.
    var tfv by remember { mutableStateOf(TextFieldValue(greeting, TextRange(greeting.length))) }
    AreaTextInput(
        textFieldValue = tfv,
        onValueChange = {
            tfv = it
            onValueChange.invoke(tfv.text)
        },
        modifier = modifier.fillMaxWidth(),
        placeholder = stringResource(R.string.please_input),
        maxLength = 200,
    )
}

fun Context.showKaGreetingEditDialog(
    greeting: String,
    onValueChange: (String, () -> Unit) -> Unit,
) {
    // Both lambdas capture this variable: the content callback writes each edit here, and the
    // positive listener reads the latest value.
    var tmp = greeting
    CommonCenterDialog
        .ConfirmDialogBuilder(this)
        .setTitleRes(R.string.key_account_edit_greeting)
        .setContentViewFactory(
            CenterDialogComposeContentViewAdapter {
                KaGreetingEditDialogContent(greeting) {
                    tmp = it
                }
            },
        ).setPositiveListener { dialog, _ ->
            // Text that is unchanged apart from surrounding whitespace just closes the dialog
            val newStr = tmp.trim()
            // For example, greeting "Hi" and edited text " Hi " both trim to "Hi", so the dialog
            // closes and onValueChange is not called.
            if (newStr == greeting.trim()) {
                dialog.dismiss()
            } else {
                // The caller gets the trimmed text and decides when to close the dialog by calling
                // the dismiss lambda.
                onValueChange.invoke(newStr) {
                    dialog.dismiss()
                }
            }
        }.setOkListener { dialog, _ -> dialog.dismiss() }
        .show6()
}

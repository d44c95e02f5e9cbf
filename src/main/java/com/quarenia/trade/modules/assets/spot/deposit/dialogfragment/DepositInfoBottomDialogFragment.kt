/*
 * Shows a bottom sheet that displays a title and a body text, with an optional button label and
 * link. Callers set these through withArguments before showDialog. onCreate copies the argument
 * Bundle into fields, and the Compose content reads those fields. A missing or empty title or
 * content closes the sheet at once.
 */
package com.quarenia.trade.modules.assets.spot.deposit.dialogfragment

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.dialog.base.BaseBottomComposeDialogFragment

class DepositInfoBottomDialogFragment : BaseBottomComposeDialogFragment() {

    private var title: String? = null
    private var content: String? = null
    private var buttonText: String? = null
    private var buttonUrl: String? = null

    @Composable
    override fun ComposeContentView() {
        // Copied into locals so the null checks below smart-cast them to non-null values.
        val ttl = title
        val cnt = content
        if (ttl.isNullOrEmpty() || cnt.isNullOrEmpty()) {
            dismiss()
            return
        }
        DepositInfoContent(
            title = ttl,
            content = cnt,
            buttonText = buttonText ?: stringResource(R.string.i_know),
            onCancelClick = { dismiss() },
            onOkClick = {
                buttonUrl?.let { CommonHybridActivity.jump(requireContext(), it) }
                dismiss()
            }
        )
    }

    fun withArguments(
        title: String,
        content: String,
        buttonText: String? = null,
        buttonUrl: String? = null
    ): DepositInfoBottomDialogFragment {
        // Must be called before show, because onCreate reads these arguments only once.
        arguments = Bundle().apply {
            putString(ARG_TITLE, title)
            putString(ARG_CONTENT, content)
            putString(ARG_BUTTON_TEXT, buttonText)
            putString(ARG_BUTTON_URL, buttonUrl)
        }
        return this
    }

    fun showDialog(manager: FragmentManager) {
        show(manager, "DepositInfoBottomDialogFragment")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            title = args.getString(ARG_TITLE)
            content = args.getString(ARG_CONTENT)
            buttonText = args.getString(ARG_BUTTON_TEXT)
            buttonUrl = args.getString(ARG_BUTTON_URL)
        }
    }

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_CONTENT = "arg_content"
        private const val ARG_BUTTON_TEXT = "arg_button_text"
        private const val ARG_BUTTON_URL = "arg_button_url"
    }
}

/*
 * Asks for a password and checks it with the server. show puts the prompt text into the arguments
 * and shows the dialog under the caller's tag. onViewCreated fills in the prompt and keeps confirm
 * disabled while the field is empty. Confirm starts verifyPassword, which shows a progress dialog
 * while the request runs. A failure shows a toast and leaves the dialog open for another try. A
 * success closes the dialog and then calls the listener.
 */
package com.quarenia.trade.modules.account.safety.dialog

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogVerifyLoginPwdBinding
import com.quarenia.trade.model.account.PasswordVerifyBody
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.widget.SimpleTextWatcher
import com.quarenia.trade.widget.dialog.base.BaseProgressDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2

/**
 * Asks for the login password before a security setting changes (gesture or fingerprint unlock).
 * Once the server accepts the password the dialog closes and the host activity, a
 * VerifyDialogListener, is told with the tag the dialog was shown under.
 */
class VerifyDialog : BaseProgressDialogFragment() {

    companion object {
        private const val KEY_CONTENT = "content"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, content: String, tag: String) {
            val dialog = VerifyDialog()
            dialog.arguments = Bundle().apply { putString(KEY_CONTENT, content) }
            dialog.show(fragmentManager, tag)
        }
    }

    /**
     * Holds the views only from onCreateView to onDestroyView, so every !! below is valid only in
     * that span.
     */
    private var binding: DialogVerifyLoginPwdBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogVerifyLoginPwdBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the layout has no view with this id, nothing is set; a missing argument shows an
        // empty text.
        view.findViewById<TextView>(R.id.tv_verify_content)?.text =
            arguments?.getString(KEY_CONTENT).orEmpty()
        binding!!.inputPwd.hint = getString(R.string.please_input_password)
        binding!!.confirm.isEnabled = false
        binding!!.inputPwd.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                // Any character at all enables confirm, because the text is not trimmed.
                binding!!.confirm.isEnabled = !editable.isNullOrEmpty()
            }
        })
        binding!!.cancel.setOnSafeClick { dismiss() }
        binding!!.confirm.setOnSafeClick {
            // The password is sent exactly as typed, with no trimming.
            verifyPassword(binding!!.inputPwd.text.toString())
        }
    }

    private fun verifyPassword(password: String) {
        showDefaultProgressDialog()
        // Bound to the view's lifecycle, so a response that comes after the view is destroyed is
        // not delivered.
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().verifyPassword(PasswordVerifyBody(password)),
            object : CommonObserver<HttpResult<Void>>() {
                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showWarning(error.message)
                }

                override fun onFinish() {
                    dismissProgressDialog()
                }

                override fun onSuccess(result: HttpResult<Void>) {
                    // The tag and the activity are read before dismiss, while the fragment is
                    // still attached to its host.
                    val verifiedTag = tag
                    val listener = activity as? VerifyDialogListener
                    dismiss()
                    listener?.onVerifyResult(verifiedTag)
                }
            })
    }

    /**
     * Told once the password is accepted, with the tag passed to show.
     */
    interface VerifyDialogListener {
        /**
         * The tag is nullable, but show always passes a non-null one.
         */
        fun onVerifyResult(tag: String?)
    }
}

/*
 * Shows a dialog that asks for a six-character trade password and checks it with the server. The
 * listener is passed to show and stored in a field through setCallback. The text watcher enables
 * the confirm button once six characters are entered and submits at that point; the confirm button
 * can also submit. verifyPassword shows a progress dialog, posts the password, and hides the
 * progress in onFinish. A failure shows the server message in a toast, while a success dismisses
 * the dialog and then calls onVerified.
 */
package com.quarenia.trade.widget.dialog

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogTradePasswordVerifyBinding
import com.quarenia.trade.model.account.safety.TradePasswordValidateBody
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.extensions.showDialogFragment
import com.quarenia.trade.widget.SimpleTextWatcher
import com.quarenia.trade.widget.dialog.base.BaseProgressDialogFragment
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2

class TradePasswordVerifyDialogFragment : BaseProgressDialogFragment() {

    companion object {

        /**
         * The listener is held only in a field, not in the arguments, so an instance the system
         * re-creates has no callback, and a successful check then notifies no one.
         */
        fun show(fragmentManager: FragmentManager, listener: OnVerifiedListener) {
            val fragment = TradePasswordVerifyDialogFragment()
            fragment.setCallback(listener)
            showDialogFragment(fragment, fragmentManager)
        }
    }

    private var binding: DialogTradePasswordVerifyBinding? = null
    private var callback: OnVerifiedListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogTradePasswordVerifyBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.close.setOnSafeClick {
            dismiss()
        }

        binding!!.password.editText.hint = getString(R.string.please_enter_six_password)
        // Input is capped at 6 characters, so the length check below means the entry is complete.
        binding!!.password.editText.filters = arrayOf(InputFilter.LengthFilter(6))
        binding!!.password.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)

                val password = editable.toString()
                // For example, "12345" gives false and keeps confirm disabled, while typing a
                // sixth character gives true, which enables confirm and submits.
                val isValidPassword = password.isNotEmpty() && password.length == 6
                binding!!.confirm.isEnabled = isValidPassword

                // Submit automatically once a complete password has been entered
                if (isValidPassword) {
                    verifyPassword(binding!!.password.editText.text.toString())
                }
            }
        })

        binding!!.confirm.setOnSafeClick {
            verifyPassword(binding!!.password.editText.text.toString())
        }
    }

    fun setCallback(callback: OnVerifiedListener) {
        this.callback = callback
    }

    private fun verifyPassword(password: String) {
        showDefaultProgressDialog()
        // The request goes through HttpRequestUtils with this fragment as its owner.
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().postValidateTradePassword(
                TradePasswordValidateBody(password)
            ),
            object : CommonObserver<HttpResult<Void>>() {
                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showError(error.message)
                }

                // This hides the progress dialog that verifyPassword shows before sending the
                // request.
                override fun onFinish() {
                    dismissProgressDialog()
                }

                override fun onSuccess(result: HttpResult<Void>) {
                    // The dialog is dismissed before the listener runs, so the listener should not
                    // expect the dialog to still be showing.
                    dismiss()
                    callback?.onVerified()
                }
            })
    }

    /**
     * Because this is a fun interface, callers can pass a lambda to show.
     */
    fun interface OnVerifiedListener {

        fun onVerified()
    }
}

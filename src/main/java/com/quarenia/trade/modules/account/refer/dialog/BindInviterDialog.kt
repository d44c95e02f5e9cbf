/*
 * Lets the user type an invitation code and bind it as their inviter through an HTTP call.
 * onViewCreated wires every listener: InviterCodeWatcher enables the confirm button and shows the
 * clear icon only while the field has text, and confirm records a metric and calls bindInviter2.
 * On success the dialog toasts, marks UserSession as unable to bind a referer, posts
 * BindInviterEvent and dismisses. On failure it toasts the server message and stays open. The
 * binding may only be touched between onCreateView and onDestroyView.
 */
package com.quarenia.trade.modules.account.refer.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogFragmentBindInviterBinding
import com.quarenia.trade.event.account.BindInviterEvent
import com.quarenia.trade.model.account.refer.BindInviterBody
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.dialog.base.BaseProgressDialogFragment
import com.quarenia.uicommon.extension.addFontSizeWatcher
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2
import org.greenrobot.eventbus.EventBus

class BindInviterDialog : BaseProgressDialogFragment() {
    private var _binding: DialogFragmentBindInviterBinding? = null

    /**
     * Throws if read outside the view lifecycle, because _binding is set in onCreateView and
     * cleared in onDestroyView.
     */
    private val binding get() = _binding!!

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onBackClicked(view: View) {
        dismiss()
    }

    private fun onSubmitClicked(binding: DialogFragmentBindInviterBinding, view: View) {
        // Empty input returns before the metric and the request.
        if (TextUtils.isEmpty(binding.etInputInvitationCode.text)) {
            return
        }
        MetricsUtil.recordUniqueCounter(460)
        bindInviter2(binding.etInputInvitationCode.text.toString())
    }

    private fun onInputFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            MetricsUtil.recordUniqueCounter(461)
        }
    }

    private fun onClearClicked(binding: DialogFragmentBindInviterBinding) {
        binding.etInputInvitationCode.setText("")
    }

    /**
     * A plain nested class with no outer reference, so it can only touch the views of the binding
     * it is given.
     */
    class InviterCodeWatcher(private val binding: DialogFragmentBindInviterBinding) :
        TextWatcher {
        override fun beforeTextChanged(
            p0: CharSequence?,
            p1: Int,
            p2: Int,
            p3: Int,
        ) {

        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun afterTextChanged(p0: Editable?) {
            // A null or empty Editable gives false. For example, onClearClicked's setText("")
            // lands here, which disables confirm and hides the delete icon.
            val enable = p0?.isNotEmpty() == true
            binding.btnConfirm.isEnabled = enable
            binding.ivDeleteInput.visibility = if (enable) View.VISIBLE else View.GONE
        }
    }

    private fun bindInviter2(code: String) {
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().bindInviter(BindInviterBody(code)),
            object : CommonObserver<HttpResult<Void>>() {
                override fun onSuccess(result: HttpResult<Void>) {
                    ToastUtils2.showDefault(getString(R.string.refer_invitation_code_bind_success))
                    // The flag is cleared before the event is posted, so a subscriber that reads
                    // UserSession on BindInviterEvent sees the inviter as already bound.
                    UserSession.setCanBindReferer(false)
                    EventBus.getDefault().post(BindInviterEvent())
                    dismiss()
                }

                override fun onFailure(e: ResponseError) {
                    // The dialog is not dismissed, so the user can correct the code and submit
                    // again.
                    ToastUtils2.showDefault(e.message)
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = DialogFragmentBindInviterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the binding getter throws, so no listener may reach binding once the view is
        // gone.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            ivClose.setOnClickListener { onCloseClicked(it) }
            btnCancel.setOnClickListener { onBackClicked(it) }
            btnConfirm.setOnClickListener { onSubmitClicked(this, it) }
            etInputInvitationCode.addFontSizeWatcher(14, 14)
            // The watcher reacts only to edits, so until the first change btnConfirm and
            // ivDeleteInput keep whatever state the layout gives them.
            etInputInvitationCode.addTextChangedListener(InviterCodeWatcher(this))
            etInputInvitationCode.setOnFocusChangeListener { v, hasFocus ->
                onInputFocusChanged(v, hasFocus)
            }
            ivDeleteInput.setOnSafeClick {
                onClearClicked(this)
            }
        }
    }
}

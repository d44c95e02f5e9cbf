/*
 * Dialog fragment with two margin switches, automatic loan and automatic repayment. Both switches
 * start from values stored in UserSession. A tap on an unchecked switch first asks for
 * confirmation, while a tap on a checked one sends the disable request at once. Each request goes
 * through HttpRequestUtils with a callback that, on success, stores the value, sets the switch,
 * notifies the listener and shows a toast, and in onFinish hides the progress. The listener is the
 * host activity or else the parent fragment, looked up again on each access.
 */
package com.quarenia.trade.modules.exchange.dialogfragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogFragmentExchangeMarginAutoModelBinding
import com.quarenia.trade.model.account.CoinAutoLoan
import com.quarenia.trade.model.account.CoinAutoRepayment
import com.quarenia.trade.modules.glossary.GlossaryActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.ViewUtils
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2

class MarginAutoModelDialogFragment : BaseDialogFragment() {

    /**
     * Implemented by the host activity or parent fragment to hear about successful switch changes
     * and about dismissal.
     */
    interface AutoModelListener {
        fun onAutoLoanChanged(enabled: Boolean)

        fun onAutoRepaymentChanged(enabled: Boolean)

        fun onDismissed2()
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime.
     */
    private var binding: DialogFragmentExchangeMarginAutoModelBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentExchangeMarginAutoModelBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Reports dismissal to whichever host implements the listener, if any.
        listener?.onDismissed2()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.ivClose.setOnClickListener { dismiss() }
        // Tapping the title opens a glossary page with two entries, each title paired by position
        // with the content string in the second list.
        binding!!.tvTitle.setOnSafeClick {
            GlossaryActivity.start(
                requireContext(), getString(R.string.auto_model), 0,
                arrayListOf(getString(R.string.coin_auto_loan), getString(R.string.loan_repay_type_system)),
                arrayListOf(
                    getString(R.string.coin_auto_loan_glossary_content),
                    getString(R.string.coin_auto_repayment_glossary_content)
                )
            )
        }
        // Initial switch states come from the stored session flags, not from a request.
        binding!!.switchAutoLoan.isChecked = UserSession.isAutoPutMarginLoanOrder2()
        binding!!.switchAutoRepay.isChecked = UserSession.isAutoFlatMarginLoanOrder2()

        // Reads the switch state on tap. If it is unchecked, the tap means enable and a
        // confirmation is shown first. If it is checked, it means disable and the request is sent
        // with no prompt.
        ViewUtils.setSwitchButtonFunctionListener(binding!!.switchAutoLoan) {
            if (!binding!!.switchAutoLoan.isChecked) {
                showAutoLoanConfirm()
            } else {
                setAutoLoan(false)
            }
        }
        ViewUtils.setSwitchButtonFunctionListener(binding!!.switchAutoRepay) {
            if (!binding!!.switchAutoRepay.isChecked) {
                showAutoRepaymentConfirm()
            } else {
                setAutoRepayment(false)
            }
        }
    }

    /**
     * setAutoLoan(true) runs only from the confirm callback, so dismissing the confirmation sends
     * nothing.
     */
    private fun showAutoLoanConfirm() {
        DialogUtil.showConfirmDialog(
            context,
            getString(R.string.coin_auto_loan),
            getString(R.string.coin_auto_loan_open_content)
        ) { dialog, which ->
            setAutoLoan(true)
        }
    }

    /**
     * Shows a non-cancelable progress indicator, then sends the new value. The subscription is
     * bound to this fragment's view, and AutoLoanCallback applies the result.
     */
    private fun setAutoLoan(enabled: Boolean) {
        setProgressCancelable(false)
        showProgress()
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().setCoinAutoLoan(CoinAutoLoan(enabled)),
            AutoLoanCallback(enabled, this)
        )
    }

    private fun showAutoRepaymentConfirm() {
        DialogUtil.showConfirmDialog(
            context,
            getString(R.string.loan_repay_type_system),
            getString(R.string.coin_auto_repayment_open_content)
        ) { dialog, which ->
            setAutoRepayment(true)
        }
    }

    /**
     * Mirrors setAutoLoan for the repayment flag, with AutoRepaymentCallback handling the result.
     */
    private fun setAutoRepayment(enabled: Boolean) {
        showProgress()

        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().setCoinAutoRepayment(CoinAutoRepayment(enabled)),
            AutoRepaymentCallback(enabled, this)
        )
    }

    /**
     * Recomputed on every read. The activity takes precedence over the parent fragment, and the
     * result is null when neither implements AutoModelListener.
     */
    private val listener: AutoModelListener?
        get() {
            var listener: AutoModelListener? = null
            val activity = activity
            if (activity is AutoModelListener) {
                listener = activity
            }
            if (listener == null) {
                val parent = parentFragment
                if (parent is AutoModelListener) {
                    listener = parent
                }
            }

            return listener
        }

    /**
     * Nested class that holds the fragment explicitly. It reaches the fragment's binding and
     * listener through the getters below, which read them at call time.
     */
    private class AutoLoanCallback(
        private val enabled: Boolean,
        private val fragment: MarginAutoModelDialogFragment
    ) :
        CommonObserver<HttpResult<Void?>?>() {
        /**
         * On failure the session value and switch are left as they were, and only the server
         * message is shown.
         */
        override fun onFailure(e: ResponseError) {
            ToastUtils2.showDefault(e.message)
        }

        override fun onSuccess(result: HttpResult<Void?>?) {
            UserSession.setAutoPutMarginLoanOrder(enabled)
            // Sets the switch to the value the server accepted. binding!! requires the view to
            // still exist when the response arrives.
            binding!!.switchAutoLoan.isChecked = enabled
            listener?.onAutoLoanChanged(enabled)

            // Toast text follows the direction: open success when enabling, close success when
            // disabling.
            ToastUtils2.showDefault(
                if (enabled) fragment.getString(R.string.open_success) else fragment.getString(
                    R.string.close_success
                )
            )
        }

        /**
         * Runs after either outcome to hide the progress shown before the request.
         */
        override fun onFinish() {
            fragment.dismissProgress()
        }

        /**
         * Reads fragment.binding each time, so it reflects the view that exists when the response
         * arrives.
         */
        val binding: DialogFragmentExchangeMarginAutoModelBinding?
            get() = fragment.binding

        val listener: AutoModelListener?
            get() = fragment.listener
    }

    /**
     * Same flow as AutoLoanCallback, but for the repayment flag, with one modify-success toast for
     * both directions.
     */
    private class AutoRepaymentCallback(
        private val enabled: Boolean,
        private val fragment: MarginAutoModelDialogFragment
    ) :
        CommonObserver<HttpResult<Void?>?>() {
        override fun onFailure(e: ResponseError) {
            ToastUtils2.showDefault(e.message)
        }

        override fun onSuccess(result: HttpResult<Void?>?) {
            // Stores the flag first, then updates the switch and notifies the listener.
            UserSession.setAutoFlatMarginLoanOrder(enabled)
            binding!!.switchAutoRepay.isChecked = enabled
            listener?.onAutoRepaymentChanged(enabled)
            ToastUtils2.showDefault(fragment.getString(R.string.modify_success))
        }

        override fun onFinish() {
            fragment.dismissProgress()
        }

        val binding: DialogFragmentExchangeMarginAutoModelBinding?
            get() = fragment.binding

        val listener: AutoModelListener?
            get() = fragment.listener
    }
}

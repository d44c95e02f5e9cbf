/*
 * Lets the user choose whether perpetual trading is priced by the sign price or the last price,
 * and saves that choice to the server. show() packs the current basis, both prices and the
 * transaction type into the arguments, and onCreate reads them back. onViewCreated preselects the
 * matching radio button and labels each one with its price. On confirm, an unchanged choice just
 * closes the dialog. Otherwise a blocking progress dialog appears, the demo or live endpoint is
 * called, and on success the new basis is stored locally and a PerpetualBasisPriceChangedEvent is
 * posted.
 */
package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogFragmentPerpetualPricingBasisBinding
import com.quarenia.trade.datamanager.RemoteDataSyncer
import com.quarenia.trade.event.perpetual.PerpetualBasisPriceChangedEvent
import com.quarenia.trade.model.account.PerpetualPricingBasis
import com.quarenia.trade.model.demotrading.DemoTradingPricingBasicBody
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.dialog.ProgressDialog
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2
import org.greenrobot.eventbus.EventBus

class PerpetualPricingBasisDialogFragment : com.quarenia.trade.widget.dialog.base.RxLifecycleDialogFragment() {

    /**
     * Set in onCreateView and read with !!, so it may only be touched while the view exists.
     */
    private var binding: DialogFragmentPerpetualPricingBasisBinding? = null
    /**
     * The basis in effect when the dialog opened. It is never updated from the radio group, so
     * submitPricingBasis can compare against it to detect a real change.
     */
    private var isSignPrice: Boolean = true
    private var signPrice: String? = null
    private var lastPrice: String? = null
    /**
     * Defaults to 1 when absent. It picks the endpoint and the local store, and it is carried in
     * the posted event.
     */
    private var transactionType: Int = 1
    private var loadingDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Dialog_MinWidth)
        requireArguments().apply {
            isSignPrice = getBoolean(ARG_IS_SIGN_PRICE, true)
            signPrice = getString(ARG_SIGN_PRICE)
            lastPrice = getString(ARG_LAST_PRICE)
            // This key is a literal rather than a constant, so it must stay identical to the one
            // written in show().
            transactionType = getInt("arg_perpetual_transaction_type", 1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogFragmentPerpetualPricingBasisBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // Clears the window background so only the inflated layout's own drawing is visible around
        // the content.
        dialog?.window?.setBackgroundDrawable(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            // The listener is registered before check(), so the preselection also runs through it
            // whenever check() changes the checked button. The explicit updateRadioIcons() below
            // covers the case where it does not.
            rgPriceType.setOnCheckedChangeListener { _, checkedId -> onPriceBasisChecked(checkedId) }
            rgPriceType.check(if (isSignPrice) R.id.rb_sign_price else R.id.rb_last_price)
            updateRadioIcons()
            // A null or empty price shows the placeholder string; otherwise the price is passed
            // through stripSpaces(). The `?: ""` only satisfies the compiler, since null is
            // already handled by the first branch.
            rbSignPrice.text = getString(
                R.string.perpetual_pricing_basis_sign_price,
                if (StringMaskUtils.isNullOrEmpty(signPrice)) getString(R.string.double_dash_placeholder) else (signPrice ?: "").stripSpaces()
            )
            rbLastPrice.text = getString(
                R.string.perpetual_pricing_basis_last_price,
                if (StringMaskUtils.isNullOrEmpty(lastPrice)) getString(R.string.double_dash_placeholder) else (lastPrice ?: "").stripSpaces()
            )
            tvConfirm.setOnSafeClick { onConfirmClicked() }
        }
    }

    private fun onPriceBasisChecked(checkedId: Int) {
        updateRadioIcons()
    }

    private fun isSignPriceChecked(): Boolean {
        // Reads the live radio group, unlike the isSignPrice field, which keeps the initial value.
        return binding!!.rgPriceType.checkedRadioButtonId == R.id.rb_sign_price
    }

    private fun onConfirmClicked() {
        submitPricingBasis()
    }

    private fun submitPricingBasis() {
        // For example, if the dialog opened with isSignPrice = true and Sign price is still
        // checked, no request is sent and the dialog just closes.
        if (isSignPrice == isSignPriceChecked()) {
            dismissAllowingStateLoss()
            return
        }

        showLoading()
        // The same string is sent to the server and, on success, written to the local session or
        // demo profile.
        val basis = if (isSignPriceChecked()) "SIGN_PRICE" else "LAST_PRICE"

        // Transaction type 3 is demo trading
        val request = if (transactionType == 3)
            HttpRequestUtils.getApiService().setDemoTradingPricingBasic(DemoTradingPricingBasicBody(basis))
        else HttpRequestUtils.getApiService().setPerpetualPricingBasis(PerpetualPricingBasis(basis))

        HttpRequestUtils.subscribeUntilDestroyView(this, request, object : CommonObserver<HttpResult<Void>>() {
            override fun onSuccess(result: HttpResult<Void>?) {
                if (transactionType == 3) {
                    // If a cached demo profile exists, it is patched and saved. If not, the
                    // profile is synced from the server instead of being built locally.
                    with(UserSession.getDemoTradingUserProfile()) {
                        if (this != null) {
                            pricingBasis = basis
                            UserSession.saveDemoTradingUserProfile(this)
                        } else {
                            RemoteDataSyncer.syncDemoTradingUserProfile()
                        }
                    }
                } else {
                    UserSession.setPerpetualPricingBasis2(basis)
                }
                ToastUtils2.showDefault(getString(R.string.operation_success))
                // Listeners receive transactionType, so they can tell a demo change from a live
                // one.
                EventBus.getDefault().post(PerpetualBasisPriceChangedEvent(transactionType))
            }

            override fun onFailure(e: ResponseError) {
                ToastUtils2.showDefault(e.message)
            }

            // The loading dialog and this dialog are both closed here, not in onSuccess or
            // onFailure.
            override fun onFinish() {
                super.onFinish()
                dismissLoading()
                dismissAllowingStateLoss()
            }
        })
    }

    /**
     * The checked option gets its primary-coloured icon and the other its secondary one. Any
     * checked id other than rb_sign_price, including none, is shown as last price.
     */
    private fun updateRadioIcons() {
        binding!!.apply {
            if (rgPriceType.checkedRadioButtonId == R.id.rb_sign_price) {
                ivSignPrice.setImageResource(R.drawable.ic_perpetual_sign_price_color_text_primary)
                ivLastPrice.setImageResource(R.drawable.ic_perpetual_last_price_color_text_secondary)
            } else {
                ivSignPrice.setImageResource(R.drawable.ic_perpetual_sign_price_color_text_secondary)
                ivLastPrice.setImageResource(R.drawable.ic_perpetual_last_price_color_text_primary)
            }
        }
    }

    private fun showLoading() {
        // Prevents stacking a second progress dialog if one is already showing.
        if (loadingDialog?.isShowing != true) {
            loadingDialog = ProgressDialog(activity).apply {
                // Not user-cancelable, so it stays up until dismissLoading() runs from onFinish.
                setUserCancelable(false)
                show()
            }
        }
    }

    private fun dismissLoading() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog!!.dismiss()
            // Dropping the reference lets the next showLoading() create a fresh dialog.
            loadingDialog = null
        }
    }

    companion object {
        private const val ARG_IS_SIGN_PRICE = "arg_is_sign_price"
        private const val ARG_SIGN_PRICE = "arg_sign_price"
        private const val ARG_LAST_PRICE = "arg_last_price"

        /**
         * Values travel in the arguments Bundle so they survive fragment recreation; onCreate
         * reads them back with requireArguments().
         */
        fun show(fragmentManager: FragmentManager, isSignPrice: Boolean, signPrice: String, lastPrice: String, transactionType: Int) {
            PerpetualPricingBasisDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_SIGN_PRICE, isSignPrice)
                    putString(ARG_SIGN_PRICE, signPrice)
                    putString(ARG_LAST_PRICE, lastPrice)
                    putInt("arg_perpetual_transaction_type", transactionType)
                }
            }.show(fragmentManager, "PerpetualValuationStandardDialogFragment")
        }
    }
}

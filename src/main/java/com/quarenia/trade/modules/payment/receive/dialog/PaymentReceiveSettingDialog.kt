/*
 * Edits the amount, asset and remark of a payment-receive request inside a dialog. It starts from
 * a clone() of the activity-scoped PaymentReceiveViewModel's receive data. Text watchers and the
 * asset selector write straight into that working object, and each change to amount or asset
 * recomputes a fiat estimate in the user's currency unit. On save, the amount is checked against
 * the daily USD limit converted into the chosen asset. The data then goes to
 * viewModel.requestReceiveQrCode, and the dialog closes only after a non-null result.
 */
package com.quarenia.trade.modules.payment.receive.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels

import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogFragmentPaymentReceiveSettingBinding
import com.quarenia.trade.model.payment.bean.PaymentReceiveData
import com.quarenia.trade.modules.assets.spot.CoinAssetSelectorDialog
import com.quarenia.trade.modules.payment.receive.PaymentReceiveViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.ProjectItemUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.SelectorView
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.addDecimalWatcher
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.ClickThrottle
import com.quarenia.uicommon.utils.toast.ToastUtils2

/**
 * Implements CoinAssetSelectorDialog.SelectorListener so the child asset selector can report a
 * chosen asset or its dismissal back here.
 */
class PaymentReceiveSettingDialog : BaseDialogFragment(),
    CoinAssetSelectorDialog.SelectorListener {

    private val viewModel: PaymentReceiveViewModel by activityViewModels()

    private lateinit var binding: DialogFragmentPaymentReceiveSettingBinding

    /**
     * Read once when the fragment is constructed. A change of unit while the dialog is open is not
     * picked up by the estimate.
     */
    private val currencyUnit = UserSession.getCurrencyUnit()

    /**
     * Holds the clone taken in onViewCreated. All edits go here, and it is what submitSettings
     * sends.
     */
    private lateinit var receiveData: PaymentReceiveData

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentPaymentReceiveSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 从 ViewModel 初始化数据
        val data = viewModel.getReceiveDataLiveData().value?.clone()
            ?: return dismiss()
        // When the LiveData has no value, the dialog dismisses and returns first, so receiveData
        // stays uninitialised and bindViews never runs.
        receiveData = data
        bindViews()
    }

    @SuppressLint("SetTextI18n")
    private fun bindViews() {
        binding.apply {
            ivClose.setOnSafeClick {
                dismissDialog()
            }

            svCoinType.apply {
                setSelectorTitleVisibility(View.GONE)
                setSelectorArrow(R.drawable.ic_uniform_stroke_arrow_down_s24)
                setOnSelectorClickListener {
                    onAssetSelectorClick(this, it)
                }
            }

            // The hint shows the daily limit only if limit data is already loaded. Otherwise the
            // layout's default hint stays.
            viewModel.getLimitLiveData().value?.also { data ->
                etAmount.hint = getString(
                    R.string.per_receive_payment_amount_limit,
                    data.dailyPaymentLimitUsd,
                    "USD",
                )
            }

            etAmount.addDecimalWatcher(8)
            etAmount.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit

                override fun afterTextChanged(s: Editable?) {
                    // Whitespace and trailing zeros are stripped before storing. A value that
                    // reduces to "0" is stored as empty, so submitSettings skips the limit check
                    // for it.
                    val value = DecimalUtils.trimTrailingZeros(s.toString().trim())
                    receiveData.amount = if (value == "0") "" else value
                    onAmountChanged()
                }
            })

            etRemark.addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable?) {
                    super.afterTextChanged(s)
                    val remark = s.toString().trim()
                    receiveData.remark = remark
                    // Shows the trimmed remark length against 100, e.g. "12/100".
                    etRemarkLength.setText("${remark.length}/100")
                }
            })

            btnSave.setOnSafeClick {
                onSubmitClick()
            }

            // Runs after the watchers are attached, so these setText calls go through
            // afterTextChanged. The stored amount and remark are normalised and the estimate is
            // drawn before any user input.
            setAsset2(receiveData.asset)
            etAmount.setText(receiveData.amount)
            etRemark.setText(receiveData.remark)
        }
    }

    private fun dismissDialog() {
        dismiss()
    }

    private fun onAssetSelectorClick(selector: SelectorView, v: View) {
        // A rapid repeat tap returns before the arrow rotates or a second selector opens.
        if (ClickThrottle.checkViewRapidClick(selector)) return

        selector.rotateArrowUp()
        // Opened in childFragmentManager with showAll = false. Its outcome returns through
        // onAssetSelected and onSelectorDismissed.
        CoinAssetSelectorDialog.LAUNCHER.show(
            childFragmentManager,
            showAll = false
        )
    }

    private fun onSubmitClick() {
        submitSettings()
    }

    private fun onAmountChanged() {
        updateEstimateText()
    }

    private fun submitSettings() {
        // 金额校验：金额超过日限额
        val dailyPaymentLimit = viewModel.getLimitLiveData().value
            ?.dailyPaymentLimitUsd
        // The check is skipped when limit data has not loaded or the amount is empty. In both
        // cases the request is sent unchecked.
        if (dailyPaymentLimit != null) {
            if (receiveData.amount.isNotEmpty()) {
                // The daily USD limit is converted into a maximum in the selected asset, to
                // compare with the entered amount.
                val maxAmount = ExchangeRateUtils.divideByFiatRate(
                    dailyPaymentLimit,
                    receiveData.asset
                )
                // Rejects only amounts above the maximum. With maxAmount "500", "500" passes
                // because compareTo gives 0, while "500.1" gives 1 and is refused.
                if (DecimalUtils.compareTo(receiveData.amount, maxAmount) >= 1) {
                    ToastUtils2.showError(getString(R.string.payment_pay_daily_limit, dailyPaymentLimit))
                    return
                }
            }
        }

        showProgress()
        viewModel.requestReceiveQrCode(
            this,
            receiveData,
            object : CommonObserver<PaymentReceiveData>() {
                override fun onSuccess(result: PaymentReceiveData?) {
                    // A success with no body counts as a network error, and the dialog stays open.
                    if (result == null) {
                        ToastUtils2.showError(getString(R.string.net_error))
                        return
                    }
                    ToastUtils2.showNotice(getString(R.string.save_success))
                    dismiss()
                }

                override fun onFailure(error: ResponseError?) {
                    ToastUtils2.showError(error?.message)
                }

                // Runs after either outcome, so the progress shown before the request is always
                // hidden.
                override fun onFinish() {
                    super.onFinish()
                    dismissProgress()
                }
            }
        )
    }

    private fun updateEstimateText() {
        val amount = receiveData.amount
        // Converts the amount in the selected asset into currencyUnit, then rounds to 2 decimals
        // for display.
        val estimate =
            ExchangeRateUtils.calcAmountByRate(amount, receiveData.asset, currencyUnit)
        val estimateRounded = DecimalUtils.toPlainScaled(estimate, 2)
        binding.tvCurrency.text = getString(
            R.string.space_middle,
            estimateRounded,
            currencyUnit,
        )
    }

    override fun onSelectorDismissed() {
        binding.svCoinType.rotateArrowDown()
    }

    override fun onAssetSelected(assetName: String?) {
        // A null asset name from the selector is ignored, and the current asset stays.
        assetName ?: return
        setAsset2(assetName)
    }

    private fun setAsset2(assetName: String) {
        // Written into receiveData before the views and estimate update, so updateEstimateText
        // reads the new asset.
        receiveData.asset = assetName
        binding.apply {
            svCoinType.setSelectorValueText(assetName)
            svCoinType.setSelectorValueIcon(ProjectItemUtils.getThumbnailLogoByShortName(assetName))
            tvCoinUnit.text = assetName
        }
        updateEstimateText()
    }


    companion object

}

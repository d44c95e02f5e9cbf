/*
 * Runs one step of a P2P advertisement wizard: the user picks a fiat, enters price, amount and
 * optional per-order limits, and the step is checked on the server before the wizard moves on.
 * Most state lives in the activity-scoped P2pAdViewModel. LiveData observers on headerTitle,
 * adLimit, notice, loading and tip redraw labels and estimates, while text watchers recompute
 * conversions on every edit. A fiat chosen from the fetched config or the dialog sets headerTitle,
 * which resets the inputs and fetches limits; the limits reply installs precision watchers and the
 * default range. On Next, validateForm runs its checks in order, and submitAd posts a check
 * request, then stores the entered values and calls sendNext once it succeeds.
 */
package com.quarenia.trade.modules.p2p.ad.edit

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentP2pAdInfoBinding
import com.quarenia.trade.model.assets.withdraw.WithdrawalAmountBean
import com.quarenia.trade.model.p2p.ad.P2pAdCheckBody
import com.quarenia.trade.model.p2p.ad.P2pAdDetail
import com.quarenia.trade.model.p2p.ad.P2pAdInfoBody
import com.quarenia.trade.model.p2p.ad.P2pAdLimit
import com.quarenia.trade.model.p2p.home.P2pAdvertiseFiatConfig
import com.quarenia.trade.modules.p2p.home.dialog.P2pFiatChooseDialog
import com.quarenia.trade.modules.p2p.ad.edit.components.bindWizardHeader
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ArrowRotateAnimator
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.utils.extensions.bindCheckBoxTouchToggle
import com.quarenia.trade.utils.extensions.buildAsteriskSpannable
import com.quarenia.trade.utils.extensions.resetInputBackground
import com.quarenia.trade.utils.extensions.setTintedBackground
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.addDecimalWatcher
import com.quarenia.uicommon.extension.addTypefaceSizeWatcher
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isLessThan
import com.quarenia.uicommon.extension.isNonZero
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.roundToSignificantInteger
import com.quarenia.uicommon.extension.setOnLinkClick
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setStartDrawableRes
import com.quarenia.uicommon.extension.setTextWithCursor
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

/**
 * Implements P2pFiatChooseDialog.SelectionListener so the fiat dialog can report the chosen fiat
 * and its own dismissal back to this fragment.
 */
class P2pAdInfoFragment : BaseViewBindingFragment<FragmentP2pAdInfoBinding>(),
    P2pFiatChooseDialog.SelectionListener {

    /**
     * Activity-scoped, so other fragments of the same activity that use activityViewModels get
     * this instance, and values such as infoPageData stay after this fragment's view is gone.
     */
    private val viewModel: P2pAdViewModel by activityViewModels()

    /**
     * Null until fetchFiatConfig succeeds; while it is null, showFiatDialog returns without
     * opening anything.
     */
    private var fiatConfig: P2pAdvertiseFiatConfig? = null
    /**
     * Kept so that each adLimit emission can remove the previous decimal watcher before adding one
     * with the new precision; without this, watchers with older precisions would stack up on the
     * field.
     */
    private var priceWatcher: TextWatcher? = null
    private var volumeWatcher: TextWatcher? = null

    /**
     * Bounds written only by updateLimitText and read by validateLimits; a null bound is simply
     * not checked. With loading true they come straight from limitSettings, otherwise they are
     * converted by the notice rate.
     */
    private var minLimit: String? = null
    private var maxLimit: String? = null

    override fun getLayoutId(): Int = throw AbstractMethodError()

    /**
     * Sets wizard progress 2 and the starred labels, then starts the fiat-config and
     * withdrawable-amount requests whose replies feed headerTitle and tip.
     */
    override fun bindViews() {
        with(binding) {
            bindWizardHeader(
                composeWizardHeader,
                viewModel,
                progress = 2,
                titleRes = R.string.advertisement_info,
            )
            tvPriceLabel.text = getString(R.string.price).buildAsteriskSpannable(requireContext())
            tvAmountLabel.text = getString(R.string.amount).buildAsteriskSpannable(requireContext())
            // adId is shown as the unit of the amount field, the same value sent as base in
            // submitAd.
            tvAmountUnit.text = viewModel.adId

            // The row is shown only when canLoadMore is true, the same condition under which
            // getStocksMode returns a mode instead of null.
            llEnableNotSubAmount.visibility = if (viewModel.canLoadMore) View.VISIBLE else View.GONE
        }
        fetchFiatConfig()
        fetchWithdrawableAsset()
    }

    override fun setListeners() {
        with(binding) {
            flFiat.setOnSafeClick {
                showFiatDialog()
            }
            tvEnableNotSubAmount.setOnSafeClick {
                CommonCenterDialog.SimpleDialogBuilder(requireContext())
                    .setTitleRes(R.string.attention)
                    .setMessage(R.string.p2p_ad_enable_not_sub_amount_warning)
                    .show()
            }
            etPrice.addTypefaceSizeWatcher()
            // Price drives every estimate, so each edit recomputes the volume and both limit
            // conversions.
            etPrice.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    val rate = viewModel.adLimit.value?.rate
                    // When the limits reply gave no usable rate, the typed price itself becomes
                    // notice, and the notice observer then redraws the default limit range from
                    // it.
                    if (rate == null || rate.isZero()) {
                        viewModel.setNotice(getPriceText())
                    }
                    // Restores the normal background, replacing the warning background that
                    // validateForm may have set.
                    llPrice.setTintedBackground(R.drawable.shape_round_solid_r12)
                    updateVolumeEstimate()
                    updateMinLimitEstimate()
                    updateMaxLimitEstimate()
                }
            })
            etAmount.addTypefaceSizeWatcher()
            etAmount.addTextChangedListener(VolumeTextWatcher())
            // Tapping the unit label flips loading; the loading observer then swaps the unit text,
            // redraws the default range and clears both limit fields, because numbers typed in the
            // old unit no longer apply.
            tvLimitUnit.setStartDrawableRes(R.drawable.ic_trade_transfer, 14.pxFromDpInt())
            tvLimitUnit.setOnSafeClick {
                viewModel.toggleLoading()
            }
            etLowest.addTypefaceSizeWatcher()
            etLowest.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    updateMinLimitEstimate()
                    // Any edit of the lowest limit drops the error colour that validateLimits may
                    // have put on the default-limit text.
                    binding.tvDefaultLimit.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_text_tertiary
                        )
                    )
                }
            })
            etHighest.addTypefaceSizeWatcher()
            etHighest.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    updateMaxLimitEstimate()
                    // Same colour reset as the lowest-limit watcher, so a new highest value clears
                    // a previous error until the next validation.
                    binding.tvDefaultLimit.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_text_tertiary
                        )
                    )
                }
            })
            // submitAd runs only after every check in validateForm passes; each failed check shows
            // its own warning instead.
            btnNext.setOnSafeClick {
                if (validateForm()) {
                    submitAd()
                }
            }
            checkDisclaimer.bindCheckBoxTouchToggle(
                requireContext(),
                width = 16.pxFromDpInt(),
                height = 16.pxFromDpInt()
            )
            // The link inside the disclaimer text opens a fixed help page in the hybrid web
            // activity.
            checkDisclaimer.setOnLinkClick {
                CommonHybridActivity.jump(requireContext(), LinkUrls.helpArticle50154012009881)
            }
            checkRealNameDisclaimer.bindCheckBoxTouchToggle(
                requireContext(),
                width = 16.pxFromDpInt(),
                height = 16.pxFromDpInt()
            )

            // A new fiat updates both fiat labels, fetches limits for it, swaps the limit unit
            // label and redraws the range, then clears the inputs. Clearing fires the text
            // watchers, so the estimates fall back to placeholders.
            viewModel.headerTitle.observe(viewLifecycleOwner) {
                binding.tvFiat.text = it
                binding.tvPriceUnit.text = it
                fetchAdLimit()
                updateTotalLabel()
                updateLimitText()
                resetInputs()
                updateRubOptions(it)
            }

            // tip holds the withdrawable figure from fetchWithdrawableAsset; an empty value hides
            // the line, otherwise it is shown in kilo format with adId as the unit.
            viewModel.tip.observe(viewLifecycleOwner) {
                if (it.isNullOrEmpty()) {
                    tvSpotAvailable.visibility = View.GONE
                } else {
                    tvSpotAvailable.visibility = View.VISIBLE
                    tvSpotAvailable.text = getString(
                        R.string.p2p_ad_spot_available,
                        DecimalUtils.formatToKiloNumber(it),
                        viewModel.adId
                    )
                }
            }

            // Each limits reply resets both decimal watchers to the new precisions, shows the
            // recommended rate and the stock range, and refreshes the volume estimate.
            viewModel.adLimit.observe(viewLifecycleOwner) { adLimit: P2pAdLimit ->
                priceWatcher?.let { binding.etPrice.removeTextChangedListener(it) }
                // addDecimalWatcher attaches a watcher for fiatPrecision and returns it, and the
                // returned instance is kept so the next emission can remove it.
                priceWatcher = binding.etPrice.addDecimalWatcher(adLimit.fiatPrecision)
                binding.etPrice.hint = "0".roundDown(adLimit.fiatPrecision)
                // Only a non-zero rate overrides notice; with a zero rate, notice keeps whatever
                // the price watcher last set from the typed price.
                if (adLimit.rate.isNonZero()) {
                    viewModel.setNotice(adLimit.rate)
                }

                // A zero rate shows the double-dash placeholder instead of a recommended rate.
                binding.tvExchangeRate.text =
                    if (adLimit.rate.isZero()) getString(R.string.double_dash_placeholder)
                    else getString(
                        R.string.recommend_exchange_rate_with_placeholder,
                        "1", // 固定 1 个基础货币
                        viewModel.adId,
                        adLimit.rate.roundDown(adLimit.fiatPrecision),
                        viewModel.headerTitle.value.toString()
                    )

                volumeWatcher?.let { binding.etAmount.removeTextChangedListener(it) }
                binding.etAmount.hint = "0".roundDown(adLimit.assetPrecision)
                volumeWatcher = binding.etAmount.addDecimalWatcher(adLimit.assetPrecision)
                // This hint replaces the zero hint set just above it, so the field shows the
                // allowed stock range from stockLimit.
                binding.etAmount.hint = getString(
                    R.string.limit_volume_with_range,
                    adLimit.stockLimit.minLimit,
                    adLimit.stockLimit.maxLimit,
                )

                // Rerun because fiatPrecision, which rounds the estimate, may have just changed.
                updateVolumeEstimate()
            }
            // The default range multiplies limitSettings by notice, so any new rate needs a
            // redraw.
            viewModel.notice.observe(viewLifecycleOwner) {
                updateLimitText()
            }
            viewModel.loading.observe(viewLifecycleOwner) {
                updateTotalLabel()
                updateLimitText()
                clearLimitFields()
            }
            // adDetail is observed only when verifyEnabled, and its values fill the form. Setting
            // the texts fires the same watchers as typing does.
            if (viewModel.verifyEnabled) {
                viewModel.adDetail.observe(viewLifecycleOwner) { detail: P2pAdDetail ->
                    etPrice.setTextWithCursor(detail.price)
                    etAmount.setTextWithCursor(detail.stocksQuantity)
                    // Same literal that getStocksMode sends when the checkbox is ticked.
                    cbEnableNotSubAmount.isChecked = detail.stocksMode == "UNLIMITED"

                    // The limit texts are filled after setLoading because the loading observer
                    // clears etLowest and etHighest.
                    viewModel.setLoading(detail.limitUnit == viewModel.adId)

                    detail.minLimit?.let { etLowest.setTextWithCursor(it) }
                    detail.maxLimit?.let { etHighest.setTextWithCursor(it) }
                }
            }
            observeNavEvents()
        }
    }

    /**
     * Collection runs only while the view is at least STARTED: repeatOnLifecycle cancels it on
     * stop and restarts it on the next start. Only RefreshAdLimit is acted on, and every other
     * event is ignored here.
     */
    private fun observeNavEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        P2pAdViewModel.UiEvent.RefreshAdLimit -> fetchAdLimit()
                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * Builds the default per-order range and stores it in minLimit and maxLimit for
     * validateLimits. If either the limits or the rate is missing, the bounds are cleared and
     * dashes are shown, so validation skips the range check.
     */
    private fun updateLimitText() {
        val limit = viewModel.adLimit.value ?: run {
            minLimit = null
            maxLimit = null
            binding.tvDefaultLimit.text = getString(
                R.string.p2p_ad_default_limit,
                getString(R.string.double_dash_placeholder),
                getString(R.string.double_dash_placeholder),
                viewModel.headerTitle.value.toString()
            )
            return
        }
        val settings = limit.limitSettings
        val rate = viewModel.notice.value ?: run {
            minLimit = null
            maxLimit = null
            binding.tvDefaultLimit.text = getString(
                R.string.p2p_ad_default_limit,
                getString(R.string.double_dash_placeholder),
                getString(R.string.double_dash_placeholder),
                viewModel.headerTitle.value.toString()
            )
            return
        }
        // With loading true, the bounds are the raw limitSettings values labelled with adId, and
        // no rate is applied.
        binding.tvDefaultLimit.text = if (viewModel.loading.value == true) {
            minLimit = settings.minLimit
            maxLimit = settings.maxLimit
            getString(
                R.string.p2p_ad_default_limit,
                minLimit.toString(),
                maxLimit.toString(),
                viewModel.adId,
            )
        } else {
            // Otherwise each bound is multiplied by the notice rate and shown in headerTitle
            // units. For example, settings of 10 and 500 with rate 7 become 70 and 3500.
            minLimit = settings.minLimit
                .multiply3(rate)
                .roundToSignificantInteger()
                .stripTrailingZeros()
            maxLimit = settings.maxLimit
                .multiply3(rate)
                .roundToSignificantInteger()
                .stripTrailingZeros()
            getString(
                R.string.p2p_ad_default_limit,
                minLimit,
                maxLimit,
                viewModel.headerTitle.value.toString(),
            )
        }
    }

    /**
     * Both disclaimers exist only for RUB. Switching away also unticks them, so an earlier
     * acceptance is not carried over if the user later comes back to RUB.
     */
    private fun updateRubOptions(fiat: String?) {
        if (fiat == "RUB") {
            binding.checkDisclaimer.visibility = View.VISIBLE
            binding.checkRealNameDisclaimer.visibility = View.VISIBLE
        } else {
            binding.checkDisclaimer.visibility = View.GONE
            binding.checkRealNameDisclaimer.visibility = View.GONE
            binding.checkDisclaimer.isChecked = false
            binding.checkRealNameDisclaimer.isChecked = false
        }
    }

    /**
     * Compares each non-empty, trimmed limit entry with the stored bounds, and empty entries are
     * never checked. With bounds 70 and 3500, a lowest of 50 fails the min check, while a highest
     * of 4000 passes it and fails the max check. Any failure colours the default-limit text red
     * and returns false.
     */
    private fun validateLimits(): Boolean {
        val lowest = binding.etLowest.text.toString().trim()
        val highest = binding.etHighest.text.toString().trim()

        // Reset first so that an earlier red colour clears when the entries now fit the range.
        binding.tvDefaultLimit.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_text_tertiary
            )
        )

        // Both entries are checked against the same bound before returning, so one failing entry
        // is enough to mark the text red.
        minLimit?.let {
            var isValid = true
            if (lowest.isNotEmpty() && lowest.isLessThan(it)) {
                binding.tvDefaultLimit.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_error
                    )
                )
                isValid = false
            }
            if (highest.isNotEmpty() && highest.isLessThan(it)) {
                binding.tvDefaultLimit.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_error
                    )
                )
                isValid = false
            }
            if (!isValid) {
                return false
            }
        }

        // The max check is reached only when the min check passed or there was no min bound.
        maxLimit?.let {
            var isValid = true
            if (lowest.isNotEmpty() && lowest.isGreaterThan(it)) {
                binding.tvDefaultLimit.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_error
                    )
                )
                isValid = false
            }
            if (highest.isNotEmpty() && highest.isGreaterThan(it)) {
                binding.tvDefaultLimit.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_error
                    )
                )
                isValid = false
            }
            if (!isValid) {
                return false
            }
        }

        return true
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one warning shows at a
     * time: price, amount, the withdrawable ceiling, the RUB disclaimers, then the per-order
     * limits.
     */
    private fun validateForm(): Boolean {
        if (getPriceText().isZero()) {
            binding.llPrice.resetInputBackground(R.drawable.input_warning_bg_r12)
            return false
        }
        if (binding.etAmount.text.toString().isZero()) {
            binding.llAmount.resetInputBackground(R.drawable.input_warning_bg_r12)
            return false
        }
        // The amount may not exceed the withdrawable figure; see isVolumeOutOfRange for when this
        // check applies.
        if (isVolumeOutOfRange()) {
            binding.tvAmountWarning.visibility = View.VISIBLE
            return false
        }
        // For RUB, both disclaimers must be ticked; ticking only one still blocks submission.
        if (viewModel.headerTitle.value == "RUB" &&
            !(binding.checkDisclaimer.isChecked && binding.checkRealNameDisclaimer.isChecked)
        ) {
            ToastUtils2.showError(getString(R.string.p2p_merchant_check_disclaimer_tip))
            return false
        }
        if (!validateLimits()) {
            return false
        }
        return true
    }

    /**
     * Shows progress and posts a check request built from the form; the progress is hidden in
     * onFinish.
     */
    private fun submitAd() {
        showProgress()
        val lowestLimit = binding.etLowest.text.toString().trim()
        val highestLimit = binding.etHighest.text.toString().trim()
        // The unit is read back from the label that updateTotalLabel sets, so it is adId when
        // loading is true and headerTitle otherwise.
        val limitUnit = binding.tvLimitUnit.text.toString()
        // Counts as a custom limit when either field has text, even if the other one is empty.
        val isCustomLimit = lowestLimit.isNotEmpty() || highestLimit.isNotEmpty()
        // canLoadMore true sends BUY, otherwise SELL; the same flag decides the stocks mode and
        // whether the withdrawable check applies.
        val tradeAction = if (viewModel.canLoadMore) "BUY" else "SELL"
        // The same orderMode value is sent as orderMode and is also used to build verifyItems.
        val typeLimitSettings = viewModel.orderMode.value
        HttpRequestUtils.subscribeUntilDestroyView(
            this, HttpRequestUtils.getApiService().checkP2pMerchantAd(
                P2pAdCheckBody(
                    info = P2pAdInfoBody(
                        advType = tradeAction,
                        base = viewModel.adId,
                        quote = viewModel.headerTitle.value.orEmpty(),
                        price = getPriceText(),
                        stocksMode = getStocksMode(),
                        stocksQuantity = binding.etAmount.text.toString(),
                        isManuallyLimit = isCustomLimit,
                        limitUnit = limitUnit,
                        minLimit = lowestLimit,
                        maxLimit = highestLimit,
                        orderMode = typeLimitSettings,
                        verifyItems = toVerifyParams(
                            viewModel.verifyItems.value,
                            typeLimitSettings
                        ),
                    ),
                    null,
                    null,
                    advId = viewModel.lastError
                )
            ), object : CommonObserver<HttpResult<Boolean?>?>() {
                // Price, amount and the checkbox are read from the views again when the reply
                // arrives, while the action, unit and limit strings are the ones captured before
                // the request was sent.
                override fun onSuccess(t: HttpResult<Boolean?>?) {
                    viewModel.infoPageData =
                        P2pAdViewModel.InfoPageData(
                            advType = tradeAction,
                            price = getPriceText(),
                            isNotSubAmount = binding.cbEnableNotSubAmount.isChecked,
                            amount = binding.etAmount.text.toString(),
                            stockMode = getStocksMode(),
                            isManuallyLimit = isCustomLimit,
                            perLimitUnit = limitUnit,
                            perLowest = lowestLimit,
                            perHighest = highestLimit,
                        )

                    // Moves the wizard on only after infoPageData has been stored.
                    viewModel.sendNext()
                }

                // Every failure shows a toast, and only code 6010 also refetches the limits so
                // that the ranges and precisions are refreshed.
                override fun onFailure(e: ResponseError?) {
                    ToastUtils.showError(e?.message)
                    if (e?.code == 6010) {
                        fetchAdLimit()
                    }
                }

                // Hides the progress dialog shown at the start of submitAd.
                override fun onFinish() {
                    dismissProgress()
                }
            })
    }

    /**
     * Clears every entry and unticks the stocks option. The cleared texts trigger the watchers,
     * which reset the estimates to placeholders.
     */
    private fun resetInputs() {
        binding.etPrice.setText("")
        binding.etAmount.setText("")
        binding.cbEnableNotSubAmount.isChecked = false
        clearLimitFields()
    }

    /**
     * Also called when the unit flips, because limits typed in the old unit would be misread in
     * the new one.
     */
    private fun clearLimitFields() {
        binding.etLowest.setText("")
        binding.etHighest.setText("")
    }

    /**
     * Does nothing until a fiat has been set. On success the data goes to setAdLimitData, which
     * feeds the adLimit observer; a failure only shows a warning.
     */
    private fun fetchAdLimit() {
        viewModel.headerTitle.value?.let {
            HttpRequestUtils.subscribeUntilDestroyView(
                this,
                HttpRequestUtils.getApiService().fetchP2pAdvertisingLimit(
                    viewModel.adId,
                    it,
                    viewModel.adId,
                ),
                object : CommonObserver<HttpResult<P2pAdLimit>>() {
                    override fun onSuccess(t: HttpResult<P2pAdLimit>) {
                        viewModel.setAdLimitData(t.data)
                    }

                    override fun onFailure(e: ResponseError?) {
                        ToastUtils.showWarning(e?.message)
                    }
                })
        }
    }

    /**
     * The config is kept for the fiat dialog. Its recommended fiat becomes headerTitle only when
     * verifyEnabled is false, and the explicit io/main schedulers keep the callback on the main
     * thread.
     */
    private fun fetchFiatConfig() {
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchP2pAdvertiseFiatConfig(viewModel.adId).subscribeOn(
                Schedulers.io()
            ).observeOn(AndroidSchedulers.mainThread()),
            object : CommonObserver<HttpResult<P2pAdvertiseFiatConfig>?>() {
                override fun onSuccess(t: HttpResult<P2pAdvertiseFiatConfig>?) {
                    fiatConfig = t?.data
                    fiatConfig?.apply {
                        if (TextUtils.isEmpty(recommendFiat)) {
                            // Returns from onSuccess itself, leaving headerTitle untouched when
                            // there is no recommendation.
                            return
                        }
                        if (!viewModel.verifyEnabled) {
                            viewModel.setHeaderTitle(recommendFiat.orEmpty())
                        }
                    }
                }

                override fun onFailure(error: ResponseError?) {
                    ToastUtils.showWarning(error?.message)
                }
            })
    }

    /**
     * A missing value becomes an empty tip, which hides the available-amount line and makes
     * isVolumeOutOfRange skip its check. Failures are ignored without any message.
     */
    private fun fetchWithdrawableAsset() {
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchWithdrawalAmount(viewModel.adId),
            object : CommonObserver<HttpResult<WithdrawalAmountBean>>() {
                override fun onSuccess(t: HttpResult<WithdrawalAmountBean>) {
                    val withdrawableAsset = t.data?.withdrawableAsset
                    viewModel.setTip(withdrawableAsset.orEmpty())
                }

                override fun onFailure(e: ResponseError?) {}
            },
        )
    }

    /**
     * Trimmed, because every price comparison and conversion reads it through here.
     */
    private fun getPriceText() = binding.etPrice.text.toString().trim()

    /**
     * UNLIMITED or LIMITED follows the checkbox, but only when canLoadMore is true; in every other
     * case no mode is sent.
     */
    private fun getStocksMode(): String? {
        return if (viewModel.canLoadMore) {
            if (binding.cbEnableNotSubAmount.isChecked) {
                "UNLIMITED"
            } else {
                "LIMITED"
            }
        } else {
            null
        }
    }

    /**
     * Applies only when canLoadMore is false and a withdrawable figure is known. For example, a
     * tip of 100 and an amount of 150 returns true.
     */
    private fun isVolumeOutOfRange(): Boolean {
        if (viewModel.canLoadMore) {
            return false
        }
        val withdrawable = viewModel.tip.value
        if (withdrawable.isNullOrEmpty()) {
            return false
        }
        return binding.etAmount.text.toString().trim()
            .isGreaterThan(withdrawable)
    }

    /**
     * Opens only when the config has fiats and a current fiat exists. The arrow rotates up here
     * and back down in onDialogDismissed.
     */
    private fun showFiatDialog() {
        val fiatConfig = fiatConfig ?: return
        val headerTitle = viewModel.headerTitle.value
        if (fiatConfig.fiats.isNullOrEmpty() || headerTitle.isNullOrEmpty()) {
            return
        }
        ArrowRotateAnimator.rotateArrowUp(binding.ivFiatArrow)
        showRxDialogFragment(
            P2pFiatChooseDialog.newInstance(
                fiatConfig.fiats,
                headerTitle
            ),
            childFragmentManager
        )
    }

    /**
     * payMethodId is not used. Setting headerTitle starts the observer chain that refetches limits
     * and resets the form.
     */
    override fun onFiatSelected(fiat: String?, payMethodId: Int) {
        viewModel.setHeaderTitle(fiat.orEmpty())
    }

    override fun onDialogDismissed() {
        ArrowRotateAnimator.rotateArrowDown(binding.ivFiatArrow)
    }

    /**
     * The label text also serves as limitUnit in submitAd, so it has to match the current loading
     * mode.
     */
    private fun updateTotalLabel() {
        if (viewModel.loading.value == true) {
            binding.tvLimitUnit.text = viewModel.adId
        } else {
            binding.tvLimitUnit.text = viewModel.headerTitle.value
        }
    }

    /**
     * Amount times price, rounded down to fiatPrecision, or to 8 places before any limits have
     * arrived. For example, amount 2 at price 7.5 gives about 15 in the current fiat, and an empty
     * price or amount shows dashes.
     */
    private fun updateVolumeEstimate() {
        if (getPriceText().isEmpty()) {
            binding.tvAmountFiat.text =
                getString(R.string.double_dash_placeholder)
            return
        }
        val amount = binding.etAmount.text.toString().trim()
        if (amount.isEmpty()) {
            binding.tvAmountFiat.text = getString(R.string.double_dash_placeholder)
        } else {
            binding.tvAmountFiat.text = getString(
                R.string.approximately_equal_to_two_params,
                amount.multiply3(getPriceText())
                    .roundDown(viewModel.adLimit.value?.fiatPrecision ?: 8)
                    .stripTrailingZeros(),
                viewModel.headerTitle.value
            )
        }
    }

    /**
     * With loading true, the entry is in adId units and is multiplied by the price to show fiat.
     * Otherwise the entry is fiat and is divided by the price, so a lowest of 70 at price 7 shows
     * about 10 adId.
     */
    private fun updateMinLimitEstimate() {
        if (getPriceText().isEmpty()) {
            binding.tvLowestEstimation.text =
                getString(R.string.double_dash_placeholder)
            return
        }
        val lowest = binding.etLowest.text.toString().trim()
        if (lowest.isEmpty()) {
            binding.tvLowestEstimation.text =
                getString(R.string.double_dash_placeholder)
        } else {
            binding.tvLowestEstimation.text = if (viewModel.loading.value == true) {
                getString(
                    R.string.approximately_equal_to_two_params,
                    lowest.multiply3(getPriceText()).roundToSignificantInteger()
                        .stripTrailingZeros(),
                    viewModel.headerTitle.value.toString()
                )
            } else {
                getString(
                    R.string.approximately_equal_to_two_params,
                    lowest.divide2(getPriceText()).roundToSignificantInteger().stripTrailingZeros(),
                    viewModel.adId
                )
            }
        }
    }

    /**
     * Mirrors updateMinLimitEstimate for the highest field: it multiplies by price when loading is
     * true and divides by price otherwise.
     */
    private fun updateMaxLimitEstimate() {
        if (getPriceText().isEmpty()) {
            binding.tvHighestEstimation.text =
                getString(R.string.double_dash_placeholder)
            return
        }
        val highest = binding.etHighest.text.toString().trim()
        if (highest.isEmpty()) {
            binding.tvHighestEstimation.text =
                getString(R.string.double_dash_placeholder)
        } else {
            binding.tvHighestEstimation.text = if (viewModel.loading.value == true) {
                getString(
                    R.string.approximately_equal_to_two_params,
                    highest.multiply3(getPriceText()).roundToSignificantInteger()
                        .stripTrailingZeros(),
                    viewModel.headerTitle.value.toString()
                )
            } else {
                getString(
                    R.string.approximately_equal_to_two_params,
                    highest.divide2(getPriceText()).roundToSignificantInteger()
                        .stripTrailingZeros(),
                    viewModel.adId
                )
            }
        }
    }

    // ── Text watchers ───────────────────────────────────────────────────────────

    private inner class VolumeTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        /**
         * Clears both warnings that validateForm can show for the amount, the background and the
         * out-of-range text, before recomputing the fiat estimate.
         */
        override fun afterTextChanged(s: Editable?) {
            binding.llAmount.setTintedBackground(R.drawable.shape_round_solid_r12)
            binding.tvAmountWarning.visibility = View.GONE
            updateVolumeEstimate()
        }
    }
}

/*
 * Drives one step of an ad-editing wizard that collects payment channels, a payment time limit and
 * optional counterparty filters, then hands them to the activity-scoped P2pAdViewModel. The view
 * model's canLoadMore flag picks one of two lazily built channel controllers, and init, validate,
 * id reading and restoring all go to the one it picks. Two text watchers reject bad input by
 * putting back the last accepted text, and Yes/No bottom dialogs set two boolean filters. When
 * verifyEnabled is set, an observed ad detail refills the form; submitting validates, packs a
 * TransactionPageData and calls sendNext.
 */
package com.quarenia.trade.modules.p2p.ad.edit

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.transition.TransitionManager
import android.view.View
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.dialog.BottomSelectorDialog
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentP2pAdTransactionConfigBinding
import com.quarenia.trade.model.p2p.ad.P2pAdDetail
import com.quarenia.trade.model.p2p.ad.P2pAdLimitationFilter
import com.quarenia.trade.model.p2p.mine.paychannel.UserPayChannelItem
import com.quarenia.trade.modules.p2p.ad.edit.components.bindWizardHeader
import com.quarenia.trade.modules.p2p.ad.edit.controller.PayChannelController
import com.quarenia.trade.modules.p2p.ad.edit.controller.ReceiveChannelController
import com.quarenia.trade.modules.p2p.utils.P2pConfigUtil
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ArrowRotateAnimator
import com.quarenia.trade.utils.extensions.resetInputBackground
import com.quarenia.trade.utils.extensions.setWarningBackground
import com.quarenia.uicommon.extension.addTypefaceSizeWatcherDefaults
import com.quarenia.uicommon.extension.setOnSafeClick

/**
 * Receives channel picks from ReceivePaymentChannelSelectDialog through OnChannelsSelectedListener
 * and passes them to the receive-channel controller.
 */
class P2pAdTransactionConfigFragment : BaseViewBindingFragment<FragmentP2pAdTransactionConfigBinding>(),
    ReceivePaymentChannelSelectDialog.OnChannelsSelectedListener {
    override fun getLayoutId(): Int = throw AbstractMethodError()

    private val viewModel: P2pAdViewModel by activityViewModels()

    /**
     * Built on first access because its constructor takes the binding; every use sits on a branch
     * where canLoadMore is true.
     */
    private val advertiserController: PayChannelController by lazy {
        createAdvertiserController()
    }

    /**
     * Used on the branches where canLoadMore is false, and also by onChannelsSelected without any
     * check.
     */
    private val payChannelController: ReceiveChannelController by lazy {
        createPayChannelController()
    }

    /**
     * Backing values for the two Yes/No filters; change them through setSameKycAreaFilter and
     * setNonAdvertiserFilter so the Yes/No labels stay in step.
     */
    private var sameKycAreaFilter = false
    private var nonAdvertiserFilter = false

    private val paymentTimelinessOptions: List<Int> = P2pConfigUtil.getPaymentTimeliness()

    /**
     * -1 marks "no time limit chosen": options [15, 30] start at 15, while an empty list starts at
     * -1, which leaves the label blank and blocks submission.
     */
    private var paymentTimelinessMinutes: Int = if (paymentTimelinessOptions.isEmpty()) -1 else paymentTimelinessOptions[0]

    override fun onBindingCreated() {
        binding.run {
            bindWizardHeader(composeWizardHeader, viewModel, 3, R.string.transaction_config)
            // Only the controller for the current mode gets its views set up; the other is never
            // created here.
            if (viewModel.canLoadMore) advertiserController.initView() else payChannelController.initView()
            refreshPaymentTimelinessText()
            llLimitTime.setOnSafeClick { showPaymentTimelinessDialog(this) }
            llAdvanceSettingLabel.setOnSafeClick { toggleFilterPanel(this) }
            // Both watcher builders attach their watcher themselves, so their return values can be
            // ignored.
            createCompletionRateWatcher()
            createRegisteredTimeWatcher()
            llLimitKycSameDistrict.setOnSafeClick { showSameKycAreaDialog(this) }
            llNotTradeWithAdvertiser.setOnSafeClick { showNonAdvertiserDialog(this) }
            btnNext.setOnSafeClick { onSubmitClick(this) }
            // The ad detail is observed only when verifyEnabled is set; otherwise the form keeps
            // its defaults.
            if (viewModel.verifyEnabled) {
                viewModel.adDetail.observe(viewLifecycleOwner) { detail: P2pAdDetail ->
                    onAdDetailLoaded(this, detail)
                }
            }
        }
    }

    override fun onChannelsSelected(selectedChannels: List<UserPayChannelItem>) {
        payChannelController.setChannels(selectedChannels)
    }

    override fun onResume() {
        super.onResume()
        // Only the receive-channel mode refreshes its channel list on resume.
        if (!viewModel.canLoadMore) {
            payChannelController.refreshChannelsIfStale()
        }
    }

    private fun createAdvertiserController(): PayChannelController {
        return PayChannelController(this, binding, viewModel)
    }

    private fun createPayChannelController(): ReceiveChannelController {
        return ReceiveChannelController(this, binding, viewModel)
    }

    private fun createCompletionRateWatcher(): TextWatcher {
        val etCompletionRate = binding.etOrderCompletionRate
        etCompletionRate.addTypefaceSizeWatcherDefaults()
        var lastValid = ""
        // Accepts empty text, 0 to 99 with up to two decimals, or 100 with ".0" or ".00": "99.5"
        // and "12." pass, while "100.5" and "101" fail.
        val pattern = Regex("^(100(\\.0{1,2})?|\\d{1,2}(\\.\\d{0,2})?)?$")
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val current = s.toString()
                // A rejected edit is replaced by lastValid. That setText calls afterTextChanged
                // again, but lastValid matches, so the loop stops after one pass, and the cursor
                // is moved to the end.
                if (!pattern.matches(current)) {
                    etCompletionRate.setText(lastValid)
                    etCompletionRate.setSelection(etCompletionRate.text.length)
                } else {
                    lastValid = current
                }
            }
        }.also { etCompletionRate.addTextChangedListener(it) }
    }

    private fun setSameKycAreaFilter(enabled: Boolean) {
        sameKycAreaFilter = enabled
        binding.tvLimitKycSameDistrict.setText(if (enabled) R.string.yes else R.string.no)
    }

    private fun setNonAdvertiserFilter(enabled: Boolean) {
        nonAdvertiserFilter = enabled
        binding.tvNotTradeWithAdvertiser.setText(if (enabled) R.string.yes else R.string.no)
    }

    private fun createRegisteredTimeWatcher(): TextWatcher {
        val etRegisteredTime = binding.etRegisterTime
        etRegisteredTime.addTypefaceSizeWatcherDefaults()
        var lastValid = ""
        // Accepts empty text, up to three digits, or exactly "1000": "999" and "1000" pass, while
        // "1001" and "0123" fail.
        val pattern = Regex("^(1000|[0-9]{0,3})$")
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val current = s.toString()
                if (!pattern.matches(current)) {
                    etRegisteredTime.setText(lastValid)
                    etRegisteredTime.setSelection(etRegisteredTime.text.length)
                } else {
                    lastValid = current
                }
            }
        }.also { etRegisteredTime.addTextChangedListener(it) }
    }

    private fun showFilterPanel(binding: FragmentP2pAdTransactionConfigBinding) {
        binding.llAdvanceSettingContent.visibility = View.VISIBLE
        ArrowRotateAnimator.rotateArrowDown(binding.ivAdvanceSettingArrow)
    }

    private fun showSameKycAreaDialog(binding: FragmentP2pAdTransactionConfigBinding) {
        ArrowRotateAnimator.rotateArrowUp(binding.ivLimitKycSameDistrictArrow)
        val options = listOf<String>(getString(R.string.yes), getString(R.string.no))
        // Index 0 is Yes and index 1 is No, which is why the selection is turned into position ==
        // 0.
        BottomSelectorDialog.Builder(requireContext())
            .setTextRes(R.string.limit_kyc_same_district)
            .setItems(options)
            .setSelectedIndex(if (sameKycAreaFilter) 0 else 1)
            .setListener { _: String?, position: Int -> setSameKycAreaFilter(position == 0) }
            .setOnDismissListener { _: DialogInterface? ->
                ArrowRotateAnimator.rotateArrowDown(binding.ivLimitKycSameDistrictArrow)
            }
            .show()
    }

    private fun showNonAdvertiserDialog(binding: FragmentP2pAdTransactionConfigBinding) {
        ArrowRotateAnimator.rotateArrowUp(binding.ivNotTradeWithAdvertiserArrow)
        val options = listOf(getString(R.string.yes), getString(R.string.no))
        BottomSelectorDialog.Builder(requireContext())
            .setTextRes(R.string.not_trade_with_advertiser)
            .setItems(options)
            .setSelectedIndex(if (nonAdvertiserFilter) 0 else 1)
            .setListener { _: String?, position: Int -> setNonAdvertiserFilter(position == 0) }
            .setOnDismissListener { _: DialogInterface? ->
                ArrowRotateAnimator.rotateArrowDown(binding.ivNotTradeWithAdvertiserArrow)
            }
            .show()
    }

    private fun showPaymentTimelinessDialog(binding: FragmentP2pAdTransactionConfigBinding) {
        // With no options configured, nothing opens and the arrow stays as it is.
        if (paymentTimelinessOptions.isEmpty()) {
            return
        }
        ArrowRotateAnimator.rotateArrowUp(binding.ivLimitTimeArrow)
        viewModel.canLoadMore
        val items = paymentTimelinessOptions.map { getString(R.string.minutes_with_placeholder, it) }
        BottomSelectorDialog.Builder(requireContext())
            .setTextRes(R.string.limit_payment_timeliness)
            .setItems(items)
            .setSelectedIndex(paymentTimelinessOptions.indexOf(paymentTimelinessMinutes))
            .setListener { _: String?, position: Int ->
                paymentTimelinessMinutes = paymentTimelinessOptions[position]
                refreshPaymentTimelinessText()
                // Clears the warning background that onSubmitClick sets when no time limit was
                // chosen.
                binding.llLimitTime.resetInputBackground()
            }
            .setOnDismissListener { _: DialogInterface? ->
                ArrowRotateAnimator.rotateArrowDown(binding.ivLimitTimeArrow)
            }
            .show()
    }

    private fun refreshPaymentTimelinessText() {
        binding.tvLimitTime.text = if (paymentTimelinessMinutes == -1) {
            ""
        } else {
            getString(R.string.minutes_with_placeholder, paymentTimelinessMinutes)
        }
    }

    /**
     * Resets every filter so a collapsed panel adds no limitation to the submitted data.
     */
    private fun clearFilterInputs(binding: FragmentP2pAdTransactionConfigBinding) {
        binding.etOrderCompletionRate.setText("")
        binding.etRegisterTime.setText("")
        setSameKycAreaFilter(false)
        setNonAdvertiserFilter(false)
    }

    private fun toggleFilterPanel(binding: FragmentP2pAdTransactionConfigBinding) {
        // Animates the coming visibility change of the filter panel.
        TransitionManager.beginDelayedTransition(binding.llAdvanceSettingContent)
        if (binding.llAdvanceSettingContent.visibility == View.VISIBLE) {
            binding.llAdvanceSettingContent.visibility = View.GONE
            ArrowRotateAnimator.rotateArrowUp(binding.ivAdvanceSettingArrow)
            // Collapsing throws away entered filters; setText("") is accepted by both watcher
            // patterns.
            clearFilterInputs(binding)
        } else {
            showFilterPanel(binding)
        }
    }

    /**
     * Checks run in order: the active controller's validation, then the time limit, which marks
     * its row with a warning background and error tint before stopping.
     */
    private fun onSubmitClick(binding: FragmentP2pAdTransactionConfigBinding) {
        if (viewModel.canLoadMore && !advertiserController.validate()) return
        if (!viewModel.canLoadMore && !payChannelController.validate()) return
        if (paymentTimelinessMinutes == -1) {
            binding.llLimitTime.setWarningBackground(R.drawable.input_warning_bg_r4)
            binding.llLimitTime.backgroundTintList = androidx.core.content.ContextCompat.getColorStateList(requireContext(), R.color.color_error)
            return
        }
        // Both branches build the same data apart from which controller supplies the channel ids;
        // filter texts are trimmed first.
        val transactionData: P2pAdViewModel.TransactionPageData = if (viewModel.canLoadMore) {
            P2pAdViewModel.TransactionPageData(
                advertiserController.getChannelIds(),
                P2pAdLimitationFilter.createLimitationFilter(
                    binding.etOrderCompletionRate.text.toString().trim(),
                    binding.etRegisterTime.text.toString().trim(),
                    sameKycAreaFilter, nonAdvertiserFilter
                ),
                paymentTimelinessMinutes
            )
        } else {
            P2pAdViewModel.TransactionPageData(
                payChannelController.getChannelIds(),
                P2pAdLimitationFilter.createLimitationFilter(
                    binding.etOrderCompletionRate.text.toString().trim(),
                    binding.etRegisterTime.text.toString().trim(),
                    sameKycAreaFilter, nonAdvertiserFilter
                ),
                paymentTimelinessMinutes
            )
        }
        // The page data has to be stored before sendNext so the next step can read it.
        viewModel.transactionPageData = transactionData
        viewModel.sendNext()
    }

    /**
     * Channels go back to the controller for the current mode: restoreChannels for the advertiser
     * mode, reloadChannels for the receive mode.
     */
    private fun onAdDetailLoaded(binding: FragmentP2pAdTransactionConfigBinding, detail: P2pAdDetail) {
        if (viewModel.canLoadMore) {
            advertiserController.restoreChannels(detail.payChannelIds)
        } else {
            payChannelController.reloadChannels(detail.payChannelIds)
        }
        // A stored time limit that is not among the current options becomes -1, so the user must
        // pick again before submitting.
        paymentTimelinessMinutes =
            if (paymentTimelinessOptions.contains(detail.paymentTimeliness)) detail.paymentTimeliness else -1
        refreshPaymentTimelinessText()
        val filter = detail.limitationFilter
        // The panel opens only if at least one filter is set, but the fields are written whenever
        // the filter is non-empty. Restored text passes through the watchers, so a value that
        // fails a pattern is replaced by that field's last accepted text.
        if (filter.isNotEmpty()) {
            val completionRate = P2pAdLimitationFilter.getCompletionRateFilterValue(filter)
            val registeredTime = P2pAdLimitationFilter.getRegisteredTimeFilterValue(filter)
            val sameKycArea = P2pAdLimitationFilter.isSameKycAreaFilterValue(filter)
            val nonAdvertiser = P2pAdLimitationFilter.isNonAdvertiserFilterValue(filter)
            if (completionRate.isNotEmpty() || registeredTime.isNotEmpty() || sameKycArea || nonAdvertiser) {
                showFilterPanel(binding)
            }
            binding.etOrderCompletionRate.setText(completionRate)
            binding.etRegisterTime.setText(registeredTime)
            setSameKycAreaFilter(sameKycArea)
            setNonAdvertiserFilter(nonAdvertiser)
        }
    }
}

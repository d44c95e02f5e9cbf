/*
 * Final step of the P2P ad wizard: it collects transaction notes, an auto-response message and an
 * online/offline choice, then submits them together with the data earlier pages stored in the
 * shared P2pAdViewModel. bindViews wires the text counters, the effect picker and the submit
 * button. In verify mode it also pre-fills the fields from the observed ad detail. submitAd builds
 * one P2pAdEditBody and sends either an update or a create request. On success it finishes the
 * host activity with RESULT_OK; on failure it shows the error toast.
 */
package com.quarenia.trade.modules.p2p.ad.edit

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.dialog.BottomSelectorDialog
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentP2pAdContentConfigBinding
import com.quarenia.trade.model.p2p.ad.P2pAdEditBody
import com.quarenia.trade.modules.p2p.ad.edit.components.bindWizardHeader
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ArrowRotateAnimator
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.addTypefaceSizeWatcher
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.SpanBuilder
import com.quarenia.uicommon.utils.toast.ToastUtils

/**
 * Content config fragment for the P2P ad wizard.
 * Displays transaction notes, auto-response, and online status.
 * Reads ad config from [P2pAdViewModel], submits final ad data.
 */
class P2pAdContentConfigFragment : BaseViewBindingFragment<FragmentP2pAdContentConfigBinding>() {

    /**
     * Scoped to the activity, so infoPageData and transactionPageData filled by earlier wizard
     * pages are readable here.
     */
    private val viewModel: P2pAdViewModel by activityViewModels()

    /**
     * Drives both the "ad effect" label and the status string sent on submit. It starts true, so a
     * new ad defaults to ONLINE and the picker preselects "Yes".
     */
    private var isOnline = true

    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun bindViews() {
        // Progress 4 marks this page's position in the shared wizard header.
        bindWizardHeader(
            binding.composeWizardHeader,
            viewModel,
            progress = 4,
            titleRes = R.string.content_config,
        )

        // Seeds the counter with zero, because the watcher below only fires once the text changes.
        binding.tvCountNote.text = getString(
            R.string.slash_two_params_with_space,
            "0",
            "300"
        )
        binding.etInputNote.hint =
            getString(R.string.limit_character_count, 300)
        // afterTextChanged runs on every edit, including the setText pre-fill in verify mode, so
        // the counter always matches the field.
        binding.etInputNote.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateTransactionNotesCount(s)
            }
        })
        binding.etInputNote.addTypefaceSizeWatcher(14, 14)

        binding.tvCountAutoResponse.text = getString(
            R.string.slash_two_params_with_space,
            "0",
            "300"
        )
        binding.etInputAutoResponse.hint =
            getString(R.string.limit_character_count, 300)
        // Same counter wiring as the notes field, but for the auto-response input and its own
        // counter view.
        binding.etInputAutoResponse.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSayHiCount(s)
            }
        })
        binding.etInputAutoResponse.addTypefaceSizeWatcher(14, 14)

        binding.tvAdEffectLabel.setOnSafeClick {
            showEffectTipsDialog()
        }

        binding.llAdEffect.setOnSafeClick {
            showAdEffectPicker()
        }
        binding.btnSubmit.setOnSafeClick {
            submitAd()
        }

        // Verify mode: pre-fill from ad detail
        if (viewModel.verifyEnabled) {
            // Observed with viewLifecycleOwner, so updates stop when the view is destroyed. Each
            // emission overwrites both texts and the status. Only an exact "ONLINE" maps to "Yes";
            // any other status shows "No".
            viewModel.adDetail.observe(viewLifecycleOwner) { detail ->
                binding.etInputNote.setText(detail.transactionNotes)
                binding.etInputAutoResponse.setText(detail.sayHiMsg)
                setOnlineStatus(detail.status == "ONLINE")
            }
        }
    }

    private fun showEffectTipsDialog() {
        CommonCenterDialog.SimpleDialogBuilder(requireContext())
            .setTitleRes(R.string.attention)
            .setContentResWithHighlight(R.string.p2p_ad_effect_tips)
            .show()
    }

    private fun showAdEffectPicker() {
        // The arrow turns up when the picker opens, and the dismiss listener turns it back, so any
        // way of closing restores it.
        ArrowRotateAnimator.rotateArrowUp(binding.ivAdEffectArrow)
        // Item 0 is "Yes" and item 1 is "No". The preselected index mirrors isOnline, and picking
        // position 0 sets online.
        BottomSelectorDialog.Builder(requireContext())
            .setTextRes(R.string.whether_ad_effect)
            .setItems(listOf(getString(R.string.yes), getString(R.string.no)))
            .setSelectedIndex(if (isOnline) 0 else 1)
            .setListener { _, position ->
                setOnlineStatus(position == 0)
            }
            .setOnDismissListener {
                ArrowRotateAnimator.rotateArrowDown(binding.ivAdEffectArrow)
            }
            .show()
    }

    /**
     * Single place that updates both the flag used at submit and the visible label, keeping them
     * in step.
     */
    private fun setOnlineStatus(online: Boolean) {
        isOnline = online
        binding.tvAdEffect.setText(if (online) R.string.yes else R.string.no)
    }

    private fun submitAd() {
        // If either earlier page has no data, this returns silently: no progress indicator is
        // shown and no request is sent.
        val info = viewModel.infoPageData ?: return
        val transaction = viewModel.transactionPageData ?: return
        showProgress()
        // Order mode is read once and used both for the verify-item conversion and for the body,
        // so the two agree.
        val orderMode = viewModel.orderMode.value
        val verifyParams = toVerifyParams(viewModel.verifyItems.value, orderMode)
        // Notes and auto-response are taken from the fields' current text, isOnline becomes
        // "ONLINE" or "OFFLINE", and paymentTimeliness is sent as a string.
        val body = P2pAdEditBody(
            advType = info.advType,
            base = viewModel.adId,
            quote = viewModel.headerTitle.value.orEmpty(),
            price = info.price,
            stocksMode = info.stockMode,
            stocksQuantity = info.amount,
            isManuallyLimit = info.isManuallyLimit,
            limitUnit = info.perLimitUnit,
            minLimit = info.perLowest,
            maxLimit = info.perHighest,
            payChannelIds = transaction.payChannelIds,
            limitationFilter = transaction.limitationFilter,
            paymentTimeliness = transaction.paymentTimeliness.toString(),
            transactionNotes = binding.etInputNote.text.toString(),
            sayHiMsg = binding.etInputAutoResponse.text.toString(),
            status = if (isOnline) "ONLINE" else "OFFLINE",
            orderMode = orderMode,
            verifyItems = verifyParams
        )
        // verifyEnabled picks the endpoint: update for an existing ad, create otherwise. The body
        // is the same in both cases.
        val observable = if (viewModel.verifyEnabled) {
            HttpRequestUtils.getApiService().updateP2pMerchantAd(viewModel.lastError, body)
        } else {
            HttpRequestUtils.getApiService().createP2pMerchantAd(body)
        }
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            observable,
            object : CommonObserver<HttpResult<String>>() {
                override fun onSuccess(result: HttpResult<String>) {
                    ToastUtils.showSuccessToast(R.string.submitted_success)
                    // activity is null once the fragment is detached; in that case no result is
                    // set and nothing finishes.
                    activity?.let {
                        it.setResult(Activity.RESULT_OK)
                        it.finish()
                    }
                }

                override fun onFailure(e: ResponseError) {
                    ToastUtils.showErrorToast(e.message)
                    // For this one failure code, the view model is also asked to send an ad-limit
                    // refresh, on top of the error toast.
                    if (e.code == 6010) {
                        viewModel.sendRefreshAdLimit()
                    }
                }

                // Closes the progress indicator opened just before the request was built.
                override fun onFinish() {
                    dismissProgress()
                }
            })
    }

    private fun updateSayHiCount(s: Editable?) {
        // A null Editable counts as length 0.
        val length = s?.length ?: 0
        // Empty text gets the plain "0" counter. Otherwise the same format is wrapped in a span:
        // length 5 yields arguments "5" and "300", and the first occurrence of "5" is colored with
        // the primary text color and made bold.
        binding.tvCountAutoResponse.text = if (length == 0) {
            getString(
                R.string.slash_two_params_with_space,
                "0",
                "300"
            )
        } else {
            SpanBuilder(
                requireContext(),
                getString(
                    R.string.slash_two_params_with_space,
                    (s?.length ?: 0).toString(),
                    "300"
                )
            )
                .highlightFirst(length.toString())
                .setColorRes(R.color.color_text_primary)
                .setBold()
        }
    }

    /**
     * Mirrors updateSayHiCount for the transaction notes field. An empty field shows the plain
     * zero counter, and any other length highlights the first occurrence of the count in bold
     * primary color.
     */
    private fun updateTransactionNotesCount(s: Editable?) {
        val length = s?.length ?: 0
        binding.tvCountNote.text = if (length == 0) {
            getString(
                R.string.slash_two_params_with_space,
                "0",
                "300"
            )
        } else {
            SpanBuilder(
                requireContext(),
                getString(
                    R.string.slash_two_params_with_space,
                    (s?.length ?: 0).toString(),
                    "300"
                )
            )
                .highlightFirst(length.toString())
                .setColorRes(R.color.color_text_primary)
                .setBold()
        }
    }

    companion object
}

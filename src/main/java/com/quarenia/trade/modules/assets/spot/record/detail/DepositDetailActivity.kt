/*
 * Shows the details of one deposit record that arrives as a parcelable intent extra. bindRecord
 * renders everything from the depositRecord field: the amount, time, type, chain, address,
 * transaction id and memo rows, then exactly one status presentation. Each show*Status method
 * rewrites the same shared views: the status header icon and text, the detail status row with its
 * optional explorer link, and a two-step progress indicator. The three refund states go through
 * showStatusPanel. Pull-to-refresh fetches the record again by id and calls bindRecord again, so
 * every status method must reset anything an earlier state may have set. Nearly every access uses
 * depositRecord!!, so a missing extra throws as soon as views are bound.
 */
package com.quarenia.trade.modules.assets.spot.record.detail

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityDepositDetailBinding
import com.quarenia.trade.model.assets.Audit
import com.quarenia.trade.model.assets.DepositRecord
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.WalletConfigManager
import com.quarenia.trade.utils.extensions.highlightText
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.expandTouchArea
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.ClipboardUtils
import com.quarenia.uicommon.utils.SpanBuilder
import com.quarenia.uicommon.utils.toast.ToastUtils2

class DepositDetailActivity : BaseViewBindingActivity<ActivityDepositDetailBinding>() {

    companion object {
        /**
         * The same key is used by launch to write the extra and by onIntentReceived to read it, so
         * the two must stay identical.
         */
        private const val EXTRA_DEPOSIT_RECORD = "extra_deposit_record"

        @JvmStatic
        fun launch(context: Context, depositRecord: DepositRecord) {
            val intent = Intent(context, DepositDetailActivity::class.java)
            intent.putExtra(EXTRA_DEPOSIT_RECORD, depositRecord)
            context.startActivity(intent)
        }

        /**
         * Alias that only forwards to launch.
         */
        fun start(context: Context, depositRecord: DepositRecord) = launch(context, depositRecord)
    }

    /**
     * Nullable only because it is filled after construction; refreshFromServer later replaces it
     * with the fetched record.
     */
    private var depositRecord: DepositRecord? = null

    override fun onIntentReceived(intent: Intent) {
        // Yields null when the extra is absent, and the later !! accesses then throw.
        depositRecord = intent.getParcelableExtra(EXTRA_DEPOSIT_RECORD)
    }

    override fun initViews() {
        // Views are filled before listeners are attached; the click lambdas below read the record
        // only when tapped.
        bindRecord()

        binding.actionBar.ivBack.setOnClickListener { finish() }

        binding.swipeRefreshLayout.setOnRefreshListener { refreshFromServer() }

        binding.addressCopyIcon.expandTouchArea(8.pxFromDpInt())
        // The lambdas read depositRecord at click time, so after a refresh they copy the new
        // address without being registered again.
        setOnSafeClick(binding.addressCopyIcon) { ClipboardUtils.copyWithToast(this, depositRecord!!.address) }
        setOnSafeClick(binding.addressText) { ClipboardUtils.copyWithToast(this, depositRecord!!.address) }
        setOnSafeClick(binding.addressTitleText) { showAddressDialog() }

        setOnSafeClick(binding.tradeIdText) { ClipboardUtils.copyWithToast(this, depositRecord!!.txId) }
        binding.txIdCopyIcon.expandTouchArea(8.pxFromDpInt())
        setOnSafeClick(binding.txIdCopyIcon) { ClipboardUtils.copyWithToast(this, depositRecord!!.txId) }
    }

    private fun bindRecord() {
        // amountText starts with the deposited amount, but showRefundedStatus may overwrite it
        // with the refund amount; detailAmountText always keeps the original.
        binding.amountText.text = getString(R.string.space_middle, depositRecord!!.amount, depositRecord!!.asset)

        binding.detailAmountText.text = getString(R.string.space_middle, depositRecord!!.amount, depositRecord!!.asset)

        binding.timeText.text = TimeUtils.formatSeconds(depositRecord!!.time, "yyyy-MM-dd HH:mm:ss")

        // Only the exact value ON_CHAIN selects the chain label; any other value, including null,
        // falls to the local label.
        binding.typeText.text = getString(
            if (depositRecord!!.type == "ON_CHAIN") {
                R.string.deposit_record_type_chain
            } else {
                R.string.deposit_record_type_local
            }
        )

        // Visibility of the chain row, the transaction id row and the explorer link all hinge on
        // isChainType rather than on the type string checked above.
        if (depositRecord!!.isChainType) {
            binding.chainTypeLayout.isVisible = true
            binding.chainTypeText.text = WalletConfigManager.getChainName(depositRecord!!.chain)
        } else {
            binding.chainTypeLayout.isVisible = false
        }

        binding.addressText.text = depositRecord!!.address

        if (depositRecord!!.isChainType) {
            binding.tradeIdLayout.isVisible = true
            binding.tradeIdText.text = depositRecord!!.txId
        } else {
            binding.tradeIdLayout.isVisible = false
        }

        // The memo row appears only when both the memo name and the memo value are non-empty.
        if (depositRecord!!.memoName.isNullOrEmpty() || depositRecord!!.memo.isNullOrEmpty()) {
            binding.memoLayout.isVisible = false
        } else {
            binding.memoLayout.isVisible = true

            binding.memoNameText.text = depositRecord!!.memoName
            binding.memoText.text = depositRecord!!.memo
        }

        // Hidden before the branch so a rebind after refresh clears refund rows left by an earlier
        // refund state; showStatusPanel re-shows the tip and showRefundInfo re-shows the value
        // row.
        binding.refundTipLayout.isVisible = false
        binding.refundValueLayout.isVisible = false

        // Refund states take precedence over the deposit status
        when {
            // If neither refundStatus nor status matches a branch, no status method runs and the
            // status views keep whatever the layout or the previous bind left in them.
            depositRecord!!.refundStatus == "REFUND_PROCESSING" -> {
                showRefundingStatus()
            }

            depositRecord!!.refundStatus == "REFUNDED" -> {
                showRefundedStatus()
            }

            depositRecord!!.refundStatus == "REFUND_PENDING_CONFIRMATION" -> {
                showRefundPendingStatus()
            }

            depositRecord!!.status == "TOO_SMALL" -> {
                showFailedStatus()
            }

            depositRecord!!.status == "CANCELLED" -> {
                showCancelledStatus()
            }

            depositRecord!!.status == "FINISHED" -> {
                showFinishedStatus()
            }

            depositRecord!!.status == "PROCESSING" -> {
                // PROCESSING measures progress against safeConfirmations, while CONFIRMING uses
                // irreversibleConfirmations as its target.
                showProcessingStatus(depositRecord!!.safeConfirmations, depositRecord!!.audit)
            }

            depositRecord!!.status == "CONFIRMING" -> {
                showConfirmingStatus(depositRecord!!.irreversibleConfirmations)
            }
        }
    }

    /**
     * Both steps are marked done and the success icon is used, yet every label goes through
     * confirmationText, so the counted form appears while confirmations are still below the
     * target.
     */
    private fun showConfirmingStatus(confirmationTargets: Int) {
        binding.depositStatusAreaLayout.isVisible = true
        binding.depositEddText.isVisible = false

        setStatusIcon(R.drawable.ic_uniform_stroke_success_circle_s24, R.color.color_success)

        binding.statusText.text = confirmationText(
            R.string.deposit_full_confirming,
            R.string.deposit_full_finish,
            confirmationTargets
        )
        // Clearing the end drawable and click listener undoes the explain icon and dialog tap that
        // showFailedStatus may have installed in an earlier bind.
        binding.statusText.setDrawableEnd(null)
        binding.statusText.setOnClickListener(null)

        setupTxLink()

        binding.detailStatusText.text = confirmationText(
            R.string.deposit_confirming,
            R.string.deposit_complete,
            confirmationTargets
        )
        // The color is reset because showFailedStatus paints this row with the negative color.
        binding.detailStatusText.setTextColor(ContextCompat.getColor(this, R.color.color_text_primary))

        binding.processingText.text = confirmationText(
            R.string.deposit_processing,
            R.string.confirming,
            confirmationTargets
        )
        binding.finishText.text = confirmationText(
            R.string.deposit_confirming,
            R.string.deposit_complete,
            confirmationTargets
        )

        setProgressSteps(processingFinished = true, finishFinished = true)
    }

    /**
     * Cancelled uses the warning icon and leaves both progress steps unfinished.
     */
    private fun showCancelledStatus() {
        binding.depositStatusAreaLayout.isVisible = true
        binding.depositEddText.isVisible = false

        setStatusIcon(R.drawable.ic_uniform_stroke_attention_s24, R.color.color_warn)

        binding.statusText.text = getString(R.string.deposit_full_cancelled)
        binding.statusText.setDrawableEnd(null)
        binding.statusText.setOnClickListener(null)

        setupTxLink()

        binding.detailStatusText.text = getString(R.string.cancelled)
        binding.detailStatusText.setTextColor(ContextCompat.getColor(this, R.color.color_text_primary))

        binding.processingText.text = getString(R.string.confirming)
        binding.finishText.text = getString(R.string.deposit_complete)

        setProgressSteps(processingFinished = false, finishFinished = false)
    }

    /**
     * Finished shows fixed labels with no confirmation counts and marks both steps done.
     */
    private fun showFinishedStatus() {
        binding.depositStatusAreaLayout.isVisible = true
        binding.depositEddText.isVisible = false

        setStatusIcon(R.drawable.ic_uniform_stroke_success_circle_s24, R.color.color_success)

        binding.statusText.text = getString(R.string.deposit_full_finish)
        binding.statusText.setDrawableEnd(null)
        binding.statusText.setOnClickListener(null)

        setupTxLink()

        binding.detailStatusText.text = getString(R.string.deposit_complete)
        binding.detailStatusText.setTextColor(ContextCompat.getColor(this, R.color.color_text_primary))

        binding.processingText.text = getString(R.string.confirming)
        binding.finishText.text = getString(R.string.deposit_complete)

        setProgressSteps(processingFinished = true, finishFinished = true)
    }

    /**
     * Reached for TOO_SMALL deposits; only this state gives statusText an explain icon and a tap
     * that opens the failure dialog.
     */
    private fun showFailedStatus() {
        binding.depositStatusAreaLayout.isVisible = true
        binding.depositEddText.isVisible = false

        setStatusIcon(R.drawable.ic_uniform_stroke_error_s24, R.color.color_error)

        binding.statusText.text = getString(R.string.deposit_failed)
        binding.statusText.setDrawableEnd(
            ContextCompat.getDrawable(this, R.drawable.ic_uniform_stroke_explain_circle_s24)
        )
        setOnSafeClick(binding.statusText) { showFailedDetailDialog() }

        setupTxLink()

        binding.detailStatusText.text = getString(R.string.failed)
        // This is the only status that colors the detail row with the negative color.
        binding.detailStatusText.setTextColor(ContextCompat.getColor(this, R.color.color_negative))

        binding.processingText.text = getString(R.string.confirming)
        binding.finishText.text = getString(R.string.deposit_failed)

        setProgressSteps(processingFinished = false, finishFinished = false)
    }

    private fun showProcessingStatus(safeConfirmations: Int, audit: Audit) {
        binding.depositStatusAreaLayout.isVisible = true

        // The EDD link is shown only when both audit.status and audit.eddId are non-empty; its URL
        // is LinkUrls.eddMaterial formatted with the eddId.
        if (StringMaskUtils.isEmpty(audit.status) || StringMaskUtils.isEmpty(audit.eddId)) {
            binding.depositEddText.isVisible = false
        } else {
            binding.depositEddText.isVisible = true

            val eddColor = ContextCompat.getColor(this, R.color.color_sunset_600)
            binding.depositEddText.text = getString(R.string.deposit_audit_edd).highlightText(highLightColor = eddColor)
            setOnSafeClick(binding.depositEddText) {
                CommonHybridActivity.jump(this, String.format(LinkUrls.eddMaterial, audit.eddId))
            }
        }

        setStatusIcon(R.drawable.ic_uniform_stroke_more_circle_s24, R.color.color_warn)

        // A non-empty audit.status replaces the header with the audit label. Otherwise, for a
        // chain record with confirmations 3 and safeConfirmations 12, the counted string gets "3"
        // and "12" with "12" highlighted, while 0 or 12 confirmations give the no-count string.
        binding.statusText.text = if (StringMaskUtils.isEmpty(audit.status)) {
            if (depositRecord!!.isChainType) {
                confirmationText(
                    R.string.deposit_full_processing,
                    R.string.deposit_full_processing_no_count,
                    safeConfirmations
                )
            } else {
                getString(R.string.deposit_full_processing_no_count)
            }
        } else {
            getString(R.string.status_audit)
        }
        binding.statusText.setDrawableEnd(null)
        binding.statusText.setOnClickListener(null)

        setupTxLink()

        binding.detailStatusText.text = if (StringMaskUtils.isEmpty(audit.status)) {
            if (depositRecord!!.isChainType) {
                confirmationText(
                    R.string.deposit_processing,
                    R.string.confirming,
                    safeConfirmations
                )
            } else {
                getString(R.string.confirming)
            }
        } else {
            getString(R.string.status_audit)
        }
        binding.detailStatusText.setTextColor(ContextCompat.getColor(this, R.color.color_text_primary))

        // Unlike the two texts above, the processing step label ignores the audit status and
        // depends only on the chain type and confirmation count.
        binding.processingText.text = if (depositRecord!!.isChainType) {
            confirmationText(
                R.string.deposit_processing,
                R.string.confirming,
                safeConfirmations
            )
        } else {
            getString(R.string.confirming)
        }
        binding.finishText.text = getString(R.string.deposit_complete)

        // Only the first step is marked done while the deposit is still processing.
        setProgressSteps(processingFinished = true, finishFinished = false)
    }

    /**
     * The arguments fill the failure text in this order: minimum amount, asset, difference amount,
     * asset.
     */
    private fun showFailedDetailDialog() {
        CommonCenterDialog.SimpleDialogBuilder(this)
            .setTitle(getString(R.string.deposit_failed))
            .setContentText(
                content = getString(
                    R.string.deposit_failed_content,
                    depositRecord!!.minAmount,
                    depositRecord!!.asset,
                    depositRecord!!.diffAmount,
                    depositRecord!!.asset
                )
            )
            .show()
    }

    /**
     * Chooses the counted string only when 1 ≤ confirmations < target. For example, 2 of 6 gives
     * the counted form with "2" and "6", while 0 or 6 gives the fallback. A target of 1 or less
     * makes the range empty, so the fallback is always used.
     */
    private fun confirmationText(
        resIdWithCount: Int,
        resIdWithoutCount: Int,
        confirmationTargets: Int
    ): CharSequence {
        val confirmations = depositRecord!!.confirmations
        return if (confirmations in 1..<confirmationTargets) {
            formatHighlightedText(resIdWithCount, confirmations.toString(), confirmationTargets.toString())
        } else {
            getString(resIdWithoutCount)
        }
    }

    /**
     * Formats the resource with all arguments, then passes the last argument (the target count) to
     * highlightLast with the tertiary color. An empty args list would fail on the index.
     */
    private fun formatHighlightedText(resId: Int, vararg args: String): CharSequence {
        return SpanBuilder(this, getString(resId, *args))
            .highlightLast(args[args.size - 1])
            .setColorRes(R.color.color_text_tertiary)
    }

    /**
     * For chain records, mutate() keeps the tint from changing other users of the shared drawable.
     * Explicit 14dp bounds are set because setCompoundDrawablesRelative draws with the drawable's
     * own bounds.
     */
    private fun setupTxLink() {
        if (depositRecord!!.isChainType) {
            val linkIcon = ContextCompat.getDrawable(this, R.drawable.ic_uniform_stroke_link_s24)?.mutate()
            linkIcon?.setTint(ContextCompat.getColor(this, R.color.color_text_primary))
            linkIcon?.setBounds(0, 0, 14.pxFromDpInt(), 14.pxFromDpInt())
            binding.detailStatusText.setCompoundDrawablesRelative(null, null, linkIcon, null)
            setOnSafeClick(binding.detailStatusText) { openExplorer() }
        } else {
            // Non-chain records get no icon and no listener, so a link left by an earlier bind
            // does not survive.
            binding.detailStatusText.setCompoundDrawablesRelative(null, null, null, null)
            binding.detailStatusText.setOnClickListener(null)
        }
    }

    private fun openExplorer() {
        // Opens the record's explorerTxUrl in the in-app hybrid page.
        CommonHybridActivity.jump(this, depositRecord!!.explorerTxUrl)
    }

    /**
     * The outline icons are tinted per state, so one drawable can appear as success, warning or
     * error.
     */
    private fun setStatusIcon(drawableRes: Int, colorRes: Int) {
        binding.statusLogoIcon.setImageResource(drawableRes)
        ImageViewCompat.setImageTintList(
            binding.statusLogoIcon,
            ColorStateList.valueOf(ContextCompat.getColor(this, colorRes))
        )
    }

    /**
     * Opened by tapping the address title; it shows static text only and uses no record fields.
     */
    private fun showAddressDialog() {
        CommonCenterDialog.SimpleDialogBuilder(this)
            .setContentText(content = getString(R.string.deposit_address_description))
            .setTitle(getString(R.string.deposit_address_title))
            .create()
            .show()
    }

    /**
     * Refunding marks only the first step done, keeps the default warning icon, and shows the
     * refund address as the copyable value.
     */
    private fun showRefundingStatus() {
        showStatusPanel(
            depositTextRes = R.string.deposit_full_refunding,
            statusTextRes = R.string.refunding,
            processingFinished = true
        )
        binding.refundDescText.text = getString(R.string.deposit_refund_processing_tip)
        binding.refundDescText.setOnClickListener(null)

        // A missing refund object shows an empty value row, and that empty string is what gets
        // copied.
        showRefundInfo(depositRecord!!.refund?.refundAddress ?: "")
    }

    /**
     * Pending refund leaves both steps unfinished and keeps the refund value row hidden from
     * bindRecord. Tapping the highlighted tip opens the refund detail page.
     */
    private fun showRefundPendingStatus() {
        showStatusPanel(
            depositTextRes = R.string.deposit_full_pending_refund,
            statusTextRes = R.string.pending_refund
        )
        val descText = getString(R.string.deposit_refund_pending_tip).highlightText(
            highLightColor = ContextCompat.getColor(this, R.color.color_primary)
        )
        binding.refundDescText.text = descText
        setOnSafeClick(binding.refundDescText) { openRefundLink() }
    }

    /**
     * Refunded is the only refund state with the success icon and both steps done.
     */
    private fun showRefundedStatus() {
        showStatusPanel(
            depositTextRes = R.string.deposit_full_refunded,
            statusTextRes = R.string.refunded,
            processingFinished = true,
            finishFinished = true,
            iconRes = R.drawable.ic_uniform_stroke_success_circle_s24,
            iconColorRes = R.color.color_success
        )

        // The header amount switches to the refund amount only when one is present; otherwise the
        // deposited amount set earlier remains.
        depositRecord!!.refund?.refundAmount?.let {
            binding.amountText.text = getString(R.string.space_middle, it, depositRecord!!.asset)
        }

        binding.refundDescText.text = getString(R.string.deposit_refunded_tip)
        binding.refundDescText.setOnClickListener(null)

        // Unlike the refunding state, which shows the refund address, this row shows the refund
        // transaction id.
        showRefundInfo(depositRecord!!.refund?.refundTxId ?: "")
    }

    private fun openRefundLink() {
        // The page URL is LinkUrls.refundDetail formatted with the deposit record id.
        val url = String.format(LinkUrls.refundDetail, depositRecord!!.id)
        CommonHybridActivity.jump(this, url)
    }

    /**
     * The copy lambdas capture the refundValue string passed in, not the record, so they copy the
     * value shown at bind time. They are registered again on every bind.
     */
    private fun showRefundInfo(refundValue: String) {
        binding.refundValueLayout.isVisible = true
        binding.refundValueText.text = refundValue
        binding.refundCopyIcon.expandTouchArea(8.pxFromDpInt())
        setOnSafeClick(binding.refundValueText) { ClipboardUtils.copyWithToast(this, refundValue) }
        setOnSafeClick(binding.refundCopyIcon) { ClipboardUtils.copyWithToast(this, refundValue) }
    }

    /**
     * Shared by the three refund states. It defaults to the warning icon and unfinished steps,
     * turns on the refund tip, and always labels the final step with the refunded text.
     */
    private fun showStatusPanel(
        @StringRes depositTextRes: Int,
        @StringRes statusTextRes: Int,
        processingFinished: Boolean = false,
        finishFinished: Boolean = false,
        @DrawableRes iconRes: Int = R.drawable.ic_uniform_stroke_attention_s24,
        @ColorRes iconColorRes: Int = R.color.color_warn
    ) {
        binding.depositStatusAreaLayout.isVisible = true
        binding.depositEddText.isVisible = false

        binding.refundTipLayout.isVisible = true

        setStatusIcon(iconRes, iconColorRes)

        binding.statusText.text = getString(depositTextRes)
        binding.statusText.setDrawableEnd(null)
        binding.statusText.setOnClickListener(null)

        setupTxLink()

        binding.detailStatusText.text = getString(statusTextRes)
        binding.detailStatusText.setTextColor(ContextCompat.getColor(this, R.color.color_text_primary))

        binding.processingText.text = getString(R.string.confirming)
        binding.finishText.text = getString(R.string.refunded)

        setProgressSteps(processingFinished, finishFinished)
    }

    /**
     * Applies the two step flags in order: the processing step first, then the finish step.
     */
    private fun setProgressSteps(processingFinished: Boolean, finishFinished: Boolean) {
        setStepState(
            indicatorText = binding.processingIndicatorText,
            checkIcon = binding.processingCheckIcon,
            labelText = binding.processingText,
            finished = processingFinished
        )
        setStepState(
            indicatorText = binding.finishIndicatorText,
            checkIcon = binding.finishCheckIcon,
            labelText = binding.finishText,
            finished = finishFinished
        )
    }

    /**
     * An unfinished step shows its indicator text with a tertiary label, and a finished one shows
     * the check icon with a primary label. The two views are never visible at the same time.
     */
    private fun setStepState(
        indicatorText: TextView,
        checkIcon: ImageView,
        labelText: TextView,
        finished: Boolean
    ) {
        indicatorText.isVisible = !finished
        checkIcon.isVisible = finished
        labelText.setTextColor(
            ContextCompat.getColor(
                this,
                if (finished) R.color.color_text_primary else R.color.color_text_tertiary
            )
        )
    }

    /**
     * Requests the record again by the current id. The observer callbacks update the spinner, the
     * record and the views.
     */
    private fun refreshFromServer() {
        val apiService = HttpRequestUtils.getApiService()
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            apiService.fetchDepositRecord(depositRecord!!.id),
            object : CommonObserver<HttpResult<DepositRecord?>?>() {
                override fun onFinish() {
                    // Clears the pull-to-refresh spinner from the finish callback instead of the
                    // success or failure paths.
                    this@DepositDetailActivity.binding.swipeRefreshLayout.isRefreshing = false
                }

                override fun onSuccess(response: HttpResult<DepositRecord?>?) {
                    // A null response or null data leaves the current record and views unchanged.
                    val newRecord = response?.data ?: return
                    // Rebinds only when the fetched record is not equal to the current one, so an
                    // unchanged response causes no redraw.
                    if (depositRecord != newRecord) {
                        depositRecord = newRecord
                        bindRecord()
                    }
                }

                override fun onFailure(error: ResponseError) {
                    // On failure the error message is shown as a toast and the previously bound
                    // record stays on screen.
                    ToastUtils2.showDefault(error.message)
                }
            }
        )
    }
}

/*
 * Drives the action buttons on the auto-invest plan detail screen. It shows or hides them by plan
 * status, asks for confirmation, then sends a status change or a manual purchase. changeStatus and
 * manualInvest follow the same request path: show progress, subscribe tied to the activity, toast
 * the error on failure, hide progress in onFinish, and on success toast a message and call
 * onRefresh. updateActions should run again for each new detail, because every click listener it
 * sets captures that detail object; each call replaces the previous listeners.
 */
package com.quarenia.trade.modules.strategy.autoinvest.detail.controller

import android.view.View
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityAutoInvestDetailBinding
import com.quarenia.trade.model.strategy.autoinvest.AutoInvestPlanDetail
import com.quarenia.trade.modules.strategy.autoinvest.detail.AutoInvestDetailActivity
import com.quarenia.trade.modules.strategy.autoinvest.dialog.AutoInvestManualOrderDialog
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.setCompoundDrawableRes
import com.quarenia.uicommon.extension.setCompoundDrawableTint
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.SpanBuilder
import com.quarenia.uicommon.utils.toast.ToastUtils2

internal class AutoInvestDetailActionController(
    private val activity: AutoInvestDetailActivity,
    private val binding: ActivityAutoInvestDetailBinding,
    private val planId: Long,
    private val onRefresh: () -> Unit
) {
    /**
     * Sends the status under the "status" key, and the same string picks the success toast.
     * "RUNNING" shows the open message and "PAUSED" the pause message. Anything else falls to the
     * terminate message, and within this class that is only "TERMINATED".
     */
    private fun changeStatus(status: String) {
        activity.showProgress()
        HttpRequestUtils.subscribeUntilDestroy(
            activity,
            HttpRequestUtils.getApiService()
                .changeAutoInvestPlanStatus(planId, mapOf("status" to status)),
            object : CommonObserver<HttpResult<Void?>>() {
                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.message)
                }

                // Pairs with showProgress above and is the only place in this method that hides
                // the progress indicator.
                override fun onFinish() {
                    activity.dismissProgress()
                }

                override fun onSuccess(result: HttpResult<Void?>) {
                    ToastUtils2.showNotice(
                        activity.getString(
                            when (status) {
                                "RUNNING" -> R.string.strategy_open_success
                                "PAUSED" -> R.string.strategy_pause_success
                                else -> R.string.strategy_terminate_success
                            }
                        )
                    )
                    // Lets the owner reload the plan, so that updateActions is called again with
                    // the new status.
                    onRefresh()
                }
            }
        )
    }

    /**
     * Passes the amount string unchanged under "source_amount", with no parsing or range check
     * here, and follows the same progress, toast and refresh path as changeStatus.
     */
    fun manualInvest(sourceAmount: String) {
        activity.showProgress()
        HttpRequestUtils.subscribeUntilDestroy(
            activity,
            HttpRequestUtils.getApiService()
                .manuAutoInvest(planId, mapOf("source_amount" to sourceAmount)),
            object : CommonObserver<HttpResult<Void?>>() {
                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.message)
                }

                override fun onFinish() {
                    activity.dismissProgress()
                }

                override fun onSuccess(result: HttpResult<Void?>) {
                    ToastUtils2.showNotice(activity.getString(R.string.auto_invest_generate_success))
                    onRefresh()
                }
            }
        )
    }

    fun updateActions(detail: AutoInvestPlanDetail) {
        // Only RUNNING and PAUSED show operationLayout, and both use the same tint, differing only
        // in icon and label. Any other status, such as TERMINATED, hides the whole block.
        when (detail.status) {
            "RUNNING" -> {
                binding.operationLayout.visibility = View.VISIBLE
                binding.pauseOrRunText.setCompoundDrawableRes(R.drawable.ic_pause)
                binding.pauseOrRunText.setCompoundDrawableTint(R.color.color_bamboo_500)
                binding.pauseOrRunText.setText(R.string.suspend)
            }

            "PAUSED" -> {
                binding.operationLayout.visibility = View.VISIBLE
                binding.pauseOrRunText.setCompoundDrawableRes(R.drawable.ic_running_s16)
                binding.pauseOrRunText.setCompoundDrawableTint(R.color.color_bamboo_500)
                binding.pauseOrRunText.setText(R.string.open)
            }

            else -> {
                binding.operationLayout.visibility = View.GONE
            }
        }

        // Listeners are re-set on every call, so clicks always act on the latest detail passed in.
        binding.terminateLayout.setOnSafeClick {
            CommonCenterDialog.ConfirmDialogBuilder(activity)
                .setTitleRes(R.string.terminate_strategy)
                .setContentRes(R.string.terminate_strategy_content)
                .setPositiveListener { dialog, _ ->
                    changeStatus("TERMINATED")
                    dialog.dismiss()
                }
                .show()
        }

        // Branches on the captured detail's status. Any status other than RUNNING opens the resume
        // confirmation.
        binding.pauseOrRunLayout.setOnSafeClick {
            if (detail.status == "RUNNING") {
                CommonCenterDialog.ConfirmDialogBuilder(activity)
                    .setTitleRes(R.string.pause_strategy)
                    .setContentRes(R.string.pause_strategy_content)
                    .setPositiveListener { dialog, _ ->
                        changeStatus("PAUSED")
                        dialog.dismiss()
                    }
                    .show()
            } else {
                // nextEffectedAt is compared with the current epoch time in seconds, so it is read
                // as seconds. A time already past is clamped to 0. For example, 90 seconds ahead
                // gives 90, and 30 seconds ago gives 0 instead of -30.
                val remainingSeconds =
                    (detail.nextEffectedAt - System.currentTimeMillis() / 1000).coerceAtLeast(0L)
                val remainingTimeText = TimeUtils.formatRemainingTime(activity, remainingSeconds)
                // The formatted remaining time is placed into the sentence and then coloured at
                // its first occurrence, so the highlighted text matches exactly what was inserted.
                val contentText =
                    SpanBuilder(
                        activity,
                        activity.getString(R.string.open_strategy_content, remainingTimeText)
                    )
                        .highlightFirst(remainingTimeText)
                        .setColorRes(R.color.color_bamboo_500)

                CommonCenterDialog.ConfirmDialogBuilder(activity)
                    .setTitleRes(R.string.open_strategy)
                    .setClickableSpanContent(contentText)
                    .setPositiveListener { dialog, _ ->
                        changeStatus("RUNNING")
                        dialog.dismiss()
                    }
                    .show()
            }
        }

        // Opens the manual order dialog, prefilled with this plan's source asset, target asset and
        // configured source amount.
        binding.orderImmediatelyText.setOnSafeClick {
            AutoInvestManualOrderDialog.show(
                activity.supportFragmentManager,
                detail.sourceAsset,
                detail.targetAsset,
                detail.sourceAmount
            )
        }
    }
}

/*
 * Checks whether the user may apply to become a copy-trading trader, and shows each condition with
 * a pass or fail icon. initViews registers for events, shows the refresh spinner and points the
 * action button back home. requestData and onRefresh both call loadApplication. A pending
 * application sends the user to the review screen; otherwise the condition rows are rebuilt and
 * the button becomes apply or back home. A CopyTradingCloseFollowerHomeEvent closes the screen,
 * and the close icon posts that same event.
 */
package com.quarenia.trade.modules.copytrading.trader

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.LinearLayout

import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityCopyTradingTraderApplicationConditionBinding
import com.quarenia.trade.databinding.ViewCopyTradingApplicationConditionBinding
import com.quarenia.trade.event.copytrading.CopyTradingCloseFollowerHomeEvent
import com.quarenia.trade.model.copytrading.CopyTradingTraderApplication
import com.quarenia.trade.modules.copytrading.CopyTradingMainActivity
import com.quarenia.trade.play.R

import org.greenrobot.eventbus.ThreadMode

import com.quarenia.trade.base.server.http.ApiClient
import com.quarenia.uicommon.utils.DensityUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.quarenia.trade.base.server.http.HttpCallback
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.quarenia.trade.utils.ViewUtils2

class CopyTradingTraderApplicationConditionActivity :
    BaseViewBindingActivity<ActivityCopyTradingTraderApplicationConditionBinding>() {

    /**
     * Success and failure both end in onFinish, which clears the refresh spinner started in
     * initViews or by a pull-to-refresh.
     */
    private fun loadApplication() {
        ApiClient.request(
            this,
            ApiClient.getInstance().getApi().fetchCopyTradingTraderApplication(),
            object : HttpCallback<HttpResult<CopyTradingTraderApplication>>() {
                override fun onFailure(e: ResponseError) {
                    ToastUtils.showError(e.message)
                }

                override fun onSuccess(result: HttpResult<CopyTradingTraderApplication>) {
                    // A response with null data leaves the current rows and button untouched.
                    result.data?.let { showApplicationState(it) }
                }

                override fun onFinish() {
                    super.onFinish()
                    stopRefreshing()
                }
            })
    }

    @SuppressLint("StringFormatInvalid")
    private fun showApplicationState(data: CopyTradingTraderApplication) {
        val hasPendingApplication = data.hasPendingApplication
        // With an application pending, the user goes to the review screen and this screen
        // finishes, so back does not return to the conditions.
        if (hasPendingApplication) {
            CopyTradingTraderApplicationDetailActivity.startReview(this)
            finish()
        } else {
            val binding = binding
            // Clearing first keeps a pull-to-refresh from adding a second copy of every condition
            // row.
            binding.clMain.removeAllViews()
            val conditionDetails = data.conditionDetails
            // Starts true, so a null or empty condition list counts as all met and offers the
            // apply action.
            var isAllMet = true
            if (conditionDetails != null) {
                for (i in conditionDetails.indices) {
                    // Inflated without a parent; the layout params passed to addView below set
                    // full width and a 12dp top gap.
                    val conditionItemBinding =
                        ViewCopyTradingApplicationConditionBinding.inflate(
                            layoutInflater
                        )
                    conditionItemBinding.tvName.text = conditionDetails[i].name
                    conditionItemBinding.ivTag.setImageResource(
                        if (conditionDetails[i].value) R.drawable.ic_toast_success
                        else
                            R.drawable.ic_toast_error
                    )
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.topMargin = DensityUtils.dp(12)
                    binding.clMain.addView(conditionItemBinding.root, params)
                    // Once one condition fails the flag stays false; for values true, false, true
                    // the result is false.
                    if (isAllMet) {
                        isAllMet = conditionDetails[i].value
                    }
                }
            }
            // When every condition is met, the apply button opens the edit screen and finishes
            // this one.
            if (isAllMet) {
                binding.clConditionsNotMet.visibility = View.GONE
                binding.tvAction.text = getString(R.string.apply_now)
                ViewUtils2.click(
                    binding.tvAction
                ) {
                    CopyTradingTraderApplicationDetailActivity.startEdit(
                        this
                    )
                    finish()
                }
            } else {
                // When some condition fails, the not-met notice is shown and the button opens the
                // main screen without finishing this one.
                binding.clConditionsNotMet.visibility = View.VISIBLE
                binding.tvAction.text =
                    getString(R.string.back_home)
                ViewUtils2.click(
                    binding.tvAction
                ) {
                    startActivity(
                        Intent(
                            this,
                            CopyTradingMainActivity::class.java
                        )
                    )
                }
            }
        }
    }

    /**
     * Always returns 0.
     */
    fun getMenuRes(): Int = 0

    override fun getRightOneIconRes(): Int = R.drawable.ic_uniform_stroke_close_s24

    override fun initViews() {
        super.initViews()
        EventBus.getDefault().register(this)
        // Shows the spinner before the first load; onFinish in loadApplication clears it.
        mSwipeRefreshLayout?.isRefreshing = true
        // Default action until a response arrives, matching the not-met branch of
        // showApplicationState.
        binding.tvAction.text =
            getString(R.string.back_home)
        ViewUtils2.click(
            binding.tvAction
        ) {
            startActivity(
                Intent(
                    this,
                    CopyTradingMainActivity::class.java
                )
            )
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        loadApplication()
    }

    override fun requestData() {
        super.requestData()
        loadApplication()
    }

    override fun onDestroy() {
        // Registered in initViews; the base class does not unregister subscribers.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread so that finish runs on the UI thread whichever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onCloseEvent(event: CopyTradingCloseFollowerHomeEvent) {
        finish()
    }

    /**
     * Finishes this screen and posts the close event, so other subscribed copy-trading screens
     * close as well.
     */
    override fun onIvRightOneClick() {
        super.onIvRightOneClick()
        finish()
        EventBus.getDefault().post(
            CopyTradingCloseFollowerHomeEvent()
        )
    }

    companion object {}
}

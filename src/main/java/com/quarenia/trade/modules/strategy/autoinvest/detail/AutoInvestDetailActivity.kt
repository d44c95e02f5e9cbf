/*
 * Shows one auto-invest plan. The plan id is read from the launching intent, six controllers are
 * built over the view binding, and every plan-detail response is handed to all of them. Reloads
 * come from pull-to-refresh, controller callbacks, an OK activity result and a 30-second timer
 * that runs only between onStart and onStop. Each reload fetches the detail again and asks the
 * order list controller to reload its chart and first page. The last detail received is kept for
 * the share dialog.
 */
package com.quarenia.trade.modules.strategy.autoinvest.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.base.util.UriParamUtils
import com.quarenia.trade.databinding.ActivityAutoInvestDetailBinding
import com.quarenia.trade.model.strategy.autoinvest.AutoInvestPlanDetail
import com.quarenia.trade.modules.strategy.autoinvest.detail.controller.AutoInvestDetailActionController
import com.quarenia.trade.modules.strategy.autoinvest.detail.controller.AutoInvestDetailHeaderController
import com.quarenia.trade.modules.strategy.autoinvest.detail.controller.BasicInfoController
import com.quarenia.trade.modules.strategy.autoinvest.detail.controller.CurrentParamController
import com.quarenia.trade.modules.strategy.autoinvest.detail.controller.DataOverviewController
import com.quarenia.trade.modules.strategy.autoinvest.detail.controller.OrderListController
import com.quarenia.trade.modules.strategy.autoinvest.dialog.AutoInvestManualOrderDialog
import com.quarenia.trade.modules.strategy.dialog.ShareDialog
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.fetchReferralCode
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class AutoInvestDetailActivity : BaseViewBindingActivity<ActivityAutoInvestDetailBinding>(),
    AutoInvestManualOrderDialog.VolumeSelectListener {

    /**
     * Stays 0 when no id was supplied. The controllers copy it when they are built, so it must
     * already be set when initViews runs.
     */
    private var planId = 0L
    /**
     * Null until the first detail request succeeds; showConfirmDialog does nothing while it is
     * null.
     */
    private var planDetail: AutoInvestPlanDetail? = null

    private lateinit var summaryController: AutoInvestDetailHeaderController
    private lateinit var chartController: BasicInfoController
    private lateinit var infoController: DataOverviewController
    private lateinit var statsController: CurrentParamController
    private lateinit var orderListController: OrderListController
    private lateinit var recordsController: AutoInvestDetailActionController
    /**
     * Handle for the refresh timer. onStop disposes and clears it, so a later onStart runs a
     * single fresh timer.
     */
    private var refreshSubscription: Disposable? = null

    override fun onIntentReceived(intent: Intent) {
        val uri = intent.data
        // A deep link's "id" query parameter takes priority over the "extra_id" extra. A missing,
        // empty or non-numeric id becomes 0.
        planId = if (uri != null) {
            UriParamUtils.getStringParam(uri, "id", "0").toLongOrNull() ?: 0L
        } else {
            intent.getLongExtra("extra_id", 0)
        }
    }

    override fun initViews() {
        binding.backImage.setOnClickListener { finish() }
        binding.shareImage.setOnSafeClick { showConfirmDialog() }
        binding.refreshLayout.setOnRefreshListener { reloadData() }
        // The share icon and the header controller's callback both open the share dialog.
        summaryController = AutoInvestDetailHeaderController(this, binding) { showConfirmDialog() }
        // Controllers that take a callback call reloadData themselves, which refreshes the detail
        // and the order list together.
        chartController = BasicInfoController(this, binding.basicInfoBinding, planId) { reloadData() }
        infoController = DataOverviewController(this, binding.dataOverviewBinding)
        statsController = CurrentParamController(this, binding.currentParamBinding, planId)
        orderListController = OrderListController(this, binding.orderListBinding, planId)
        recordsController = AutoInvestDetailActionController(this, binding, planId) {
            reloadData()
        }
    }

    private fun loadPlanDetail() {
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().fetchAutoInvestPlanDetail(planId),
            object : CommonObserver<HttpResult<AutoInvestPlanDetail>>() {
                // Every controller is rebound from the same response, so one refresh updates all
                // sections. The order list gets the target asset for its buy-amount label before
                // the detail that sets its average-price lines.
                override fun onSuccess(result: HttpResult<AutoInvestPlanDetail>) {
                    val detail = result.data
                    planDetail = detail
                    summaryController.bindDetail(detail)
                    chartController.showPlanDetail(detail)
                    infoController.bind(detail)
                    statsController.bind(detail)
                    orderListController.setBuyAmount(detail.targetAsset)
                    orderListController.setPlanDetail(detail)
                    recordsController.updateActions(detail)
                }

                override fun onFailure(e: ResponseError) {
                    ToastUtils.showDefault(e.message)
                }

                // Runs after both success and failure, so the pull-to-refresh spinner is turned
                // off whenever a request ends.
                override fun onFinish() {
                    binding.refreshLayout.isRefreshing = false
                }
            },
        )
    }

    private fun reloadData() {
        // The detail request and the order list's chart and page requests are started without
        // waiting for one another.
        loadPlanDetail()
        orderListController.reload()
    }

    private fun showConfirmDialog() {
        val referCode = UserSession.referCode
        // Before the first detail arrives there is nothing to share, so the tap is ignored.
        val detail = planDetail ?: return
        // With no cached referral code, one is fetched first and the dialog opens from its
        // callback using the fetched code.
        if (referCode.isEmpty()) {
            fetchReferralCode(this) {
                ShareDialog.showAutoInvest(supportFragmentManager, it, detail)
            }
        } else {
            ShareDialog.showAutoInvest(supportFragmentManager, referCode, detail)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An OK result for request code 10000 triggers a full reload.
        if (requestCode == 10000 && resultCode == Activity.RESULT_OK) {
            reloadData()
        }
    }

    override fun onStart() {
        super.onStart()
        startAutoRefresh()
    }

    override fun onStop() {
        super.onStop()
        refreshSubscription?.dispose()
        refreshSubscription = null
        // The basic-info controller's countdown is stopped together with the refresh timer.
        chartController.stopCountdown()
    }

    private fun startAutoRefresh() {
        // interval(0, 30, SECONDS) emits at once and then every 30 s, so each onStart reloads
        // immediately. observeOn moves reloadData onto the main thread, where the views are
        // touched.
        refreshSubscription = Observable.interval(0, 30, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                reloadData()
            }
    }

    /**
     * The manual-order dialog reports the chosen volume here, and it is passed to the action
     * controller unchanged.
     */
    override fun onVolumeSelected(volume: String) {
        recordsController.manualInvest(volume)
    }

    companion object {
        fun start(context: Context, id: Long) {
            val intent = Intent(context, AutoInvestDetailActivity::class.java)
            // Read back by onIntentReceived when the intent carries no data uri.
            intent.putExtra("extra_id", id)
            context.startActivity(intent)
        }
    }
}

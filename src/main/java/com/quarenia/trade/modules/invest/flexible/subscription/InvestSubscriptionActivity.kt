/*
 * Runs the screen where a user subscribes an amount of an asset into a flexible investment
 * product. The launching intent carries either a full InvestSummary or only an asset; with only an
 * asset, a placeholder summary is shown until the server's summary arrives. The Compose screen's
 * callbacks drive everything else: submitting the transfer, recording the user-agreement consent,
 * opening the APY detail dialog and the reward center. All shared state lives in the view model:
 * the current summary, the amount input, the termsAccepted flag that triggers a refetch on resume,
 * and the autoFetch flag that is switched off while a subscription request is in flight.
 */
package com.quarenia.trade.modules.invest.flexible.subscription

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.content.IntentCompat
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.base.util.getStringParam
import com.quarenia.trade.databinding.DialogInvestSubscriptionSuccessContentBinding
import com.quarenia.trade.model.assets.invest.InvestTransferBody
import com.quarenia.trade.model.invest.InvestSummary
import com.quarenia.trade.model.useragreement.UpdateUserGuideBody
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.account.reward.RewardCenterActivity
import com.quarenia.trade.modules.invest.flexible.dialog.InvestApyDetailDialog
import com.quarenia.trade.modules.useragreement.UserAgreementStore
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.SharePopWindowManager
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.compose.clickFastFilter
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import java.util.Calendar
import java.util.TimeZone

class InvestSubscriptionActivity : BaseComposeActivity() {

    private val viewModel: InvestSubscriptionViewModel by viewModels()

    override fun setupImmersionBar() {
        applyToActivity {
            setCompatMode(true)
        }
    }

    /**
     * A summary extra takes priority. If that extra is present but cannot be read as an
     * InvestSummary, nothing is applied and nothing is fetched. Otherwise the asset comes from the
     * data URI's "coin" parameter, and EXTRA_ASSET is read only when the intent has no data or
     * that lookup yields null.
     */
    override fun onIntentReceived(intent: Intent) {
        if (intent.hasExtra(EXTRA_INVEST_SUMMARY)) {
            val summary = IntentCompat.getParcelableExtra(intent, EXTRA_INVEST_SUMMARY, InvestSummary::class.java)
            summary?.let { viewModel.applySummary(it) }
        } else {
            val asset: String? = intent.data?.getStringParam("coin", "") ?: intent.getStringExtra(EXTRA_ASSET)
            // Placeholder summary holding only the asset until the fetched one arrives.
            viewModel.applySummary(
                InvestSummary(
                    asset = asset.orEmpty(),
                    rate = "0",
                    minAmount = "0",
                    ladderRule = null,
                    showRate = "0",
                    incEqStatus = "",
                    incEqInfo = null
                )
            )
            // The asset may still be null here and is passed to the request as is; a null becomes
            // an empty asset only in the placeholder.
            fetchInvestSummary(asset)
        }
    }

    override fun onResume() {
        super.onResume()
        // termsAccepted becomes true once the user has opened the reward center from the rate-hike
        // entry. Every later resume then refetches the summary, because this screen never resets
        // the flag.
        if (viewModel.termsAccepted) {
            fetchInvestSummary(viewModel.investSummary.asset)
        }
        // Both counters are recorded on every resume, whether or not a refetch happens.
        MetricsUtil.recordCounter(1071)
        MetricsUtil.recordUniqueCounter(1072)
    }

    private fun fetchInvestSummary(asset: String?) {
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().fetchInvestSummary(asset),
            object : CommonObserver<HttpResult<List<InvestSummary>>>() {
                override fun onSuccess(result: HttpResult<List<InvestSummary>>) {
                    // Only the first element of the returned list is applied. An empty list keeps
                    // the current summary, which may still be the placeholder with rate "0".
                    if (result.data.isNotEmpty()) {
                        viewModel.applySummary(result.data[0])
                    }
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils.showToast(error.message)
                }
            }
        )
    }

    @Composable
    override fun ComposeContentView() {
        // A subscribe action starts both requests together. The agreement request does not wait
        // for, or depend on, the transfer succeeding.
        InvestSubscriptionScreen(
            onBack = { finish() },
            onSubscribed = {
                submitSubscription()
                requestUserAgreement()
            },
            onApyClick = clickFastFilter {
                InvestApyDetailDialog.show(supportFragmentManager, viewModel.investSummary)
            },
            onRateHikeClick = {
                RewardCenterActivity.startRewardTab(this)
                viewModel.termsAccepted = true
            }
        )
    }

    private fun submitSubscription() {
        showProgress()
        // autoFetch stays off until onFinish turns it back on, after either success or failure.
        viewModel.autoFetch = false
        // The amount is the raw text of the input field, sent without parsing. The asset comes
        // from whichever summary is current.
        val body = InvestTransferBody(
            viewModel.inputState.input.text,
            viewModel.investSummary.asset,
            "0",
            "20000"
        )
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().investTransfer(body),
            object : CommonObserver<HttpResult<*>>() {
                override fun onSuccess(result: HttpResult<*>) {
                    // The dialog's content reads the input text and the asset, so it is shown
                    // before the next line clears the input.
                    showSubscriptionSuccessDialog()
                    viewModel.inputState.input = TextFieldValue("")
                    viewModel.updateIncEqInfo()
                    trackFirstInvestment()
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils.showToast(error.message)
                }

                override fun onFinish() {
                    dismissProgress()
                    viewModel.autoFetch = true
                }
            }
        )

        // These counters record the attempt when the request is sent, not its outcome.
        MetricsUtil.recordCounter(1073)
        MetricsUtil.recordUniqueCounter(1074)
    }

    private fun requestUserAgreement() {
        // The agreed flag is stored only after the server accepts the update. After a failure, the
        // call is repeated on the next subscription.
        if (UserAgreementStore.isAgreed("investment")) return
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().updateUserGuide(
                UpdateUserGuideBody("investment", "USER_AGREEMENT")
            ),
            object : CommonObserver<HttpResult<Void?>>() {
                override fun onSuccess(result: HttpResult<Void?>) {
                    UserAgreementStore.setAgreed("investment")
                }

                override fun onFailure(error: ResponseError?) {
                    ToastUtils2.showDefault(error?.message)
                }
            }
        )
    }

    @SuppressLint("SetTextI18n")
    private fun showSubscriptionSuccessDialog() {
        CommonCenterDialog.SimpleDialogBuilder(this)
            .setAlertWithIcon(true, R.drawable.ic_large_success, R.color.color_primary)
            .setTitleRes(R.string.subscription_success)
            .setContentViewFactory { container, _ ->
                val contentView = DialogInvestSubscriptionSuccessContentBinding.inflate(
                    LayoutInflater.from(container.context),
                    container,
                    false
                )

                contentView.tvAmount.text = "${viewModel.inputState.input.text} ${viewModel.investSummary.asset}"
                val nowMsTime = System.currentTimeMillis()
                val nowSecondTime = nowMsTime / 1000
                contentView.tvSubscriptionTime.text = TimeUtils.formatSeconds(nowSecondTime, "yyyy-MM-dd HH:mm")
                // Next full hour
                val nextSecondTime = nowSecondTime + 3600 - nowSecondTime % 3600
                contentView.tvInterestTime.text = TimeUtils.formatSeconds(nextSecondTime, "yyyy-MM-dd HH:mm")
                // 08:10:00 (GMT+8) on the following day
                val firstDistributionCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
                firstDistributionCalendar.timeInMillis = nowSecondTime * 1000
                firstDistributionCalendar.add(Calendar.DAY_OF_MONTH, 1)
                firstDistributionCalendar.set(Calendar.HOUR_OF_DAY, 8)
                firstDistributionCalendar.set(Calendar.MINUTE, 10)
                firstDistributionCalendar.set(Calendar.SECOND, 0)
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = firstDistributionCalendar.timeInMillis
                // Only the instant is passed on; how it is displayed depends on the time zone
                // TimeUtils formats in.
                contentView.tvFirstDistributionInterestTime.text = TimeUtils.formatSeconds(calendar.timeInMillis / 1000, "yyyy-MM-dd HH:mm")

                contentView.root
            }
            .setPositiveButtonResWithListener(R.string.goto_invest_account) { _, _ ->
                MainActivity.jumpToAssetAccount(this, "invest")
            }
            .show()
    }

    private fun trackFirstInvestment() {
        // The first-investment popup is requested once; after it is marked completed, later
        // subscriptions skip it. It receives the asset and the summary's total rate.
        if (SharePopWindowManager.isPopWinCompleted("first_investment")) {
            return
        }
        SharePopWindowManager.requestPopWin(
            "first_investment",
            asset = viewModel.investSummary.asset,
            value = viewModel.investSummary.getTotalRate()
        )
    }

    companion object {
        private const val EXTRA_INVEST_SUMMARY = "extra_invest_summary"
        private const val EXTRA_ASSET = "extra_asset"

        /**
         * Passes the whole summary as a parcelable extra, so the screen shows it without waiting
         * for a fetch.
         */
        fun launch(context: Context, investSummary: InvestSummary) {
            val intent = Intent(context, InvestSubscriptionActivity::class.java)
            intent.putExtra(EXTRA_INVEST_SUMMARY, investSummary)
            context.startActivity(intent)
        }

        /**
         * Passes only the asset, so onIntentReceived shows a placeholder and fetches the summary.
         */
        fun launchWithAsset(context: Context, asset: String) {
            val intent = Intent(context, InvestSubscriptionActivity::class.java)
            intent.putExtra(EXTRA_ASSET, asset)
            context.startActivity(intent)
        }

        /**
         * Both start overloads only delegate to the matching launch function.
         */
        fun start(context: Context, investSummary: InvestSummary) = launch(context, investSummary)

        fun start(context: Context, asset: String) = launchWithAsset(context, asset)
    }
}

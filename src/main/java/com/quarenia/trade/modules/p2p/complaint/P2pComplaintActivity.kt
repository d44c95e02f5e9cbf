/*
 * Hosts the complaint flow for one order, either creating a new complaint or following an existing
 * one. Intent extras choose the mode, and the first fragment goes into fl_container. The view
 * model's submitState drives both the progress animation and the switch from the create fragment
 * to the processing fragment. Once the flow is in processing, complaint details are polled
 * repeatedly; each result maps the complaint status back into submitState and refreshes the
 * defendant warning. User and opponent info load separately and feed the view model, and
 * pull-to-refresh reloads whichever data is still needed.
 */
package com.quarenia.trade.modules.p2p.complaint

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityP2pComplaintBinding
import com.quarenia.trade.model.p2p.P2pComplaintDetail
import com.quarenia.trade.model.p2p.P2pComplaintDetailWrapper
import com.quarenia.trade.model.p2p.mine.P2pUserInfo
import com.quarenia.trade.modules.p2p.complaint.ComplaintSupplementDialog.ComplaintSupplementListener
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.RxTimers
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class P2pComplaintActivity : BaseViewBindingActivity<ActivityP2pComplaintBinding>(), ComplaintSupplementListener {

    /**
     * Scoped to the activity through viewModels(), so its state survives recreation while the
     * flags below reset.
     */
    private val viewModel: P2pComplaintViewModel by viewModels()
    private var isCreateMode = false
    private var opponentUserId: String? = null
    /**
     * Makes sure the create-to-processing switch and the start of polling happen at most once per
     * activity instance.
     */
    private var recreateDialogShown = false

    override fun onIntentReceived(intent: Intent) {
        isCreateMode = intent.getBooleanExtra(KEY_IS_CREATE, false)
        opponentUserId = intent.getStringExtra(KEY_OPPONENT_USER_ID)
        viewModel.setOrderId(intent.getStringExtra(KEY_ORDER_ID))
        // The auto-show extra from launchView is stored as needRefresh on the view model.
        viewModel.needRefresh = intent.getBooleanExtra(KEY_AUTO_SHOW_RECREATE_DIALOG, false)
    }

    override fun initViews() {
        binding.ivBack.setOnClickListener { finish() }

        // A fragment already in fl_container means the activity was recreated, so no second
        // fragment is added and the submit state kept by the view model is not reset.
        val restored = supportFragmentManager.findFragmentById(R.id.fl_container) != null
        if (isCreateMode) {
            if (!restored) viewModel.setSubmitState(1) // CREATE
            val args = Bundle().apply {
                // The buyer flag defaults to true when absent and is passed on as the create
                // fragment's argument.
                putBoolean(ARG_IS_BUYER, intent.getBooleanExtra(ARG_IS_BUYER, true))
            }
            if (!restored) supportFragmentManager.beginTransaction().add(R.id.fl_container, P2pComplaintCreateFragment::class.java, args).commit()
        } else {
            if (!restored) supportFragmentManager.beginTransaction().add(R.id.fl_container, ComplaintProcessingFragment::class.java, null).commit()
            // In view mode polling starts at once; in create mode it waits until submitState
            // leaves 1.
            startDetailPolling()
        }

        viewModel.submitState.observe(this) { state ->
            if (isCreateMode && state != 1) {
                if (recreateDialogShown) {
                    return@observe
                }
                recreateDialogShown = true
                supportFragmentManager.beginTransaction().replace(R.id.fl_container, ComplaintProcessingFragment::class.java, null).commit()
                startDetailPolling()
            }
            // Map the submit state to the progress step
            when (state) {
                1 -> binding.processAnimationView.setStep(1)
                2 -> binding.processAnimationView.setStep(1)
                3 -> binding.processAnimationView.setStep(2)
                else -> binding.processAnimationView.setStep(3)
            }
        }

        viewModel.complaintDetail.observe(this) { detail ->
            detail?.let {
                // CREATED maps to 2, PENDING to 3, and any other status to 4, which the observer
                // above shows as the last step.
                viewModel.setSubmitState(
                    when (it.complaintStatus) {
                        "CREATED" -> 2
                        "PENDING" -> 3
                        else -> 4
                    },
                )
                updateDefendantWarning(it)
            }
        }

        binding.swipeRefresh.setOnRefreshListener {
            // User infos are reloaded only if either one is still missing; loadUserData's onFinish
            // then stops the spinner.
            if (!viewModel.areUserInfosLoaded()) {
                loadUserData()
            }
            // In the create state there is no complaint detail to fetch, so the spinner stops here
            // only when both user infos are already loaded.
            if (viewModel.submitState.value == 1) {
                // Only stop refresh when both user infos are loaded
                if (viewModel.areUserInfosLoaded()) {
                    binding.swipeRefresh.isRefreshing = false
                }
            } else {
                fetchComplaintDetail()
            }
        }
    }

    override fun applyTitleAndIcons() {
        // User data is first requested from applyTitleAndIcons rather than initViews.
        loadUserData()
    }

    /**
     * Fires the current-user and opponent-user requests in parallel and merges them; each result
     * is stored through doOnNext on the main thread. The subscription is dropped on DESTROY, a
     * failure from either request shows a toast, and onFinish stops the refresh spinner.
     */
    private fun loadUserData() {
        val firstRequest = HttpRequestUtils.getApiService().fetchP2pUserInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                viewModel.setUserInfo(result.data)
            }

        val secondRequest = HttpRequestUtils.getApiService()
            .fetchUserInfoById(opponentUserId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                viewModel.setPeerInfo(result.data)
            }

        Observable.merge(firstRequest, secondRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : CommonObserver<HttpResult<P2pUserInfo>>() {

                override fun onSuccess(result: HttpResult<P2pUserInfo>) {
                    // Already handled by doOnNext
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils.showToast(error.message)
                }

                override fun onFinish() {
                    binding.swipeRefresh.isRefreshing = false
                }
            })
    }

    /**
     * Stores the fetched complaint in the view model, which triggers the complaintDetail observer
     * and the status mapping. It is called from polling, pull-to-refresh and supplement
     * submission.
     */
    private fun fetchComplaintDetail() {
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().fetchP2pComplaintDetail(viewModel.orderId),
            object : CommonObserver<HttpResult<P2pComplaintDetailWrapper>>() {

                override fun onSuccess(result: HttpResult<P2pComplaintDetailWrapper>) {
                    viewModel.setComplaintDetail(result.data.complaint)
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils.showToast(error.message)
                }

                override fun onFinish() {
                    binding.swipeRefresh.isRefreshing = false
                }
            },
        )
    }

    private fun startDetailPolling() {
        // Fetches right away and then repeatedly, tied to the activity's DESTROY event.
        RxTimers.scheduleRepeating(this, 0, 5, ActivityEvent.DESTROY) {
            Logger.logDebug("P2pComplaintActivity", "intervalFetchDetail")
            fetchComplaintDetail()
        }
    }

    private fun updateDefendantWarning(detail: P2pComplaintDetail) {
        // Until the current user's info has loaded the right side is null, so the warning stays
        // hidden; a later poll re-evaluates it once the info arrives.
        val isDefendant = detail.defendantId == viewModel.userInfo.value?.imUserId
        if (isDefendant) {
            binding.llDefendantWarning.visibility = View.VISIBLE
            binding.tvDefendantWarning.setText(
                if (detail.complaintStatus == "FINISHED" || detail.complaintStatus == "CANCELED") {
                    R.string.p2p_complaint_defendant_finish_warning
                } else {
                    R.string.p2p_complaint_defendant_submit_warning
                },
            )
        } else {
            binding.llDefendantWarning.visibility = View.GONE
        }
    }

    override fun onSupplementSubmitted() {
        // Refreshes at once after a supplement instead of waiting for the next poll.
        fetchComplaintDetail()
    }

    companion object {
        private const val KEY_IS_CREATE = "key_is_create"
        private const val KEY_OPPONENT_USER_ID = "key_opponent_user_id"
        private const val KEY_ORDER_ID = "key_order_id"
        private const val KEY_AUTO_SHOW_RECREATE_DIALOG = "key_auto_show_recreate_dialog"
        private const val ARG_IS_BUYER = "arg_is_buyer"

        // Launch for creating a new complaint
        fun launchCreate(context: Context, isBuyer: Boolean, orderId: String, opponentUserId: String) {
            val intent = Intent(context, P2pComplaintActivity::class.java).apply {
                putExtra(KEY_IS_CREATE, true)
                putExtra(ARG_IS_BUYER, isBuyer)
                putExtra(KEY_ORDER_ID, orderId)
                putExtra(KEY_OPPONENT_USER_ID, opponentUserId)
            }
            context.startActivity(intent)
        }

        /**
         * Same as launchCreate, with the parameters in a different order.
         */
        fun start(context: Context, orderId: String, opponentUserId: String, isBuyer: Boolean) =
            launchCreate(context, isBuyer, orderId, opponentUserId)

        // Launch for viewing existing complaint
        fun launchView(
            context: Context,
            orderId: String,
            opponentUserId: String,
            autoShowRecreateDialog: Boolean,
        ) {
            val intent = Intent(context, P2pComplaintActivity::class.java).apply {
                putExtra(KEY_IS_CREATE, false)
                putExtra(KEY_ORDER_ID, orderId)
                putExtra(KEY_OPPONENT_USER_ID, opponentUserId)
                putExtra(KEY_AUTO_SHOW_RECREATE_DIALOG, autoShowRecreateDialog)
            }
            context.startActivity(intent)
        }
    }
}

/*
 * Drives the view shown when deposits for the selected asset and chain are unavailable, filling it
 * either with maintenance details from the server or with a delisting notice. refresh() is the
 * usual entry: it fetches maintenance info, which either marks the asset as enabled through the
 * view model or shows the reason, close time and details link, and then loads the subscription
 * switch state. A click on a checked switch sends an unsubscribe request at once, while a click on
 * an unchecked one opens a confirmation dialog; subscribe() is the public call that sends the
 * subscribe request. Each request reads the asset alias and chain from the view model when it is
 * sent and goes through HttpRequestUtils.subscribeUntilDestroy with the activity.
 */
package com.quarenia.trade.modules.assets.spot.deposit.controller

import android.view.View
import android.view.ViewGroup
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.IncludeDepositDisabledBinding
import com.quarenia.trade.model.assetmaintain.AssetMaintenance.AssetMaintenanceUIItem
import com.quarenia.trade.model.assets.AssetChainBody
import com.quarenia.trade.model.assets.DepositMaintainInfo
import com.quarenia.trade.model.assets.DepositMaintainSubscription
import com.quarenia.trade.modules.assets.spot.deposit.DepositActivity
import com.quarenia.trade.modules.assets.spot.deposit.dialogfragment.ConfirmSubscribeDialog
import com.quarenia.trade.modules.assets.spot.deposit.viewmodel.DepositViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.showDialogFragment
import com.quarenia.trade.utils.extensions.setSwitchButtonFunctionListener
import com.quarenia.uicommon.component.immersionbar.ImmersionBar
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2

/**
 * Holds no state of its own: the view model's message and selectedAsset alone decide which asset
 * and chain every request targets.
 */
class DepositDisabledController(
    private val binding: IncludeDepositDisabledBinding,
    private val viewModel: DepositViewModel,
    private val activity: DepositActivity
) {

    init {
        binding.switchButton.setSwitchButtonFunctionListener() {
            onSwitchClick()
        }
        // Runs once at construction, so the icon position is fixed for the screen size at that
        // moment.
        adjustTopMargin()
    }

    private fun adjustTopMargin() {
        // Content height is the screen height less the status bar and a 56dp bar in pixels; e.g. a
        // 2400 px screen, a 100 px status bar and 168 px for 56dp at 3x density give 2132 px.
        val contentHeight = DensityUtils.getScreenHeight(activity) - ImmersionBar.getStatusBarHeight(activity) - pxFromDpInt(56)
        // The icon sits 36% down that height: 2132 * 0.36 = 767.52, truncated to a 767 px top
        // margin below.
        val topMargin = contentHeight * 0.36f
        val view = binding.ivIcon
        val params = view.layoutParams
        (params as ViewGroup.MarginLayoutParams).topMargin = topMargin.toInt()
        // Assigning layoutParams again makes the view request a new layout with the changed
        // margin.
        view.layoutParams = params
    }

    private fun fetchSubscriptionStatus() {
        val alias = viewModel.message.value
        val chain = viewModel.selectedAsset.value?.chain
        val api = HttpRequestUtils.getApiService()
        // A null alias is passed as is, while a missing chain becomes an empty string.
        val observable = api.fetchDepositMaintainSubscription(alias, chain.orEmpty())
        HttpRequestUtils.subscribeUntilDestroy(
            activity,
            observable,
            object : CommonObserver<HttpResult<DepositMaintainSubscription>>() {

                // On failure the switch keeps its current state; only a toast is shown.
                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                }

                override fun onSuccess(t: HttpResult<DepositMaintainSubscription>) {
                    val subscribed = t.data.subscribed
                    binding.switchButton.isChecked = subscribed
                }
            }
        )
    }

    /**
     * Decides from the state before this click: unchecked means no subscription yet, so the user
     * must confirm in a dialog; checked sends the unsubscribe request with no confirmation.
     */
    private fun onSwitchClick() {
        if (!binding.switchButton.isChecked) {
            // subscribe, show the dialog to confirm
            val dialog = ConfirmSubscribeDialog()
            showDialogFragment(dialog, activity.supportFragmentManager)
        } else {
            // unsubscribe
            requestUnsubscribe()
        }
    }

    private fun fetchMaintainInfo() {
        // A missing alias, asset or chain ends the call with no request and no change to the view.
        val alias = viewModel.message.value ?: return
        val config = viewModel.selectedAsset.value ?: return
        val chain = config.chain ?: return

        val api = HttpRequestUtils.getApiService()
        val observable = api.fetchDepositMaintainInfo(alias, chain)
        HttpRequestUtils.subscribeUntilDestroy(
            activity,
            observable,
            object : CommonObserver<HttpResult<DepositMaintainInfo>>() {

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                    // A failed request still shows the view, with the generic maintenance text.
                    showMaintainInfo(null)
                }

                override fun onSuccess(t: HttpResult<DepositMaintainInfo>) {
                    val assetConfig = viewModel.selectedAsset.value ?: return
                    // Replies that arrive after the user switched asset or chain are dropped, so a
                    // late answer cannot overwrite the newer selection.
                    if (alias != viewModel.message.value || chain != assetConfig.chain) {
                        return
                    }

                    // The data returned from the server side may be null.
                    if (t.data?.isNotInMaintaining() == true) {
                        // deposits are enabled.
                        assetConfig.depositsEnabled = true
                        // The same config object, now flagged as enabled, is passed to
                        // viewModel.selectAsset instead of showing this view.
                        viewModel.selectAsset(assetConfig)
                    } else {
                        // Reached when data is null or still in maintenance; null gets the generic
                        // text.
                        showMaintainInfo(t.data)
                    }
                }
            }
        )
    }

    private fun openUrl(url: String) {
        CommonHybridActivity.jump(activity, url)
    }

    private fun openAnnouncement(item: AssetMaintenanceUIItem) {
        CommonHybridActivity.jump(activity, item.jumpUrl)
    }

    /**
     * Fills the maintenance view; null means no details, so the generic reason is shown and the
     * close time is hidden.
     */
    private fun showMaintainInfo(maintainInfo: DepositMaintainInfo?) {
        binding.ivIcon.setImageResource(R.drawable.img_empty_maintenance)

        // maintenance reason
        if (maintainInfo == null) {
            binding.tvReason.setText(R.string.deposit_wallet_maintaining)
            binding.tvCloseTime.visibility = View.GONE
        } else {
            binding.tvReason.text = maintainInfo.reason
            // maintenance time
            binding.tvCloseTime.visibility = View.VISIBLE
            // disableAt is formatted with the UTC offset and inserted into the close time string.
            binding.tvCloseTime.text = activity.getString(
                R.string.deposit_maintain_close_time,
                TimeUtils.formatWithUtcOffset(maintainInfo.disableAt, "yyyy-MM-dd HH:mm:ss")
            )
        }

        val url = maintainInfo?.url
        // Null info and an empty url both hide the details link.
        if (url.isNullOrEmpty()) {
            binding.tvMoreDetail.visibility = View.GONE
        } else {
            binding.tvMoreDetail.visibility = View.VISIBLE
            binding.tvMoreDetail.setText(R.string.more_detail)
            binding.tvMoreDetail.setOnSafeClick { openUrl(url) }
        }

        binding.switchButton.visibility = View.VISIBLE
        binding.layoutSubscribe.visibility = View.VISIBLE
        // Each render queries the subscription status again, so the switch is refreshed every time
        // maintenance info is shown.
        fetchSubscriptionStatus()
        binding.root.visibility = View.VISIBLE

        // Both the success and failure paths of fetchMaintainInfo end here, so this dismisses the
        // progress in either case.
        activity.dismissProgress()
    }

    private fun requestSubscribe() {
        // The progress is made non-cancelable for this request; onFinish dismisses it whatever the
        // outcome.
        activity.setProgressCancelable(false)
        val chain = viewModel.selectedAsset.value?.chain
        // A missing alias or chain is sent as an empty string in the request body.
        val body = AssetChainBody(viewModel.message.value.orEmpty(), chain.orEmpty())
        val observable = HttpRequestUtils.getApiService().subscribeDepositMaintain(body)
        HttpRequestUtils.subscribeUntilDestroy(
            activity,
            observable,
            object : CommonObserver<HttpResult<Void>>() {

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                }

                override fun onFinish() {
                    activity.dismissProgress()
                }

                override fun onSuccess(t: HttpResult<Void>) {
                    // The switch is checked only after the server accepts; a failure leaves it as
                    // it was.
                    binding.switchButton.isChecked = true
                    ToastUtils2.showDefault(activity.getString(R.string.set_success_1))
                }
            }
        )
    }

    private fun requestUnsubscribe() {
        activity.setProgressCancelable(false)
        val chain = viewModel.selectedAsset.value?.chain
        // Unlike the subscribe call, alias and chain are passed as separate arguments, and a null
        // alias is passed as is.
        val observable = HttpRequestUtils.getApiService().unsubscribeDepositMaintain(
            viewModel.message.value,
            chain.orEmpty()
        )
        HttpRequestUtils.subscribeUntilDestroy(
            activity,
            observable,
            object : CommonObserver<HttpResult<Void>>() {

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                }

                override fun onFinish() {
                    activity.dismissProgress()
                }

                override fun onSuccess(t: HttpResult<Void>) {
                    // Only success unchecks the switch.
                    binding.switchButton.isChecked = false
                    ToastUtils2.showDefault(activity.getString(R.string.cancel_success))
                }
            }
        )
    }

    /**
     * Sends the subscribe request; onSwitchClick only opens the confirmation dialog and never
     * calls this itself.
     */
    fun subscribe() {
        requestSubscribe()
    }

    fun hide() {
        binding.root.visibility = View.GONE
    }

    /**
     * While the view model reports loading, the generic maintenance text is shown with no
     * maintenance request; otherwise maintenance info is fetched for the current selection.
     */
    fun refresh() {
        if (viewModel.loading) {
            showMaintainInfo(null)
        } else {
            fetchMaintainInfo()
        }
    }

    /**
     * Shows a delisting notice instead of maintenance details: the reason names assetName, the
     * close time comes from item.startedAt, and no request is sent.
     */
    fun showDelisted(assetName: String, item: AssetMaintenanceUIItem) {
        binding.ivIcon.setImageResource(R.drawable.img_empty_maintenance)

        binding.tvReason.text = activity.getString(R.string.deposit_delisted_stop_tip, assetName)

        // maintenance time
        binding.tvCloseTime.visibility = View.VISIBLE
        binding.tvCloseTime.text = activity.getString(
            R.string.deposit_maintain_close_time,
            TimeUtils.formatWithUtcOffset(item.startedAt, "yyyy-MM-dd HH:mm:ss")
        )

        // The announcement link needs both the page flag and a non-empty url.
        if (item.jumpPageEnabled && !item.jumpUrl.isNullOrEmpty()) {
            binding.tvMoreDetail.visibility = View.VISIBLE
            binding.tvMoreDetail.setText(R.string.view_announcement)
            binding.tvMoreDetail.setOnSafeClick { openAnnouncement(item) }
        } else {
            binding.tvMoreDetail.visibility = View.GONE
        }

        // Delisted assets get no subscription controls, so both the switch and its layout are
        // hidden.
        binding.switchButton.visibility = View.GONE
        binding.layoutSubscribe.visibility = View.GONE
        binding.root.visibility = View.VISIBLE
    }
}

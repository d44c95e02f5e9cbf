/*
 * Lets a signed-in user turn the favorite-asset and holding-asset notices on or off. The switches
 * start from values saved in AccountPrefUtil. After the login check runs its block, a tap sends
 * the requested state to the server. Only a successful response saves that state, sets the switch,
 * shows a toast and records a status metric. Each request shows a progress dialog that onFinish
 * dismisses, and the two send methods mirror each other.
 */
package com.quarenia.trade.modules.setting.preference

import android.content.Context
import android.content.Intent
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivitySmartWatchSettingsBinding
import com.quarenia.trade.model.account.FavoriteAssetNoticeConfirmation
import com.quarenia.trade.model.account.HoldAssetNoticeConfirmation
import com.quarenia.trade.model.metrics.StatusMetricsItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AccountPrefUtil
import com.quarenia.trade.base.server.http.ApiClient
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.utils.LoginUtils
import com.quarenia.uicommon.utils.toast.ToastUtil
import com.quarenia.uicommon.extension.setOnSafeClick

class SmartWatchSettingsActivity : BaseViewBindingActivity<ActivitySmartWatchSettingsBinding>() {
    override fun setupListeners() {
        binding.apply {
            llBack.setOnClickListener { finish() }
            swSelfSelectedCoinType.setOnSafeClick {
                LoginUtils.checkLogin(this@SmartWatchSettingsActivity) {
                    // The requested state is the opposite of what the switch shows when the
                    // handler runs, e.g. checked sends false.
                    sendFavoriteAssetNotice(!swSelfSelectedCoinType.isChecked)
                }
            }
            swPositionCoinType.setOnSafeClick {
                LoginUtils.checkLogin(this@SmartWatchSettingsActivity) {
                    sendHoldingAssetNotice(!swPositionCoinType.isChecked)
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // Restores the last server-confirmed states, because only the success callbacks below
        // write these preferences.
        restoreSwitchStates()
    }

    private fun restoreSwitchStates() {
        binding.apply {
            swSelfSelectedCoinType.isChecked = AccountPrefUtil.isFavoriteAssetNoticeOpened()
            swPositionCoinType.isChecked = AccountPrefUtil.isHoldAssetNoticeOpened()
        }
    }

    private fun sendHoldingAssetNotice(opened: Boolean) {
        showProgressDialog()
        ApiClient.request(
            this,
            ApiClient.getInstance().getApi().confirmHoldingAssetNotice(HoldAssetNoticeConfirmation(opened)),
            object : CommonObserver<HttpResult<Void>>() {
                override fun onSuccess(response: HttpResult<Void>?) {
                    // Saved only after the server accepts, so the next launch restores the
                    // confirmed value rather than the tapped one.
                    AccountPrefUtil.setHoldingAssetDiscOpened(opened)
                    // Sets the switch from the confirmed value rather than relying on the tap.
                    binding.swPositionCoinType.isChecked = opened
                    ToastUtil.show(getString(if (opened) R.string.already_opened else R.string.already_closed))
                    // 193: holding asset notice status metric
                    MetricsUtil.addStatusMetricsItem(StatusMetricsItem(193, opened))
                }

                override fun onFailure(error: ResponseError) {
                    // No preference or switch update happens on this path, so the stored state
                    // stays as before.
                    ToastUtil.show(error.message)
                }

                override fun onFinish() {
                    // Paired with showProgressDialog above; it is kept in onFinish rather than in
                    // either outcome callback.
                    dismissProgressDialog()
                }
            },
        )
    }

    /**
     * Same flow as sendHoldingAssetNotice, but with the favorite-asset endpoint, preference,
     * switch and metric id.
     */
    private fun sendFavoriteAssetNotice(opened: Boolean) {
        showProgressDialog()
        ApiClient.request(
            this,
            ApiClient.getInstance().getApi().confirmFavoriteAssetNotice(FavoriteAssetNoticeConfirmation(opened)),
            object : CommonObserver<HttpResult<Void>>() {
                override fun onSuccess(response: HttpResult<Void>?) {
                    AccountPrefUtil.setFavoriteAssetDiscOpened(opened)
                    binding.swSelfSelectedCoinType.isChecked = opened
                    ToastUtil.show(getString(if (opened) R.string.already_opened else R.string.already_closed))
                    // 192: favorite asset notice status metric
                    MetricsUtil.addStatusMetricsItem(StatusMetricsItem(192, opened))
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtil.show(error.message)
                }

                override fun onFinish() {
                    dismissProgressDialog()
                }
            }
        )
    }

    companion object {
        /**
         * Passes no extras, because the screen reads its whole state from AccountPrefUtil.
         */
        fun start(context: Context) {
            val intent = Intent(context, SmartWatchSettingsActivity::class.java)
            context.startActivity(intent)
        }
    }
}

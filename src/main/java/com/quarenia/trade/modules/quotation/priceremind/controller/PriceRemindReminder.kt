/*
 * Decides whether to show a guide dialog for price reminders and, from its action, opens the
 * price-remind screen for the current market. Both public check methods read a stored counter
 * under the same key the dialog helper is given, return at 3 or more, and otherwise request the
 * user's existing price notices. An empty list or a failed request shows the dialog, while any
 * existing notice stores 3 so later checks stop before the request. The two check methods differ
 * only in the lifecycle the request is bound to.
 */
package com.quarenia.trade.modules.quotation.priceremind.controller

import android.content.Context
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.quotation.PriceRemindBean
import com.quarenia.trade.modules.quotation.priceremind.PriceRemindActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.widget.dialog.FunctionReminderDialog
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.android.FragmentEvent

/**
 * 价格提醒功能引导弹窗，最多展示 3 次；用户已设置过价格提醒时不再展示。
 */
class PriceRemindReminder(
    private val mContext: Context,
    private val tradingPair: String?,
    private val marketType: String
) {

    /**
     * The same counter key and limit 3 used by the check methods are passed to the helper; the
     * trailing lambda is the action for the go_to_setting button.
     */
    private fun showReminderDialog() {
        FunctionReminderDialog.showIfNeeded(
            mContext,
            "function_reminder_price_notification_showed_2",
            3,
            mContext.getString(R.string.price_remind),
            mContext.getString(R.string.price_remind_description),
            "anim_price_remind.json",
            mContext.getString(R.string.go_to_setting)
        ) {
            // Any marketType other than "SPOT" opens the perpetual screen; a null or empty pair
            // falls back to a default symbol, written with a slash for spot and without one for
            // perpetual.
            if (marketType == "SPOT") {
                PriceRemindActivity.startSpot(
                    mContext,
                    if (tradingPair.isNullOrEmpty()) "BTC/USDT" else tradingPair
                )
            } else {
                PriceRemindActivity.startPerpetual(
                    mContext,
                    if (tradingPair.isNullOrEmpty()) "BTCUSDT" else tradingPair
                )
            }
        }
    }

    fun checkAndShowForActivity(lifecycle: LifecycleProvider<ActivityEvent>) {
        val showedCount = KvStore.getInt("function_reminder_price_notification_showed_2", 0)
        // Returning here at 3 or more skips the network request entirely.
        if (showedCount >= 3) {
            return
        }
        HttpRequestUtils.subscribeUntilDestroy(
            lifecycle,
            HttpRequestUtils.getApiService().fetchMarketPriceNotice(null, null),
            object : CommonObserver<HttpResult<List<PriceRemindBean>>>() {
                override fun onSuccess(result: HttpResult<List<PriceRemindBean>>) {
                    if (result.data.isEmpty()) {
                        showReminderDialog()
                    } else {
                        // Writing the limit itself marks the guide as finished for a user who
                        // already has notices, so the next check returns early.
                        KvStore.putInt("function_reminder_price_notification_showed_2", 3)
                    }
                }

                override fun onFailure(responseError: ResponseError) {
                    // A failed request is treated like having no notices, so the guide can still
                    // appear.
                    showReminderDialog()
                }
            }
        )
    }

    fun checkAndShowForFragment(lifecycle: LifecycleProvider<FragmentEvent>) {
        val showedCount = KvStore.getInt("function_reminder_price_notification_showed_2", 0)
        if (showedCount >= 3) {
            return
        }
        // Same flow as the activity variant, but the request is tied to the fragment's view
        // lifecycle rather than to activity destruction.
        HttpRequestUtils.subscribeUntilDestroyView(
            lifecycle,
            HttpRequestUtils.getApiService().fetchMarketPriceNotice(null, null),
            object : CommonObserver<HttpResult<List<PriceRemindBean>>>() {
                override fun onSuccess(result: HttpResult<List<PriceRemindBean>>) {
                    if (result.data.isEmpty()) {
                        showReminderDialog()
                    } else {
                        KvStore.putInt("function_reminder_price_notification_showed_2", 3)
                    }
                }

                override fun onFailure(responseError: ResponseError) {
                    showReminderDialog()
                }
            }
        )
    }
}



/*
 * Drives two user actions on perpetual positions, each in an activity form and a fragment form.
 * Sharing reads the cached referral code; if it is empty, it fetches one first and then opens the
 * share dialog with it. Closing all starts in handleFlatAll and goes through a confirm dialog to a
 * request whose observer shows progress. The observer asks for the trade password on onRelogin and
 * shows PerpetualPositionFlatAllDialogFragment on success, and the verify listeners call
 * flatAllFrom* to resend the request. The PerpetualUtil object re-exposes the public helpers as
 * static methods for Java callers.
 */
package com.quarenia.trade.utils.extensions.perpetual

import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.aspectj.FilterFastClick
import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.base.server.http.ContextObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.model.demotrading.DemoTradingFlatAllPositionBody
import com.quarenia.trade.model.perpetual.PerpetualHistoryPosition
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.trade.modules.perpetual.transaction.dialog.PerpetualPositionFlatAllDialogFragment
import com.quarenia.trade.modules.strategy.dialog.ShareDialog
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.fetchReferralCode
import com.quarenia.trade.utils.extensions.fetchReferralCodeInFragment
import com.quarenia.trade.widget.dialog.TradePasswordVerifyDialogFragment
import com.quarenia.uicommon.component.dialog.CommonCenterDialog

fun sharePositionFromActivity(activity: BaseActivity, position: PerpetualPosition) {
    val referCode = UserSession.getReferCode()
    when {
        // An empty code means none is cached yet. The fetch callback receives the fetched code and
        // opens the same dialog.
        referCode.isEmpty() -> activity.fetchReferralCode {
            sharePositionActivityAfterLogin(activity, position, it)
        }
        else -> ShareDialog.showPerpetualPosition(
            activity.supportFragmentManager,
            referCode,
            position
        )
    }
}

/**
 * Shows the share dialog once the fetched referral code arrives.
 */
private fun sharePositionActivityAfterLogin(
    activity: BaseActivity,
    position: PerpetualPosition,
    referCode: String
) {
    ShareDialog.showPerpetualPosition(activity.supportFragmentManager, referCode, position)
}

private fun sharePositionFragmentAfterLogin(
    manager: FragmentManager,
    position: PerpetualPosition,
    referCode: String
) {
    ShareDialog.showPerpetualPosition(manager, referCode, position)
}

@FilterFastClick
fun handleFlatAll(activity: BaseActivity, position: PerpetualPosition) {
    // When sys is 4, the confirm dialog and the request are skipped and
    // PerpetualPositionFlatAllDialogFragment opens straight away.
    if (position.sys == 4) {
        PerpetualPositionFlatAllDialogFragment.show(
            activity.supportFragmentManager,
            position.market,
            position.side,
            position.perpetualTransactionType
        )
    } else {
        // Otherwise the user must confirm, and only the positive button leads to the request.
        CommonCenterDialog
            .ConfirmDialogBuilder(activity)
            .setAlertWithIcon(true)
            .setContentResWithHighlight(R.string.perpetual_market_flat_all_message)
            .setPositiveListener { dialog, _ ->
                confirmFlatAllActivity(activity, position, dialog)
            }
            .show()
    }
}

private fun confirmFlatAllActivity(
    activity: BaseActivity,
    position: PerpetualPosition,
    dialog: DialogInterface
) {
    // The request is bound to the activity, not to the dialog, so dismissing the dialog right
    // after starting the request leaves the request running.
    requestFlatAllActivity(activity, position)
    dialog.dismiss()
}

private fun confirmFlatAllFragment(
    fragment: BaseRefreshFragment,
    position: PerpetualPosition,
    dialog: DialogInterface
) {
    requestFlatAllFragment(fragment, position)
    dialog.dismiss()
}

private fun requestFlatAllActivity(activity: BaseActivity, position: PerpetualPosition) {
    // Shown here; the observer's onFinish hides it.
    activity.showProgress()
    // perpetualTransactionType 3 calls demoTradingFlatPerpetualPositionAll with a body object, and
    // any other value calls the plain endpoint with market and positionId. The call is tied to the
    // activity's lifetime.
    HttpRequestUtils.subscribeUntilDestroy(
        activity,
        if (position.perpetualTransactionType == 3)
            HttpRequestUtils.getApiService().demoTradingFlatPerpetualPositionAll(
                DemoTradingFlatAllPositionBody(position.market, position.positionId)
            )
        else
            HttpRequestUtils.getApiService().flatPerpetualPositionAll(
                position.market,
                position.positionId
            ),
        object : ContextObserver<HttpResult<Void>>(activity) {
            // A relogin response opens the trade-password dialog instead of failing.
            // ActivityFlatAllListener then resends this same request after verification, without a
            // second confirm.
            override fun onRelogin() {
                TradePasswordVerifyDialogFragment.show(
                    activity.supportFragmentManager,
                    ActivityFlatAllListener(activity, position)
                )
            }

            override fun onFinish() {
                activity.dismissProgress()
            }

            // No payload is read, since the response type is Void; only success matters.
            override fun onSuccess(result: HttpResult<Void>) {
                // Showing a dialog fragment after the state is saved would throw, so in that case
                // the result dialog is silently dropped.
                if (activity.isStateSaved) {
                    return
                }
                PerpetualPositionFlatAllDialogFragment.show(
                    activity.supportFragmentManager,
                    position.market,
                    position.side,
                    position.perpetualTransactionType
                )
            }
        }
    )
}

/**
 * Same flow as requestFlatAllActivity, but the subscription lasts until the fragment's view is
 * destroyed and the dialogs go to childFragmentManager.
 */
private fun requestFlatAllFragment(fragment: BaseRefreshFragment, position: PerpetualPosition) {
    fragment.showProgress()
    HttpRequestUtils.subscribeUntilDestroyView(
        fragment,
        if (position.perpetualTransactionType == 3)
            HttpRequestUtils.getApiService().demoTradingFlatPerpetualPositionAll(
                DemoTradingFlatAllPositionBody(position.market, position.positionId)
            )
        else
            HttpRequestUtils.getApiService().flatPerpetualPositionAll(
                position.market,
                position.positionId
            ),
        object : ContextObserver<HttpResult<Void>>(fragment.context) {
            // FragmentFlatAllListener repeats the request after the password is verified.
            override fun onRelogin() {
                TradePasswordVerifyDialogFragment.show(
                    fragment.childFragmentManager,
                    FragmentFlatAllListener(fragment, position)
                )
            }

            override fun onFinish() {
                fragment.dismissProgress()
            }

            override fun onSuccess(result: HttpResult<Void>) {
                // Skipped after the state is saved, for the same reason as in the activity
                // version.
                if (fragment.isStateSaved) {
                    return
                }
                PerpetualPositionFlatAllDialogFragment.show(
                    fragment.childFragmentManager,
                    position.market,
                    position.side,
                    position.perpetualTransactionType
                )
            }
        }
    )
}

/**
 * Entry point for ActivityFlatAllListener. It goes straight to the request, since the user already
 * confirmed before the relogin.
 */
fun flatAllFromActivity(activity: BaseActivity, position: PerpetualPosition) {
    requestFlatAllActivity(activity, position)
}

/**
 * Fragment entry point used by FragmentFlatAllListener, which also skips the confirm dialog.
 */
fun flatAllFromFragment(fragment: BaseRefreshFragment, position: PerpetualPosition) {
    requestFlatAllFragment(fragment, position)
}

@FilterFastClick
fun sharePerpetualPosition(
    fragment: BaseRefreshFragment,
    position: PerpetualPosition,
    fragmentManager: FragmentManager
) {
    // A fragment with no context is not attached, so nothing happens. The dialog goes to the
    // fragmentManager the caller passes, which need not be the fragment's own.
    if (fragment.context != null) {
        val referCode = UserSession.getReferCode()
        when {
            referCode.isEmpty() -> fragment.fetchReferralCodeInFragment {
                sharePositionFragmentAfterLogin(fragmentManager, position, it)
            }
            else -> ShareDialog.showPerpetualPosition(
                fragmentManager,
                referCode,
                position
            )
        }
    }
}

/**
 * Shows the history share dialog with the fetched code, passing profitType through unchanged.
 */
private fun shareHistoryPositionAfterLogin(
    manager: FragmentManager,
    position: PerpetualHistoryPosition,
    profitType: Int,
    referCode: String
) {
    ShareDialog.showPerpetualHistory(
        manager,
        referCode,
        position,
        profitType
    )
}

fun shareHistoryPosition(
    fragment: BaseRefreshFragment,
    position: PerpetualHistoryPosition,
    manager: FragmentManager,
    profitType: Int
) {
    // Same referral-code rule as sharePerpetualPosition, also guarded by the fragment having a
    // context, but without the FilterFastClick annotation.
    if (fragment.context != null) {
        val referCode = UserSession.getReferCode()
        when {
            referCode.isEmpty() -> fragment.fetchReferralCodeInFragment {
                shareHistoryPositionAfterLogin(
                    manager,
                    position,
                    profitType,
                    it
                )
            }
            else -> ShareDialog.showPerpetualHistory(
                manager,
                referCode,
                position,
                profitType
            )
        }
    }
}

@FilterFastClick
fun handleFlatAll(fragment: BaseRefreshFragment, position: PerpetualPosition) {
    // Mirrors the activity version of handleFlatAll, but uses childFragmentManager.
    if (position.sys == 4) {
        PerpetualPositionFlatAllDialogFragment.show(
            fragment.childFragmentManager,
            position.market,
            position.side,
            position.perpetualTransactionType
        )
    } else {
        // requireContext throws if the fragment is detached, so this path must run only while the
        // fragment is attached.
        CommonCenterDialog
            .ConfirmDialogBuilder(fragment.requireContext())
            .setAlertWithIcon(true)
            .setContentResWithHighlight(R.string.perpetual_market_flat_all_message)
            .setPositiveListener { dialog, _ ->
                confirmFlatAllFragment(fragment, position, dialog)
            }
            .show()
    }
}

/** The helpers above under the class name that callers use (PerpetualUtil.x(...)). */
object PerpetualUtil {
    /**
     * Each member forwards to the top-level function of the same name, qualified by package so
     * that it does not call itself.
     */
    @JvmStatic
    fun sharePositionFromActivity(activity: BaseActivity, position: PerpetualPosition) =
        com.quarenia.trade.utils.extensions.perpetual.sharePositionFromActivity(activity, position)

    @JvmStatic
    fun handleFlatAll(activity: BaseActivity, position: PerpetualPosition) =
        com.quarenia.trade.utils.extensions.perpetual.handleFlatAll(activity, position)

    @JvmStatic
    fun handleFlatAll(fragment: BaseRefreshFragment, position: PerpetualPosition) =
        com.quarenia.trade.utils.extensions.perpetual.handleFlatAll(fragment, position)

    @JvmStatic
    fun sharePerpetualPosition(fragment: BaseRefreshFragment, position: PerpetualPosition, fragmentManager: FragmentManager) =
        com.quarenia.trade.utils.extensions.perpetual.sharePerpetualPosition(fragment, position, fragmentManager)

    @JvmStatic
    fun shareHistoryPosition(fragment: BaseRefreshFragment, position: PerpetualHistoryPosition, manager: FragmentManager, profitType: Int) =
        com.quarenia.trade.utils.extensions.perpetual.shareHistoryPosition(fragment, position, manager, profitType)
}

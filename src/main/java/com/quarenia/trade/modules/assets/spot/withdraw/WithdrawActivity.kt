/*
 * Hosts the Compose withdraw screen and drives it from the activity lifecycle. start refuses to
 * launch when the user has no verification and shows a prompt instead; onCreate repeats that check
 * and finishes the activity once its prompt's listener fires. When the check passes, onCreate
 * reads the initial tab and an optional coin. A coin that WhitelistCache reports as whitelisted,
 * other than CET, is swapped for CET. Next comes a four-step guide the first time, then the
 * "WITHDRAWAL" popup messages. onResume refreshes the view model and onPause cancels its jobs, so
 * the work restarts each time the screen returns.
 */
package com.quarenia.trade.modules.assets.spot.withdraw

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.modules.assets.spot.withdraw.screen.WithdrawScreen
import com.quarenia.trade.modules.assets.spot.withdraw.viewmodel.WithdrawViewModel
import com.quarenia.trade.modules.functionguide.image.FunctionGuideDialog
import com.quarenia.trade.modules.functionguide.image.GuideItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.PopupWindowMessageManager
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.WhitelistCache
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import com.quarenia.uicommon.utils.toast.ToastUtils

class WithdrawActivity : BaseComposeActivity() {

    companion object {
        private const val EXTRA_INITIAL_TAB = "extra_initial_tab"
        private const val EXTRA_COIN = "extra_coin"

        /**
         * A null or empty coin is left out of the intent, so onCreate reads an empty string and
         * selects no asset; initialTab defaults to the first tab, 0.
         */
        @JvmStatic
        fun start(context: Context, coin: String? = null, initialTab: Int = 0) {
            // The check runs before the intent is built, so nothing is launched when it fails.
            if (!UserSession.hasAnyVerification()) {
                DialogUtil.showPrompt(context)
                return
            }
            val intent = Intent(context, WithdrawActivity::class.java)
            intent.putExtra(EXTRA_INITIAL_TAB, initialTab)
            if (!coin.isNullOrEmpty()) {
                intent.putExtra(EXTRA_COIN, coin)
            }
            context.startActivity(intent)
        }
    }

    private val viewModel: WithdrawViewModel by viewModels()
    /**
     * Set from the intent extra in onCreate, falling back to 0 when the extra is absent.
     */
    private var initialTab: Int = 0

    @Composable
    override fun renderContent() {
        WithdrawScreen(
            model = viewModel,
            onBack = { finish() },
            initialTab = initialTab,
            onToggle = { show ->
                if (show) showComposeProgressDialog()
                else hideComposeProgressDialog()
            }
        )
    }

    override fun setupImmersionBar() {
        applyToActivity { compatMode = true }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When this check fails, onCreate returns before reading any extras, so no asset is
        // selected, initialTab stays 0 and neither the guide nor the popups are shown.
        if (!UserSession.hasAnyVerification()) {
            DialogUtil.showPromptWithListener(this) {
                finish()
            }
            return
        }

        initialTab = intent.getIntExtra(EXTRA_INITIAL_TAB, 0)
        val coin = intent.getStringExtra(EXTRA_COIN).orEmpty()
        if (coin.isNotEmpty()) {
            viewModel.selectAsset(normalizeCoin(coin))
        }
        showGuideIfNeeded()
    }

    // Restricted assets cannot be withdrawn, so fall back to CET
    private fun normalizeCoin(coin: String): String {
        // For example, a whitelisted "ABC" shows the toast and returns "CET", "CET" itself passes
        // through unchanged, and any coin that is not whitelisted is returned as given.
        if (WhitelistCache.isWhitelisted(coin) && coin != "CET") {
            ToastUtils.showToast(getString(R.string.restricted_asset_withdraw_toast, coin))
            return "CET"
        }
        return coin
    }

    override fun onResume() {
        super.onResume()
        // Paired with cancelJobs in onPause, so data is reloaded on every return to the foreground
        // and stops while the activity is paused.
        viewModel.refresh()
        MetricsUtil.recordCounter(858)
        MetricsUtil.recordUniqueCounter(859)
    }

    override fun onPause() {
        super.onPause()
        viewModel.cancelJobs()
    }

    private fun showGuideIfNeeded() {
        val guideKey = "withdraw_guide_showed"
        // Once the guide under this key has been shown, later visits skip it and go straight to
        // the page popups.
        if (FunctionGuideDialog.isShown(guideKey)) {
            openWithdrawPage()
            return
        }

        val items = arrayListOf(
            GuideItem(
                getString(R.string.withdraw_newbie_guide_title_1),
                getString(R.string.withdraw_newbie_guide_description_1),
                R.drawable.img_withdraw_guide_1
            ),
            GuideItem(
                getString(R.string.withdraw_newbie_guide_title_2),
                getString(R.string.withdraw_newbie_guide_description_2),
                R.drawable.img_withdraw_guide_2
            ),
            GuideItem(
                getString(R.string.withdraw_newbie_guide_title_3),
                getString(R.string.withdraw_newbie_guide_description_3),
                R.drawable.img_withdraw_guide_3
            ),
            GuideItem(
                getString(R.string.withdraw_newbie_guide_title_4),
                getString(R.string.withdraw_newbie_guide_description_4),
                R.drawable.img_withdraw_guide_4
            )
        )

        // If the guide dialog cannot be shown, continue straight to the page popups
        runCatching {
            FunctionGuideDialog.show(
                supportFragmentManager, true, guideKey,
                getString(R.string.newbie_guide), "",
                getString(R.string.new_function_guide_experience_now), items,
                object : FunctionGuideDialog.Listener {
                    // Confirming only dismisses the dialog; the popups then open through
                    // onDismiss, so they appear after the guide closes by either route.
                    override fun onConfirm(dialog: FunctionGuideDialog?) {
                        dialog?.dismiss()
                    }

                    override fun onDismiss() {
                        openWithdrawPage()
                    }
                }
            )
        }.onFailure { openWithdrawPage() }
    }

    private fun openWithdrawPage() {
        // The "WITHDRAWAL" key selects which page's popup messages the manager shows.
        PopupWindowMessageManager.show(this, "WITHDRAWAL")
    }
}

/*
 * Turns a widget tap into navigation: it reads the "widget_action" string extra, picks a branch,
 * starts the matching screens, then finishes itself whether or not anything was started. Branches
 * that need a target read a second extra, "widget_market" or "widget_asset", and do nothing if
 * that extra is absent. Detail screens are launched together with MainActivity through
 * startActivities, which puts MainActivity beneath them in the stack. Every branch except home
 * also makes a tracking call after navigating.
 */
package com.quarenia.trade.modules.appwidget

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.modules.appwidget.utils.WidgetEventTracker
import com.quarenia.trade.modules.coin.CoinDetailPortraitActivity
import com.quarenia.trade.modules.quotation.marketinfo.MarketInfoActivity
import com.quarenia.trade.utils.MarketConfigUtils

/**
 * 接收 Widget 点击，按 `widget_action` 参数做不同跳转，处理完立即 finish。
 *
 * 支持的模式：
 * - `open_market_info`：跳转市场信息页（[MarketInfoActivity]），需配套 `widget_market`。
 * - `open_asset_profile`：跳转币种详情（[CoinDetailPortraitActivity]），需配套 `widget_asset`。
 * - `open_favorite_tab`：拉起 [MainActivity] 并定位到行情页。
 * - `open_login`：拉起 [MainActivity] 并打开登录页。
 * - `open_home`：拉起 [MainActivity]。
 * - 其他（含缺省）：不做任何跳转。
 */
class WidgetClickActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Navigation is handed off before finish(), so this activity never stays on screen, even
        // when the action is unknown or an extra is missing.
        handleAction(intent)
        finish()
    }

    private fun handleAction(intent: Intent) {
        // A missing action returns here, and any string that matches no branch below also starts
        // nothing.
        val action = intent.getStringExtra("widget_action") ?: return

        when (action) {
            "open_market_info" -> {
                val market = intent.getStringExtra("widget_market") ?: return
                openMarketInfo(market)
                // This tracking call still runs when openMarketInfo returned early because no
                // market info was found for the name.
                WidgetEventTracker.trackQuaternaryEvents()
            }

            "open_asset_profile" -> {
                val asset = intent.getStringExtra("widget_asset") ?: return
                openCoinDetail(asset)
                WidgetEventTracker.trackSecondaryEvents()
            }

            "open_favorite_tab" -> {
                openQuotationTab()
                WidgetEventTracker.trackSecondaryEvents()
            }

            "open_login" -> {
                openLogin()
                WidgetEventTracker.trackSecondaryEvents()
            }

            "open_home" -> {
                openHome()
            }
        }
    }

    /**
     * This is the only path that puts extras on the MainActivity intent; the other paths start
     * MainActivity with just FLAG_ACTIVITY_NEW_TASK.
     */
    private fun openQuotationTab() {
        val mainIntent = Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("checkedPosition", 1)
            putExtra("quotation_page", 0)
            putExtra("quotation_page_coin_page", 1)
        }
        startActivity(mainIntent)
    }

    private fun openHome() {
        val mainIntent = Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(mainIntent)
    }

    private fun openLogin() {
        val mainIntent = Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val intent = Intent(this, LoginActivity::class.java)
        // In startActivities the last intent ends up on top, so LoginActivity is shown first and
        // pressing back returns to MainActivity.
        startActivities(arrayOf(mainIntent, intent))
    }

    /**
     * 跳转币种详情，以 MainActivity 作为栈底。
     */
    private fun openCoinDetail(asset: String) {
        val mainIntent = Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val detailIntent = Intent(this, CoinDetailPortraitActivity::class.java).apply {
            putExtra("coin", asset)
        }
        startActivities(arrayOf(mainIntent, detailIntent))
    }

    /**
     * 跳转市场信息页，同样以 MainActivity 作为栈底；找不到市场信息时不跳转。
     */
    private fun openMarketInfo(market: String) {
        // A market name with no config entry returns here, so neither MainActivity nor
        // MarketInfoActivity is started.
        val marketInfo: MarketInfoItem = MarketConfigUtils.getMarketInfo(market) ?: return

        val mainIntent = Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val marketInfoIntent = Intent(this, MarketInfoActivity::class.java).apply {
            putExtra("marketInfo", marketInfo)
        }
        startActivities(arrayOf(mainIntent, marketInfoIntent))
    }
}

/*
 * Lets the user pick one of three stored theme modes (day, night, follow system) and puts a tick
 * next to the chosen one. currentMode is read from KvStore under "theme_mode", defaulting to
 * "day_mode", when the views are set up. Each row click runs a select method that updates
 * currentMode, writes it back through saveThemeMode, refreshes the ticks where needed and then
 * hands the change to NightModeUtils. Clicking the row of the mode already chosen returns at once,
 * with nothing saved or applied.
 */
package com.quarenia.trade.modules.setting.preference

import android.content.Context
import android.content.Intent
import android.view.View
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityThemeModeBinding
import com.quarenia.trade.modules.appwidget.utils.WidgetUpdater
import com.quarenia.trade.utils.KvStore
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.NightModeUtils

class ThemeModeSettingActivity : BaseViewBindingActivity<ActivityThemeModeBinding>() {

    companion object {
        @JvmStatic
        fun jump(context: Context) {
            context.startActivity(Intent(context, ThemeModeSettingActivity::class.java))
        }
    }

    /**
     * Holds "day_mode", "night_mode" or "follow_system". It is set in initViews before refreshUI
     * and the click listeners, which all read it.
     */
    private lateinit var currentMode: String

    override fun initViews() {
        currentMode = KvStore.getString2("theme_mode", "day_mode")
        refreshUI()

        binding.ivBack.setOnClickListener(this::onBackClick)
        binding.clDayMode.setOnSafeClick { selectDayMode() }
        binding.clNightMode.setOnSafeClick { selectNightMode() }
        binding.clFollowSystem.setOnSafeClick { selectFollowSystem() }
    }

    private fun onBackClick(view: View) { finish() }

    // 切换后明暗不变时手动刷新勾选状态
    private fun selectDayMode() {
        when (currentMode) {
            "day_mode" -> return
            "follow_system" -> {
                // Example: the mode is follow system and isNightMode is false, so picking day
                // keeps the same appearance and refreshUI moves the tick here. When isNightMode is
                // true, no refresh is done in this branch.
                currentMode = "day_mode"
                saveThemeMode()
                if (!NightModeUtils.isNightMode(this)) {
                    refreshUI()
                }
                NightModeUtils.setNightMode(false)
            }
            "night_mode" -> {
                currentMode = "day_mode"
                saveThemeMode()
                NightModeUtils.setNightMode(false)
            }
        }
    }

    private fun selectNightMode() {
        when (currentMode) {
            "day_mode" -> {
                currentMode = "night_mode"
                saveThemeMode()
                NightModeUtils.setNightMode(true)
            }
            "follow_system" -> {
                currentMode = "night_mode"
                saveThemeMode()
                if (NightModeUtils.isNightMode(this)) {
                    refreshUI()
                }
                NightModeUtils.setNightMode(true)
            }
            "night_mode" -> return
        }
    }

    private fun selectFollowSystem() {
        when (currentMode) {
            "day_mode" -> {
                currentMode = "follow_system"
                saveThemeMode()
                // Leaving a fixed mode refreshes only when isNightMode reports the appearance of
                // the mode being left: false after day_mode here, true after night_mode below.
                if (!NightModeUtils.isNightMode(this)) {
                    refreshUI()
                }
                NightModeUtils.followSystem()
            }
            "follow_system" -> return
            "night_mode" -> {
                currentMode = "follow_system"
                saveThemeMode()
                if (NightModeUtils.isNightMode(this)) {
                    refreshUI()
                }
                NightModeUtils.followSystem()
            }
        }
    }

    private fun saveThemeMode() {
        // This is saved before any NightModeUtils call, so anything that runs initViews afterwards
        // reads the new mode from KvStore.
        KvStore.putString2("theme_mode", currentMode)

        // 通知小组件刷新
        WidgetUpdater.applyThemeChange(this)
    }

    private fun refreshUI() {
        // Exactly one tick is VISIBLE, and the other two are INVISIBLE, so they keep their layout
        // space. Any value other than day_mode and night_mode shows the follow-system tick.
        when (currentMode) {
            "day_mode" -> {
                binding.ivDayMode.visibility = View.VISIBLE
                binding.ivNightMode.visibility = View.INVISIBLE
                binding.ivFollowSystem.visibility = View.INVISIBLE
            }
            "night_mode" -> {
                binding.ivDayMode.visibility = View.INVISIBLE
                binding.ivNightMode.visibility = View.VISIBLE
                binding.ivFollowSystem.visibility = View.INVISIBLE
            }
            else -> {
                binding.ivDayMode.visibility = View.INVISIBLE
                binding.ivNightMode.visibility = View.INVISIBLE
                binding.ivFollowSystem.visibility = View.VISIBLE
            }
        }
    }
}

/*
 * Hosts a Compose screen in a plain activity: onCreate sets a ComposeView as the content view, and
 * its content wraps CommonActionBarDemoContent in QuareNiaTheme, choosing the dark or light
 * palette from NightModeUtils and wiring the back action to finish this activity.
 */
package com.quarenia.trade.modules.setting.devconfig.demo

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.QuareNiaTheme
import com.quarenia.uicommon.utils.NightModeUtils

class CommonActionBarDemoActivity : AppCompatActivity() {

    companion object {
        @Composable
        private fun renderActionBar(activity: CommonActionBarDemoActivity) {
            QuareNiaTheme(
                if (NightModeUtils.isDarkMode()) AppTheme.ThemeColors.Dark else AppTheme.ThemeColors.Light
            ) {
                renderBackButton(activity)
            }
        }

        @Composable
        private fun renderBackButton(activity: CommonActionBarDemoActivity) {
            // The bound finish reference closes this activity on back click without setting any
            // result.
            CommonActionBarDemoContent(onBackClick = activity::finish)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val composeView = ComposeView(this).apply {
            setContent {
                renderActionBar(activity = this@CommonActionBarDemoActivity)
            }
        }
        setContentView(composeView)
    }
}

/*
 * Supplies a center dialog with a view that renders the given composable. createView builds a
 * ComposeView from the parent's context. Its content is wrapped in ComposeUiTheme, using dark or
 * light colors.
 */
package com.quarenia.composeui.widget.dialog

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.ComposeUiTheme
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.utils.NightModeUtils

class CenterDialogComposeContentViewAdapter(
    private val content: @Composable () -> Unit,
) : CommonCenterDialog.ContentViewFactory {

    @Composable
    private fun renderThemedContent() {
        // Dark mode is checked when this composes, so the palette follows NightModeUtils at that
        // moment rather than being fixed at construction.
        ComposeUiTheme(if (NightModeUtils.isDarkMode()) AppTheme.ThemeColors.Dark else AppTheme.ThemeColors.Light) {
            renderContent()
        }
    }

    @Composable
    private fun renderContent() {
        content()
    }

    override fun createView(
        parent: ViewGroup,
        dialog: CommonCenterDialog,
    ): View {
        // Using the parent's context gives the view the dialog's window context.
        val composeContentView = ComposeView(parent.context)
        composeContentView.setContent {
            renderThemedContent()
        }
        return composeContentView
    }
}

/*
 * Shows a dialog fragment's content in a ComposeView wrapped in the app theme, choosing dark or
 * light colors from night mode when the content is composed. A Compose state flag controls a
 * progress dialog drawn over the content. showComposeProgressDialog sets the flag together with
 * the cancelable flag and the dismiss callback, and hideComposeProgress clears the flag and drops
 * the callback. Subclasses supply the screen by overriding composeContent or ComposeContentView.
 */
package com.quarenia.trade.widget.dialog.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.QuareNiaTheme
import com.quarenia.trade.widget.compose.dialog.ProgressDialog
import com.quarenia.uicommon.utils.NightModeUtils

abstract class BaseBottomComposeDialogFragment : BaseDialogFragment() {

    /**
     * The screen's content. Subclasses override this or ComposeContentView (the name most of
     * them use); each default hands over to the other.
     */
    @Composable
    open fun composeContent() {
        ComposeContentView()
    }

    @Composable
    open fun ComposeContentView() {
    }

    /**
     * These are plain fields, not Compose state, so changing them alone does not recompose; the
     * progress dialog reads them when showProgress changes, which is why they are set together
     * with it.
     */
    private var cancelable = false
    private var onDismissCallback: (() -> Unit)? = null

    private var showProgress = mutableStateOf(false)

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                showProgress = remember { showProgress }
                QuareNiaTheme(
                    theme = if (NightModeUtils.isDarkMode())
                        AppTheme.ThemeColors.Dark else AppTheme.ThemeColors.Light
                ) {
                    composeContent()
                    // The progress dialog is composed after the content, so it sits above it, and
                    // only while the flag is true.
                    if (showProgress.value) {
                        // A tap outside dismisses only when cancelable, and only then is the flag
                        // cleared. The callback runs on every onDismiss, cancelable or not.
                        ProgressDialog(
                            dismissOnClickOutside = cancelable,
                            onDismiss = {
                                if (cancelable) showProgress.value = false
                                onDismissCallback?.invoke()
                            }
                        )
                    }
                }
            }
        }
    }

    fun showComposeProgressDialog(cancelable: Boolean = false, onDismiss: (() -> Unit)? = null) {
        showProgress.value = true
        this.cancelable = cancelable
        onDismissCallback = onDismiss
    }

    /**
     * Dropping the callback here means a later dismiss cannot invoke a stale handler.
     */
    fun hideComposeProgress() {
        showProgress.value = false
        onDismissCallback = null
    }
}

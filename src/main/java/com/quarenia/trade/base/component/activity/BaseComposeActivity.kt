package com.quarenia.trade.base.component.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.QuareNiaTheme
import com.quarenia.trade.widget.compose.dialog.ProgressDialog
import com.quarenia.uicommon.utils.NightModeUtils

/**
 * 全 Compose 页面的 Activity 基类
 *
 * 写法规范：
 * - 必须重写抽象@Composable方法`renderContent`
 * - 不允许调用 setContentView(layoutResId)
 * - 不允许重写(protected) getLayoutResId
 */
abstract class BaseComposeActivity : BaseActivity() {

    @Composable
    private fun composeRoot() {
        // On first composition, remember returns this same MutableState, so later reads subscribe
        // to the instance that show and hide write.
        progressState = remember { progressState }
        QuareNiaTheme(if (NightModeUtils.isDarkMode()) AppTheme.ThemeMode.Dark else AppTheme.ThemeMode.Light) {
            composeDialogLayer()
        }
    }

    @Composable
    private fun composeDialogLayer() {
        renderContent()
        // Reading the value here recomposes this layer whenever showComposeProgressDialog or
        // hideComposeProgressDialog toggles it.
        if (progressState.value) {
            ProgressDialog(progressCancelable)
        }
    }

    /**
     * The page content. Screens override either renderContent or ComposeContentView; by default
     * renderContent draws ComposeContentView.
     */
    @Composable
    open fun renderContent() {
        ComposeContentView()
    }

    @Composable
    open fun ComposeContentView() {
    }

    /**
     * Runs once after the content view is set (from initViews).
     */
    open fun initializeView() {}

    /**
     * Runs once after initializeView (from setupListeners).
     */
    open fun registerListener() {}

    override fun initViews() {
        super.initViews()
        initializeView()
    }

    override fun setupListeners() {
        super.setupListeners()
        registerListener()
    }

    /**
     * This is a plain field, not state, so changing it alone does not recompose the dialog.
     */
    private var progressCancelable: Boolean = false
    private var progressState: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Show progress dialog.
     */
    fun showComposeProgressDialog(cancelable: Boolean = false) {
        progressState.value = true
        progressCancelable = cancelable
    }

    /**
     * Hide progress dialog.
     */
    fun hideComposeProgressDialog() {
        progressState.value = false
    }

    /**
     * 仅私有兼容，MUST not override!!
     */
    override fun getLayoutResId(): Int {
        // 0 is the only id setContentView accepts. Any other value throws.
        return 0
    }

    /**
     * 仅私有兼容，MUST not call!!
     */
    override fun setContentView(layoutResId: Int) {
        if (layoutResId != 0) {
            // forbidden setContentView(layoutId)
            throw IllegalStateException("this base is only for Compose.")
        }
        // The composed tree is theme, then content, then an optional progress dialog layered on
        // top.
        val composeView = ComposeView(this)
        composeView.setContent { composeRoot() }
        // Calls the View overload, not this Int one, so this does not recurse.
        setContentView(composeView)
    }
}

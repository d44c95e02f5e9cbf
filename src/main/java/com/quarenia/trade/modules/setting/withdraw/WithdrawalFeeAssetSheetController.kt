/*
 * Attaches a Compose bottom sheet for choosing the asset that pays a withdrawal fee to an
 * activity, backed by an activity-scoped view model. The constructor adds a ComposeView over the
 * activity content and starts two lifecycle-bound collectors: one passes each view model event to
 * show, the other toggles the activity's progress indicator. openSheet requests the asset list and
 * sets the visibility flag, which makes the composition render the sheet. A picked row goes back
 * to the view model, with an empty string meaning the transfer asset.
 */
package com.quarenia.trade.modules.setting.withdraw

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.QuareNiaTheme
import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.widget.compose.WithdrawFeeAssetBottomSheet
import com.quarenia.trade.widget.compose.WithdrawFeeAssetUiState
import com.quarenia.trade.widget.show
import com.quarenia.uicommon.utils.NightModeUtils
import kotlinx.coroutines.launch

class WithdrawalFeeAssetSheetController(activity: BaseActivity) {

    /**
     * Scoped to the activity, so every caller using the same activity gets this same view model
     * instance.
     */
    private val viewModel: WithdrawalFeeAssetViewModel =
        ViewModelProvider(activity)[WithdrawalFeeAssetViewModel::class.java]

    /**
     * Compose state read by buildSheetBody and also handed to the sheet as selectedState.
     */
    private val sheetVisible = mutableStateOf(false)

    init {
        val contentView: ViewGroup = activity.findViewById(android.R.id.content)
        val composeView = ComposeView(activity)
        composeView.setContent { buildRootContent() }
        contentView.addView(
            composeView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )

        activity.lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED and restarts each time
            // it returns there.
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect {
                    show(it)
                }
            }
        }
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.submitting.collect {
                    // Null means no submission state yet, so the progress indicator is left
                    // untouched.
                    it ?: return@collect
                    if (it) {
                        activity.showProgress()
                    } else {
                        activity.dismissProgress()
                    }
                }
            }
        }
    }

    @Composable
    private fun SheetContent() {
        val feeAssets = viewModel.feeAssets.collectAsState().value
        val selectedAsset = viewModel.selectedAsset.collectAsState().value
        // Rebuilt only when feeAssets changes; the first row is the transfer-asset choice with an
        // empty key, so ["A","B"] yields three rows.
        val assets: List<WithdrawFeeAssetUiState> =
            remember(feeAssets) {
                listOf(
                    WithdrawFeeAssetUiState(
                        key = "",
                        displayName = "",
                        isUseTransferAsset = true
                    )
                ).plus(feeAssets.map {
                    WithdrawFeeAssetUiState(
                        key = it,
                        displayName = it
                    )
                })
            }
        // An empty selectedAsset matches the transfer row, otherwise the row with an equal key;
        // null if nothing matches.
        val selectedItem = assets.find {
            if (it.isUseTransferAsset) {
                selectedAsset.isEmpty()
            } else {
                it.key == selectedAsset
            }
        }
        WithdrawFeeAssetBottomSheet(
            selectedState = sheetVisible,
            list = assets,
            selected = selectedItem,
            onSelected = {
                onAssetSelected(it)
            }
        )
    }

    private fun onAssetSelected(userData: WithdrawFeeAssetUiState) {
        // Maps the transfer row back to "", matching the empty-key check used when finding the
        // selected row.
        viewModel.setWithdrawalFeeAsset(if (userData.isUseTransferAsset) "" else userData.key)
    }

    @Composable
    private fun buildRootContent() {
        val isDark = NightModeUtils.isDarkMode()
        val themeColors = if (isDark) AppTheme.ThemeColors.Dark else AppTheme.ThemeColors.Light
        QuareNiaTheme(themeColors) {
            buildSheetBody()
        }
    }

    @Composable
    private fun buildSheetBody() {
        if (!sheetVisible.value) {
            return
        }
        SheetContent()
    }

    fun openSheet() {
        // The list is requested before showing, so the sheet first renders whatever feeAssets
        // already holds.
        viewModel.fetchWithdrawalFeeAssets()
        sheetVisible.value = true
    }
}

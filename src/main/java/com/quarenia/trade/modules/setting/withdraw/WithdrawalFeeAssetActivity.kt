/*
 * Hosts the withdrawal fee asset screen in Compose, backed by an activity-scoped
 * WithdrawalFeeAssetViewModel. The screen reads the view model directly. The activity collects the
 * view model's toast and loading flows only while started, turning them into toasts and a progress
 * dialog. Data is requested in loadData, after the base class's own loading step.
 */
package com.quarenia.trade.modules.setting.withdraw

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quarenia.trade.base.aspectj.CheckLogin
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.widget.ToastPresenter
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import kotlinx.coroutines.launch

class WithdrawalFeeAssetActivity : BaseComposeActivity() {

    /**
     * Obtained through viewModels(), so the same instance is handed to the screen and survives
     * configuration changes.
     */
    private val viewModel: WithdrawalFeeAssetViewModel by viewModels()

    companion object {

        @CheckLogin
        fun jump(context: Context) {
            val intent = Intent(context, WithdrawalFeeAssetActivity::class.java)
            context.startActivity(intent)
        }
    }

    @Composable
    override fun ComposeContentView() {
        // The trailing lambda is the screen's exit callback, which closes the activity.
        WithdrawalFeeAssetScreen(viewModel = viewModel) {
            finish()
        }
    }

    override fun setupImmersionBar() {
        applyToActivity {
            fitsSystemWindow(true)
        }
    }

    override fun initializeView() {
        this.lifecycleScope.launch {
            // Collection is cancelled below STARTED and restarted on return, so background
            // emissions are not shown.
            repeatOnLifecycle(
                state = Lifecycle.State.STARTED
            ) {
                viewModel.toastMessages.collect { message ->
                    ToastPresenter.show(message)
                }
            }
        }

        // Shows or hides the progress dialog as the loading state changes
        this.lifecycleScope.launch {
            repeatOnLifecycle(
                state = Lifecycle.State.STARTED
            ) {
                // A null value is ignored, leaving the dialog as it is.
                viewModel.loadingState.collect { isLoading ->
                    if (isLoading != null) {
                        if (isLoading) {
                            showProgressDialog()
                        } else {
                            dismissProgressDialog()
                        }
                    }
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()

        viewModel.fetchData()
    }
}

/*
 * Hosts a Compose screen where the user gives a reason before blocking another P2P user. The
 * target user id and merchant flag arrive as intent extras and go to the view model, and the
 * reason list is loaded once the title is applied. Confirming hides the keyboard and submits. The
 * view model's submitting state drives a progress dialog, and a true value on the success flow
 * finishes the activity.
 */
package com.quarenia.trade.modules.p2p.mine.userinfo.reason

import android.content.Context
import android.content.Intent

import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.uicommon.component.immersionbar.ImmersionBarConfig
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import com.quarenia.uicommon.utils.KeyboardUtils

import kotlinx.coroutines.launch

class P2pBlockReasonActivity : BaseComposeActivity() {

    private val viewModel by viewModels<P2pBlockReasonViewModel>()

    @Composable
    override fun ComposeContentView() {
        val showProgress by viewModel.submittingFlow.collectAsStateWithLifecycle()
        // Mirror the submitting state with the progress dialog
        LaunchedEffect(showProgress) {
            if (showProgress) {
                showComposeProgressDialog()
            } else {
                hideComposeProgressDialog()
            }
        }
        // Back and cancel both just close the screen; only confirm submits the block.
        P2pBlockReasonScreen(
            model = viewModel,
            onBack = { finish() },
            onCancel = { finish() },
            onConfirm = {
                KeyboardUtils.hideKeyboard(this)
                viewModel.submitBlock()
            }
        )
    }

    override fun onIntentReceived(intent: Intent?) {
        super.onIntentReceived(intent)
        // A missing extra becomes an empty id rather than null, and the merchant flag falls back
        // to false when the extra or the whole intent is absent.
        val targetUserId = intent?.getStringExtra(EXTRA_IM_USER_ID).orEmpty()
        val isMerchant = intent?.getBooleanExtra(EXTRA_IS_MERCHANT, false) == true
        viewModel.setBlockTarget(targetUserId, isMerchant)
    }

    override fun registerListener() {
        super.registerListener()
        // Collection runs in lifecycleScope, so it ends when the activity is destroyed;
        // FinishSignalCollector ignores false values and finishes only on true.
        lifecycleScope.launch {
            viewModel.blockSucceededFlow.collect(FinishSignalCollector(this@P2pBlockReasonActivity))
        }
    }

    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        viewModel.loadReasonList()
    }

    override fun setupImmersionBar() {
        applyToActivity {
            applyImmersionBar(this)
        }
    }

    private fun applyImmersionBar(config: ImmersionBarConfig) {
        config.isCompatMode = true
    }

    companion object {
        private const val EXTRA_IM_USER_ID = "im_user_id"
        private const val EXTRA_IS_MERCHANT = "is_merchant"

        /**
         * Writes both extras under the same keys that onIntentReceived reads back.
         */
        fun start(context: Context, imUserId: String, isMerchant: Boolean) {
            val intent = Intent(context, P2pBlockReasonActivity::class.java)
            intent.putExtra(EXTRA_IM_USER_ID, imUserId)
            intent.putExtra(EXTRA_IS_MERCHANT, isMerchant)
            context.startActivity(intent)
        }
    }
}

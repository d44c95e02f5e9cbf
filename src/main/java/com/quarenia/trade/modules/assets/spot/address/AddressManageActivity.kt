/*
 * Shows the address-management screen with the activity's view model, an isLocal flag taken from
 * the launch intent, and finish as its back action. start builds that intent, and onCreate reads
 * the flag back under the same key. A back callback first clears a non-Idle address list state, so
 * a back press from a non-Idle list returns it to Idle instead of closing; only from Idle does
 * back pass through.
 */
package com.quarenia.trade.modules.assets.spot.address

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.modules.assets.spot.address.screen.AddressManageScreen
import com.quarenia.trade.modules.assets.spot.address.viewmodel.AddressManageViewModel
import com.quarenia.uicommon.component.immersionbar.applyToActivity

class AddressManageActivity : BaseComposeActivity() {

    private val viewModel: AddressManageViewModel by viewModels()

    private var isLocal = false

    companion object {
        fun start(context: Context, isLocal: Boolean) {
            val intent = Intent(context, AddressManageActivity::class.java).apply {
                putExtra(EXTRA_IS_LOCAL, isLocal)
            }
            context.startActivity(intent)
        }

        /**
         * Key shared by start and onCreate; both must use it for the flag to arrive.
         */
        private const val EXTRA_IS_LOCAL = "extra_is_local"
    }

    @Composable
    override fun ComposeContentView() {
        AddressManageScreen(
            viewModel = viewModel,
            isLocal = isLocal,
            onBack = ::finish,
        )
    }

    override fun setupImmersionBar() {
        applyToActivity {
            setCompatMode(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A launch without the extra falls back to false.
        isLocal = intent.getBooleanExtra(EXTRA_IS_LOCAL, false)

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // A non-idle list state is reset first; otherwise back is handled normally.
                    if (viewModel.addressListStateFlow.value != AddressManageViewModel.AddressListState.Idle) {
                        viewModel.resetListState()
                    } else {
                        // Disabling the callback first keeps the re-dispatched back press from
                        // reaching this same handler again, so the default handling runs.
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        )
    }
}

/*
 * Runs a liveness check for a P2P order through the Sumsub SDK. Currency, amount and an optional
 * saved history are read from the launching intent; the history is then either restored into the
 * view model or the view model is asked to create one. The verify button is enabled once the
 * history has an access token and there is no error, and pressing it builds and launches the SDK
 * with that token. SDK state changes either submit the history id or close the screen, and view
 * model events set the result and finish. sdkLaunched, isSdkRunning and sumsubSdk track one SDK
 * session and are reset in onResume and onDestroy.
 */
package com.quarenia.trade.modules.p2p.orders.verify

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.os.BundleCompat
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.model.p2p.verify.LivenessCheckHistory
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.Logger
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.sumsub.sns.core.SNSMobileSDK
import com.sumsub.sns.core.withHandlers
import com.sumsub.sns.core.data.listener.TokenExpirationHandler
import com.sumsub.sns.core.data.model.SNSSDKState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

class P2pLivenessActivity : BaseComposeActivity() {

    companion object {
        const val EXTRA_BASE_CURRENCY = "extra_base"
        const val EXTRA_BASE_AMOUNT = "extra_base_amount"
        /**
         * Private, so a saved history can only be attached through start.
         */
        private const val EXTRA_HISTORY = "extra_history"

        /**
         * A null or empty currency or amount is left out of the intent, so onIntentReceived later
         * reads null for it.
         */
        fun start(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            baseCurrency: String?,
            baseAmount: String?,
            history: LivenessCheckHistory
        ) {
            val intent = Intent(context, P2pLivenessActivity::class.java)
            if (!baseCurrency.isNullOrEmpty()) intent.putExtra(EXTRA_BASE_CURRENCY, baseCurrency)
            if (!baseAmount.isNullOrEmpty()) intent.putExtra(EXTRA_BASE_AMOUNT, baseAmount)
            intent.putExtra(EXTRA_HISTORY, history)
            launcher.launch(intent)
        }
    }

    private val viewModel: P2pLivenessViewModel by viewModels()

    /**
     * Non-null while a session exists; the verify callback checks this so a second tap does not
     * launch another SDK.
     */
    private var sumsubSdk: SNSMobileSDK.SDK? = null
    private var baseCurrency: String? = null
    private var baseAmount: String? = null
    private var history: LivenessCheckHistory? = null
    /**
     * Compose state, so toggling it recomposes the screen and hides or shows the verify button.
     */
    private var isSdkRunning by mutableStateOf(false)
    /**
     * Plain flag, not observed by Compose. It is set when a launch starts and tells onResume that
     * the user is coming back from the SDK screen.
     */
    private var sdkLaunched = false

    @Composable
    override fun ComposeContentView() {
        val uiState by viewModel.uiStateFlow.collectAsState()

        // Keyed on Unit, so the events flow is collected once for as long as this composition
        // lives.
        LaunchedEffect(Unit) {
            viewModel.events.collect { event ->
                when (event) {
                    is P2pLivenessViewModel.LivenessEvent.Passed -> {
                        delay(3000)
                        setResult(RESULT_OK, Intent().apply {
                            // uiState is read through its State delegate, so this takes the latest
                            // history id after the 3000 ms delay, not the one from when the event
                            // arrived.
                            putExtra("result_history_id", uiState.history?.historyId)
                            putExtra("result_status", "PASSED")
                        })
                        finish()
                    }

                    is P2pLivenessViewModel.LivenessEvent.Pending -> {
                        ToastUtils.setToast(getString(R.string.p2p_liveness_timeout))
                        finish()
                    }

                    is P2pLivenessViewModel.LivenessEvent.Rejected -> {
                        // ifEmpty only covers an empty reason; any non-empty reason, even blank,
                        // is shown as it is.
                        ToastUtils.setToast(event.reason.ifEmpty { getString(R.string.server_error) })
                        finish()
                    }

                    is P2pLivenessViewModel.LivenessEvent.Failure -> {
                        ToastUtils.setToast(event.message.ifEmpty { getString(R.string.server_error) })
                        finish()
                    }
                }
            }
        }

        val showVerifyButton = !isSdkRunning
        // The button is enabled only if there is a non-empty access token and the error is null.
        val verifyEnabled = !uiState.history?.accessToken.isNullOrEmpty() && uiState.error == null

        LivenessScreen(
            showPreRecognition = showVerifyButton,
            preRecognitionEnabled = verifyEnabled,
            livenessStatus = uiState.status,
            onStartPreRecognition = {
                val accessToken = uiState.history?.accessToken
                if (!accessToken.isNullOrEmpty() && sumsubSdk == null) {
                    launchSumsub(accessToken)
                }
            },
            onBack = {
                finish()
            },
        )
    }

    /**
     * This reads fields filled in onIntentReceived, so those must already be set. A passed history
     * is restored; otherwise a new one is created from the currency and amount, which may be null.
     */
    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        val restoredHistory = history
        if (restoredHistory != null) {
            viewModel.updateHistory(restoredHistory)
        } else {
            viewModel.create(baseCurrency, baseAmount)
        }
    }

    override fun setupImmersionBar() {
        applyToActivity {
            compatMode = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        sumsubSdk?.dismiss()
        sumsubSdk = null
        // Cancels any creation the view model still has running when the activity is destroyed.
        viewModel.cancelCreate()
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the Sumsub screen releases the SDK so it can be started again.
        if (sdkLaunched) {
            sdkLaunched = false
            sumsubSdk?.dismiss()
            sumsubSdk = null
            isSdkRunning = false
        }
    }

    override fun onIntentReceived(intent: Intent?) {
        super.onIntentReceived(intent)
        // A null intent leaves all three fields null, which leads to create(null, null).
        baseCurrency = intent?.getStringExtra(EXTRA_BASE_CURRENCY)
        baseAmount = intent?.getStringExtra(EXTRA_BASE_AMOUNT)
        history = intent?.extras?.let {
            // BundleCompat reads the typed parcelable the same way on old and new API levels.
            BundleCompat.getParcelable(it, EXTRA_HISTORY, LivenessCheckHistory::class.java)
        }
    }

    private fun launchSumsub(accessToken: String) {
        // Set before the SDK is built, so the onResume that follows the SDK screen releases this
        // session.
        sdkLaunched = true
        val tokenHandler = object : TokenExpirationHandler {
            override fun onTokenExpired(): String? {
                // Blocks the SDK's calling thread until the view model returns a refreshed token,
                // then hands that value back to the SDK.
                return runBlocking(Dispatchers.IO) {
                    viewModel.refreshAccessToken(baseCurrency, baseAmount)
                }
            }
        }
        sumsubSdk = SNSMobileSDK.Builder(this)
            .withAccessToken(accessToken, tokenHandler)
            .withHandlers(onStateChanged = { newState, _ ->
                Logger.logDebug("P2pLivenessActivity", "Sumsub state: ${newState.name}")
                when (newState) {
                    is SNSSDKState.Ready,
                    is SNSSDKState.Initial -> {
                        // Ready and Initial both count as running, which hides the verify button.
                        isSdkRunning = true
                    }

                    is SNSSDKState.Failed -> {

                    }

                    is SNSSDKState.Incomplete -> {

                    }

                    is SNSSDKState.FinallyRejected -> {
                        // Cleared so the later onResume does not repeat the dismissal before the
                        // activity finishes.
                        sdkLaunched = false
                        sumsubSdk?.dismiss()
                        ToastUtils.setToast(getString(R.string.p2p_liveness_finally_rejected))
                        finish()
                    }

                    else -> {
                        // Any state not matched above lands here. If a history id exists it is
                        // submitted, and the SDK is dismissed. sdkLaunched is cleared first, so
                        // onResume skips its release step for this session.
                        sdkLaunched = false
                        val historyId = viewModel.uiStateFlow.value.history?.historyId
                        if (!historyId.isNullOrEmpty()) {
                            viewModel.submit(historyId)
                        }
                        sumsubSdk?.dismiss()
                    }
                }
            }).build()
        // sumsubSdk is assigned before launch, so the state handlers can reach it through the
        // field.
        sumsubSdk?.launch()
    }
}

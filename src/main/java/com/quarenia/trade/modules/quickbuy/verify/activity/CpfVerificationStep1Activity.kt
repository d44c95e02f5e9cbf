/*
 * Hosts the first CPF verification step. It reads an optional country code from the launching
 * intent into its CpfVerificationViewModel, shows a progress dialog while the view model's loading
 * flag is true, and shows each of its messages as a toast. When the view model signals that it has
 * finished, it opens step 3. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy so that a LogoutEvent closes it, and onDestroy also tells the view model to dismiss
 * its SDK.
 */
package com.quarenia.trade.modules.quickbuy.verify.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.modules.quickbuy.order.model.resolveText
import com.quarenia.trade.modules.quickbuy.verify.screen.CpfVerificationStep1Screen
import com.quarenia.trade.modules.quickbuy.verify.viewmodel.CpfVerificationViewModel
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import com.quarenia.uicommon.utils.toast.ToastUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * CPF verification step 1. On success it opens [CpfVerificationStep3Activity] and closes itself.
 */
class CpfVerificationStep1Activity : BaseComposeActivity() {

    companion object {
        /**
         * start writes this key and onIntentReceived reads it, so changing it on only one side
         * loses the value.
         */
        private const val EXTRA_CPF_LOC = "extra_cpf_loc"
        /** Starts the activity; [cpfLoc] is passed on only when it is not null. */
        fun start(context: Context, cpfLoc: String?) {
            val intent = Intent(context, CpfVerificationStep1Activity::class.java)
            // With a null cpfLoc the extra is absent, so getStringExtra returns null and
            // setCountryCode receives null.
            if (cpfLoc != null) {
                intent.putExtra(EXTRA_CPF_LOC, cpfLoc)
            }
            context.startActivity(intent)
        }
    }

    /**
     * The viewModels() delegate scopes the instance to this activity, so it outlives configuration
     * changes.
     */
    private val viewModel: CpfVerificationViewModel by viewModels()

    @Composable
    override fun ComposeContentView() {
        val loading by viewModel.loading.collectAsState()
        val context = LocalContext.current

        // This re-runs on each loading change, keeping the dialog in step with the flag.
        if (loading) {
            showComposeProgressDialog()
        } else {
            hideComposeProgressDialog()
        }

        // Because the key is Unit, the collector starts once when it enters composition and is not
        // restarted on recomposition.
        LaunchedEffect(Unit) {
            viewModel.messages.collect { message ->
                ToastUtils2.showDefault(message.resolveText(context))
            }
        }

        LaunchedEffect(Unit) {
            viewModel.finished.collect {
                // Step 3 is started before finish(), so back navigation from step 3 does not
                // return here.
                CpfVerificationStep3Activity.start(this@CpfVerificationStep1Activity)
                finish()
            }
        }

        CpfVerificationStep1Screen(viewModel) { finish() }
    }

    override fun onIntentReceived(intent: Intent?) {
        super.onIntentReceived(intent)
        // A missing intent or a missing extra both pass null to the view model.
        viewModel.setCountryCode(intent?.getStringExtra(EXTRA_CPF_LOC))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.dismissSdk()
        // The check means unregister is attempted only for a registered subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivery happens on the main thread, so finish() is called there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        finish()
    }

    override fun setupImmersionBar() {
        applyToActivity {
            isStatusBarDarkFont = true
        }
    }
}

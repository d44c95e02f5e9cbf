/*
 * Hosts the account-management screen, feeding ManageAccountScreen with the view model's account
 * list, current user id, edit flag and loading flag, and routing its callbacks back to the view
 * model. A progress dialog is shown or hidden whenever the loading flag changes.
 */
package com.quarenia.trade.modules.account.manage

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.uicommon.component.immersionbar.applyToActivity

class ManageAccountActivity : BaseComposeActivity() {

    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, ManageAccountActivity::class.java))
        }
    }

    private val viewModel: ManageAccountViewModel by viewModels()

    @Composable
    override fun ComposeContentView() {
        val isLoading = viewModel.isLoading()
        // Keyed on the loading value, so the effect reruns only when the flag flips. It rereads
        // the flag inside the effect so that it acts on the latest value.
        LaunchedEffect(isLoading) {
            if (viewModel.isLoading()) {
                showComposeProgressDialog()
            } else {
                hideComposeProgressDialog()
            }
        }
        ManageAccountScreen(
            list = viewModel.getAccounts(),
            selectedUserId = viewModel.getCurrentUserId(),
            editing = viewModel.isAccountListExpanded(),
            onLogout = { finish() },
            onEdit = { viewModel.toggleAccountListExpanded() },
            onAccountSelected = { account -> viewModel.switchAccount(account, this) },
            onAddAccount = { viewModel.loginNewAccount(this) },
            onDeleteAccount = { account -> viewModel.showRemoveAccountDialog(account, this) },
        )
    }

    /**
     * Reloading on every resume picks up accounts that were added or removed while LoginActivity
     * or another screen was on top.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refreshAccounts()
    }

    override fun setupImmersionBar() {
        applyToActivity { isCompatMode = true }
    }
}

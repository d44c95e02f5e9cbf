/*
 * Builds composable content for the account management screen using fixed sample accounts and
 * handlers that do nothing, plus an add-circle icon. Each block is stored as a composable lambda
 * that only calls a private composable function, so callers pass the lambda value rather than the
 * function itself. The two account blocks differ in list size and in deleteMode. Both pass userId
 * "1" as the current user.
 */
package com.quarenia.trade.modules.account.manage

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.quarenia.trade.model.account.UserAccount
import com.quarenia.trade.play.R

internal object ManageAccountComposables {

    /**
     * Exposed as a value so it can fill any composable slot. The icon has a null content
     * description, so accessibility services treat it as decorative and give it no label.
     */
    internal val addIconLambda: @Composable () -> Unit = { addIconContent() }

    @Composable
    private fun addIconContent() {
        Icon(
            painter = painterResource(id = R.drawable.ic_uniform_stroke_add_circle_s24),
            contentDescription = null,
        )
    }

    private val twoAccountsLambda: @Composable () -> Unit = { twoAccountsContent() }

    @Composable
    private fun twoAccountsContent() {
        // Two accounts, each with an empty result field. The currentUserId passed below equals the
        // first entry's userId.
        val accounts = listOf(
            UserAccount(
                userId = "1",
                email = "user1@mail.example",
                userName = "Carol",
                accessId = "token1",
                result = "",
            ),
            UserAccount(
                userId = "2",
                email = "user2@mail.example",
                userName = "Alice",
                accessId = "token2",
                result = "",
            ),
        )
        // deleteMode is false here, and every handler is an empty function, so interacting with
        // the screen changes nothing.
        ManageAccountScreen(
            accounts = accounts,
            currentUserId = "1",
            deleteMode = false,
            onAddAccount = ::onPreviewAddAccount,
            onLogout = ::onPreviewLogout,
            onAccountSelected = ::onPreviewAccountSelected,
            onEditAccount = ::onPreviewEditAccount,
            onDeleteAccount = ::onPreviewDeleteAccount,
        )
    }

    private val threeAccountsLambda: @Composable () -> Unit = { threeAccountsContent() }

    @Composable
    private fun threeAccountsContent() {
        // The third entry has an empty accessId, unlike the first two, so the list includes one
        // account without an accessId value.
        val accounts = listOf(
            UserAccount(
                userId = "1",
                email = "user1@mail.example",
                userName = "Carol",
                accessId = "token1",
                result = "",
            ),
            UserAccount(
                userId = "2",
                email = "user2@mail.example",
                userName = "Alice",
                accessId = "token2",
                result = "",
            ),
            UserAccount(
                userId = "3",
                email = "user3@mail.example",
                userName = "Bob",
                accessId = "",
                result = "",
            ),
        )
        // Unlike the two-account block, this one sets deleteMode to true and wires the handlers
        // without the Preview prefix, which are just as empty.
        ManageAccountScreen(
            accounts = accounts,
            currentUserId = "1",
            deleteMode = true,
            onAddAccount = ::onAddAccount,
            onLogout = ::onLogout,
            onAccountSelected = ::onAccountSelected,
            onEditAccount = ::onEditAccount,
            onDeleteAccount = ::onDeleteAccount,
        )
    }

    /**
     * Each handler below matches the parameter list of the ManageAccountScreen callback it is
     * passed to and does nothing. The Preview and non-Preview pairs behave identically.
     */
    private fun onPreviewAddAccount() {}

    private fun onAddAccount() {}

    private fun onPreviewLogout() {}

    private fun onLogout() {}

    private fun onPreviewAccountSelected(account: UserAccount) {}

    private fun onAccountSelected(account: UserAccount) {}

    private fun onPreviewEditAccount() {}

    private fun onEditAccount() {}

    private fun onPreviewDeleteAccount(account: UserAccount) {}

    private fun onDeleteAccount(account: UserAccount) {}
}

/*
 * Renders the account-switching screen, where the user picks the active account, adds one, or in
 * edit mode deletes accounts other than the active one. ManageAccountScreen holds no state: the
 * list, the selected id and the editing flag all come from the caller, and every tap is handed
 * back through a callback. The caller must therefore flip editing and update the list or selection
 * itself before anything on screen changes. The top bar offers the edit toggle, the bottom bar
 * offers adding, and each row works out its clickability, dimming and trailing icon from selected
 * and editing.
 */
package com.quarenia.trade.modules.account.manage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.BorderStroke

import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.withMediumWeight
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButton
import com.quarenia.composeui.widget.button.FillButtonStyles
import com.quarenia.trade.model.account.UserAccount
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickFastFilter
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.widget.compose.common.AccountIcon

/**
 * Entry composable; selectedUserId is compared against each UserAccount.userId, so an id that
 * matches no account leaves every row unselected.
 */
@Composable
fun ManageAccountScreen(
    list: List<UserAccount>,
    selectedUserId: String,
    editing: Boolean,
    onLogout: () -> Unit,
    onEdit: () -> Unit,
    onAccountSelected: (UserAccount) -> Unit,
    onAddAccount: () -> Unit,
    onDeleteAccount: (UserAccount) -> Unit,
) {
    // canEdit is list.size > 1. With a list of one account the edit toggle is hidden entirely, and
    // a list of two or more shows it.
    Scaffold(
        modifier = Modifier
            .background(AppTheme.colors.background)
            .systemBarsPadding(),
        topBar = {
            ManageAccountTopBar(
                editing = editing,
                canEdit = list.size > 1,
                onLogout = onLogout,
                onEdit = onEdit,
            )
        },
        bottomBar = {
            if (!editing) {
                // The add button is dropped from the bottom slot while editing, so the Scaffold
                // reserves no bottom padding in that mode and the list extends to the bottom edge.
                ManageAccountBottomBar(onAddAccount = onAddAccount)
            }
        },
        containerColor = Color.Transparent,
    ) { contentPadding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
                .padding(horizontal = 16.dp),
            contentPadding = PaddingValues(top = 12.dp, bottom = 10.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Items are keyed by userId so rows keep their identity when an account is removed.
            // LazyColumn requires keys to be unique, so two accounts with the same userId would
            // fail here.
            items(list, key = { it.userId }) { account ->
                ManageAccountItem(
                    account = account,
                    selected = account.userId == selectedUserId,
                    editing = editing,
                    onClick = { onAccountSelected(account) },
                    onDelete = { onDeleteAccount(account) },
                )
            }
        }
    }
}

@Composable
private fun ManageAccountTopBar(
    editing: Boolean,
    canEdit: Boolean,
    onLogout: () -> Unit,
    onEdit: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The back arrow calls onLogout. Modifier order matters: the 8dp start margin sits outside
        // the clickable 36dp box, and the inner 8dp padding leaves a 20dp glyph, giving a touch
        // target larger than the drawn icon.
        Icon(
            painter = painterResource(R.drawable.ic_uniform_stroke_arrow_start_s24),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 8.dp)
                .size(36.dp)
                .clickableFastFilter(onClick = onLogout)
                .padding(8.dp),
            tint = AppTheme.colors.text,
        )
        // weight(1F) lets the title take the remaining width so the edit action is pushed to the
        // trailing edge.
        Text(
            text = stringResource(R.string.change_account),
            modifier = Modifier.weight(1F),
            color = AppTheme.colors.text,
            maxLines = 1,
            style = AppTheme.typography.title.withMediumWeight(),
        )
        if (canEdit) {
            // A single control toggles the mode. It reads as finish in the primary color while
            // editing and as edit in the normal text color otherwise, and both states call onEdit.
            Text(
                text = stringResource(if (editing) R.string.finish else R.string.refer_edit),
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .clickableFastFilter(onClick = onEdit)
                    .padding(8.dp),
                color = if (editing) {
                    AppTheme.colors.primary
                } else {
                    AppTheme.colors.text
                },
                style = AppTheme.typography.body,
            )
        }
    }
}

@Composable
private fun ManageAccountBottomBar(
    onAddAccount: () -> Unit,
) {
    // The tap is routed through clickFastFilter instead of being passed to onAddAccount directly.
    FillButton(
        text = stringResource(R.string.account_manage_add_account),
        onClick = clickFastFilter(onClick = { onAddAccount() }),
        modifier = Modifier
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 24.dp)
            .fillMaxWidth(),
        style = FillButtonStyles.primaryColorPrimary(),
        size = ButtonSizes.largeSpec,
    )
}

@Composable
private fun ManageAccountItem(
    account: UserAccount,
    selected: Boolean,
    editing: Boolean,
    onClick: () -> Unit,
    onDelete: () -> Unit,
) {
    // A row is tappable only when not editing and not already selected. For example, with editing
    // true every row is inert, and with editing false only the unselected rows call
    // onAccountSelected.
    val clickable = !editing && !selected
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (clickable) Modifier.clickableFastFilter(onClick = onClick) else Modifier),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.Transparent,
        ),
        border = BorderStroke(
            width = 1.dp,
            color = AppTheme.colors.line,
        ),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // While editing, the selected account's avatar is dimmed to 0.3 alpha, marking the one
            // row that gets no delete icon.
            AccountIcon(
                model = account.avatar,
                size = 32f,
                modifier = Modifier.alpha(if (editing && selected) 0.3F else 1F),
            )
            Spacer(modifier = Modifier.width(8.dp))
            // A null nickname is shown as an empty label, not as the text "null".
            Text(
                text = account.nickname ?: "",
                modifier = Modifier.weight(1F),
                color = if (editing && selected) {
                    AppTheme.colors.textSecondary
                } else {
                    AppTheme.colors.text
                },
                style = AppTheme.typography.body.withMediumWeight(),
            )
            // The trailing icon follows editing and selected. Unselected rows show the bin only
            // while editing, and the selected row shows the success mark in both modes. The bin's
            // padding is applied after size(24.dp), so its glyph shrinks to 16dp by 16dp inside a
            // 24dp tap area.
            if (editing && !selected) {
                Icon(
                    painter = painterResource(R.drawable.ic_uniform_stroke_bin_s24),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickableFastFilter(onClick = onDelete)
                        .padding(start = 8.dp, top = 4.dp, end = 0.dp, bottom = 4.dp),
                    tint = AppTheme.colors.text,
                )
            } else if (selected) {
                Icon(
                    painter = painterResource(R.drawable.ic_uniform_fill_success_s24),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(16.dp),
                    tint = AppTheme.colors.success,
                )
            }
        }
    }
}

package com.quarenia.trade.modules.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.CardShape
import com.quarenia.composeui.theme.semiBold
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter

/**
 * The home top card that prompts a new user towards the next step (first deposit, first trade,
 * log in): a title, a subtitle and an arrow; the whole card is clickable.
 */
@Composable
fun HomeNewbieGuideCardBanner(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.cardBackgroundDeep, CardShape)
            .clickableFastFilter(onClick = { onClick.invoke() })
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                color = AppTheme.colors.primaryContentDeep,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = AppTheme.typography.body.semiBold(),
            )
            Text(
                text = subtitle,
                modifier = Modifier.padding(top = 4.dp),
                color = AppTheme.colors.secondaryContentDeep,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = AppTheme.typography.caption,
            )
        }
        val iconTint = AppTheme.colors.primaryContentDeep
        Icon(
            painter = painterResource(R.drawable.ic_uniform_stroke_end_s24),
            contentDescription = "",
            modifier = Modifier.size(38.dp).border(0.5.dp, iconTint, CircleShape).padding(7.dp),
            tint = iconTint,
        )
    }
}

/**
 * The logged-out card that shows the newbie reward on offer; a null or blank amount falls back to
 * the plain login prompt text.
 */
@Composable
fun HomeNewbieRewardCardBanner(
    modifier: Modifier = Modifier,
    promotionAmount: String?,
    onClick: () -> Unit,
) {
    val amount = promotionAmount?.takeIf { it.isNotBlank() }
    HomeNewbieGuideCardBanner(
        modifier = modifier,
        title = if (amount != null) {
            stringResource(R.string.home_newbie_reward_up_to_copy, amount)
        } else {
            stringResource(R.string.start_first_coin_deposit)
        },
        subtitle = stringResource(R.string.home_login_or_register),
        onClick = onClick,
    )
}

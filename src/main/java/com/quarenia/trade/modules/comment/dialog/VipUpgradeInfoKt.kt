/*
 * Draws one 52dp row of the comment user dialog, with a label on the left and, on the right,
 * either an upgrade link or a switch for showing the VIP mark. With no VIP level, tapping the link
 * opens the VIP page in a hybrid activity and records click counters chosen by the hosting
 * activity. Otherwise the switch shows whether showVip is 1 and passes each toggle to
 * onCheckedChange. It never changes the state itself.
 */
package com.quarenia.trade.modules.comment.dialog

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.model.comment.CommentUserState
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.comment.primary.activity.CoinCommentActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.widget.SwitchButton

@Composable
fun VipUpgradeInfo(
    state: CommentUserState,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) = with(state) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .then(modifier)
            .fillMaxWidth()
            .height(52.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(id = R.string.vip_specific_mark),
            style = AppTheme.typography.label,
            color = AppTheme.colors.labelText,
            modifier = Modifier.padding(end = 12.dp),
        )
        // A null level and level 0 both count as not VIP, so either one shows the upgrade link
        // instead of the switch.
        if (vip == null || vip == 0) {
            Text(
                modifier = Modifier
                    .weight(1f)
                    .clickableFastFilter { jumpToUpgrade(context) },
                text = stringResource(id = R.string.go_to_upgrade),
                style = AppTheme.typography.action,
                color = AppTheme.colors.actionText,
                textAlign = TextAlign.End,
            )
        } else {
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.CenterEnd,
            ) {
                // The switch is on only when showVip is exactly 1, so null or any other value
                // shows it off. It moves only once the state owner updates showVip.
                SwitchButton(
                    checked = showVip == 1,
                    onCheckedChange = onCheckedChange,
                )
            }
        }
    }
}

private fun jumpToUpgrade(context: Context) {
    CommonHybridActivity.jump(
        context,
        LinkUrls.vip,
    )
    // Tracking runs after the navigation call, using the same context that started it.
    trackUpgradeClick(context)
}

// Records the upgrade entry click for the screen that hosts the dialog.
private fun trackUpgradeClick(context: Context) {
    // The counters recorded depend on the context's activity type, and a context of any other type
    // records nothing.
    if (context is CoinCommentActivity) {
        MetricsUtil.recordCounter(1022)
        MetricsUtil.recordUniqueCounter(1023)
    } else if (context is MainActivity) {
        MetricsUtil.recordCounter(1030)
        MetricsUtil.recordUniqueCounter(1031)
    }
}

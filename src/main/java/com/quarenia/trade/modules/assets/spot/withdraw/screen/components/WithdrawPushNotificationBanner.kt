/*
 * Shows a one-line banner that cycles through withdraw notification titles and, when tapped, opens
 * a queue of center dialogs starting at the notification currently shown. The banner is a
 * horizontal pager with a large virtual page count, so automatic scrolling can keep moving
 * forward; each virtual page maps back to a list entry by modulo. A tap reduces the pager's
 * current page the same way and passes that index to showAnnouncementDialog, which builds one
 * dialog per notification over the whole list.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.screen.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.ThemeShapes
import com.quarenia.trade.modules.assets.spot.withdraw.viewmodel.WithdrawNotification
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import kotlinx.coroutines.delay

private val bannerHeight = 32.dp

@Composable
fun WithdrawPushNotificationBanner(
    list: List<WithdrawNotification>,
    modifier: Modifier = Modifier
) {
    // An empty list renders nothing, which also keeps the modulo operations below from dividing by
    // zero.
    if (list.isEmpty()) return

    val context = LocalContext.current
    val size = list.size

    // Enable infinite scrolling only when there are multiple pages.
    val pageCount = if (size > 1) size * 1000 else 1

    // Set the initial page in the middle, so you can scroll in both directions
    val infiniteCount = if (size > 1) pageCount / 2 else 0

    // With 3 notifications, pageCount is 3000 and the pager starts at page 1500; 1500 mod 3 is 0,
    // so the first notification appears first.
    val pagerState = rememberPagerState(
        initialPage = infiniteCount,
        pageCount = { pageCount }
    )

    // Automatically scroll to the next page every 2500 milliseconds
    if (size > 1) {
        // Keyed on the list, so a new list cancels and restarts the loop; with a single item no
        // loop runs and the page stays fixed.
        LaunchedEffect(list) {
            delay(2500L)
            while (true) {
                // Each step moves one virtual page ahead, which shows the next notification and
                // wraps from the last to the first through the modulo.
                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                delay(2500L)
            }
        }
    }

    // User swiping is disabled, so pages change only through the timed loop, and the click handler
    // covers the whole banner.
    HorizontalPager(
        state = pagerState,
        modifier = modifier
            .fillMaxWidth()
            .height(bannerHeight)
            .background(
                color = AppTheme.colors.primary.copy(alpha = 0.08f),
                shape = ThemeShapes.medium
            )
            .clickableFastFilter(
                onClick = {
                    // Calculate the correct index by mod the size
                    val index = pagerState.currentPage.mod(size)
                    showAnnouncementDialog(context, list, index)
                }
            ),
        userScrollEnabled = false
    ) { page ->
        val index = page.mod(size)
        // mod keeps the index in 0 until size; for example page 1501 with 3 items gives index 1.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 8.dp, horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_uniform_stroke_attention_s24),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = AppTheme.colors.primary
            )
            Spacer(Modifier.width(4.dp))
            // The weight gives the title all width left between the two icons, and long titles are
            // cut to one line with an ellipsis.
            Text(
                text = list[index].title,
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.primary,
                style = AppTheme.typography.body,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(Modifier.width(4.dp))
            Icon(
                painter = painterResource(R.drawable.ic_uniform_stroke_arrow_end_s24),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = AppTheme.colors.primary
            )
        }
    }
}

/**
 * The whole list goes into the dialog queue, and index chooses which dialog opens first,
 * defaulting to the first item.
 */
fun showAnnouncementDialog(
    context: Context,
    list: List<WithdrawNotification>,
    index: Int = 0
) {
    CommonCenterDialog.DialogQueueBuilder(context, list)
        .setIndex(index)
        .addBuilders { builder, item, i, size ->
            val buttonText = if (i == size - 1) {
                context.getString(R.string.i_know)
            } else {
                context.getString(R.string.admin_notification_next, i + 1, size)
            }

            // The notification body is parsed as HTML in compact mode and passed as clickable-span
            // content.
            val content = HtmlCompat.fromHtml(item.content, HtmlCompat.FROM_HTML_MODE_COMPACT)

            // The bottom close icon is shown only when there is more than one dialog in the queue.
            val isMultiple = size > 1

            val url = item.url

            // A non-empty url selects the alert builder, which adds a view-announcement button
            // carrying that url; a null or empty url uses the simple builder without it.
            if (!url.isNullOrEmpty()) {
                builder.newAlertBuilder()
                    .setAlertWithIcon(true)
                    .setTitle(item.title)
                    .setClickableSpanContent(content)
                    .setPositiveButton(buttonText)
                    .setShowBottomCloseIcon(isMultiple)
                    .setDismissibleButton(R.string.view_announcement, R.color.color_primary, url)
            } else {
                builder.newSimpleBuilder()
                    .setAlertWithIcon(true)
                    .setTitle(item.title)
                    .setClickableSpanContent(content)
                    .setPositiveButton(buttonText)
                    .setShowBottomCloseIcon(isMultiple)
            }
        }
        .show()
}

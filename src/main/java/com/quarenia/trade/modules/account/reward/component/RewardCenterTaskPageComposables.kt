/*
 * Supplies composable lambdas for the reward center task list: an end-of-list note, an empty-state
 * message and a countdown label. Each public lambda only forwards to a private composable, so
 * callers hold a plain function value while the text building stays private. The countdown label
 * picks its wording from preview mode and language, then passes the day, hour and minute numbers
 * as keywords to be highlighted in the primary colour.
 */
package com.quarenia.trade.modules.account.reward.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.extensions.compose.highlightTextWithKeywords
import com.quarenia.trade.widget.compose.paging.showEmptyContent

object RewardCenterTaskPageComposables {
    /**
     * The LazyItemScope receiver means this can only be invoked inside a lazy list item, such as a
     * footer after the last task.
     */
    val notMoreTask: @Composable LazyItemScope.() -> Unit = {
        notMoreTaskText()
    }

    val newTasksSoon: @Composable () -> Unit = {
        newTasksSoonText()
    }

    /**
     * Arguments are days, hours, minutes and seconds in that order; seconds is accepted but never
     * appears in the text.
     */
    val timeLabel: @Composable (Int, Int, Int, Int) -> Unit =
        { days: Int, hours: Int, minutes: Int, seconds: Int ->
            dayHourMinuteText(
                days = days,
                hours = hours,
                minutes = minutes,
                seconds = seconds
            )
        }

    @Composable
    private fun dayHourMinuteText(
        days: Int,
        hours: Int,
        minutes: Int,
        @Suppress("UNUSED_PARAMETER") seconds: Int
    ) {
        val dayHourMinute = when {
            // Previews build the text from the separate unit strings
            LocalInspectionMode.current -> {
                "$days ${stringResource(R.string.time_day)} " +
                        "$hours ${stringResource(R.string.time_hour)} " +
                        "$minutes ${stringResource(R.string.time_minute)}"
            }

            // Chinese builds the same joined unit string as previews, while every other language
            // uses one formatted resource with three placeholders.
            LanguageUtils.isChinese() -> {
                "$days ${stringResource(R.string.time_day)} " +
                        "$hours ${stringResource(R.string.time_hour)} " +
                        "$minutes ${stringResource(R.string.time_minute)}"
            }

            else -> stringResource(R.string.day_hour_min, days, hours, minutes)
        }
        // For 2 days, 3 hours and 45 minutes the keywords are "2", "3" and "45", which are
        // highlighted in the primary colour.
        val values = mutableListOf(days.toString(), hours.toString(), minutes.toString())
        Text(
            text = dayHourMinute.highlightTextWithKeywords(
                keywords = values,
                color = AppTheme.colors.primary
            ),
            modifier = Modifier.padding(horizontal = 4.dp),
            color = AppTheme.colors.text,
            style = AppTheme.typography.body
        )
    }

    @Composable
    private fun notMoreTaskText() {
        // fillMaxWidth followed by wrapContentWidth centres the text across the full row width,
        // and the padding leaves 40dp below it.
        Text(
            modifier = Modifier
                .padding(bottom = 40.dp)
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally),
            text = stringResource(id = R.string.reward_center_not_more_task),
            color = AppTheme.colors.text,
            style = AppTheme.typography.body,
        )
    }

    @Composable
    private fun newTasksSoonText() {
        showEmptyContent(
            content = stringResource(id = R.string.reward_center_new_tasks_will_come_soon),
        )
    }
}

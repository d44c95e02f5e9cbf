/*
 * Renders the search screen's idle content in one vertically scrolling column: a history section
 * with a clear button and tappable keyword tags, an optional limited-time activity banner, and a
 * ranked list of hot coins. HotSearchContent reads searchHistory from SearchViewModel and passes
 * callbacks down to the two private row builders. Tapping a history tag writes into
 * model.searchStatus.textFieldValue. Tapping a hot coin opens the coin detail screen first and
 * then records the search. Each section's show tracker runs in a LaunchedEffect, so it fires when
 * the section enters composition rather than on every recomposition.
 */
package com.quarenia.trade.modules.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.medium
import com.quarenia.trade.datamanager.RemoteDataSyncer
import com.quarenia.trade.model.search.LimitedTimeActivity
import com.quarenia.trade.modules.coin.CoinDetailPortraitActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DeepLinkRouter
import com.quarenia.trade.utils.PageTrackingUtils
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.extensions.compose.clickableIcon
import com.quarenia.trade.utils.extensions.getValueComposeTextColor
import com.quarenia.trade.widget.compose.common.assetIcon
import com.quarenia.uicommon.extension.signPrefix

/**
 * Builds one 48dp hot-coin row by stacking children in a Box with fixed start paddings of 16, 36
 * and 68dp instead of using a Row, so rank, icon and name line up across rows whatever the rank's
 * digit count. The price column's 44dp end padding clears the 32dp star and its 8dp end padding.
 */
@Composable
private fun HotCoinItem(
    item: SearchState.SearchItem,
    modifier: Modifier = Modifier,
    onIgnore: (SearchState.SearchItem) -> Unit = { _ -> },
    onSelect: (SearchState.SearchItem) -> Unit = { _ -> },
) {
    val context = LocalContext.current
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickableFastFilter {
                // The detail screen is started before onSelect runs, and onSelect receives the
                // same item that was shown.
                CoinDetailPortraitActivity.start(context, item.name)
                onSelect(item)
            },
    ) {
        // Only the check rankNumber <= 3 decides the color: rank 3 gets highlight and rank 4 gets
        // textSecondary.
        val rankColor = if (item.rankNumber <= 3) AppTheme.colors.highlight else AppTheme.colors.textSecondary

        Text(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 16.dp),
            text = item.rankNumber.toString(),
            color = rankColor,
            style = AppTheme.typography.body.medium(),
        )

        assetIcon(
            asset = item.name,
            size = 24.dp,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 36.dp),
        )

        Text(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 68.dp),
            text = item.name,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body.medium(),
        )

        // Modifier order sets the touch target: the 32dp size is applied before clickableIcon, so
        // the whole 32dp square responds. The inner 8dp padding comes after, which leaves 16dp for
        // the drawn star.
        Image(
            modifier = Modifier
                .padding(end = 8.dp)
                .size(32.dp)
                .clickableIcon {
                    // Tapping the star only invokes onIgnore and does not open the coin detail.
                    // The filled or stroke icon follows item.isSelected.
                    onIgnore(item)
                }
                .padding(8.dp)
                .align(Alignment.CenterEnd),
            painter = painterResource(
                if (item.isSelected) {
                    R.drawable.ic_uniform_fill_star_s24
                } else {
                    R.drawable.ic_uniform_stroke_star_s24
                }
            ),
            contentDescription = null,
            colorFilter = ColorFilter.tint(
                if (item.isSelected) {
                    AppTheme.colors.favorite
                } else {
                    AppTheme.colors.iconDefault
                }
            ),
        )

        Column(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 44.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End,
        ) {

            Text(
                text = item.priceText,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body.medium(),
            )

            // The sign from signPrefix goes before the localized percent string. The color comes
            // from the same rateText, with textSecondary used for a zero value.
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = "${signPrefix(item.rateText)}${
                    stringResource(
                        R.string.percent_with_placeholder,
                        item.rateText
                    )
                }",
                color = getValueComposeTextColor(value = item.rateText, zeroColor = AppTheme.colors.textSecondary),
                style = AppTheme.typography.caption.medium(),
            )
        }
    }
}

/**
 * The model defaults to viewModel(), which resolves to the nearest ViewModelStoreOwner, so every
 * caller under that owner shares one SearchViewModel unless one is passed in. Because the column
 * uses verticalScroll rather than a lazy list, every hot item is composed at once.
 */
@Composable
fun HotSearchContent(
    modifier: Modifier = Modifier,
    model: SearchViewModel = viewModel()
) {
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.Start,
    ) {
        // history
        val searchHistory = model.searchHistory
        // The history header and tags compose only while keywords is non-empty. If the list
        // empties, the LaunchedEffect leaves composition; when the list refills, it re-enters and
        // the show event is tracked again.
        if (searchHistory.keywords.isNotEmpty()) {
            LaunchedEffect(Unit) {
                PageTrackingUtils.trackHistoryShow()
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 24.dp, end = 24.dp, bottom = 12.dp),
            ) {
                Text(
                    modifier = Modifier.align(Alignment.CenterStart),
                    text = stringResource(R.string.history_record),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.body.medium(),
                )

                // After clearSearchHistory, the whole history section disappears on the next
                // recomposition that sees an empty keyword list.
                Image(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(16.dp)
                        .clickableFastFilter { model.clearSearchHistory() },
                    painter = painterResource(R.drawable.ic_uniform_stroke_bin_s24),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(AppTheme.colors.textSecondary),
                )
            }

            // A tag click only fills the search field, placing a collapsed cursor after the last
            // character; for example, "btc" gets selection 3..3. Unlike a hot-coin tap, it does
            // not call addSearchRecord here.
            HistoryRecordTags(
                list = searchHistory.keywords,
                onTagClick = {
                    PageTrackingUtils.trackHistoryClick()
                    model.searchStatus.textFieldValue =
                        TextFieldValue(it, selection = TextRange(it.length))
                },
            )
        }

        // fast entrance of activity
        searchHistory.limitedTimeActivity?.let {
            // The banner and its show tracker exist only while limitedTimeActivity is non-null,
            // and the tracker fires again each time the banner re-enters composition.
            LaunchedEffect(Unit) {
                PageTrackingUtils.trackActivityShow()
            }
            LimitedTimeBanner(
                activity = it,
                modifier = Modifier.padding(top = 24.dp)
            )
        }

        // hot search
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 24.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.hot_search),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body.medium(),
            )

            Image(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(14.dp),
                painter = painterResource(R.drawable.ic_uniform_fill_hot_s24),
                contentDescription = null,
                colorFilter = ColorFilter.tint(AppTheme.colors.highlight),
            )
        }

        // The star callback goes straight to toggleCoinCollection, so the star's look depends on
        // the model updating isSelected. onSelect ignores its argument and uses the loop's it,
        // which is the same item. It adds a search record, reports the name under "asset" and
        // tracks the click, all after HotCoinItem has already started the detail screen.
        searchHistory.items.forEach {
            HotCoinItem(
                item = it,
                onIgnore = model::toggleCoinCollection,
                onSelect = { _ ->
                    model.addSearchRecord(it.name)
                    RemoteDataSyncer.reportHotSearchInfo2("asset", it.name)
                    PageTrackingUtils.trackHotCoinClick()
                },
            )
        }
    }
}

/**
 * Builds the activity banner. The outer 16dp horizontal padding sits before border, so the rounded
 * border is inset from the screen edges. The clickable covers the whole bordered box, and the
 * final 16dp padding spaces the content inside the touch area.
 */
@Composable
private fun LimitedTimeBanner(
    activity: LimitedTimeActivity,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
            .border(1.dp, AppTheme.colors.border, RoundedCornerShape(12.dp))
            .clickableFastFilter {
                // The click is tracked before routing, so it is recorded even if DeepLinkRouter
                // leaves the screen.
                PageTrackingUtils.trackActivityClick()
                DeepLinkRouter.route(context, activity.link)
            }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width the 20dp arrow does not use. With
        // ellipsis and line limits of 1 and 2, long subtitles and titles are cut short instead of
        // pushing the arrow off the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 24.dp)
        ) {
            Text(
                text = activity.subTitle,
                color = AppTheme.colors.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.body,
            )

            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = activity.title,
                color = AppTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTheme.typography.title.medium(),
            )
        }

        Image(
            modifier = Modifier.size(20.dp),
            painter = painterResource(R.drawable.ic_uniform_stroke_end_s24),
            contentDescription = null,
            colorFilter = ColorFilter.tint(AppTheme.colors.textPrimary)
        )
    }
}

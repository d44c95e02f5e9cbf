/*
 * Shows a home-screen promotion card built from the view model's publicity list, and renders
 * nothing while that list is empty. The first entry supplies one icon, chosen by dark mode and
 * layout direction, which sits at the bottom-end corner over a tinted background drawable. A
 * carousel pages over every entry in the list. Each page shows a subtitle and a title looked up by
 * the current language key, and a click passes that page's entry to onItemClick.
 */
package com.quarenia.trade.modules.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.CardShape
import com.quarenia.composeui.theme.medium
import com.quarenia.trade.model.activity.AppActivatePublicity
import com.quarenia.trade.modules.home.viewmodel.HomeViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.LanguageUtil
import com.quarenia.trade.utils.extensions.compose.composedValue
import com.quarenia.trade.utils.extensions.compose.noDoubleClick
import com.quarenia.trade.widget.compose.Carousel
import com.quarenia.uicommon.utils.ThemeUtils

/**
 * The opt-in is needed because GlideImage and placeholder belong to Glide's experimental Compose
 * API.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
internal fun HomePublicityContent(
    modifier: Modifier = Modifier,
    model: HomeViewModel = viewModel(),
    onItemClick: (AppActivatePublicity) -> Unit,
) {
    // Collecting the flow as Compose state means each new list emitted by publicityFlow recomposes
    // the card.
    val publicityList by model.publicityFlow.collectAsState()
    // An empty list renders nothing, which also keeps the first() call below from throwing
    // NoSuchElementException.
    if (publicityList.isNotEmpty()) {
        // Only the first entry drives the icon, so the icon stays the same while the carousel
        // pages through the other entries.
        val publicity = publicityList.first()
        // The four URL fields cover dark or light combined with RTL or LTR; for example, dark mode
        // in an RTL language picks rtlDarkPicUrl. lightPicUrl is passed as composedValue's first
        // argument.
        val publicityPicUrl = composedValue(publicity.lightPicUrl) {
            if (ThemeUtils.isDarkMode()) {
                if (LanguageUtil.isRtl()) {
                    publicity.rtlDarkPicUrl
                } else {
                    publicity.darkPicUrl
                }
            } else {
                if (LanguageUtil.isRtl()) {
                    publicity.rtlLightPicUrl
                } else {
                    publicity.lightPicUrl
                }
            }
        }
        // The card has a fixed 90dp height and a CardShape border; its children are stacked in
        // declaration order, so the carousel draws over both images.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(90.dp)
                .border(
                    width = 1.dp,
                    color = AppTheme.colors.border,
                    shape = CardShape,
                )
        ) {
            // This decorative 102x75dp drawable is tinted with the theme's primary color and
            // anchored bottom-end, beneath the icon.
            Image(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(102.dp, 75.dp),
                painter = painterResource(id = R.drawable.ic_bg_home_publicity),
                colorFilter = ColorFilter.tint(AppTheme.colors.primary),
                contentDescription = "",
            )
            // The icon loads from the chosen URL, and if loading fails img_cashback is shown
            // instead.
            GlideImage(
                model = publicityPicUrl,
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 16.dp, bottom = 24.dp)
                    .size(40.dp),
                failure = placeholder(R.drawable.img_cashback),
            )
            // The end padding keeps the texts clear of the image above
            Carousel(
                pageCount = publicityList.size,
                contentPadding = PaddingValues(start = 16.dp, end = 65.dp),
            ) { index ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .noDoubleClick { onItemClick(publicityList[index]) }
                ) {
                    // trans is keyed by language; the zh_Hans_CN entry is given as composedValue's
                    // first argument, and the lookup by getLanguageKey() is done in its lambda.
                    val trans = publicityList[index].trans
                    val subTitle = composedValue(trans["zh_Hans_CN"]?.subTitle) {
                        trans[LanguageUtil.getLanguageKey()]?.subTitle
                    }
                    // A null or empty subtitle falls back to the generic activity string, so this
                    // line is never blank.
                    Text(
                        text = if (subTitle.isNullOrEmpty()) {
                            stringResource(id = R.string.new_entrances_type_activity)
                        } else {
                            subTitle
                        },
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.bodySmall,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // A missing title becomes an empty string, which leaves the two-line slot
                    // empty instead of using a fallback resource.
                    Text(
                        text = composedValue(trans["zh_Hans_CN"]?.title ?: "") {
                            trans[LanguageUtil.getLanguageKey()]?.title ?: ""
                        },
                        modifier = Modifier
                            .padding(top = 4.dp),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.bodyMedium.medium(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                }
            }
        }
    }
}

/*
 * Renders a chat screen with an assistant: a top bar, a scrolling list of the user's messages,
 * replies, a thinking indicator and link buttons, and an input row at the bottom. AiBotScreen
 * reads the message list, paging flags and input state from AiBotViewModel, and passes each list
 * item by its subtype to one of the message composables. Each message composable draws an optional
 * centred timestamp above a rounded bubble. Three effects steer scrolling: following new messages
 * when the reader is near the end, pushing content up as the keyboard grows, and asking for older
 * history when the list rests at the top. The screen sets the view model's hasNewMessage back to
 * false once it has handled it, so the two share that flag.
 */
package com.quarenia.trade.modules.support.aibot

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.ImageLoader
import coil.request.CachePolicy
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.emphasized
import com.quarenia.composeui.widget.button.ActionButton
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.OutlineButtonStyles
import com.quarenia.trade.model.support.AiBotMessageItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DeepLinkRouter
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.compose.appClickable
import com.quarenia.trade.utils.extensions.compose.withPreviewValue
import dev.jeziellago.compose.markdowntext.MarkdownText
import kotlinx.coroutines.flow.filter

/**
 * Bubble for the user's own text, aligned to the end side with the primary colour. Only topEnd is
 * left out of the shape, so that corner stays square (0.dp), pointing toward the sender's side.
 */
@Composable
fun AiBotSendTextMessage(
    item: AiBotMessageItem.SendTextMessageItem,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.End,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The timestamp row appears only when the item asks for it, so consecutive messages can
        // share one time label.
        if (item.isShowTime) {
            AiBotMessageTime(timeMillis = item.sendTime)
        }
        Box(
            modifier = Modifier
                .background(
                    color = AppTheme.colors.primary,
                    shape = RoundedCornerShape(
                        topStart = 10.dp,
                        bottomEnd = 10.dp,
                        bottomStart = 10.dp
                    )
                )
                .padding(12.dp)
        ) {
            // SelectionContainer lets the user long-press to select and copy the message text.
            SelectionContainer {
                Text(
                    text = item.message,
                    color = AppTheme.colors.body,
                    style = AppTheme.typography.body
                )
            }
        }
    }
}

/**
 * Full-width tappable row for loading older messages. The default onClick does nothing, so the
 * caller must pass the load action.
 */
@Composable
fun AiBotViewMore(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .appClickable(onClick = onClick)
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.view_more),
            color = AppTheme.colors.secondary,
            style = AppTheme.typography.body
        )
        Image(
            painter = painterResource(R.drawable.ic_uniform_stroke_arrow_line_up_s24),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 4.dp)
                .size(16.dp),
            colorFilter = ColorFilter.tint(AppTheme.colors.secondary)
        )
    }
}

/**
 * Placeholder bubble shown while a reply is pending, with a narrow mask image swept repeatedly
 * from the bubble's left edge to its right edge. The sweep can only start once the bubble's width
 * is known, so the width is measured first and the animation is composed only after that.
 */
@Composable
fun AiThingkingMessage(
    item: AiBotMessageItem.ThinkingMessageItem,
    modifier: Modifier = Modifier
) {
    val density = LocalDensity.current
    // Measured width of the bubble in pixels, including its 12.dp padding, because the measuring
    // modifier comes before padding in the chain. It stays 0 until the first layout.
    var textBoxWidth by remember { mutableIntStateOf(0) }
    var shouldAnimate by remember { mutableStateOf(false) }

    // Keyed on the width, so this reruns after the first measurement. shouldAnimate is only ever
    // set to true here and never reset.
    LaunchedEffect(textBoxWidth) {
        if (textBoxWidth > 0) {
            shouldAnimate = true
        }
    }

    // The infinite transition is created only in the animating branch, so no animation frames run
    // before the width is known. Progress goes linearly from 0 to 1 every 800 ms and jumps back to
    // 0 on each restart.
    val progress: State<Float> = if (shouldAnimate) {
        val transition = rememberInfiniteTransition(label = "thinking_mask_animation")
        transition.animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 800, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            ),
            label = "mask_progress"
        )
    } else {
        // Before measurement a fixed 0 keeps the mask parked at the start edge.
        remember { mutableFloatStateOf(0f) }
    }

    val maskWidthDp = 24.dp
    val maskWidthPx = with(density) { maskWidthDp.toPx() }
    // The mask travels the bubble width minus its own width, so at progress 1 its right edge meets
    // the bubble's right edge. For example, with a 300 px bubble and a 24.dp mask at density 2 (48
    // px), the travel is 252 px, and progress 0.5 places the mask at 126 px.
    val maskOffset = if (textBoxWidth > 0 && shouldAnimate) {
        val travelDistance = textBoxWidth - maskWidthPx
        travelDistance * progress.value
    } else {
        0f
    }

    Column(
        modifier = modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        if (item.isShowTime) {
            AiBotMessageTime(timeMillis = item.sendTime)
        }
        // The outer Box stacks the mask over the bubble. The mask is centred vertically at the
        // start edge and then shifted horizontally by maskOffset.
        Box {
            Box(
                modifier = Modifier
                    .background(
                        color = AppTheme.colors.card,
                        shape = RoundedCornerShape(
                            topEnd = 10.dp,
                            bottomEnd = 10.dp,
                            bottomStart = 10.dp
                        )
                    )
                    .onGloballyPositioned { coordinates ->
                        textBoxWidth = coordinates.size.width
                    }
                    .padding(12.dp)
            ) {
                Text(
                    text = stringResource(R.string.in_thinking),
                    color = AppTheme.colors.secondary,
                    style = AppTheme.typography.body
                )
            }
            Image(
                painter = painterResource(R.drawable.img_ai_bot_thinking_mask),
                contentDescription = null,
                modifier = Modifier
                    .size(maskWidthDp, 32.dp)
                    .offset { IntOffset(maskOffset.toInt(), 0) }
                    .align(Alignment.CenterStart)
            )
        }
    }
}

/**
 * Fixed 56.dp header. SpaceBetween pushes the back button to the start, the logo and title to the
 * middle, and the close button to the end.
 */
@Composable
fun AiBotActionBar(
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    onClose: () -> Unit = {}
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(color = AppTheme.colors.background)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The back tap area is just the 20.dp icon box, with no extra touch padding.
        Box(
            modifier = Modifier
                .size(20.dp)
                .clickable { onBack() },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.ic_uniform_stroke_arrow_start_s24),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.secondary)
            )
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_quarenia_ai_bot),
                contentDescription = null,
                modifier = Modifier.size(32.dp)
            )
            Text(
                text = stringResource(R.string.self_service_title),
                color = AppTheme.colors.secondary,
                style = AppTheme.typography.title.emphasized()
            )
        }
        // Round close button with a disabled-colour backdrop. It calls onClose on tap.
        Box(
            modifier = Modifier
                .size(24.dp)
                .background(
                    color = AppTheme.colors.disabled,
                    shape = CircleShape
                )
                .clickable { onClose() },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.ic_uniform_stroke_close_big_s24),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.secondary)
            )
        }
    }
}

/**
 * Bottom input area with two modes chosen by state.pendingRequests. While any request is
 * outstanding, the field is replaced by a non-editable placeholder and a stop button. Otherwise an
 * editable field and a send button are shown. A disclaimer line appears below in both modes.
 */
@Composable
private fun AiBotBottomInput(
    state: InputState,
    modifier: Modifier = Modifier,
    onStop: () -> Unit = {},
    onSend: () -> Unit = {},
) {
    val keyboardController = LocalSoftwareKeyboardController.current

    // Re-created whenever the text changes. It is true only when the text has a non-whitespace
    // character, so "   " leaves the send button disabled.
    val hasText = remember(state.textFieldValue.text) { derivedStateOf { state.textFieldValue.text.isNotBlank() } }

    Column(
        modifier = modifier
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 12.dp, bottom = 12.dp)
        ) {
            // Any non-zero count, not just a positive one, selects the busy mode. The text field
            // is not composed in this mode, so the user cannot type.
            if (state.pendingRequests != 0) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp)
                        .background(
                            color = AppTheme.colors.inputBackgroundDisabled,
                            shape = RoundedCornerShape(8.dp)
                        )
                ) {
                    Text(
                        text = stringResource(R.string.please_input),
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(horizontal = 12.dp),
                        color = AppTheme.colors.textDisabled,
                        style = AppTheme.typography.inputText
                    )
                }

                Spacer(modifier = Modifier.width(12.dp))

                // The stop button is always enabled in busy mode and just forwards to onStop.
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .background(
                            color = AppTheme.colors.disabled,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .clickable { onStop() },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_uniform_stroke_stop_s24),
                        contentDescription = null,
                        tint = AppTheme.colors.secondary
                    )
                }
            } else {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .heightIn(min = 48.dp, max = 110.dp)
                        .background(
                            color = AppTheme.colors.inputBackground,
                            shape = RoundedCornerShape(8.dp)
                        ),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // Each edit is written straight back into the shared InputState, which owns
                    // the text. onSend takes no argument, so the text is available only from
                    // state.textFieldValue.
                    BasicTextField(
                        value = state.textFieldValue,
                        onValueChange = { state.textFieldValue = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp, vertical = 12.dp),
                        textStyle = AppTheme.typography.inputText.copy(color = AppTheme.colors.secondary),
                        cursorBrush = SolidColor(AppTheme.colors.primary),
                        decorationBox = @Composable { innerTextField ->
                            if (state.textFieldValue.text.isEmpty()) {
                                Text(
                                    text = stringResource(R.string.please_input),
                                    color = AppTheme.colors.hint,
                                    style = AppTheme.typography.inputText
                                )
                            }
                            innerTextField()
                        }
                    )
                }

                Spacer(modifier = Modifier.width(12.dp))

                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .background(
                            color = if (hasText.value) AppTheme.colors.primary else AppTheme.colors.disabled,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .clickable(enabled = hasText.value) {
                            keyboardController?.hide()
                            onSend()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_send),
                        contentDescription = null,
                        tint = if (hasText.value) AppTheme.colors.body else AppTheme.colors.iconDisabled
                    )
                }
            }
        }
        // The disclaimer sits outside the mode switch, so it shows whether or not a request is
        // pending.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 12.dp),
            text = stringResource(R.string.ai_bot_disclaimer),
            color = AppTheme.colors.hint,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.footnote
        )
    }
}

/**
 * Centred caption showing a message time formatted by TimeUtils.formatSmartTime. The formatting is
 * remembered per timeMillis, so it reruns only when the timestamp changes, not on every
 * recomposition.
 */
@Composable
fun AiBotMessageTime(
    timeMillis: Long,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val formattedTime = withPreviewValue("2025-07-23 13:20:00") {
        remember(timeMillis) {
            TimeUtils.formatSmartTime(context, timeMillis)
        }
    }
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = formattedTime,
            color = AppTheme.colors.tertiary,
            style = AppTheme.typography.caption
        )
    }
}

/**
 * Reply bubble with a text followed by one full-width outlined button per action. With no actions,
 * only the text is shown.
 */
@Composable
fun AiBotReceiveLinkButtonMessage(
    item: AiBotMessageItem.ReceiveLinkButtonMessageItem,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        if (item.isShowTime) {
            AiBotMessageTime(timeMillis = item.sendTime)
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = AppTheme.colors.card,
                    shape = RoundedCornerShape(
                        topEnd = 10.dp,
                        bottomEnd = 10.dp,
                        bottomStart = 10.dp
                    )
                )
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(
                text = item.text,
                color = AppTheme.colors.secondary,
                style = AppTheme.typography.body
            )
            // The context is read during composition so that the click lambdas below can pass it
            // to DeepLinkRouter.
            val context = LocalContext.current
            // A tap routes the action's URL as a deep link. An empty URL makes the button do
            // nothing.
            item.actions.forEach { action ->
                ActionButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = action.text,
                    onClick = {
                        if (action.url.isNotEmpty()) {
                            DeepLinkRouter.route(context, action.url)
                        }
                    },
                    style = OutlineButtonStyles.secondary(),
                    size = ButtonSizes.mini()
                )
            }
        }
    }
}

/**
 * Reply bubble that renders Markdown, including images and links. Tapped links go through
 * DeepLinkRouter like link buttons do.
 */
@Composable
fun AiBotReceiveMarkdownMessage(
    item: AiBotMessageItem.ReceiveMarkdownMessageItem,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // The ImageLoader is remembered without a key, so each composed Markdown item builds one
    // loader with memory and disk caching and keeps it while the item stays composed.
    val imageLoader = remember {
        ImageLoader.Builder(context)
            .crossfade(true)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .build()
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        if (item.isShowTime) {
            AiBotMessageTime(timeMillis = item.sendTime)
        }
        // Unlike the other bubbles, this one clips to the shape before drawing the background, so
        // images inside the Markdown are cut to the rounded corners too.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(
                        topEnd = 10.dp,
                        bottomEnd = 10.dp,
                        bottomStart = 10.dp
                    )
                )
                .background(color = AppTheme.colors.card)
                .padding(12.dp)
        ) {
            // Selection colours come from the surrounding text-selection theme, so selected
            // Markdown looks like selection elsewhere.
            MarkdownText(
                markdown = item.markdownText,
                linkColor = AppTheme.colors.primary,
                isTextSelectable = true,
                textSelectionColors = LocalTextSelectionColors.current,
                style = AppTheme.typography.body.copy(color = AppTheme.colors.secondary),
                imageLoader = imageLoader,
                onLinkClicked = { link ->
                    DeepLinkRouter.route(context, link)
                }
            )
        }
    }
}

/**
 * Plain-text reply bubble, aligned to the start side with the card colour. The top-start corner is
 * left square, mirroring the user's bubble, and the text is selectable.
 */
@Composable
fun AiBotReceiveTextMessage(
    item: AiBotMessageItem.ReceiveTextMessageItem,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        if (item.isShowTime) {
            AiBotMessageTime(timeMillis = item.sendTime)
        }
        Box(
            modifier = Modifier
                .background(
                    color = AppTheme.colors.card,
                    shape = RoundedCornerShape(
                        topEnd = 10.dp,
                        bottomEnd = 10.dp,
                        bottomStart = 10.dp
                    )
                )
                .padding(12.dp)
        ) {
            SelectionContainer {
                Text(
                    text = item.message,
                    color = AppTheme.colors.secondary,
                    style = AppTheme.typography.body
                )
            }
        }
    }
}

/**
 * Screen entry point. Back, close, stop, send and load-more actions are passed in as callbacks,
 * while the list, flags and input state come from the view model. imePadding on the root column
 * keeps the input row above the keyboard.
 */
@Composable
fun AiBotScreen(
    viewModel: AiBotViewModel = viewModel(),
    onBack: () -> Unit = {},
    onClose: () -> Unit = {},
    onStop: () -> Unit = {},
    onSend: () -> Unit = {},
    onLoadMore: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .statusBarsPadding()
            .imePadding()
    ) {

        AiBotActionBar(onBack = onBack, onClose = onClose)

        val listState = rememberLazyListState()
        // derivedStateOf makes readers react only when the boolean flips. It is true only when the
        // first item is shown with no scroll offset at all.
        val isAtTop by remember {
            derivedStateOf {
                listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0
            }
        }
        // An empty list counts as near the bottom. Otherwise the last visible index must be one of
        // the final two. For example, with 10 items, index 8 or 9 being visible qualifies. The
        // count includes the "view_more" header when it is shown.
        val isNearBottom by remember {
            derivedStateOf {
                val layoutInfo = listState.layoutInfo
                val totalItemCount = layoutInfo.totalItemsCount
                if (totalItemCount == 0) {
                    true
                } else {
                    val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
                    lastVisibleItem == null || lastVisibleItem.index >= (totalItemCount - 2)
                }
            }
        }

        // Runs for the screen's lifetime and reacts each time hasNewMessage turns true. The list
        // jumps to index messageList.size only if the reader was already near the bottom. The flag
        // is reset either way, so a message that arrives while the reader is scrolled up leaves
        // their position alone.
        LaunchedEffect(Unit) {
            snapshotFlow { viewModel.hasNewMessage }
                .filter { it }
                .collect {
                    if (isNearBottom) {
                        listState.requestScrollToItem(viewModel.messageList.size)
                    }
                    viewModel.hasNewMessage = false
                }
        }

        val density = LocalDensity.current
        val ime = WindowInsets.ime
        // Follows the keyboard's bottom inset in pixels. Only growth scrolls the list, by the same
        // amount, so the visible messages move up with the keyboard. For example, 0 to 800 scrolls
        // by 800, while 800 back to 0 gives a delta of -800, which is ignored apart from resetting
        // lastImeHeight.
        LaunchedEffect(Unit) {
            var lastImeHeight = 0
            snapshotFlow { ime.getBottom(density) }
                .collect { imeHeight ->
                    val delta = imeHeight - lastImeHeight
                    lastImeHeight = imeHeight
                    if (delta > 0) {
                        listState.scrollBy(delta.toFloat())
                    }
                }
        }

        // The effect restarts whenever one of the four keys changes. hasMore is not a key, so a
        // change to hasMore alone does not trigger loading. If the user reaches the top while a
        // reply is pending, nothing loads until pendingRequests returns to 0, which restarts the
        // effect and loads then.
        LaunchedEffect(isAtTop, viewModel.showViewMore, viewModel.isLoadingHistory, viewModel.inputState.pendingRequests) {
            if (viewModel.hasMore && isAtTop && !viewModel.showViewMore && !viewModel.isLoadingHistory && viewModel.inputState.pendingRequests == 0) {
                onLoadMore()
            }
        }

        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // While the header is shown, automatic loading at the top is suppressed by the check
            // above, so the user must tap it.
            if (viewModel.showViewMore) {
                item(key = "view_more") {
                    AiBotViewMore(onClick = onLoadMore)
                }
            }
            // Items are keyed by lazyKey, so per-item state such as the thinking animation
            // survives insertions above them. Keys must be unique within the list. Subtypes
            // without a case render nothing.
            items(
                items = viewModel.messageList,
                key = { it.lazyKey }
            ) { item ->
                when (item) {
                    is AiBotMessageItem.SendTextMessageItem -> AiBotSendTextMessage(item)
                    is AiBotMessageItem.ThinkingMessageItem -> AiThingkingMessage(item)
                    is AiBotMessageItem.ReceiveLinkButtonMessageItem -> AiBotReceiveLinkButtonMessage(
                        item
                    )

                    is AiBotMessageItem.ReceiveMarkdownMessageItem -> AiBotReceiveMarkdownMessage(item)
                    is AiBotMessageItem.ReceiveTextMessageItem -> AiBotReceiveTextMessage(item)
                    else -> Unit
                }
            }
        }

        // The input row shares viewModel.inputState, so the pending count and text it shows are
        // the same values the list effects read.
        AiBotBottomInput(
            state = viewModel.inputState,
            onStop = onStop,
            onSend = onSend,
        )
    }
}

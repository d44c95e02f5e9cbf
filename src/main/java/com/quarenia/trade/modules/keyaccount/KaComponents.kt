/*
 * Compose widgets for the key-account screens: a row of equal-width toggle chips for tag
 * filtering, a single-line search field, and a chat composer that switches between a collapsed
 * placeholder row and an expanded rich-text editor. The composer keeps no text of its own. Each
 * edit reads and writes inputState.fieldValue and inputState.draftContent, and KaRichTextParser
 * turns raw edits into markup-aware values and derives the bold, link and send states from them.
 * Link changes go through KaChatHyperlinkDialog callbacks, which recompute the edit against the
 * current field value when they run. Expansion follows inputState.showPanel: setting it true
 * requests focus, and losing focus after the field has been focused sets it false.
 */
package com.quarenia.trade.modules.keyaccount

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.widget.messagebar.MessageBar
import com.quarenia.composeui.widget.messagebar.MessageBarType
import com.quarenia.trade.modules.keyaccount.chat.KaChatHyperlinkDialog
import com.quarenia.trade.modules.keyaccount.chat.KaChatRichTextToolbar
import com.quarenia.trade.modules.keyaccount.chat.KaRichTextParser
import com.quarenia.trade.modules.keyaccount.conversationlist.KaTagChip
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilterBasic

private val tagFilters =
    listOf(
        KaTagChip("CET", "CET"),
        KaTagChip("BALANCE", "Coin"),
        KaTagChip("SPOT_TRADE", "Spot"),
        KaTagChip("PERPETUAL_TRADE", "Futures"),
    )

/**
 * Draws one chip per entry of chips, in list order. A chip is selected when its key is in
 * selectedTagKeys. A tap only reports the key, so the caller owns adding it to or removing it from
 * the set. An empty list draws an empty padded row.
 */
@Composable
fun KaTagFilterRow(
    chips: List<KaTagChip>,
    selectedTagKeys: Set<String>,
    onTagToggled: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Intrinsic max height lets every chip fill the height of the tallest one
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        chips.forEach { chip ->
            val selected = selectedTagKeys.contains(chip.key)
            // weight(1f) gives every chip the same share of the width, so a long label wraps to
            // two lines or is ellipsized instead of widening its chip.
            KaFilterChip(
                label = chip.label,
                selected = selected,
                onClick = { onTagToggled(chip.key) },
                modifier = Modifier.weight(1f),
            )
        }
    }
}

@Composable
fun KaFilterChip(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // fillMaxHeight works with the parent's IntrinsicSize.Max so a chip stretches to its tallest
    // sibling, and heightIn keeps it at least 24dp tall. Background and clickable come before
    // padding, so the rounded fill and the tap area both include the padding.
    Box(
        modifier =
            modifier
                .fillMaxHeight()
                .heightIn(min = 24.dp)
                .background(
                    if (selected) AppTheme.colors.primaryLight else AppTheme.colors.fillNeutral,
                    RoundedCornerShape(8.dp),
                ).clickable { onClick() }
                .padding(horizontal = 8.dp, vertical = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The label colour switches on the same selected flag as the background, so both always
        // agree.
        Text(
            text = label,
            color = if (selected) AppTheme.colors.primary else AppTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTheme.typography.caption,
        )
    }
}

/**
 * Keeps a local TextFieldValue so the cursor and selection survive recomposition, while query
 * stays the source of truth for the text.
 */
@Composable
fun KaSearchBar(
    query: String,
    onQueryChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    var textFieldValue by remember { mutableStateOf(TextFieldValue(query)) }
    // This check runs during composition. The caller must pass each reported text back as query:
    // if query still differs from the local text when this runs, the local text is replaced by
    // query.
    if (textFieldValue.text != query) {
        // An outside change rebuilds the value with the cursor at the end; for example, query
        // "abc" puts the cursor at offset 3.
        textFieldValue = TextFieldValue(query, TextRange(query.length))
    }
    Row(
        modifier =
            modifier
                .height(40.dp)
                .background(AppTheme.colors.inputBackground, RoundedCornerShape(10.dp))
                .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_uniform_stroke_search_s24),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(AppTheme.colors.textSecondary),
        )
        BasicTextField(
            value = textFieldValue,
            onValueChange = {
                textFieldValue = it
                onQueryChanged(it.text)
            },
            modifier = Modifier.weight(1f),
            textStyle = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary),
            singleLine = true,
            cursorBrush = SolidColor(AppTheme.colors.primary),
            decorationBox = { innerTextField ->
                if (textFieldValue.text.isEmpty()) {
                    // The hint shows only while the local text is empty, and it is composed
                    // alongside the inner field in the decoration box.
                    Text(
                        text = stringResource(R.string.key_account_search_hint),
                        color = AppTheme.colors.textTertiary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.body,
                    )
                }
                innerTextField()
            },
        )
        // The clear icon appears only while there is text.
        if (textFieldValue.text.isNotEmpty()) {
            Image(
                painter = painterResource(R.drawable.ic_uniform_fill_error_s24),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(16.dp)
                        .clickableFastFilterBasic {
                            // Clearing only notifies the caller. The field empties once the caller
                            // passes "" back as query and the check above rebuilds the local
                            // value.
                            onQueryChanged("")
                        },
                colorFilter = ColorFilter.tint(AppTheme.colors.textTertiary),
            )
        }
    }
}

@Composable
fun KaChatBottomInput(
    inputState: KaMessageInputState,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester? = null,
    onSend: () -> Unit = {},
    onExpand: () -> Unit = {},
) {
    val context = LocalContext.current
    // Used when the caller passes no focusRequester, so bold, link and expand can always refocus
    // the field.
    val defaultFocusRequester = remember { FocusRequester() }
    val resolvedFocusRequester = focusRequester ?: defaultFocusRequester
    // derivedStateOf recalculates hasText, isBoldActive and editingLink only when the state they
    // read changes. Readers recompose only when a result actually changes.
    val hasText by remember { derivedStateOf { KaRichTextParser.hasVisibleText(inputState.fieldValue.text) } }
    val linkColor = AppTheme.colors.primary
    val boldStyle = remember { SpanStyle(fontWeight = FontWeight.Bold) }
    // Rebuilt only when the primary colour changes. boldStyle is remembered so the same instance
    // is passed each time.
    val visualTransformation =
        remember(linkColor) { KaRichTextParser.createVisualTransformation(linkColor, boldStyle) }
    val isBoldActive by remember { derivedStateOf { KaRichTextParser.isCursorInsideMarkup(inputState.fieldValue) } }
    // Holds the link under the cursor, or null. It decides between adding a new link and editing
    // or removing an existing one, and it marks the toolbar's link button as active.
    val editingLink by remember { derivedStateOf { KaRichTextParser.findLinkAtCursor(inputState.fieldValue) } }

    // Toolbar and dialog edits all go through here. draftContent is cleared first, so a draft set
    // by the expanded field's edit handler does not carry into the programmatic change.
    val onTextChanged: (TextFieldValue) -> Unit = { value ->
        inputState.draftContent = null
        inputState.fieldValue = value
    }

    // The value is replaced by the parser's normalizeEditState result, and then focus is requested
    // on the field.
    val onBoldClick: () -> Unit = {
        onTextChanged(KaRichTextParser.normalizeEditState(inputState.fieldValue))
        resolvedFocusRequester.requestFocus()
    }

    val onLinkClick: () -> Unit = onLinkClick@{
        // The dialogs need a FragmentActivity; with any other context the tap does nothing.
        val activity = context as? FragmentActivity ?: return@onLinkClick
        // editingLink is read once here, so every later callback works with the link found at tap
        // time.
        val link = editingLink
        if (link == null) {
            // The current selection seeds the title, so selected text becomes the default link
            // text; the URL starts empty.
            val draft = KaRichTextParser.getSelectedText(inputState.fieldValue)
            KaChatHyperlinkDialog.showAddOrEdit(
                activity,
                KaChatHyperlinkDialog.HyperlinkAction.ADD,
                draft.plainText,
                "",
                { nextTitle, nextUrl ->
                    val title = KaRichTextParser.toMarkupText(draft, nextTitle)
                    // Both callbacks rebuild the insertion from inputState.fieldValue as it is at
                    // call time, so the check and the commit see the same text if nothing changed
                    // between them.
                    val next = KaRichTextParser.insertHyperlink(inputState.fieldValue, title, nextUrl)
                    // Returns true only when the text with the new link has at most 1792
                    // characters. For example, if the inserted markup adds 20 characters to a
                    // 1780-character text, the result is 1800 and this returns false.
                    next.text.length <= 1792
                },
                { nextTitle, nextUrl ->
                    val title = KaRichTextParser.toMarkupText(draft, nextTitle)
                    val next = KaRichTextParser.insertHyperlink(inputState.fieldValue, title, nextUrl)
                    // The commit goes through onTextChanged, so draftContent is cleared, and then
                    // focus returns to the field.
                    onTextChanged(next)
                    resolvedFocusRequester.requestFocus()
                },
            )
        } else {
            // For an existing link, the first callback opens the edit dialog and the second
            // removes the link.
            KaChatHyperlinkDialog.showEditOrRemove(
                activity,
                link.url,
                {
                    // The link's stored text is parsed into the same draft form the add path gets
                    // from getSelectedText, and toMarkupText later combines that draft with the
                    // typed title.
                    val draft = KaRichTextParser.parseToState(link.text)
                    KaChatHyperlinkDialog.showAddOrEdit(
                        activity,
                        KaChatHyperlinkDialog.HyperlinkAction.EDIT,
                        draft.plainText,
                        link.url,
                        { nextTitle, nextUrl ->
                            val title = KaRichTextParser.toMarkupText(draft, nextTitle)
                            // Replaces the characters at link.sourceRange, captured when the link
                            // button was tapped, with the new link markup in the current text.
                            val next =
                                KaRichTextParser.replaceRangeWithLink(
                                    inputState.fieldValue,
                                    link.sourceRange,
                                    title,
                                    nextUrl,
                                )
                            // The same 1792-character limit as the add path, measured on the whole
                            // text after the replacement.
                            next.text.length <= 1792
                        },
                        { nextTitle, nextUrl ->
                            val title = KaRichTextParser.toMarkupText(draft, nextTitle)
                            val next =
                                KaRichTextParser.replaceRangeWithLink(
                                    inputState.fieldValue,
                                    link.sourceRange,
                                    title,
                                    nextUrl,
                                )
                            onTextChanged(next)
                            resolvedFocusRequester.requestFocus()
                        },
                    )
                },
                {
                    // Removing turns that range back into plain text through unlinkRange and
                    // returns focus to the field.
                    onTextChanged(KaRichTextParser.unlinkRange(inputState.fieldValue, link.sourceRange))
                    resolvedFocusRequester.requestFocus()
                },
            )
        }
    }

    // showPanel picks the layout; both layouts give onExpand to their add icon.
    if (inputState.showPanel) {
        KaChatInputExpanded(
            inputState = inputState,
            visualTransformation = visualTransformation,
            isBoldActive = isBoldActive,
            isLinkActive = editingLink != null,
            canSend = hasText,
            focusRequester = resolvedFocusRequester,
            onFocusChanged = { expanded -> inputState.showPanel = expanded },
            onAdd = onExpand,
            onBold = onBoldClick,
            onLink = onLinkClick,
            onSend = onSend,
            modifier = modifier,
        )
    } else {
        // Tapping the collapsed field only flips showPanel; focusing happens in the effect below,
        // once the expanded field is in the composition.
        KaChatInputCollapsedRow(
            onExpand = { inputState.showPanel = true },
            onAdd = onExpand,
            modifier = modifier,
        )
    }
    // Keyed on showPanel, so it runs after each switch. Requesting focus here, after composition,
    // means the expanded field's focusRequester modifier is already attached. Nothing is requested
    // when the panel closes.
    LaunchedEffect(inputState.showPanel) {
        if (inputState.showPanel) {
            resolvedFocusRequester.requestFocus()
        }
    }
}

/**
 * Collapsed composer: a top divider and a tappable pill with an add icon and placeholder text. It
 * shows none of the typed content.
 */
@Composable
private fun KaChatInputCollapsedRow(
    onExpand: () -> Unit,
    onAdd: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .background(AppTheme.colors.background),
    ) {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(AppTheme.colors.divider),
        )
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Tapping the whole pill expands the panel, while the add icon inside has its own
            // click handler for onAdd.
            Row(
                modifier =
                    Modifier
                        .weight(1f)
                        .height(48.dp)
                        .background(AppTheme.colors.inputBackground, RoundedCornerShape(12.dp))
                        .clickableFastFilterBasic { onExpand() }
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painterResource(R.drawable.ic_uniform_stroke_add_circle_s24),
                    null,
                    Modifier
                        .size(20.dp)
                        .clickableFastFilterBasic { onAdd() },
                    AppTheme.colors.textPrimary,
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(R.string.please_input),
                    color = AppTheme.colors.textTertiary,
                    style = AppTheme.typography.body,
                )
            }
        }
    }
}

/**
 * Expanded composer: the rich-text field, an optional length warning, and a toolbar row with add,
 * bold, link and send.
 */
@Composable
private fun KaChatInputExpanded(
    inputState: KaMessageInputState,
    visualTransformation: VisualTransformation,
    isBoldActive: Boolean,
    isLinkActive: Boolean,
    canSend: Boolean,
    focusRequester: FocusRequester,
    onFocusChanged: (Boolean) -> Unit,
    onAdd: () -> Unit,
    onBold: () -> Unit,
    onLink: () -> Unit,
    onSend: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Stays false until the field first gains focus, so the unfocused state reported when the
    // focus modifier attaches is not forwarded as a collapse.
    var isInputFocused by remember { mutableStateOf(false) }
    // Send needs visible text and no too-long flag. For example, canSend true with isLongText true
    // leaves the button grey and untappable.
    val sendEnabled = canSend && !inputState.isLongText
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .background(
                    AppTheme.colors.surface,
                    RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
                ).border(
                    0.5.dp,
                    AppTheme.colors.divider,
                    RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
                ).padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp),
    ) {
        // Each raw edit goes through a fixed order. Backspace handling runs first; when it returns
        // null, a branch is chosen by the change in length. The result then passes through
        // handleReplacement with the current draft. Next, draftContent is recomputed from the old
        // draft, the old value, the raw value and that result. Only then is fieldValue written.
        // old is read before any write, so every step compares against the value shown before this
        // edit.
        BasicTextField(
            value = inputState.fieldValue,
            onValueChange = { value ->
                val old = inputState.fieldValue
                val committed =
                    KaRichTextParser.handleBackspaceEdit(old, value)
                        ?: when {
                            // Shorter text counts as a deletion, for example "abcd" to "abd". The
                            // parser gets both values so it can repair markup the deletion cut
                            // through.
                            value.text.length < old.text.length -> {
                                // The parser repairs a deletion that cuts through markup.
                                val repaired = KaRichTextParser.handleDeletion(old, value)
                                val visibleText = repaired.text
                                if (visibleText != repaired.text) {
                                    repaired.copy(
                                        text = visibleText,
                                        selection =
                                            TextRange(repaired.selection.max.coerceAtMost(visibleText.length)),
                                    )
                                } else {
                                    repaired
                                }
                            }
                            // Longer text counts as typing or pasting and goes to handleInsertion
                            // with both values.
                            value.text.length > old.text.length -> {
                                KaRichTextParser.handleInsertion(old, value)
                            }
                            // Same-length text keeps the raw value, whether only the cursor moved
                            // or characters changed in place; handleReplacement below still sees
                            // it.
                            value.text == old.text && value.selection != old.selection -> value
                            else -> value
                        }
                val content = KaRichTextParser.handleReplacement(old, committed, inputState.draftContent)
                inputState.draftContent =
                    KaRichTextParser.resolveCompositionText(inputState.draftContent, old, value, content)
                inputState.fieldValue = content
            },
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
                    .heightIn(min = 64.dp, max = 110.dp)
                    .focusRequester(focusRequester)
                    .onFocusChanged { focusState ->
                        // Report loss of focus only after the field has been focused once
                        if (focusState.hasFocus) {
                            // Records that focus has been gained once and tells the caller the
                            // panel is open.
                            isInputFocused = true
                            onFocusChanged(true)
                        } else if (isInputFocused) {
                            // Forwarding false makes the caller set showPanel false, which swaps
                            // this layout for the collapsed row.
                            onFocusChanged(false)
                        }
                    },
            textStyle =
                AppTheme.typography.body.copy(
                    color = AppTheme.colors.textPrimary,
                    textAlign = TextAlign.Start,
                ),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Default),
            visualTransformation = visualTransformation,
            cursorBrush = SolidColor(AppTheme.colors.primary),
            decorationBox = { innerTextField ->
                if (!KaRichTextParser.hasVisibleText(inputState.fieldValue.text)) {
                    // The placeholder depends on hasVisibleText rather than isEmpty, so raw text
                    // that the parser counts as having nothing visible still shows the hint.
                    Text(
                        text = stringResource(R.string.please_input),
                        color = AppTheme.colors.textTertiary,
                        style = AppTheme.typography.body,
                    )
                }
                innerTextField()
            },
        )
        // The warning and its spacing appear only while isLongText is set, the same flag that
        // disables the send button.
        if (inputState.isLongText) {
            Spacer(modifier = Modifier.height(16.dp))
            MessageBar(
                MessageBarType.warning,
                stringResource(R.string.ka_chat_text_length_exceeded),
                Modifier.fillMaxWidth(),
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(AppTheme.colors.divider),
        )
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            modifier = Modifier.fillMaxWidth().height(32.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painterResource(R.drawable.ic_uniform_stroke_add_circle_s24),
                null,
                Modifier
                    .size(20.dp)
                    .clickableFastFilterBasic { onAdd() },
                AppTheme.colors.textPrimary,
            )
            Spacer(modifier = Modifier.width(16.dp))
            // A thin vertical divider separates the add icon from the formatting tools.
            Box(
                modifier =
                    Modifier
                        .height(16.dp)
                        .width(0.5.dp)
                        .background(AppTheme.colors.divider),
            )
            Spacer(modifier = Modifier.width(16.dp))
            KaChatRichTextToolbar(isBoldActive, isLinkActive, onBold, onLink)
            // The weighted spacer pushes the send button to the right edge.
            Spacer(modifier = Modifier.weight(1f))
            // clickable(enabled = sendEnabled) blocks taps while send is disabled. The fill colour
            // and the icon tint switch on the same flag.
            Box(
                modifier =
                    Modifier
                        .heightIn(min = 32.dp)
                        .widthIn(min = 80.dp)
                        .background(
                            if (sendEnabled) AppTheme.colors.primary else AppTheme.colors.fillNeutral,
                            RoundedCornerShape(8.dp),
                        ).clickable(enabled = sendEnabled) { onSend() }
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painterResource(R.drawable.ic_uniform_fill_recover_s24),
                    null,
                    Modifier.size(16.dp),
                    if (sendEnabled) AppTheme.colors.onPrimary else AppTheme.colors.iconDisabled,
                )
            }
        }
    }
}

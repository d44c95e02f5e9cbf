/*
 * Backs an AI market analysis feature. It fetches a market's summary and picks a spot or perpetual
 * market to open for it. It restyles already-rendered markdown inside a TextView, converts
 * markdown and trend data to HTML or plain text, and fetches reference entries for a dialog.
 * applyMarkdown works on the view's editable text in a fixed order: reference markers become
 * tagged labels, class markers become tinted icons, and then bold and heading spans found in the
 * text are recoloured and resized. Heading restyling and paragraph spacing both use
 * spacingByStyle, which is keyed by the pair of text levels on either side of a blank-line run.
 */
package com.quarenia.trade.modules.quotation.aianalysis

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LineHeightSpan
import android.text.style.MetricAffectingSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.aianalysis.AiAnalysisTrend
import com.quarenia.trade.model.aianalysis.AiReferenceResponse
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.modules.quotation.aianalysis.reference.AiReferenceDialogFragment
import com.quarenia.trade.modules.quotation.marketinfo.MarketInfoActivity
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.PerpetualMarketInfoActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.uicommon.extension.dpToPxSystem
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.utils.FontUtils
import com.quarenia.uicommon.utils.toast.ToastUtils
import org.commonmark.parser.Parser
import org.commonmark.renderer.html.HtmlRenderer

internal object AiAnalysisUtils {

    // object replacement character, drawn by the icon span
    private const val GenerateIconReplaceText = "\uFFFC"

    /**
     * Returns an empty state for an empty name without any request. Otherwise it fetches the
     * summary first and then looks up a target. Only a non-blank summary combined with a found
     * target yields a filled state.
     */
    suspend fun loadEntryUiState(marketName: String): AiAnalysisEntryUiState {
        if (marketName.isEmpty()) return AiAnalysisEntryUiState()

        val response = QuareNiaApiKt.executeSuspend(
            HttpRequestUtils.getApiService().fetchAiAnalysisSummary(marketName)
        )
        val summary = response.summary
        val target = findMarketTarget(marketName)

        return if (summary.isNullOrBlank() || target == null) {
            AiAnalysisEntryUiState()
        } else {
            AiAnalysisEntryUiState(title = summary, target = target)
        }
    }

    /**
     * Searches spot markets before perpetual ones, so a spot market quoted in BTC wins over a
     * perpetual market quoted in USDT. Returns null for an empty name or when nothing matches.
     */
    fun findMarketTarget(marketName: String): AiAnalysisTarget? {
        if (marketName.isEmpty()) return null
        val spotList = MarketConfigUtils.getMarketInfoListBySellAssetType(marketName)
        if (!spotList.isNullOrEmpty()) {
            // The order of this list sets the priority: a USDT pair is taken before a USDC pair,
            // and a USDC pair before a BTC pair.
            val targetBuyAssetType = listOf("USDT", "USDC", "BTC")
            for (buyAssetType in targetBuyAssetType) {
                val target = spotList.firstOrNull {
                    it.buyAssetType == buyAssetType
                }
                if (target != null) {
                    return AiAnalysisTarget.Spot(target)
                }
            }
        }
        val onlineMarkets = PerpetualMarketUtils.onlineMarketsByStock(marketName)
        if (!onlineMarkets.isNullOrEmpty()) {
            val targetType = listOf("USDT", "USDC")
            // Only markets with type 1 are checked here, for money USDT first and then USDC.
            // Markets with type 2 are the fallback below.
            for (type in targetType) {
                val target = onlineMarkets.firstOrNull {
                    it.type == 1 && it.money == type
                }
                if (target != null) {
                    return AiAnalysisTarget.Perpetual(target)
                }
            }
            val coinStandard = onlineMarkets.firstOrNull {
                it.type == 2
            }
            if (coinStandard != null) {
                return AiAnalysisTarget.Perpetual(coinStandard)
            }
        }
        return null
    }

    /**
     * Both branches open their screen with the same initial tab key, so the caller only chooses
     * the target.
     */
    fun openMarketInfo(context: Context, target: AiAnalysisTarget) {
        when (target) {
            is AiAnalysisTarget.Perpetual -> {
                PerpetualMarketInfoActivity.startWithInitialTab(
                    context,
                    target.perpetualMarketInfo,
                    "initial_ai_analysis",
                )
            }

            is AiAnalysisTarget.Spot -> {
                MarketInfoActivity.startWithTab(
                    context,
                    target.marketInfoItem,
                    "initial_ai_analysis",
                )
            }
        }
    }

    /**
     * These lazy fields are shared by applyMarkdown and stripReferenceTags, so both recognise
     * exactly the same marker syntax.
     */
    private val referenceRegex by lazy { createReferenceRegex() }
    private val classAttrRegex by lazy { createClassAttrRegex() }

    /**
     * Expects the view to already hold rendered markdown spans; bold and heading handling only
     * finds spans that are already in the text. All colours are resolved colour ints, not resource
     * ids.
     */
    fun applyMarkdown(
        textView: TextView,
        upTextColor: Int,
        upBackgroundColor: Int,
        downTextColor: Int,
        downBackgroundColor: Int,
        referenceTextColor: Int,
        neutralTextColor: Int,
        neutralBackgroundColor: Int,
        strongTextColor: Int,
        onReferenceClick: ((String) -> Unit)?,
    ) {
        var editable = if (textView.editableText != null) {
            textView.editableText
        } else {
            // Resets the current text as an editable buffer, so the replacements and spans below
            // change what the view shows without another setText.
            textView.setText(textView.text, TextView.BufferType.EDITABLE)
            textView.editableText
        }

        if (editable == null) {
            return
        }

        var text = editable.toString()

        // From the last match back, so that each replacement leaves the earlier matches' offsets
        // where they were found.
        val referenceMatches = referenceRegex.findAll(text).toList().asReversed()
        for (referenceMatch in referenceMatches) {
            val labelText = referenceMatch.groupValues[1]
            val refId = referenceMatch.groupValues[2]

            // range.last is inclusive, which is why each replace below uses markerEnd + 1.
            val markerStart = referenceMatch.range.first
            val markerEnd = referenceMatch.range.last
            val labelStart = markerStart
            // Example: in "see [News]{.refer_id="42"}" the match starts at 4, the whole marker is
            // replaced by "News", and the label spans occupy 4 to 8.
            val labelEnd = labelStart + labelText.length

            editable.replace(markerStart, markerEnd + 1, labelText)
            editable.setSpan(
                RoundedTagSpan(
                    textColor = referenceTextColor,
                    backgroundColor = neutralBackgroundColor,
                ),
                labelStart,
                labelEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            // Without a callback the label is still drawn as a tag but cannot be clicked.
            if (onReferenceClick != null) {
                editable.setSpan(
                    ReferenceClickSpan(onReferenceClick, refId),
                    labelStart,
                    labelEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }

        // The text is re-read because the reference replacements changed its length, and the class
        // offsets must be measured on the current content; they too are replaced from the last back.
        text = editable.toString()
        val classMatches = classAttrRegex.findAll(text).toList().asReversed()
        for (classMatch in classMatches) {
            val content = classMatch.groupValues[1]
            val className = classMatch.groupValues[2]

            val tokenStart = classMatch.range.first
            val tokenEnd = classMatch.range.last

            // red maps to the down icon and down colours, green to the up icon and up colours, and
            // gray to the neutral icon and colours. Any other class name gives null.
            val iconData = when (className) {
                "red" -> Triple(
                    R.drawable.ic_uniform_fill_wave_down_s24,
                    downTextColor,
                    downBackgroundColor,
                )

                "green" -> Triple(
                    R.drawable.ic_uniform_fill_wave_up_s24,
                    upTextColor,
                    upBackgroundColor,
                )

                "gray" -> Triple(
                    R.drawable.ic_uniform_fill_neutral_s24,
                    neutralTextColor,
                    neutralBackgroundColor,
                )

                else -> null
            }
            if (iconData == null) {
                // remove invalid class attr,
                // only keep the text.
                editable.replace(tokenStart, tokenEnd + 1, content)
                continue
            }
            val (drawableRes, iconTintColor, backgroundColor) = iconData

            // mutate() gives this drawable its own state, so the tint does not spread to other
            // uses of the same resource.
            val drawable = ContextCompat.getDrawable(textView.context, drawableRes)
                ?.mutate()
                ?.also {
                    it.setTint(iconTintColor)
                }

            // When the drawable cannot be loaded, the marker is left in the text unchanged.
            if (drawable == null) {
                continue
            }

            // The whole marker, including its inner text, collapses to a single placeholder
            // character. For example, the 12-character "[up]{.green}" becomes 1 character, and the
            // icon span covers exactly that character.
            editable.replace(tokenStart, tokenEnd + 1, GenerateIconReplaceText)
            editable.setSpan(
                IconTagSpan(
                    icon = drawable,
                    backgroundColor = backgroundColor,
                    iconSizeDp = 14.0f,
                    iconPaddingDp = 3.0f,
                    cornerRadiusDp = 6.0f,
                ),
                tokenStart,
                tokenStart + GenerateIconReplaceText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        // Re-read because replace calls may have changed the buffer. Span offsets taken from here
        // on refer to the final text.
        editable = textView.editableText ?: return
        val textLength = editable.length
        val typeface = FontUtils.getMediumTypeface(textView.context)
        val headingList =
            mutableListOf<Pair<MetricAffectingSpan, MdHeading>>()

        // Only MetricAffectingSpan subclasses are inspected, and they are matched by simple class
        // name. Spans of any other name are skipped.
        val spans = editable.getSpans(0, textLength, MetricAffectingSpan::class.java)
        for (span in spans) {
            @Suppress("KotlinConstantConditions")
            when (span.javaClass.simpleName) {
                // bold text
                "StrongEmphasisSpan" -> {
                    // Bold text keeps its original span and only gains the strong colour on the
                    // same range.
                    editable.setSpan(
                        ForegroundColorSpan(strongTextColor),
                        editable.getSpanStart(span),
                        editable.getSpanEnd(span),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
                // h1, h2, h3
                "HeadingSpan" -> {
                    // The level is read by reflection. A missing method, a failed call or a
                    // non-Int result all end as null, and the heading is then ignored.
                    val level = runCatching {
                        // use reflect method.
                        span.javaClass.getMethod("getLevel").invoke(span)
                    }.getOrNull() as? Int

                    val textLevel = when (level) {
                        1 -> MdTextLevel.H1
                        2 -> MdTextLevel.H2
                        3 -> MdTextLevel.H3
                        else -> null
                    }
                    // Only levels 1 to 3 are collected, so deeper headings keep whatever styling
                    // they already had.
                    if (textLevel != null) {
                        headingList.add(
                            span to MdHeading(
                                start = editable.getSpanStart(span),
                                end = editable.getSpanEnd(span),
                                type = textLevel,
                            )
                        )
                    }
                }
            }
        }

        val headings = headingList.map { it.second }
        val paragraphBreaks = findParagraphBreaks(editable)
        // A heading is kept only if each blank-line run touching it has an entry in spacingByStyle
        // for the levels on both sides.
        val validHeadings = headings
            .filter { heading ->
                shouldKeepHeading(heading, headings, paragraphBreaks)
            }
            .toSet()

        // Invalid headings keep their original span untouched. Valid ones have it removed so it
        // cannot conflict with the size and font set below.
        for ((span, heading) in headingList) {
            if (heading !in validHeadings) {
                continue
            }

            editable.removeSpan(span)
            // BODY never occurs for a collected heading; it is listed only so that the when covers
            // every case.
            val fontSize = when (heading.type) {
                MdTextLevel.H1 -> 18.0f
                MdTextLevel.H2 -> 16.0f
                MdTextLevel.H3, MdTextLevel.BODY -> 14.0f
            }
            editable.setSpan(
                AbsoluteSizeSpan(fontSize.dpToPxSystem().toInt()),
                heading.start,
                heading.end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            editable.setSpan(
                // use medium font.
                TypefaceSpan(typeface),
                heading.start,
                heading.end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            editable.setSpan(
                ForegroundColorSpan(strongTextColor),
                heading.start,
                heading.end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        // Runs last so that paragraph spacing can use the same heading list and validity set as
        // the restyling above.
        applyHeadingSpans(editable, headings, paragraphBreaks, validHeadings)
    }

    /**
     * The progress indicator shown here is dismissed in the callback's onFinish. The ids are sent
     * comma-joined, so ["a", "b"] becomes "a,b".
     */
    fun loadReferences(activity: BaseActivity, manager: FragmentManager, referIds: List<String>) {
        activity.showProgress()
        val splitReferIds = referIds.joinToString(",")
        val subscription = HttpRequestUtils.getApiService().fetchAiReference(splitReferIds)
        HttpRequestUtils.subscribeUntilDestroy(
            activity,
            subscription,
            AiReferenceCallback(manager, activity),
        )
    }

    /**
     * Uses the default commonmark parser and HTML renderer. Empty input returns "" without
     * parsing.
     */
    fun renderMarkdownToHtml(markdown: String): String {
        if (markdown.isEmpty()) {
            return ""
        }
        return htmlRenderer.render(markdownParser.parse(markdown))
    }

    /**
     * Each pattern is applied in sequence to the result of the previous one. Heading, bullet,
     * numbered-list and quote markers are removed only at the start of a line, while every run of
     * backticks is removed wherever it appears.
     */
    fun stripMarkdown(markdown: String): String {
        if (markdown.isEmpty()) return ""
        var result = markdown
        // A link keeps both parts on separate lines: "[A](b)" becomes "A", a newline, then "b".
        result = linkRegex.replace(result) { match ->
            "${match.groupValues[1]}\n${match.groupValues[2]}"
        }
        result = headingRegex.replace(result, "")
        result = boldRegex.replace(result, "$1")
        // The underscore patterns refuse matches next to word characters, so a name such as a_b_c
        // passes through unchanged.
        result = underscoreBoldRegex.replace(result, "$1")
        result = italicRegex.replace(result, "$1")
        result = underscoreItalicRegex.replace(result, "$1")
        result = bulletRegex.replace(result, "")
        result = orderedListRegex.replace(result, "")
        result = blockquoteRegex.replace(result, "")
        result = backtickRegex.replace(result, "")
        return result
    }

    /**
     * Puts a backslash before every dollar sign that is followed by a digit and not already
     * escaped. "$5" becomes "\$5", while "\$5" stays as it is.
     */
    fun escapeDollars(markdown: String): String {
        return dollarDigitRegex.replace(markdown) { "\\\$" }
    }

    /**
     * Reference markers are removed together with their label, while class markers keep their
     * inner text, so "[up]{.green}" becomes "up".
     */
    fun stripReferenceTags(markdown: String): String {
        var result = markdown
        result = referenceRegex.replace(result, "")
        result = classAttrRegex.replace(result) { it.groupValues[1] }
        return result
    }

    /**
     * Contents are trimmed and empty ones are dropped. Returns null only when both the segments
     * and the trimmed summary end up empty.
     */
    fun buildTrendSummary(trend: AiAnalysisTrend?): AiTrendBlock? {
        if (trend == null) return null
        val segments = buildList {
            for (item in trend.trends.orEmpty()) {
                val content = item.content?.trim().orEmpty()
                if (content.isEmpty()) continue
                add(
                    AiTrendSegment(
                        text = content,
                        direction = parseOrientation(item.orientation),
                    )
                )
            }
        }
        val description = trend.summary?.trim().orEmpty()
        if (segments.isEmpty() && description.isEmpty()) return null
        return AiTrendBlock(segments, description)
    }

    /**
     * Segments are joined by two spaces into one paragraph and the description forms a second one,
     * both HTML-encoded. Segments "A" and "B" with summary "S" give "<p>A  B</p><p>S</p>", and an
     * empty part produces no paragraph.
     */
    fun trendToHtml(trend: AiAnalysisTrend?): String {
        val block = buildTrendSummary(trend) ?: return ""
        val items = block.segments.joinToString("  ") {
            trendLineText(it).toString()
        }
        return buildString {
            if (items.isNotEmpty()) {
                append("<p>")
                append(TextUtils.htmlEncode(items))
                append("</p>")
            }
            if (block.description.isNotEmpty()) {
                append("<p>")
                append(TextUtils.htmlEncode(block.description))
                append("</p>")
            }
        }
    }

    /**
     * Builds the same two parts as trendToHtml, joined by a newline. An empty part is dropped
     * rather than leaving a blank line.
     */
    fun trendToPlainText(trend: AiAnalysisTrend?): String {
        val block = buildTrendSummary(trend) ?: return ""
        return listOf(
            block.segments.joinToString("  ") {
                trendLinePlainText(it).toString()
            },
            block.description,
        ).filter { it.isNotEmpty() }.joinToString("\n")
    }

    /**
     * Anything other than "up" or "down", including null, maps to FLACTUATE.
     */
    private fun parseOrientation(orientation: String?): AiTrendDirection {
        return when (orientation) {
            "up" -> AiTrendDirection.UP
            "down" -> AiTrendDirection.DOWN
            else -> AiTrendDirection.FLACTUATE
        }
    }

    /**
     * Returns the segment text as it is; the direction does not appear in the output.
     */
    private fun trendLineText(segment: AiTrendSegment): CharSequence {
        return segment.text
    }

    private fun trendLinePlainText(segment: AiTrendSegment): CharSequence {
        return segment.text
    }

    private fun createReferenceRegex(): Regex {
        // Group 1 is the label, which cannot contain ']', and group 2 is the id, which cannot
        // contain a double quote.
        return Regex("""\[([^]]+)]\{\.refer_id="([^"]+)"\}""")
    }

    private fun createClassAttrRegex(): Regex {
        // Group 2 must be word characters only, so a refer_id marker, with its '=' and quotes,
        // never matches here.
        return Regex("""\[([^]]+)]\{\.(\w+)\}""")
    }

    private val dollarDigitRegex by lazy { createDollarDigitRegex() }

    private val linkRegex by lazy { createLinkRegex() }

    private val headingRegex by lazy { createHeadingRegex() }

    private val boldRegex by lazy { createBoldRegex() }

    private val underscoreBoldRegex by lazy { createUnderscoreBoldRegex() }

    private val italicRegex by lazy { createItalicRegex() }

    private val underscoreItalicRegex by lazy { createUnderscoreItalicRegex() }

    private val bulletRegex by lazy { createBulletRegex() }

    private val orderedListRegex by lazy { createOrderedListRegex() }

    private val blockquoteRegex by lazy { createBlockquoteRegex() }

    private val backtickRegex by lazy { createBacktickRegex() }

    private val markdownParser by lazy { createMarkdownParser() }

    private val htmlRenderer by lazy { createHtmlRenderer() }

    /**
     * Opens the reference dialog only when the result carries data. A failure shows its message as
     * a toast.
     */
    class AiReferenceCallback(
        private val manager: FragmentManager,
        private val activity: BaseActivity,
    ) : CommonObserver<HttpResult<AiReferenceResponse>>() {
        override fun onSuccess(result: HttpResult<AiReferenceResponse>) {
            val response = result.data ?: return
            AiReferenceDialogFragment.show(manager, response)
        }

        override fun onFailure(e: ResponseError) {
            ToastUtils.showToast(e.message)
        }

        override fun onFinish() {
            activity.dismissProgress()
        }
    }

    private fun createHeadingRegex(): Regex {
        // Matches one to six '#' at a line start together with the following whitespace.
        return Regex("""(?m)^#{1,6}\s+""")
    }

    private fun createItalicRegex(): Regex {
        // The lookarounds reject a '*' that is next to another '*' or a word character. As a
        // result, bold markers and stars inside words are not treated as italics.
        return Regex("""(?<![\w*])\*([^*\n]+?)\*(?![\w*])""")
    }

    private fun createUnderscoreItalicRegex(): Regex {
        return Regex("""(?<![\w_])_([^_\n]+?)_(?![\w_])""")
    }

    private fun createLinkRegex(): Regex {
        return Regex("""\[([^]]+)]\(([^)]+)\)""")
    }

    private fun createBulletRegex(): Regex {
        return Regex("""(?m)^\s*[-*+]\s+""")
    }

    private fun createOrderedListRegex(): Regex {
        return Regex("""(?m)^\s*\d+\.\s+""")
    }

    private fun createDollarDigitRegex(): Regex {
        // The lookahead checks for a digit without consuming it, so only the '$' itself is
        // replaced.
        return Regex("""(?<!\\)\$(?=\d)""")
    }

    private fun createBlockquoteRegex(): Regex {
        return Regex("""(?m)^>\s*""")
    }

    private fun createBoldRegex(): Regex {
        return Regex("""\*\*([^*\n]+?)\*\*""")
    }

    private fun createUnderscoreBoldRegex(): Regex {
        return Regex("""(?<![\w_])__([^_\n]+?)__(?![\w_])""")
    }

    private fun createBacktickRegex(): Regex {
        return Regex("""`+""")
    }

    private fun createMarkdownParser(): Parser {
        return Parser.builder().build()
    }

    private fun createHtmlRenderer(): HtmlRenderer {
        return HtmlRenderer.builder().build()
    }

    /**
     * startPass looks at a blank-line run ending where the heading starts and pairs the level
     * before it with this heading. endPass looks at a run starting where the heading ends and
     * pairs this heading with the level after it. A side with no run always passes. For example,
     * an H2 followed by a blank line and then an H1 fails, because (H2, H1) has no entry.
     */
    private fun shouldKeepHeading(
        heading: MdHeading,
        headings: List<MdHeading>,
        breaks: List<Pair<Int, Int>>,
    ): Boolean {
        val startBreak = breaks.firstOrNull { it.second == heading.start }
        val startPass = startBreak == null ||
            findStyleByStart(headings, startBreak.first) to heading.type in spacingByStyle
        val endBreak = breaks.firstOrNull { it.first == heading.end }
        val endPass = endBreak == null ||
            heading.type to findStyleByEnd(headings, endBreak.second) in spacingByStyle
        return startPass && endPass
    }

    /**
     * Records each run of two or more consecutive '\n' as a pair of start and exclusive end.
     * "a\n\nb" gives (1, 3), and a single newline gives nothing.
     */
    private fun findParagraphBreaks(text: Spannable): List<Pair<Int, Int>> {
        val charSequence = text.toString()
        val breaks = mutableListOf<Pair<Int, Int>>()
        var index = 0
        while (index < charSequence.length) {
            if (charSequence[index] != '\n') {
                index++
                continue
            }
            val start = index
            while (index < charSequence.length && charSequence[index] == '\n') {
                index++
            }
            if (index - start >= 2) {
                breaks.add(start to index)
            }
        }
        return breaks
    }

    /**
     * Finds the heading that ends at the index, which is the level before a break. Text that is
     * not a heading counts as BODY.
     */
    private fun findStyleByStart(headings: List<MdHeading>, index: Int): MdTextLevel {
        return headings.firstOrNull { it.end == index }?.type ?: MdTextLevel.BODY
    }

    /**
     * Finds the heading that starts at the index, which is the level after a break. Text that is
     * not a heading counts as BODY.
     */
    private fun findStyleByEnd(headings: List<MdHeading>, index: Int): MdTextLevel {
        return headings.firstOrNull { it.start == index }?.type ?: MdTextLevel.BODY
    }

    private fun applyHeadingSpans(
        text: Spannable,
        headings: List<MdHeading>,
        breaks: List<Pair<Int, Int>>,
        validHeadings: Set<MdHeading>,
    ) {
        // A run next to an invalid heading gets no spacing at all. Example: in "Intro\n\n## Title"
        // the run is (5, 7), the pair is (BODY, H2), and a 16 dp HeightSpan lands on the newline
        // at 6.
        for (paragraphRange in breaks) {
            val startBreaker = headings.firstOrNull { it.end == paragraphRange.first }
            val endBreaker = headings.firstOrNull { it.start == paragraphRange.second }
            var invalid = false
            if (startBreaker != null && startBreaker !in validHeadings) {
                invalid = true
            } else if (endBreaker != null && endBreaker !in validHeadings) {
                invalid = true
            }
            if (invalid) {
                continue
            }

            val startType = startBreaker?.type ?: MdTextLevel.BODY
            val endType = endBreaker?.type ?: MdTextLevel.BODY
            val spacing = spacingByStyle[startType to endType]
            if (spacing != null) {
                // The span covers only the last newline of the run, so only the line holding that
                // newline is resized.
                text.setSpan(
                    HeightSpan(spacing.pxFromDpInt()),
                    paragraphRange.second - 1,
                    paragraphRange.second,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }
    }

    /**
     * Values are in dp and are converted to px when applied. A pair missing from this table both
     * invalidates the headings on either side and gets no spacing.
     */
    private val spacingByStyle = mapOf(
        (MdTextLevel.BODY to MdTextLevel.H1) to 24,
        (MdTextLevel.BODY to MdTextLevel.BODY) to 4,
        (MdTextLevel.BODY to MdTextLevel.H2) to 16,
        (MdTextLevel.BODY to MdTextLevel.H3) to 16,

        (MdTextLevel.H1 to MdTextLevel.BODY) to 8,
        (MdTextLevel.H1 to MdTextLevel.H2) to 16,
        (MdTextLevel.H1 to MdTextLevel.H3) to 16,

        (MdTextLevel.H2 to MdTextLevel.BODY) to 8,
        (MdTextLevel.H2 to MdTextLevel.H3) to 16,

        (MdTextLevel.H3 to MdTextLevel.BODY) to 8,
    )

    /**
     * A data class, so headings with the same start, end and level compare equal in the
     * validHeadings set.
     */
    private data class MdHeading(
        val start: Int,
        val end: Int,
        val type: MdTextLevel,
    )

    private enum class MdTextLevel {
        H1,
        H2,
        H3,
        BODY,
    }

    /**
     * Replaces the font metrics of the line it covers, so that line is exactly height px tall
     * whatever the font size.
     */
    private class HeightSpan(private val height: Int) : LineHeightSpan {
        override fun chooseHeight(
            text: CharSequence,
            start: Int,
            end: Int,
            spanstartv: Int,
            v: Int,
            fm: Paint.FontMetricsInt,
        ) {
            fm.top = -height
            fm.ascent = -height
            fm.descent = 0
            fm.bottom = 0
        }
    }

    /**
     * Sets the typeface for both measuring and drawing, so the text width matches what is drawn.
     * Fake bold is cleared so only the medium face is used.
     */
    private class TypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {
        override fun updateDrawState(textPaint: TextPaint) {
            textPaint.typeface = typeface
            textPaint.isFakeBoldText = false
        }

        override fun updateMeasureState(textPaint: TextPaint) {
            textPaint.typeface = typeface
            textPaint.isFakeBoldText = false
        }
    }

    class ReferenceClickSpan(
        private val onReferenceClick: (String) -> Unit,
        private val refId: String,
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            onReferenceClick(refId)
        }

        /**
         * Left empty so the paint keeps its existing colours and no link styling is added over the
         * tag.
         */
        override fun updateDrawState(ds: TextPaint) {
            // ignore link color
        }
    }
}

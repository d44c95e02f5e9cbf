/*
 * Helpers for key-account chat messages: annotated message text with link styling, handling of
 * tapped links and a nickname edit dialog. Links tapped in the annotated text all end in openUrl.
 * It normalises the URL, routes hosts on the trusted list in-app through DeepLinkRouter and sends
 * the rest to an ACTION_VIEW intent. The trusted list is process-wide state set by
 * setTrustedDomains. linkifyMessage finds web URLs itself and is handed to the rich-text parser as
 * a render callback.
 */
package com.quarenia.trade.modules.keyaccount

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.widget.dialog.CenterDialogComposeContentViewAdapter
import com.quarenia.trade.modules.keyaccount.chat.KaChatDisplayMode
import com.quarenia.trade.modules.keyaccount.chat.KaRichTextParser
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DeepLinkRouter
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import java.util.Locale

object KaUtils {

    /**
     * Volatile reference that setTrustedDomains replaces with a whole new list, so other threads
     * see either the old or the new list. Entries are stored lowercased.
     */
    @Volatile
    private var trustedDomains: List<String> = emptyList()

    /**
     * A dot followed by two or more lowercase letters, tested on lowercased candidates. For
     * example, "example.com" matches through ".com" but "v1.2" does not.
     */
    private val topLevelDomainRegex = Regex("""\.[a-z]{2,}""")

    /**
     * Upper bound on nickname length, enforced while typing in showEditNicknameDialog.
     */
    private val maxNicknameLength = 32

    /**
     * One-line preview of a message: the markup is dropped and, unless keepLineBreaks, line breaks
     * become spaces.
     */
    fun formatMessagePreview(text: String, keepLineBreaks: Boolean): String {
        val plain = KaRichTextParser.toPlainText(text)
        // The regex takes the whitespace around each newline with it, so "a \n\n b" becomes "a b".
        // The trim then drops spaces at both ends.
        return if (keepLineBreaks) plain else plain.replace(Regex("\\s*\\n\\s*"), " ").trim()
    }

    /**
     * Registers trusted domain list used for in-app link handling.
     */
    fun setTrustedDomains(domains: List<String>) {
        // Lowercased with Locale.ROOT so matching against lowercased hosts does not depend on the
        // device locale.
        trustedDomains = domains.map { it.lowercase(Locale.ROOT) }
    }

    /**
     * Builds and remembers the annotated text of a KA message.
     */
    @Composable
    fun rememberKaMessageAnnotated(
        content: String,
        isDetailSender: Boolean,
    ): AnnotatedString {
        val context = LocalContext.current
        val colors = AppTheme.colors
        val textColor = colors.textPrimary

        val mode = if (isDetailSender) {
            KaChatDisplayMode.BUBBLE_INTERACTIVE
        } else {
            KaChatDisplayMode.PREVIEW_READ_ONLY
        }

        // Remembered per context, so the parser gets the same lambda across recompositions instead
        // of a new one each time.
        val linkClickHandler = remember(context) {
            { url: String -> onLinkClick(context = context, url = url) }
        }
        // Keyed on the text color and context, so a theme color change rebuilds the callback and
        // links pick up the new color. Clicks from this path also end in openUrl.
        val onBuildAnnotatedString = remember(textColor, context) {
            { text: String, interactive: Boolean ->
                val handleUrlClick = { rawUrl: String -> onAnnotatedLinkClick(context, rawUrl) }
                linkifyMessage(
                    text = text,
                    interactive = interactive,
                    primaryColor = textColor,
                    onUrlClick = handleUrlClick,
                )
            }
        }

        // The same textPrimary color is passed as the parser's link color and used by
        // linkifyMessage, so both kinds of links look alike.
        return KaRichTextParser.rememberAnnotated(
            text = content,
            displayMode = mode,
            linkColor = textColor,
            onLinkClick = linkClickHandler,
            onRenderLink = onBuildAnnotatedString,
        )
    }

    /**
     * Handles link click: route in-app for trusted domains, or open externally via ACTION_VIEW.
     */
    fun openUrl(context: Context, rawUrl: String) {
        // When normalisation yields no valid http URL, the tap does nothing.
        val target = normalizeUrl(rawUrl) ?: return
        if (isTrustedDomain(target)) {
            DeepLinkRouter.route(context, target)
        } else {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(target)))
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    private fun normalizeUrl(rawUrl: String): String? {
        val normalized = when {
            rawUrl.contains("://") -> rawUrl
            isTrustedDomain("https://$rawUrl") &&
                !rawUrl.startsWith("www.", ignoreCase = true) -> "https://www.$rawUrl"

            else -> "https://$rawUrl"
        }
        return normalized.takeIf { KaRichTextParser.isValidHttpUrl(it) }
    }

    fun showEditNicknameDialog(
        context: Context,
        nickname: String,
        onDone: (nickname: String) -> Unit,
    ) {
        // Mirrors the latest edited text outside Compose state so the positive listener can read
        // it. Cancelling drops it without calling onDone.
        var text = nickname
        CommonCenterDialog.ConfirmDialogBuilder(context)
            .setTitleRes(R.string.edit_customer_nickname)
            .setContentViewFactory(CenterDialogComposeContentViewAdapter {
                // Starts with the cursor after the last character of the current nickname.
                val textFieldValue = remember {
                    mutableStateOf(
                        TextFieldValue(
                            text = nickname,
                            selection = TextRange(nickname.length),
                        )
                    )
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .background(AppTheme.colors.inputBackground, RoundedCornerShape(10.dp))
                        .padding(horizontal = 12.dp),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    BasicTextField(
                        value = textFieldValue.value,
                        onValueChange = {
                            val newText = it.text.let { txt ->
                                if (txt.length > maxNicknameLength) {
                                    txt.substring(0, maxNicknameLength)
                                } else {
                                    txt
                                }
                            }
                            textFieldValue.value = it.copy(
                                text = newText,
                            )
                            text = newText
                        },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = AppTheme.typography.body.copy(color = AppTheme.colors.textNormal),
                        singleLine = true,
                        cursorBrush = SolidColor(AppTheme.colors.textPrimary),
                        decorationBox = { innerTextField ->
                            if (textFieldValue.value.text.isEmpty()) {
                                Text(
                                    text = stringResource(R.string.please_input),
                                    color = AppTheme.colors.textHint,
                                    style = AppTheme.typography.body,
                                )
                            }
                            innerTextField()
                        },
                    )
                }
            })
            .setPositiveListener { dialog, _ ->
                dialog.dismiss()
                // Runs after dismiss with the last edited text. If the field was never edited, it
                // returns the original nickname, which this path does not shorten.
                onDone(text)
            }
            .setNegativeListener { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    // ---- Internal link handling ----

    private fun isTrustedDomain(url: String): Boolean {
        // With no registered domains nothing is trusted, so every valid link opens through
        // ACTION_VIEW.
        if (trustedDomains.isEmpty()) return false
        val host = runCatching { Uri.parse(url).host }.getOrNull()?.lowercase(Locale.ROOT)
            ?: return false
        // Matches the exact host or any subdomain. With "example.com" registered, "m.example.com"
        // matches but "badexample.com" does not, because the suffix check includes the dot.
        return trustedDomains.any { domain -> host == domain || host.endsWith(".$domain") }
    }

    private fun onLinkClick(context: Context, url: String) {
        openUrl(context = context, rawUrl = url)
    }

    private fun onAnnotatedLinkClick(context: Context, rawUrl: String) {
        openUrl(context = context, rawUrl = rawUrl)
    }

    /**
     * Styles web URLs found in [text], skipping those inside e-mail addresses;
     * they become clickable links when [interactive] is set.
     */
    private fun linkifyMessage(
        text: String,
        interactive: Boolean,
        primaryColor: Color,
        onUrlClick: (String) -> Unit,
    ): AnnotatedString {
        // A candidate without a dot is always rejected below, so dotless text is returned unstyled
        // without running either matcher.
        if (!text.contains('.')) {
            return AnnotatedString(text)
        }

        // Inclusive index ranges of every e-mail match, later used to leave URLs that lie wholly
        // inside an address unlinked.
        val emailRanges = mutableListOf<IntRange>()
        val emailMatcher = Patterns.EMAIL_ADDRESS.matcher(text)
        while (emailMatcher.find()) {
            emailRanges.add(emailMatcher.start() until emailMatcher.end())
        }

        val linkStyle = SpanStyle(color = primaryColor)
        val builder = AnnotatedString.Builder()

        // End of the text already copied into builder. Plain text between links is appended from
        // here when the next link is found.
        var cursor = 0

        val urlMatcher = Patterns.WEB_URL.matcher(text)
        while (urlMatcher.find()) {
            val end = urlMatcher.end()
            var urlCandidateStart = urlMatcher.start()

            // One WEB_URL match may contain non-ASCII characters. This loop splits it into runs of
            // ASCII characters and tests each run on its own. A match spanning "a.com", two
            // non-ASCII characters and "b.org" yields the candidates "a.com" and "b.org".
            while (urlCandidateStart < end) {
                while (urlCandidateStart < end && text[urlCandidateStart].code >= 128) {
                    urlCandidateStart++
                }
                if (urlCandidateStart >= end) break

                var candidateEnd = urlCandidateStart
                while (candidateEnd < end && text[candidateEnd].code < 128) {
                    candidateEnd++
                }

                var candidate = text.substring(urlCandidateStart, candidateEnd)

                if (!candidate.contains("://")) {
                    val candidateLower = candidate.lowercase(Locale.ROOT)
                    val wwwIndex = candidateLower.indexOf("www.")
                    if (wwwIndex > 0) {
                        urlCandidateStart += wwwIndex
                        candidate = candidate.substring(wwwIndex)
                    }
                }

                val candidateLower = candidate.lowercase(Locale.ROOT)
                val hasTld = topLevelDomainRegex.containsMatchIn(candidateLower)
                val hasScheme = candidateLower.startsWith("http://") || candidateLower.startsWith("https://")
                val isJunk = !candidate.contains('.') ||
                    !(hasScheme || (!candidateLower.contains("://") && hasTld))
                if (isJunk) {
                    urlCandidateStart = candidateEnd
                    continue
                }

                // Skipped only when its first and last characters both fall inside one e-mail
                // range, so an address's domain part is not linked.
                val insideEmail = emailRanges.any { range ->
                    urlCandidateStart >= range.first && urlCandidateStart <= range.last &&
                        candidateEnd - 1 >= range.first && candidateEnd - 1 <= range.last
                }
                if (insideEmail) {
                    urlCandidateStart = candidateEnd
                    continue
                }

                // Copies the unlinked text since the previous link, including rejected candidates
                // and skipped prefixes.
                if (urlCandidateStart > cursor) {
                    builder.append(text.substring(cursor, urlCandidateStart))
                }

                // Interactive mode attaches a URL annotation whose click passes the raw candidate
                // to onUrlClick, where openUrl normalises it. Read-only mode only colors the text.
                if (interactive) {
                    val url = candidate
                    builder.withLink(
                        LinkAnnotation.Url(
                            url = url,
                            styles = TextLinkStyles(style = linkStyle),
                            linkInteractionListener = { onUrlClick(url) },
                        ),
                    ) {
                        append(url)
                    }
                } else {
                    builder.withStyle(linkStyle) { append(candidate) }
                }

                // Both move past the link, so the next run starts after it and no character is
                // appended twice.
                cursor = candidateEnd
                urlCandidateStart = candidateEnd
            }
        }

        // Appends what follows the last link. With no links the whole input is copied, so the
        // output text matches the input.
        if (cursor < text.length) {
            builder.append(text.substring(cursor))
        }

        return builder.toAnnotatedString()
    }
}

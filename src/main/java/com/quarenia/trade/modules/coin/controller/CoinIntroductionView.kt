/*
 * Renders a coin's introduction entries as one HTML page in a WebView, inflated from a ViewStub on
 * the first non-empty bind. The page takes its text direction, day or night class and locale class
 * from current settings, and loads a stylesheet from the server host. A private WebViewClient
 * sizes the WebView to its content after each load and sends http links to an external app.
 */
package com.quarenia.trade.modules.coin.controller

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.ViewGroup
import android.view.ViewStub
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.quarenia.trade.base.server.ServerUrls
import com.quarenia.trade.model.marketinfo.ProjectInfoItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.extensions.setupWebView
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.utils.NightModeUtils
import kotlin.random.Random

/**
 * 项目简介 WebView 的创建、填充和生命周期边界。
 */
internal class CoinIntroductionView(
    private val context: Context,
    private val viewStub: ViewStub,
) {
    /**
     * Assigned only by inflate, so reading it before the first non-empty bind would throw;
     * releaseWebView checks loaded for that reason.
     */
    private lateinit var webView: WebView

    /**
     * Also guards re-inflation, since a ViewStub can be inflated only once.
     */
    private var loaded: Boolean = false

    private fun inflate() {
        webView = viewStub.inflate().findViewById(R.id.wv_introduction)
        webView.setupWebView {
            IntroductionWebViewClient(webView, context)
        }
        webView.setBackgroundColor(Color.TRANSPARENT)
    }

    fun releaseWebView() {
        if (loaded) {
            webView.destroy()
        }
    }

    /**
     * An empty list leaves the stub uninflated and any earlier page in place. Later calls reuse
     * the same WebView and replace its page.
     */
    fun bind(introduces: List<ProjectInfoItem.Introduce>) {
        if (introduces.isEmpty()) return
        if (!loaded) {
            inflate()
            loaded = true
        }
        renderWebView(introduces)
    }

    //构建 Web HTML, 处理富文本处理, 传参适配日夜主题
    private fun renderWebView(introduces: List<ProjectInfoItem.Introduce>) {
        val direction = if (LanguageUtils.isRightToLeft()) "rtl" else "ltr"
        val theme = if (NightModeUtils.isDarkMode()) "theme-night" else "theme-day"
        // The random v parameter makes the stylesheet URL differ on each render.
        val css = "${ServerUrls.httpHost}/assets/style/app-richtext.theme.css?v=${Random.nextInt()}"
        val htmlStart = """
            <html dir=$direction class=$theme>
                <head>
                    <meta  name="viewport"  content="width=device-width, initial-scale=1.0,maximum-scale=1,minimum-scale=1,user-scalable=no">
                    <link rel="stylesheet" href=$css>
                </head>
                <body>
                    <div class="${LanguageUtils.getLocaleKey()} ql-editor-mobile">
            """.trimIndent()
        //处理每个字段的富文本
        val html: String = htmlStart + introduces.joinToString(separator = "<br>") { item ->
            val title = item.title?.replace("\uf06c", "") ?: ""
            val richContent = item.richContent
            val introduction = if (richContent.isNullOrEmpty()) {
                // Plain content is HTML-escaped and each line becomes a <br>. For example,
                // "a<b\nc" turns into "a&lt;b<br>c". Rich content is inserted as it is.
                TextUtils.htmlEncode(item.content ?: "").lines().joinToString(separator = "<br>")
            } else {
                richContent
            }
            """
                <div class="paragraph-title">
                    <p>$title</p>
                </div>
                ${introduction.replace("\uf06c", "")}
            """.trimIndent()
        }.plus("</div></body></html>")

        Logger.logDebug(TAG, "renderWebView html=$html")
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }

    //WebView 行为管理: 适配布局高度、外链打开
    private class IntroductionWebViewClient(val webView: WebView, val context: Context) : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            webView.post {
                requestContentHeight(webView)
            }
        }

        /**
         * Always returns true, so the WebView never navigates itself. Links whose scheme starts
         * with http open in an external activity, and other links are dropped.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val uri = request?.url
            if (uri != null && (uri.scheme.startsWith("http") || uri.scheme.startsWith("https"))) {
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            return true
        }

        //使内容高度适配，避免崩溃
        private fun requestContentHeight(webView: WebView) {
            // The result arrives as a JSON string with its quotes stripped, so 1200 or "1200" both
            // become a height of 1200, with 16dp margins on each side. A non-numeric result such
            // as null keeps the old layout.
            webView.evaluateJavascript("document.documentElement.scrollHeight;") {
                try {
                    val containedHeight = it.replace("\"", "").toInt()
                    val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        containedHeight,
                    )
                    layoutParams.marginStart = 16.pxFromDpInt()
                    layoutParams.marginEnd = 16.pxFromDpInt()
                    webView.layoutParams = layoutParams
                } catch (e: NumberFormatException) {
                    // 高度计算失败直接忽略
                }
            }
        }
    }

    companion object {
        private const val TAG = "CoinIntroductionFragment"
    }
}

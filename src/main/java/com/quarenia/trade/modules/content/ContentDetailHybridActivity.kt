/*
 * Base screen for in-app content detail pages shown in a web view. Subclasses supply a category
 * name, a title and the page URL, and this class wires up the toolbar, the progress bar, the share
 * flow and the open-in-browser action. On each received intent it stores the "id" query parameter
 * and then calls the subclass's buildUrl, so subclasses set their own fields first. Sharing
 * records a metric by category, may fetch a referral code first, and shows a dialog whose callback
 * builds a share link from the page currently loaded.
 */
package com.quarenia.trade.modules.content

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.hybrid.component.HybridChromeClient
import com.quarenia.trade.modules.content.dialog.ShareDialogFragment
import com.quarenia.trade.modules.push.NewsPushBackGate
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.ShareUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.utils.extensions.fetchReferralCode
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.ClipboardUtils
import com.quarenia.uicommon.utils.StringResources
import com.quarenia.uicommon.utils.toast.ToastUtils2
import java.lang.ref.WeakReference

abstract class ContentDetailHybridActivity : CommonHybridActivity() {

    companion object {}

    /**
     * Set from the intent's "id" parameter, or "" when that parameter is absent, before buildUrl
     * is called.
     */
    protected lateinit var detailId: String
    private lateinit var titleView: TextView

    override fun isSecureContextRequired(): Boolean = true

    override fun createChromeClient(): HybridChromeClient {
        return object : HybridChromeClient(this) {
            /**
             * At 100 the bar is hidden; any lower value shows the bar with that progress.
             */
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (newProgress == 100) {
                    progressBar.visibility = View.INVISIBLE
                } else {
                    progressBar.visibility = View.VISIBLE
                    progressBar.progress = newProgress
                }
            }

            /**
             * This override is empty, so the parent client's handling of page titles does not run
             * here.
             */
            override fun onReceivedTitle(view: WebView, title: String) {}
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_news_share_hybrid

    override fun onIntentReceived(intent: Intent) {
        val detailId = intent.data.getQueryParameter("id") ?: ""
        this.detailId = detailId
        // The order matters: buildUrl reads detailId, so detailId is assigned first.
        this.url = buildUrl()
    }

    override fun initViews() {
        super.initViews()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackIconClick() }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            // The close icon first lets NewsPushBackGate handle the exit and finishes only when it
            // returns false.
            val handled = NewsPushBackGate.handleNewsPushBack(this)
            if (!handled) finish()
        }
        findViewById<View>(R.id.iv_browser).setOnSafeClick {
            try {
                // The browser gets the share link without the title prefix, so that the string
                // parses as a URI.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(buildShareUrl(false)))
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // Thrown when no installed app can handle the browsable view intent.
                ToastUtils2.showError(StringResources.getString4(R.string.jump_the_browser_error_tip))
            }
        }
        findViewById<View>(R.id.iv_share).setOnSafeClick {
            checkLoginAndShare()
            // The metric is recorded on every tap, whether or not the dialog ends up being shown.
            reportShareEvent()
        }
        titleView = findViewById(R.id.tv_title)
        titleView.text = getTitleText2()
    }

    private fun reportShareEvent() {
        // Category names outside these six record nothing; the feed category records both a plain
        // counter and a unique counter.
        when (getCategoryName()) {
            "News" -> MetricsUtil.recordUniqueCounter(694)
            "Insight" -> MetricsUtil.recordUniqueCounter(698)
            "Blog" -> MetricsUtil.recordUniqueCounter(702)
            "Flash" -> MetricsUtil.recordUniqueCounter(691)
            "Academy" -> MetricsUtil.recordUniqueCounter(706)
            "Marketdata-Feed" -> {
                MetricsUtil.recordCounter(870)
                MetricsUtil.recordUniqueCounter(871)
            }
        }
    }

    // Turns the loaded mobile page URL into a shareable link, optionally prefixed with the page title.
    private fun buildShareUrl(attachTitle: Boolean = true): String {
        // webView.url is null before a page loads, which gives an empty base URL.
        var url = webView.url ?: ""
        url = url.replace("/mobile/", "/")
        // Example: "/mobile/a?x=1" becomes "/a?x=1&share=1&channel=News" for News, while the
        // Academy category would get only "&channel=Academy".
        val symbol = if (url.contains("?")) "&" else "?"
        if (getCategoryName() == "Academy" || getCategoryName() == "Marketdata-Feed") {
            url += symbol + "channel=" + getCategoryName()
        } else {
            url += symbol + "share=1&channel=" + getCategoryName()
        }
        if (attachTitle) {
            // With the title attached, the result is "<page title> <url>", which is no longer a
            // bare URL; the browser action passes false for that reason.
            url = webView.title + " " + url
        }
        val referCode = UserSession.getReferCode()
        if (!referCode.isNullOrEmpty()) {
            // The refer code is appended after any title prefix, using "&" because a channel
            // parameter is always present by this point.
            url += "&refer_code=$referCode"
        }
        return url
    }

    private fun checkLoginAndShare() {
        // When demo trading is off, the dialog opens at once without a referral code.
        if (!UserSession.isDemoTradingEnabled()) {
            showShareDialog()
            return
        }
        val referCode = UserSession.getReferCode()
        if (!referCode.isNullOrEmpty()) {
            showShareDialog()
        } else {
            // When no code is stored, the dialog is shown from fetchReferralCode's callback
            // instead of directly.
            fetchReferralCode(this) { showShareDialog() }
        }
    }

    private fun showShareDialog() {
        val dialog = ShareDialogFragment()
        dialog.setListener(ShareDialogCallback(this))
        showRxDialogFragment(dialog, supportFragmentManager)
    }

    protected abstract fun getCategoryName(): String

    protected abstract fun getTitleText2(): String

    protected abstract fun buildUrl(): String

    class ShareDialogCallback(activity: ContentDetailHybridActivity) : ShareDialogFragment.ShareListener {
        /**
         * A weak reference lets a finished activity be collected while the dialog still holds this
         * callback; each option returns early once the activity is gone.
         */
        private val activityRef = WeakReference(activity)

        override fun onFirstOption() {
            val activity = activityRef.get() ?: return
            // Asks the web page to render its share poster.
            activity.webView?.evaluateJavascript("window.webPage.invoke(\"header.share.poster\")") { }
        }

        override fun onSecondOption() {
            val activity = activityRef.get() ?: return
            // Shares the title-prefixed link, with the refer code if one is stored, as text.
            ShareUtils.shareText(activity, activity.buildShareUrl())
        }

        override fun onThirdOption() {
            val activity = activityRef.get() ?: return
            ClipboardUtils.copyWithToast(activity, activity.buildShareUrl())
        }
    }
}

/*
 * Hosts the Trustly bank-selection page in a WebView and reloads it whenever its inputs change.
 * loadPaymentPage reads the current session and redirect flag from the view model, adds return and
 * cancel URLs, renders them into HTML and loads it under a Trustly base URL. Activity results and
 * page callbacks go through the events channel. A single loop tied to the view lifecycle consumes
 * that channel. bankFlow emissions and host back presses are collected in the same lifecycle, so
 * every page load and pop happens only while the view exists.
 */
package com.valnetia.mobilewidget.ui.trustly

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.api.ValnetiaEnvironment
import com.valnetia.mobilewidget.core.JsonConfig
import com.valnetia.mobilewidget.core.ValnetiaConstants
import com.valnetia.mobilewidget.core.TrustlyTemplates
import com.valnetia.mobilewidget.core.base.BaseBindingFragment
import com.valnetia.mobilewidget.core.launchInViewLifecycle
import com.valnetia.mobilewidget.databinding.SelectYourBankFragmentBinding
import com.valnetia.mobilewidget.model.response.TrustlySession
import com.valnetia.mobilewidget.ui.WidgetEventSink
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import org.json.JSONObject

class SelectYourBankFragment : BaseBindingFragment<SelectYourBankFragmentBinding>() {
    /**
     * The fragment acts as its own ViewModelStoreOwner, so the view model lives as long as this
     * fragment. NONE is enough because it is only read on the main thread.
     */
    private val owner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }

    @Suppress("AnonymousFunction")
    internal val viewModel: TrustlyWebViewModel by createViewModelLazy(
        viewModelClass = TrustlyWebViewModel::class,
        storeProducer = { owner.value.viewModelStore },
        extrasProducer = { owner.value.run { (this as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras } ?: CreationExtras.Empty },
        factoryProducer = { owner.value.run { (this as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory } ?: defaultViewModelProviderFactory }
    )
    /**
     * Resolved on first access; it needs the parent fragment, or the activity when there is no
     * parent, to implement the interface, and throws otherwise.
     */
    private val host: TrustlyViewEvent by lazy { requireBankHost() }
    private val uiHost: WidgetEventSink by lazy { requireUiHost() }

    /**
     * Rendezvous channel: each send suspends until the loop in onBindingReady takes the event, so
     * events are handled one at a time in order.
     */
    internal val events = Channel<TrustlyEvent>()

    /**
     * Registered in a property initializer because registration has to happen before the fragment
     * is created. Any result, whatever its code, triggers a reload.
     */
    internal val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::handleResult)

    private fun handleResult(activityResult: ActivityResult) {
        // This uses the fragment scope, not the view scope, so the send can wait for a view whose
        // loop will receive it.
        lifecycleScope.launch {
            events.send(TrustlyEvent.Retry)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SelectYourBankFragmentBinding = SelectYourBankFragmentBinding.inflate(inflater)!!

    override fun bindView(binding: SelectYourBankFragmentBinding) {
        binding.bankTitle.text = localization.getMessage("mobsdk.select_your_bank")
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onBindingReady(binding: SelectYourBankFragmentBinding, savedInstanceState: Bundle?) {
        // Data-bound views observe with the view lifecycle, so they stop updating once the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        val webView = binding.bankWebView
        with(binding.bankWebView) {
            isVerticalScrollBarEnabled = true
            webChromeClient = TrustlyChromeClient(this@SelectYourBankFragment)
            webViewClient = RenderGoneClient()
            // The Trustly page needs JavaScript, DOM storage and popup windows; the chrome client
            // set above handles the windows it opens.
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            // Exposes this fragment to the page as window.Android; only methods annotated
            // @JavascriptInterface, here onLightboxClose, can be called from it.
            addJavascriptInterface(this@SelectYourBankFragment, "Android")
            settings.domStorageEnabled = true
            settings.setSupportMultipleWindows(true)
        }

        // Initial load. It runs alongside the bankFlow collector below, which reloads on each
        // emission.
        viewLifecycleOwner.lifecycleScope.launch {
            loadPaymentPage()
        }

        launchInViewLifecycle {
            // Runs until the view lifecycle ends. Because loadPaymentPage suspends, a Reconnect or
            // Retry that arrives during a load waits for that load to finish.
            for (command in events) {
                when (command) {
                    TrustlyEvent.Cancel -> onPopBackStack()
                    TrustlyEvent.Reconnect -> loadPaymentPage()
                    TrustlyEvent.Retry -> loadPaymentPage()
                }
            }
        }

        // Every bankFlow emission reloads the page with the current session.
        launchInViewLifecycle {
            viewModel.bankFlow.collect {
                loadPaymentPage()
            }
        }

        // A back press on the host closes this screen (the host waits until no screen listens).
        launchInViewLifecycle {
            WidgetAccess.requireWidget().mainBackPressed.collect {
                onPopBackStack()
            }
        }
    }

    internal suspend fun loadPaymentPage() {
        // Both flows must already hold a value of the cast type; first() suspends until one is
        // present, and a value of another type throws.
        val session = viewModel.bankFlow.first() as TrustlySession
        val isRedirect = viewModel.resultFlow.first() as Boolean
        val environment = WidgetAccess.requireWidget().environment
        val accessId = session.accessId
        // Example: the encoded session gains returnUrl and cancelUrl set to the same value, plus
        // metadata with integrationContext "InAppBrowser" and urlScheme equal to that URL; put
        // replaces any key of the same name.
        val sessionJson = JSONObject(
            JsonConfig.lazyJson.value.encodeToString(session)
        ).apply {
            val returnUrl = ValnetiaConstants.trustlyReturnUrl()
            put("returnUrl", returnUrl)
            put("cancelUrl", returnUrl)
            put(
                "metadata",
                JSONObject().apply {
                    put("integrationContext", "InAppBrowser")
                    put("urlScheme", returnUrl)
                },
            )
        }
        val content = TrustlyTemplates.trustlyPageHtml(environment, accessId, sessionJson.toString(), isRedirect)
        // PROD uses the production host and every other environment uses the sandbox host, so the
        // page's origin matches the environment passed to the template.
        val urlHost = when (WidgetAccess.requireWidget().environment) {
            ValnetiaEnvironment.PROD -> "https://paywithmybank.com"
            else -> "https://sandbox.paywithmybank.com"
        }
        // The base URL makes the inline HTML run with the Trustly origin, and relative references
        // resolve against it; no history URL is recorded.
        requireBinding().bankWebView.loadDataWithBaseURL(urlHost, content, "text/html; charset=utf-8", "UTF-8", null)
    }

    /** Leaves the Trustly page for the screen under it. */
    private fun onPopBackStack() {
        parentFragmentManager.popBackStack()
    }

    private fun requireBankHost(): TrustlyViewEvent {
        // The parent fragment takes precedence; the activity is checked only when there is no
        // parent.
        val parent: Any? = this.parentFragment ?: this.activity
        return parent as? TrustlyViewEvent
            ?: throw ClassCastException("$parent must implement ${TrustlyViewEvent::class}")
    }

    private fun requireUiHost(): WidgetEventSink {
        val parent: Any? = this.parentFragment ?: this.activity
        return parent as? WidgetEventSink
            ?: throw ClassCastException("$parent must implement ${WidgetEventSink::class}")
    }

    // Called by the Trustly page through the "Android" JavaScript interface.
    @JavascriptInterface
    fun onLightboxClose() {
        // The bridge calls this off the main thread, so the event is sent from a main-thread
        // coroutine; when the flag is false the page's close is ignored.
        if (!lightboxCloseEnabled) return
        lifecycleScope.launch {
            events.send(TrustlyEvent.Cancel)
        }
    }

    /**
     * Defaults to true; setting it to false keeps the page's lightbox close from popping this
     * screen.
     */
    var lightboxCloseEnabled = true
}

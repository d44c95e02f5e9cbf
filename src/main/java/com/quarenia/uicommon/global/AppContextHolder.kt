/*
 * Process-wide holder that hands out contexts and reports errors through an injected
 * ErrorReporter, and gives out a link handler from an optional LinkHandlerProvider. setReporter
 * must run before any context getter or reportError, because reading the uninitialised reporter
 * throws.
 */
package com.quarenia.uicommon.global

import android.content.Context

object AppContextHolder {
    private lateinit var reporter: ErrorReporter
    private var linkHandlerProvider: LinkHandlerProvider? = null

    @JvmStatic
    fun getApplicationContext(): Context {
        return reporter.getAppContext()
    }

    @JvmStatic
    fun getContextOrApplication(): Context {
        // Uses the reporter's activity context and falls back to the application context when that
        // is null.
        return reporter.getActivityContext() ?: getApplicationContext()
    }

    @JvmStatic
    fun setReporter(reporter: ErrorReporter) = apply { this.reporter = reporter }

    @JvmStatic
    fun setLinkHandlerProvider(provider: LinkHandlerProvider) {
        this.linkHandlerProvider = provider
    }

    fun getLinkHandler(): LinkHandlerProvider.LinkHandler? {
        // Null until a provider is set; after that the provider is asked again on each call.
        return linkHandlerProvider?.getLinkHandler()
    }

    fun reportError(context: String, throwable: Exception) {
        reporter.reportError(context, throwable)
    }

    /**
     * The application context under the short names callers use.
     */
    @JvmStatic
    fun getContext(): Context = getApplicationContext()

    @JvmStatic
    fun get(): Context = getApplicationContext()

    /**
     * getContextOrApplication and getLinkHandler in property form.
     */
    val contextOrApplication: Context
        @JvmName("contextOrApplication") get() = getContextOrApplication()

    val linkHandler: LinkHandlerProvider.LinkHandler?
        @JvmName("linkHandler") get() = getLinkHandler()
}

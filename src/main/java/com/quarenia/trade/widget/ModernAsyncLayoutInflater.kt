package com.quarenia.trade.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.XmlResourceParser
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatToggleButton
import com.appsflyer.R
import com.quarenia.trade.utils.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ConcurrentHashMap

/**
 * Layout inflater that prepares the layout parser on a background thread and
 * inflates the view on the main thread, optionally caching inflated views by layout id.
 *
 * Uses CompletableFuture on API 24+ and RxJava below that.
 */
class ModernAsyncLayoutInflater(private val context: Context) {
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Threads are created on demand and reused when idle. Only parser preparation runs here.
     */
    private val executor: Executor = Executors.newCachedThreadPool()

    /**
     * Keyed by layout id only, so a hit hands back the same View instance on every call.
     */
    private val viewCache = ConcurrentHashMap<Int, View>()

    private val inflater = CompatInflater(context)

    /**
     * Callback interface for receiving the inflated view.
     */
    interface InflateCallback {
        /**
         * Called when the inflation is complete.
         * @param view The root view of the inflated layout
         * @param resid The layout resource ID
         * @param parent The parent view group passed to the inflation
         */
        fun onInflated(view: View, @LayoutRes resid: Int, parent: ViewGroup?)

        /**
         * Called if an error occurs during inflation.
         * @param error The exception that occurred
         * @param resid The layout resource ID that failed to inflate
         * @param parent The view group that was the target parent
         */
        fun onInflateError(error: Throwable, @LayoutRes resid: Int, parent: ViewGroup?)
    }

    /**
     * Holds prepared layout data
     */
    private data class PreparedData(
        val resid: Int,
        val parser: XmlResourceParser,
    )

    /**
     * Prepares a layout for inflation by creating a parser.
     */
    private fun prepareLayout(@LayoutRes layoutRes: Int): PreparedData {
        /**
         * This runs on a background thread. The returned parser is closed after inflation in
         * inflateView.
         */
        val parser = context.resources.getLayout(layoutRes)
        return PreparedData(layoutRes, parser)
    }

    /**
     * Executor that runs tasks on the UI thread.
     */
    private fun mainThreadExecutor(): Executor {
        // Inflation builds views, so it must run on the main thread. It runs inline when already
        // there and is posted otherwise.
        return Executor { command ->
            if (Looper.myLooper() == Looper.getMainLooper()) {
                command.run()
            } else {
                mainHandler.post(command)
            }
        }
    }

    /**
     * Inflate the view using the parser.
     */
    private fun inflateView(
        data: PreparedData,
        parent: ViewGroup?,
    ): View {
        return try {
            // attachToRoot is false, so parent only supplies layout params and the caller must add
            // the view itself.
            inflater.inflate(data.parser, parent, false)
        } finally {
            // The parser is closed whether inflation succeeds or throws, so each PreparedData can
            // be inflated only once.
            data.parser.close()
        }
    }

    /**
     * Asynchronously inflate the specified layout with the given parent.
     */
    fun inflate(
        @LayoutRes resid: Int,
        parent: ViewGroup?,
        callback: InflateCallback,
    ) {
        inflateWithCache(resid, parent, callback, false)
    }

    /**
     * Inflate the specified layout with the given parent.
     *
     * @param resid The layout resource ID to inflate
     * @param parent The parent view group passed to the inflation
     * @param callback The callback to receive the inflated view
     * @param useCache Whether to use the internal cache to store or retrieve the layout
     */
    @SuppressLint("CheckResult")
    fun inflateWithCache(
        @LayoutRes resid: Int,
        parent: ViewGroup?,
        callback: InflateCallback,
        useCache: Boolean,
    ) {
        // A cache hit calls back synchronously on the caller's thread before this method returns.
        // A miss always calls back later. The parent argument plays no part in the lookup.
        if (useCache && viewCache.containsKey(resid)) {
            val cachedView = viewCache[resid]
            if (cachedView != null) {
                callback.onInflated(cachedView, resid, parent)
                return
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Only parser creation runs on the background pool; the view itself is built on the
            // main thread.
            CompletableFuture.supplyAsync({ prepareLayout(resid) }, executor)
                .thenCompose { data ->
                    CompletableFuture.supplyAsync({ inflateView(data, parent) }, mainThreadExecutor())
                }.whenComplete { view, err ->
                    if (err != null) {
                        // When prepareLayout fails, the future completes off the main thread, so
                        // this can run on a background thread. The error may arrive wrapped in a
                        // CompletionException.
                        callback.onInflateError(err, resid, parent)
                    } else {
                        if (useCache) {
                            viewCache[resid] = view!!
                        }
                        callback.onInflated(view!!, resid, parent)
                    }
                }
        } else {
            // Below API 24 the same prepare-then-inflate steps run through RxJava instead of
            // CompletableFuture.
            Single.fromCallable { prepareLayout(resid) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    val view = inflateView(data, parent)
                    if (useCache) {
                        viewCache[resid] = view
                    }
                    callback.onInflated(view, resid, parent)
                }) { error ->
                    callback.onInflateError(error, resid, parent)
                }
        }
    }

    /**
     * Inflater that creates AppCompat versions of standard Views when available
     * and falls back to the framework widget packages otherwise.
     */
    private class CompatInflater(context: Context?) : LayoutInflater(context) {
        /**
         * This must return the same type so that inflaters cloned for another context keep the
         * AppCompat substitution.
         */
        override fun cloneInContext(newContext: Context): LayoutInflater {
            return CompatInflater(newContext)
        }

        @Throws(ClassNotFoundException::class)
        override fun onCreateView(name: String, attrs: AttributeSet): View? {
            var view = createViewByTag(name, attrs)

            if (view != null) {
                return view
            }

            // Tags without a package reach here. Each prefix is tried in order, and a
            // ClassNotFoundException moves on to the next.
            for (prefix in widgetPackagePrefixes) {
                try {
                    view = createView(name, prefix, attrs)
                }
                catch (e: ClassNotFoundException) {
                    Logger.logDebug("ModernAsyncLayoutInflater", "create view failed : ${e.message}")
                }
                if (view != null) {
                    return view
                }
            }

            // As a last resort, the base implementation tries the android.view. prefix and throws
            // ClassNotFoundException if that fails too.
            return super.onCreateView(name, attrs)
        }

        fun createViewByTag(name: String?, attrs: AttributeSet?): View? {
            var context = this.context

            // Wrap in an AppCompat theme if the context isn't already an AppCompat context
            if (context !is AppCompatActivity && context !is ContextThemeWrapper) {
                context =
                    ContextThemeWrapper(
                        context,
                        R.style.Theme_AppCompat,
                    )
            }

            var view: View? = null
            try {
                // Only exact unqualified names match. Any other name, or a constructor that
                // throws, yields null, and onCreateView falls back to the package prefixes.
                when (name) {
                    "TextView" ->
                        view =
                            AppCompatTextView(context, attrs)

                    "ImageView" ->
                        view =
                            AppCompatImageView(context, attrs)

                    "Button" ->
                        view =
                            AppCompatButton(context, attrs)

                    "EditText" ->
                        view =
                            AppCompatEditText(context, attrs)

                    "Spinner" ->
                        view =
                            AppCompatSpinner(context, attrs)

                    "ImageButton" ->
                        view =
                            AppCompatImageButton(context, attrs)

                    "CheckBox" ->
                        view =
                            AppCompatCheckBox(context, attrs)

                    "RadioButton" ->
                        view =
                            AppCompatRadioButton(context, attrs)

                    "CheckedTextView" ->
                        view =
                            AppCompatCheckedTextView(context, attrs)

                    "AutoCompleteTextView" ->
                        view =
                            AppCompatAutoCompleteTextView(context, attrs)

                    "MultiAutoCompleteTextView" ->
                        view =
                            AppCompatMultiAutoCompleteTextView(context, attrs)

                    "RatingBar" ->
                        view =
                            AppCompatRatingBar(context, attrs)

                    "SeekBar" ->
                        view =
                            AppCompatSeekBar(context, attrs)

                    "ToggleButton" ->
                        view =
                            AppCompatToggleButton(context, attrs)
                }
            }
            catch (e: Exception) {
            }

            return view
        }

        companion object {
            /**
             * Order matters: the first prefix that loads the class wins.
             */
            private val widgetPackagePrefixes =
                arrayOf(
                    "android.widget.",
                    "android.webkit.",
                    "android.app.",
                )
        }
    }
}

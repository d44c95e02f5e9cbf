/*
 * Base fragment that owns a view binding from onCreateView until onDestroyView. onCreateView
 * stores the binding returned by inflateBinding and returns its root. onViewCreated starts
 * collecting distinct localization message updates into a BindingReloadCollector for this
 * fragment, then hands the binding to onBindingReady. onResume records the concrete fragment class
 * as the widget's open screen.
 */
package com.valnetia.mobilewidget.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.core.launchInViewLifecycle
import com.valnetia.mobilewidget.localization.LocalizationManager
import com.valnetia.mobilewidget.localization.TransformedFlow
import kotlinx.coroutines.flow.distinctUntilChanged

abstract class BaseBindingFragment<B : ViewBinding> : androidx.fragment.app.Fragment() {
    /** The lazy behind [localization], for the Java collectors of the screens. */
    @JvmField
    val localizationLazy: Lazy<LocalizationManager> = lazy { getLocalization() }
    protected val localization: LocalizationManager by localizationLazy
    /**
     * Non-null only while the view exists: set in onCreateView and cleared in onDestroyView.
     */
    internal var binding: B? = null

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): B
    abstract fun bindView(binding: B)

    protected open fun onBindingReady(binding: B, savedInstanceState: Bundle?) = Unit
    protected open fun onBindingDestroyed(binding: B) = Unit

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dataBinding = inflateBinding(inflater, container).also { binding = it }
        return dataBinding?.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super.onDestroyView but before the field is cleared, so the hook still
        // receives the binding.
        binding?.let { onBindingDestroyed(it) }
        binding = null
    }

    final override fun onResume() {
        // Set before super.onResume, so the value is already updated when the framework's resume
        // handling runs.
        WidgetAccess.requireWidget().currentlyOpenedScreen.value = this::class.java
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchInViewLifecycle {
            TransformedFlow(localization.messages).distinctUntilChanged()
                .collect(BindingReloadCollector(this@BaseBindingFragment))
        }
        onBindingReady(requireBinding(), savedInstanceState)
    }

    protected fun localize(key: String, arg: String): String {
        return localization.getFormattedMessage(key, arg)
    }

    /**
     * checkNotNull throws IllegalStateException when this is called before onCreateView or after
     * onDestroyView.
     */
    fun requireBinding(): B {
        return checkNotNull(binding) { "View is not a data binding layout or view has not been initialized yet" }
    }

    companion object {
        protected fun getLocalization(): LocalizationManager {
            return WidgetAccess.requireWidget().localization()
        }
    }
}

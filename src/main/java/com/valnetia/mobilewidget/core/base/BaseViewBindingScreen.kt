/*
 * Base dialog fragment whose view binding comes from createBinding rather than from the inflater
 * and container. The created binding is cast to B, stored, and its root returned. onViewCreated
 * begins collecting distinct localization message updates into a BindingRefreshCollector for this
 * screen, then passes the binding to onBindingReady. The binding is cleared in onDestroyView, and
 * because the lifecycle overrides are final, subclasses customise only through the abstract
 * methods and onBindingReady.
 */
package com.valnetia.mobilewidget.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.viewbinding.ViewBinding
import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.core.launchInViewLifecycle
import com.valnetia.mobilewidget.databinding.AlternativePaymentBinding
import com.valnetia.mobilewidget.localization.LocalizationManager
import com.valnetia.mobilewidget.localization.TransformedFlow
import kotlinx.coroutines.flow.distinctUntilChanged

abstract class BaseViewBindingScreen<B : ViewBinding> : AppCompatDialogFragment() {
    protected val localization: LocalizationManager by lazy { getLocalization() }
    @JvmField
    internal var binding: B? = null

    abstract fun createBinding(): AlternativePaymentBinding
    abstract fun bindView(binding: B)

    protected open fun onBindingReady(binding: B, savedInstanceState: Bundle?) = Unit

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // B is erased at runtime, so this cast does not check the type of the created binding.
        @Suppress("UNCHECKED_CAST")
        val dataBinding = (createBinding() as B).also { binding = it }
        return dataBinding?.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchInViewLifecycle {
            TransformedFlow(localization.messages).distinctUntilChanged()
                .collect(BindingRefreshCollector(this@BaseViewBindingScreen))
        }
        // checkNotNull throws IllegalStateException if no binding was stored; otherwise the hook
        // gets the same instance held in the field.
        onBindingReady(
            checkNotNull(binding) { "View is not a data binding layout or view has not been initialized yet" },
            savedInstanceState
        )
    }

    companion object {
        protected fun getLocalization(): LocalizationManager {
            return WidgetAccess.requireWidget().localization()
        }
    }
}

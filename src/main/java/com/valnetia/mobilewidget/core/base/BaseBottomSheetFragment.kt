/*
 * Base bottom sheet dialog that holds a view binding from onCreateView until onDestroyView. The
 * binding from inflateBinding is stored and its root returned as the view. onViewCreated starts
 * collecting distinct localization message updates into a BindingUpdateCollector for this sheet
 * and then checks that a binding exists. All three lifecycle overrides are final, and there is no
 * hook that receives the ready binding.
 */
package com.valnetia.mobilewidget.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.core.launchInViewLifecycle
import com.valnetia.mobilewidget.localization.LocalizationManager
import com.valnetia.mobilewidget.localization.TransformedFlow
import kotlinx.coroutines.flow.distinctUntilChanged

internal abstract class BaseBottomSheetFragment<B : ViewBinding> : BottomSheetDialogFragment() {
    /**
     * A Lazy object rather than a delegated property, so callers read localization.value, and the
     * manager is first fetched on that read.
     */
    protected val localization: Lazy<LocalizationManager> = lazy { getLocalization() }
    @JvmField
    internal var binding: B? = null

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): B
    abstract fun bindView(binding: B)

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
        binding = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchInViewLifecycle {
            TransformedFlow(localization.value.messages).distinctUntilChanged()
                .collect(BindingUpdateCollector(this@BaseBottomSheetFragment))
        }
        // Only a check: it throws IllegalStateException if no binding was stored, and its result
        // is not used.
        checkNotNull(binding) { "View is not a data binding layout or view has not been initialized yet" }
    }

    companion object {
        protected fun getLocalization(): LocalizationManager {
            return WidgetAccess.requireWidget().localization()
        }
    }
}

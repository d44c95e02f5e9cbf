/*
 * Inflates a ViewBinding synchronously in onCreateView, then in onViewCreated sets rootView and
 * calls bindViews, setListeners and afterViewCreated in that order. The binding exists only
 * between onCreateView and onDestroyView, where it, rootView and any EventBus registration are
 * released. onShown fires on every unhide and on every resume while visible.
 */
package com.quarenia.trade.base.component.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.extensions.inflateViewBindingWithParent
import org.greenrobot.eventbus.EventBus

open class BaseViewBindingFragment<VB : ViewBinding> : BaseRefreshFragment() {
    private var _binding: VB? = null

    /**
     * The binding for Kotlin subclasses (binding.x); Java ones call getBinding(). Throws like
     * getBinding() while there is none.
     */
    val binding: VB
        @JvmName("requireBinding") get() = _binding!!

    private fun logMessage(message: String) {
        Logger.logDebug("BaseViewBindingFragment", "${this::class.java.simpleName}: $message")
    }

    /**
     * Throws a NullPointerException before onCreateView and after onDestroyView; check
     * hasBinding() first.
     */
    fun getBinding() = _binding!!

    open fun onShown() {}

    fun hasBinding() = _binding != null

    /**
     * Runs right after inflation and before onViewCreated, so the binding exists here but rootView
     * has not been assigned yet.
     */
    open fun onBindingCreated() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        logMessage("onCreateView")

        // Inflated without attaching to the container; the fragment manager adds the returned
        // root.
        _binding = inflateViewBindingWithParent(inflater, container, false)
        onBindingCreated()
        return _binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()

        logMessage("onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
        rootView = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        logMessage("onDestroyView")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        logMessage("onHiddenChanged: $hidden")
        // Unlike the async variant, onShown runs without checking for a binding.
        if (!hidden) {
            onShown()
        }
    }

    override fun onPause() {
        super.onPause()

        logMessage("onPause")
    }

    override fun onResume() {
        super.onResume()

        logMessage("onResume")
        if (isVisible) {
            onShown()
        }
    }

    override fun onStart() {
        super.onStart()

        logMessage("onStart")
    }

    override fun onStop() {
        super.onStop()

        logMessage("onStop")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rootView = getBinding().root

        bindViews()
        setListeners()
        afterViewCreated()
    }

    /**
     * The layout comes from the binding type, so this class has no layout id; calling this without
     * an override throws.
     */
    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }
}

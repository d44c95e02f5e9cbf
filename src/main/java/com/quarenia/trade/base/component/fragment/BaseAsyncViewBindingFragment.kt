/*
 * Shows a lightweight placeholder first and inflates the real layout asynchronously, then swaps it
 * in with a Skeleton and wires the binding. When savedInstanceState is present it skips the
 * placeholder and inflates the binding synchronously instead. Either path ends with rootView set
 * and bindViews, setListeners and afterViewCreated called in that order. onDestroyView releases
 * the binding, the cached views and any EventBus registration. onBindingShown fires once the
 * content has arrived, and again on each resume or unhide while a binding exists.
 */
package com.quarenia.trade.base.component.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.appsflyer.R
import com.quarenia.skeleton.Skeleton
import com.quarenia.trade.databinding.FragmentMainTransitionLayoutBinding
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.extensions.inflateViewBindingWithParent
import com.quarenia.trade.widget.ModernAsyncLayoutInflater
import org.greenrobot.eventbus.EventBus

abstract class BaseAsyncViewBindingFragment<VB : ViewBinding> : BaseRefreshFragment() {
    /**
     * Null while the placeholder is showing and after onDestroyView; non-null only once real
     * content is attached.
     */
    private var _binding: VB? = null

    /**
     * The binding for Kotlin subclasses (binding.x); Java ones call getBinding(). Throws like
     * getBinding() while there is none.
     */
    val binding: VB
        @JvmName("requireBinding") get() = _binding!!
    /**
     * The placeholder child that the Skeleton replaces, cached so it is looked up at most once per
     * view and cleared in onDestroyView.
     */
    private var contentView: View? = null

    private fun logMessage(message: String) {
        Logger.logDebug("BaseAsyncViewBindingFragment", "${this::class.java.simpleName}: $message")
    }

    /**
     * The binding and rootView are assigned before the three hooks so that each hook can already
     * read them.
     */
    private fun attachBinding(viewBinding: VB) {
        _binding = viewBinding
        rootView = viewBinding.root
        bindViews()
        setListeners()
        afterViewCreated()
    }

    /**
     * Wraps an already inflated view (the async or fallback result) rather than inflating one.
     */
    abstract fun createBinding(view: View): VB

    /**
     * May run several times for one binding: after the first replacement, and on each later resume
     * or unhide.
     */
    open fun onBindingShown() {}

    /**
     * Throws a NullPointerException while the placeholder is showing or after the view is
     * destroyed; check hasBinding() first.
     */
    fun getBinding() = _binding!!

    fun hasBinding() = _binding != null

    open fun createPlaceholderView(inflater: LayoutInflater, container: ViewGroup?): View {
        return FragmentMainTransitionLayoutBinding.inflate(inflater, container, false).root
    }

    open fun onContentReplaced() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        logMessage("onCreateView")
        // A non-null savedInstanceState means recreation, so the real layout is inflated here
        // without attaching to the container, and onViewCreated wires it directly.
        return if (savedInstanceState != null) {
            _binding = inflateViewBindingWithParent(inflater, container, false)
            _binding?.root
        } else {
            createPlaceholderView(inflater, container)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        logMessage("onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
        rootView = null
        contentView = null
        // Registrations made elsewhere are ended together with the view; the check means an
        // unregistered fragment is left alone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        logMessage("onDestroyView")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        logMessage("onHiddenChanged: $hidden")
        // Before the content arrives there is no binding, so nothing fires here; the inflate
        // callback calls onBindingShown itself.
        if (!hidden && hasBinding()) {
            onBindingShown()
        }
    }

    override fun onPause() {
        super.onPause()

        logMessage("onPause")
    }

    override fun onResume() {
        super.onResume()

        logMessage("onResume")
        // isVisible is false while the fragment is hidden, so a resume in that state does not fire
        // onBindingShown.
        if (isVisible && hasBinding()) {
            onBindingShown()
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

        logMessage("onViewCreated")
        // After recreation the binding was already inflated in onCreateView(); otherwise the
        // placeholder is replaced once the layout has been inflated asynchronously.
        if (savedInstanceState != null) {
            rootView = getBinding().root
            bindViews()
            setListeners()
            afterViewCreated()
        } else {
            if (contentView == null) {
                contentView = view.findViewById<View?>(R.id.content)
            }
            // The skeleton wraps contentView; replaceWith later puts the inflated layout in its
            // place.
            val skeleton = Skeleton(contentView)
            val placeholder = view

            // The layout comes from getLayoutId() and is inflated with no parent; exactly one of
            // the two callbacks finishes the swap.
            ModernAsyncLayoutInflater(requireContext()).inflate(
                getLayoutId(), null,
                object : ModernAsyncLayoutInflater.InflateCallback {
                    override fun onInflated(view: View, resid: Int, parent: ViewGroup?) {
                        logMessage("view replace $view")
                        // Compares the fragment's current view by identity with the captured
                        // placeholder. If the view was destroyed (null) or recreated in the
                        // meantime, the late result is dropped instead of binding to a stale
                        // hierarchy.
                        if (this@BaseAsyncViewBindingFragment.view !== placeholder) return

                        skeleton.replaceWith(view)
                        attachBinding(createBinding(view))
                        // The order is fixed: the content is swapped in, the binding is attached,
                        // then onContentReplaced runs, then onBindingShown.
                        onContentReplaced()
                        onBindingShown()
                    }

                    override fun onInflateError(
                        throwable: Throwable,
                        resid: Int,
                        parent: ViewGroup?
                    ) {
                        logMessage("onInflateError $throwable")
                        if (this@BaseAsyncViewBindingFragment.view !== placeholder) return

                        // The same layout is retried with a synchronous inflater, so an async
                        // failure still yields content; a failure here is not caught.
                        val view = LayoutInflater.from(requireContext())
                            .inflate(resid, parent, false)
                        skeleton.replaceWith(view)
                        attachBinding(createBinding(view))
                        onContentReplaced()
                        onBindingShown()
                    }
                })
        }
    }
}

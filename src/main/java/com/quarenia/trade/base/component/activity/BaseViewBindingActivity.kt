package com.quarenia.trade.base.component.activity

import android.view.View
import androidx.viewbinding.ViewBinding
import com.quarenia.trade.utils.extensions.inflateViewBinding

/**
 * ViewBinding 方案的 Activity 基类
 */
open class BaseViewBindingActivity<VB : ViewBinding> : BaseActivity() {

    lateinit var binding: VB

    /**
     * For Kotlin subclasses written as getBinding(); Java callers reach the property's own
     * getBinding().
     */
    @JvmName("requireBinding")
    fun getBinding(): VB = binding

    /** The same binding under the name some screens read it by. */
    val viewBinding: VB
        get() = binding

    private fun inflateRootView(): View {
        // binding is assigned only here. Reading it before setContentView(0) throws
        // UninitializedPropertyAccessException.
        binding = inflateViewBinding(layoutInflater)
        return binding.root
    }

    /**
     * 仅私有兼容，MUST not override!!
     */
    override fun getLayoutResId(): Int {
        return 0
    }

    /**
     * 仅私有兼容，MUST not call!!
     */
    override fun setContentView(layoutResId: Int) {
        if (layoutResId != 0) {
            // forbidden setContentView(layoutId)
            throw IllegalStateException("this base is only for ViewBinding.")
        }
        // Passes a View, which reaches the View overload instead of recursing.
        setContentView(inflateRootView())
    }
}

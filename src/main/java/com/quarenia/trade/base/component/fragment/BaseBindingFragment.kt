package com.quarenia.trade.base.component.fragment

import androidx.viewbinding.ViewBinding

/**
 * BaseViewBindingFragment with two setup hooks for Java pages: onInitView runs once the binding's
 * views are bound, onInitData after the view is fully created (listeners, first load).
 */
abstract class BaseBindingFragment<VB : ViewBinding> : BaseViewBindingFragment<VB>() {

    protected open fun onInitView() {}

    protected open fun onInitData() {}

    override fun bindViews() {
        super.bindViews()
        onInitView()
    }

    override fun afterViewCreated() {
        super.afterViewCreated()
        onInitData()
    }
}

package com.quarenia.trade.base.component.activity

import android.view.View

/**
 * 由子类直接提供根 View 的 Activity 基类
 *
 * 写法规范：
 * - 必须重写抽象方法`createRootView`
 * - 不允许调用 setContentView(layoutResId)
 * - 不允许重写(protected) getLayoutResId
 */
abstract class BaseRootViewActivity : BaseActivity() {

    protected abstract fun createRootView(): View

    override fun setContentView(layoutResId: Int) {
        // Any layoutResId is ignored. The root always comes from createRootView.
        setContentView(createRootView())
    }

    override fun getLayoutResId(): Int {
        return -1
    }
}

/*
 * Test screen for the view-binding base activity: after the base setup it puts a fixed string in
 * the bound text view and adds a test fragment into fl_content.
 */
package com.quarenia.trade.base.component.activity

import com.quarenia.trade.databinding.ActivityViewbindingTestBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.base.component.fragment.ViewBindingTestFragment

class ViewBindingTestActivity : BaseViewBindingActivity<ActivityViewbindingTestBinding>() {
    override fun initViews() {
        // Run the base setup first, before this screen touches the binding.
        super.initViews()
        getBinding().tvContent.text = "这是个关于Activity的ViewBinding的测试"
        supportFragmentManager.beginTransaction().add(
                R.id.fl_content, ViewBindingTestFragment(), "ViewBindingTestFragment"
        ).commit()
    }
}

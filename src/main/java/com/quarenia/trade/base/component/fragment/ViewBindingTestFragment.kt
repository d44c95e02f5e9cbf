package com.quarenia.trade.base.component.fragment

import com.quarenia.trade.databinding.FragmentViewbindingTestBinding

/**
 * Test page shown by ViewBindingTestActivity: a fragment on BaseViewBindingFragment that puts a
 * fixed text into txTest, so both bases can be checked together.
 */
class ViewBindingTestFragment : BaseViewBindingFragment<FragmentViewbindingTestBinding>() {
    override fun bindViews() {
        super.bindViews()
        binding.txTest.text = "这是个关于Fragment的ViewBinding的测试"
    }
}

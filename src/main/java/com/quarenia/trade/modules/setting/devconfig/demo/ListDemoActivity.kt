package com.quarenia.trade.modules.setting.devconfig.demo

import android.content.Intent
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityListDemoBinding
import com.quarenia.uicommon.extension.setOnSafeClick

/**
 * Hub of the list demos: the simple list, the paged list and the new page-list stress screen.
 */
class ListDemoActivity : BaseViewBindingActivity<ActivityListDemoBinding>() {

    override fun initViews() {
        binding.btnShowSimpleList.setOnSafeClick {
            startActivity(Intent(this, SimpleListDemoActivity::class.java))
        }
        binding.btnShowPageList.setOnSafeClick {
            startActivity(Intent(this, SimpleListPageDemoActivity::class.java))
        }
        binding.btnShowNewPageListStress.setOnSafeClick {
            startActivity(Intent(this, NewPageListStressActivity::class.java))
        }
    }
}
